/*
 * Maps ZGQues objects to a two-column SQLite table, ZGQUES, through greenDAO's AbstractDao: an _id
 * key and EXAM_INPUT_ID. bindValues binds them at parameters 1 and 2, and readEntity reads them at
 * offset and offset + 1. The key stays null until insert, when updateKeyAfterInsert copies the new
 * rowid in.
 */
package com.jalvelia.say.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import bean.ZGQues;

/** Written by hand in the shape greenDAO's generator emits. */
public class ZGQuesDao extends AbstractDao<ZGQues, Long> {

    /**
     * Must match the name spelled out in createTable and dropTable.
     */
    public static final String TABLENAME = "ZGQUES";

    public static class Properties {
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        /**
         * Ordinal 1 means EXAM_INPUT_ID is read at offset + 1 and bound at parameter 2.
         */
        public final static Property ExamInputId = new Property(1, String.class, "examInputId", false, "EXAM_INPUT_ID");
    }

    public ZGQuesDao(DaoConfig config) {
        super(config);
    }

    public ZGQuesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * IF NOT EXISTS is included only when ifNotExists is true.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZGQUES\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"EXAM_INPUT_ID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZGQUES\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZGQues entity) {
        // Resets both parameters to NULL, so a skipped null value does not keep the previous
        // entity's binding.
        stmt.clearBindings();
        Long keyId = entity.getKeyId();
        // A null key leaves parameter 1 NULL, letting AUTOINCREMENT pick the rowid.
        if (keyId != null) stmt.bindLong(1, keyId);
        bind(stmt, 2, entity.getExamInputId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZGQues entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    private static void bind(DatabaseStatement stmt, int index, String value) {
        if (value != null) stmt.bindString(index, value);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id is returned as null, not as a number.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ZGQues readEntity(Cursor cursor, int offset) {
        ZGQues entity = new ZGQues();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZGQues entity, int offset) {
        entity.setKeyId(readKey(cursor, offset));
        entity.setExamInputId(string(cursor, offset + 1));
    }

    private static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(ZGQues entity, long rowId) {
        // Copies the rowid assigned on insert into the entity, making hasKey true afterwards.
        entity.setKeyId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZGQues entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getKeyId() : null;
    }

    @Override
    public boolean hasKey(ZGQues entity) {
        return entity.getKeyId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
