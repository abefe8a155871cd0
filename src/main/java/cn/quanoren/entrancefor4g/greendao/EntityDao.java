/*
 * Generic greenDAO dao that binds and reads columns through reflected fields instead of code
 * written for each entity. The constructor resolves one Field per Property by name, bindValues and
 * readEntity walk those fields by index, and createTable builds the schema from the same
 * Properties. Field i always pairs with SQL parameter i+1 and cursor column offset+i, so Property
 * order and column order must agree.
 */
package cn.quanoren.entrancefor4g.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Field;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Base of the entity daos: each Property names an entity field (Long key at ordinal 0, String or
 * int columns), which is bound and read by that name.
 */
abstract class EntityDao<T> extends AbstractDao<T, Long> {
    private final Class<T> type;
    private final Field[] fields;

    EntityDao(DaoConfig config, DaoSession session, Class<T> type) {
        super(config, session);
        this.type = type;
        Property[] ps = config.properties;
        fields = new Field[ps.length];
        try {
            for (int i = 0; i < ps.length; i++) {
                // getDeclaredField searches only the entity class itself, not its superclasses. A
                // Property name without a matching field ends as an IllegalStateException when the
                // session is built.
                fields[i] = type.getDeclaredField(ps[i].name);
                // Needed because every entity field is private.
                fields[i].setAccessible(true);
            }
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    static void createTable(SQLiteDatabase db, DaoConfig config) {
        // Table and column names are quoted. IF NOT EXISTS lets this run on every open but never
        // alters an existing table.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + config.tablename + "\" (");
        for (Property p : config.properties) {
            // Only ordinal 0 gets no leading comma, so the key must be ordinal 0. For READ_CACHE
            // this yields ("_id" INTEGER PRIMARY KEY AUTOINCREMENT, "ARTICLE_ID" TEXT).
            sql.append(p.ordinal == 0 ? "" : ", ").append('"').append(p.columnName).append("\" ").append(p.primaryKey
                    ? "INTEGER PRIMARY KEY AUTOINCREMENT" : p.type == String.class ? "TEXT" : "INTEGER NOT NULL");
        }
        db.execSQL(sql.append(')').toString());
    }

    private Object get(T entity, int i) {
        try {
            return fields[i].get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void set(T entity, int i, Object value) {
        try {
            fields[i].set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        // Cleared first because null fields are skipped below. Otherwise they would keep the
        // previous entity's values, whereas cleared parameters bind as NULL.
        stmt.clearBindings();
        for (int i = 0; i < fields.length; i++) {
            Object v = get(entity, i);
            if (v instanceof String) {
                stmt.bindString(i + 1, (String) v);
            } else if (v != null) {
                stmt.bindLong(i + 1, ((Number) v).longValue());
            }
        }
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        try {
            // Needs an accessible no-argument constructor; the entities here declare none, so each
            // has the implicit one.
            T entity = type.newInstance();
            readEntity(cursor, entity, offset);
            return entity;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        for (int i = 0; i < fields.length; i++) {
            // The field's own type picks the getter: String uses getString, int uses getInt, and
            // anything else, the Long key, uses getLong. int columns are NOT NULL, so a NULL only
            // ever reaches String or Long fields.
            Class<?> t = fields[i].getType();
            set(entity, i, cursor.isNull(offset + i) ? null : t == String.class ? cursor.getString(offset + i)
                    : t == int.class ? (Object) cursor.getInt(offset + i) : (Object) cursor.getLong(offset + i));
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, at offset itself.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected Long updateKeyAfterInsert(T entity, long rowId) {
        set(entity, 0, rowId);
        return rowId;
    }

    @Override
    protected Long getKey(T entity) {
        // The cast assumes field 0 is the Long key; a null entity gives a null key.
        return entity == null ? null : (Long) get(entity, 0);
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True, so greenDAO treats entities as mutable and hands inserted ones their new key
        // through updateKeyAfterInsert.
        return true;
    }
}
