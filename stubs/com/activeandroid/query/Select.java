package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for ActiveAndroid's query builder (the registry does not serve ActiveAndroid);
 * written from the app's callers, which chain it in one expression:
 * new Select()[.distinct()].from(Class)[.where(..)][.groupBy(..)][.orderBy(..)][.limit(n)] and
 * then execute(), executeSingle(), count() or exists(). where's arguments are bound as
 * parameters; rows become instances of the model class.
 */
public final class Select {

    private boolean distinct;
    private Class<? extends Model> type;
    private String where;
    private Object[] whereArgs = new Object[0];
    private String groupBy;
    private String orderBy;
    private Integer limit;

    public Select distinct() {
        distinct = true;
        return this;
    }

    public Select from(Class<? extends Model> type) {
        this.type = type;
        return this;
    }

    public Select where(String clause, Object... args) {
        where = clause;
        whereArgs = args;
        return this;
    }

    public Select groupBy(String groupBy) {
        this.groupBy = groupBy;
        return this;
    }

    public Select orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public Select limit(int limit) {
        this.limit = limit;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        TableInfo tableInfo = new TableInfo(type);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = query(distinct ? "DISTINCT *" : "*")) {
            while (cursor.moveToNext()) {
                rows.add((T) tableInfo.newModel(cursor));
            }
        }
        return rows;
    }

    /**
     * The first row, or null when there is none.
     */
    public <T extends Model> T executeSingle() {
        limit = 1;
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int count() {
        try (Cursor cursor = query("COUNT(*)")) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public boolean exists() {
        return count() > 0;
    }

    private Cursor query(String columns) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM ")
                .append(new TableInfo(type).getTableName());
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (groupBy != null) {
            sql.append(" GROUP BY ").append(groupBy);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        String[] args = new String[whereArgs.length];
        for (int i = 0; i < args.length; i++) {
            // Every argument is bound in its string form, so a Boolean is sent as "true" or
            // "false", whereas ActiveAndroid binds it as 1 or 0.
            args[i] = String.valueOf(whereArgs[i]);
        }
        return Cache.openDatabase().rawQuery(sql.toString(), args);
    }
}
