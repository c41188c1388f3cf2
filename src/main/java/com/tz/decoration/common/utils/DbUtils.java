/*
 * create keeps one DbUtils per database path, so callers share one handle and its table cache.
 * Entity classes are mapped by reflection: tableName reads @Table, columns collects @Column
 * fields, and sqlType, write and toEntity convert between field types and SQLite values. Each
 * write first creates the table if needed, then inserts or replaces a row built as ContentValues.
 * Reads take a Selector whose WhereBuilder supplies the condition and its arguments. The tables
 * set caches names known to exist, so sqlite_master is asked about an existing table at most once.
 */
package com.tz.decoration.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tz.decoration.common.db.annotation.Column;
import com.tz.decoration.common.db.annotation.Table;
import com.tz.decoration.common.db.sqlite.Selector;
import com.tz.decoration.common.db.sqlite.WhereBuilder;
import com.tz.decoration.common.exception.DbException;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's local database on Android's SQLite: beans marked with @Table/@Column are stored one
 * row each, keyed by their "id" column. Values always go to SQLite as bind arguments.
 */
public class DbUtils {
    private static final String DB_NAME = "local.db";
    /**
     * Keyed by database path; with DB_NAME fixed this holds one entry for the life of the process.
     */
    private static final Map<String, DbUtils> instances = new HashMap<String, DbUtils>();
    private final SQLiteDatabase database;
    /**
     * Names known to exist, filled by tableExists and createTableIfNotExist; never emptied, since
     * deleteAll removes only rows.
     */
    private final Set<String> tables = new HashSet<String>();
    /**
     * Off by default, so writeAll commits each row on its own and a failure leaves earlier rows
     * stored.
     */
    private boolean allowTransaction = false;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static synchronized DbUtils create(Context context) {
        String path = context.getDatabasePath(DB_NAME).getPath();
        DbUtils dbUtils = instances.get(path);
        // A closed handle is replaced, and the new instance starts with an empty tables cache and
        // allowTransaction off.
        if (dbUtils == null || !dbUtils.database.isOpen()) {
            dbUtils = new DbUtils(context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null));
            instances.put(path, dbUtils);
        }
        return dbUtils;
    }

    /**
     * Returns this for chaining; it changes the shared instance, so every caller sees the setting.
     */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public synchronized void createTableIfNotExist(Class<?> entityType) throws DbException {
        String table = tableName(entityType);
        // An existing table is never altered, even if the class gained columns.
        if (tableExists(table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        for (Field field : columns(entityType)) {
            String name = field.getAnnotation(Column.class).column();
            sql.append(name).append(' ').append(sqlType(field.getType()));
            // Only a column named exactly "id" becomes the primary key, which lets replace update
            // a row instead of adding one; e.g. fields id String and count int give (id TEXT
            // PRIMARY KEY, count INTEGER).
            sql.append("id".equals(name) ? " PRIMARY KEY, " : ", ");
        }
        // Removes the trailing ", " after the last column.
        sql.setLength(sql.length() - 2);
        try {
            database.execSQL(sql.append(')').toString());
            String after = entityType.getAnnotation(Table.class).execAfterTableCreated();
            if (after.length() > 0) {
                database.execSQL(after);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        // Recorded only after both statements succeed, so a failed creation is tried again next
        // time.
        tables.add(table);
    }

    public void saveOrUpdate(Object entity) throws DbException {
        // replace means INSERT OR REPLACE: a row with the same id is deleted and inserted anew.
        write(entity, true);
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        writeAll(entities, true);
    }

    public void saveAll(List<?> entities) throws DbException {
        // A duplicate id makes insertOrThrow fail, surfacing as a DbException.
        writeAll(entities, false);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        List<T> result = new ArrayList<T>();
        Class<?> type = selector.getEntityType();
        // A table never created means no rows; it is not created here.
        if (!tableExists(tableName(type))) {
            return result;
        }
        WhereBuilder where = selector.getWhere();
        Cursor cursor = null;
        try {
            cursor = database.query(tableName(type), null, where == null ? null : where.getSql(),
                    where == null ? null : where.getArgs(), null, null, selector.getOrderBy());
            while (cursor.moveToNext()) {
                result.add((T) toEntity(type, cursor));
            }
        } catch (DbException e) {
            // A DbException from toEntity passes through without being wrapped again.
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = findAll(selector);
        // Loads every matching row and keeps the first, so the Selector's ordering decides which
        // one.
        return list.isEmpty() ? null : list.get(0);
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        remove(entityType, where == null ? null : where.getSql(), where == null ? null : where.getArgs());
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        remove(entityType, null, null);
    }

    public void deleteById(Class<?> entityType, String id) throws DbException {
        remove(entityType, "id = ?", new String[]{id});
    }

    private void remove(Class<?> entityType, String where, String[] args) throws DbException {
        String table = tableName(entityType);
        // Deleting from a table that does not exist does nothing.
        if (!tableExists(table)) {
            return;
        }
        try {
            database.delete(table, where, args);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private void writeAll(List<?> entities, boolean replace) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        // Creates the table from the first element's class; each write still checks its own class.
        createTableIfNotExist(entities.get(0).getClass());
        if (allowTransaction) {
            // One transaction over all rows: a failure skips setTransactionSuccessful, so
            // endTransaction rolls every row back.
            database.beginTransaction();
        }
        try {
            for (Object entity : entities) {
                write(entity, replace);
            }
            if (allowTransaction) {
                database.setTransactionSuccessful();
            }
        } finally {
            if (allowTransaction) {
                database.endTransaction();
            }
        }
    }

    private void write(Object entity, boolean replace) throws DbException {
        createTableIfNotExist(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                String name = field.getAnnotation(Column.class).column();
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    // Stored as 1 or 0; toEntity reads any non-zero value as true.
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number && !(value instanceof BigDecimal)) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
            String table = tableName(entity.getClass());
            if (replace) {
                database.replaceOrThrow(table, null, values);
            } else {
                database.insertOrThrow(table, null, values);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private Object toEntity(Class<?> type, Cursor cursor) throws Exception {
        // Needs an accessible no-argument constructor; a failure reaches findAll's caller as a
        // DbException.
        Object entity = type.newInstance();
        for (Field field : columns(type)) {
            int index = cursor.getColumnIndex(field.getAnnotation(Column.class).column());
            // Missing columns and SQL NULLs are skipped, so those fields keep their constructor
            // values.
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> ft = field.getType();
            if (ft == int.class || ft == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (ft == long.class || ft == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (ft == double.class || ft == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (ft == float.class || ft == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (ft == boolean.class || ft == Boolean.class) {
                field.set(entity, cursor.getInt(index) != 0);
            } else if (ft == BigDecimal.class) {
                field.set(entity, new BigDecimal(cursor.getString(index)));
            } else {
                field.set(entity, cursor.getString(index));
            }
        }
        return entity;
    }

    private boolean tableExists(String table) {
        if (tables.contains(table)) {
            return true;
        }
        // Only a positive answer is cached, so a table created later is still found.
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            if (cursor.moveToFirst()) {
                tables.add(table);
                return true;
            }
            return false;
        } finally {
            cursor.close();
        }
    }

    private static String tableName(Class<?> entityType) throws DbException {
        Table table = entityType.getAnnotation(Table.class);
        if (table == null) {
            // Every operation calls this first, so a class without @Table fails before the
            // database is touched.
            throw new DbException(entityType.getName() + " has no @Table");
        }
        return table.name();
    }

    private static List<Field> columns(Class<?> entityType) {
        List<Field> fields = new ArrayList<Field>();
        // Only fields declared on the class itself; inherited @Column fields are not mapped.
        for (Field field : entityType.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == double.class || type == Double.class) {
            return "REAL";
        }
        // && binds tighter than ||: any primitive, or a Number subclass other than BigDecimal, is
        // INTEGER; e.g. boolean and long give INTEGER, BigDecimal and String give TEXT.
        return type.isPrimitive() || Number.class.isAssignableFrom(type) && type != BigDecimal.class
                ? "INTEGER" : "TEXT";
    }
}
