package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for ActiveAndroid's TableInfo (the registry does not serve ActiveAndroid); written
 * from the app's callers. Reads a Model class's @Table and the @Column fields of it and its
 * superclasses; the rest of the stand-in uses it to create, fill and save rows.
 */
public final class TableInfo {

    private final Class<? extends Model> type;
    private final String tableName;
    /**
     * Column name in lower case (SQLite names ignore case) to field.
     */
    private final Map<String, Field> fields = new LinkedHashMap<>();

    public TableInfo(Class<? extends Model> type) {
        this.type = type;
        // A class without @Table throws NullPointerException here, unlike ActiveAndroid, which
        // falls back to the class's simple name as the table name.
        this.tableName = type.getAnnotation(Table.class).name();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    field.setAccessible(true);
                    // The column name is used exactly as written, whereas ActiveAndroid takes the
                    // field's own name when Column's name is empty.
                    fields.put(column.name().toLowerCase(Locale.ROOT), field);
                }
            }
        }
    }

    public String getTableName() {
        return tableName;
    }

    String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields.values()) {
            Class<?> t = field.getType();
            // Only double and Double become REAL here, and only int, long, boolean and their boxed
            // types become INTEGER. ActiveAndroid also maps float to REAL and short and byte to
            // INTEGER; in this stub those types fall through to TEXT.
            String sqlType = isInteger(t) ? "INTEGER" : t == double.class || t == Double.class ? "REAL" : "TEXT";
            sql.append(", ").append(field.getAnnotation(Column.class).name()).append(' ').append(sqlType);
        }
        return sql.append(')').toString();
    }

    /**
     * Makes an instance of the model from the cursor's current row; used by query.Select.
     */
    public Model newModel(Cursor cursor) {
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Model model = constructor.newInstance();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String name = cursor.getColumnName(i).toLowerCase(Locale.ROOT);
                if (name.equals("id")) {
                    model.id = cursor.getLong(i);
                    continue;
                }
                Field field = fields.get(name);
                if (field == null || (cursor.isNull(i) && field.getType().isPrimitive())) {
                    continue;
                }
                Class<?> t = field.getType();
                if (cursor.isNull(i)) {
                    field.set(model, null);
                } else if (t == int.class || t == Integer.class) {
                    field.set(model, cursor.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    field.set(model, cursor.getLong(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(model, cursor.getInt(i) != 0);
                } else if (t == double.class || t == Double.class) {
                    field.set(model, cursor.getDouble(i));
                } else {
                    field.set(model, cursor.getString(i));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields.values()) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number && isInteger(field.getType())) {
                    values.put(name, ((Number) value).longValue());
                } else if (value instanceof Double) {
                    values.put(name, (Double) value);
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static boolean isInteger(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class;
    }
}
