package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stands in for ActiveAndroid's Cache (the registry does not serve ActiveAndroid); written from
 * the app's callers, which only take the open database from it.
 */
public final class Cache {

    private Cache() {
    }

    public static SQLiteDatabase openDatabase() {
        return ActiveAndroid.getDatabase();
    }
}
