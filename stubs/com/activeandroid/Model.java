package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stands in for ActiveAndroid's Model (the registry does not serve ActiveAndroid); written from
 * the app's callers. A row of the table named by the subclass's @Table; its @Column fields are the
 * other columns and the Id column is kept here.
 */
public abstract class Model {

    Long id;

    public final Long getId() {
        return id;
    }

    /**
     * Rows are equal when they are of the same class (table) and have the same id, so a row read
     * twice is found in a list (ListeningQuizActivity's indexOf).
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return id != null && obj != null && obj.getClass() == getClass() && id.equals(((Model) obj).id);
    }

    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : 31 * getClass().hashCode() + id.hashCode();
    }

    /**
     * Inserts the row and sets its id, or updates the row with this id.
     */
    public final void save() {
        TableInfo tableInfo = new TableInfo(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (id == null) {
            id = db.insertOrThrow(tableInfo.getTableName(), null, tableInfo.toValues(this));
        } else {
            db.update(tableInfo.getTableName(), tableInfo.toValues(this), "Id = ?", new String[]{String.valueOf(id)});
        }
    }
}
