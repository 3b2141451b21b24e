package com.activeandroid.app;

/**
 * Stands in for ActiveAndroid's Application (the registry does not serve ActiveAndroid); written
 * from the app's callers. IeltsApplication calls ActiveAndroid.initialize itself in onCreate, so
 * this base class adds nothing to android.app.Application and the database is opened once.
 */
public class Application extends android.app.Application {
}
