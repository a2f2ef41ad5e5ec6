/*
 * Replacement for LitePal (not served by the registry): a small object store on Android's
 * SQLite. Each model class (a LitePalSupport subclass) gets a table named after the class, with
 * an "id" key and one column per field; values always go in as SQL parameters. Only what this
 * project calls: initialize, findFirst, deleteAll (and LitePalSupport.save). Written from the
 * project's callers.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {

    /**
     * The name and version 1 are fixed here; the library takes the database name and version from
     * litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";
    private static SQLiteOpenHelper helper;
    private static final Set<String> tables = new HashSet<>();

    public static synchronized void initialize(Context context) {
        if (helper != null) {
            helper.close();
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        tables.clear();
    }

    /** The row with the lowest id, or null when the table is empty. */
    public static synchronized <T> T findFirst(Class<T> modelClass) {
        SQLiteDatabase db = database(modelClass);
        Cursor cursor = db.query(quote(modelClass), null, null, null, null, null, "id", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = modelClass.newInstance();
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index >= 0 && !cursor.isNull(index)) {
                    field.set(model, read(cursor, index, field.getType()));
                }
            }
            ((LitePalSupport) model).assignId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
    }

    /** Deletes every row of the model's table; returns how many went. */
    public static synchronized int deleteAll(Class<?> modelClass) {
        // No conditions are taken here; the library's deleteAll also accepts where-clause
        // conditions to delete only matching rows.
        return database(modelClass).delete(quote(modelClass), null, null);
    }

    /** Inserts the model, or updates its row when it was saved or found before. */
    public static synchronized long save(LitePalSupport model, long id) {
        Class<?> modelClass = model.getClass();
        SQLiteDatabase db = database(modelClass);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(modelClass)) {
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (id > 0 && db.update(quote(modelClass), values, "id = ?",
                new String[]{String.valueOf(id)}) > 0) {
            return id;
        }
        return db.insertOrThrow(quote(modelClass), null, values);
    }

    private static SQLiteDatabase database(Class<?> modelClass) {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // Tables are only created, never altered, so a field added to a model later gets no column
        // here, whereas the library adds columns when the version in litepal.xml is raised.
        if (tables.add(modelClass.getName())) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(quote(modelClass)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    /** The model's own fields (and its superclasses' up to LitePalSupport), less static and transient ones. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Fields of other types, such as java.util.Date, are skipped here, while the
                // library stores dates as well.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || "id".equalsIgnoreCase(field.getName()) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        if ((type.isPrimitive() && type != char.class) || type == Integer.class || type == Long.class || type == Short.class
                || type == Byte.class || type == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        return cursor.getDouble(index);
    }

    private static String quote(Class<?> modelClass) {
        return '"' + modelClass.getSimpleName().toLowerCase() + '"';
    }
}
