package com.activeandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for ActiveAndroid (the registry does not serve it); written from the app's callers.
 * <p>
 * initialize opens the SQLite database named by the manifest meta-data AA_DB_NAME (version
 * AA_DB_VERSION) and creates the table of each class listed in AA_MODELS (comma-separated class
 * names) when it is missing. When the database file is first created it also runs the seed data
 * that replaces the app's pre-filled database: every assets/seed/*.sql file, in name order, in
 * one transaction. A seed file is plain SQL: one statement or more, each ending with ';' at the
 * end of a line; lines starting with "--" are comments. The tables exist before the seed runs,
 * so seed files hold INSERT statements for the columns named by the Model classes (plus Id).
 */
public final class ActiveAndroid {

    private static final String SEED_DIR = "seed";

    private static SQLiteOpenHelper helper;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        Bundle metaData;
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        List<Class<? extends Model>> models = new ArrayList<>();
        for (String name : metaData.getString("AA_MODELS", "").split(",")) {
            if (!name.trim().isEmpty()) {
                try {
                    models.add(Class.forName(name.trim(), false, context.getClassLoader()).asSubclass(Model.class));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("AA_MODELS names a missing class: " + name, e);
                }
            }
        }
        if (helper != null) {
            helper.close();
        }
        int version = Integer.parseInt(String.valueOf(metaData.get("AA_DB_VERSION")));
        helper = new Helper(context.getApplicationContext(), metaData.getString("AA_DB_NAME"), version, models);
        helper.getWritableDatabase();
    }

    public static SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public static void execSQL(String sql) {
        getDatabase().execSQL(sql);
    }

    private static final class Helper extends SQLiteOpenHelper {
        private final Context context;
        private final List<Class<? extends Model>> models;

        Helper(Context context, String name, int version, List<Class<? extends Model>> models) {
            super(context, name, null, version);
            this.context = context;
            this.models = models;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLiteOpenHelper runs this in one transaction.
            createTables(db);
            try {
                String[] files = context.getAssets().list(SEED_DIR);
                Arrays.sort(files);
                for (String file : files) {
                    if (file.endsWith(".sql")) {
                        for (String statement : readSql(SEED_DIR + "/" + file).split(";[ \t\r]*\n")) {
                            if (!statement.trim().isEmpty()) {
                                db.execSQL(statement);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            // A model added since the file was created gets its table here.
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // No migrations: onOpen adds missing tables.
        }

        private void createTables(SQLiteDatabase db) {
            for (Class<? extends Model> model : models) {
                db.execSQL(new TableInfo(model).createTableSql());
            }
        }

        private String readSql(String path) throws IOException {
            StringBuilder sql = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(path), "UTF-8"))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    if (!line.trim().startsWith("--")) {
                        sql.append(line).append('\n');
                    }
                }
            }
            return sql.toString();
        }
    }
}
