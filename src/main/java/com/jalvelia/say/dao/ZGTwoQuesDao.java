/*
 * Maps ZGTwoQues objects to rows of the SQLite table ZGTWOQUES through greenDAO's AbstractDao.
 * Properties describes 18 columns, with PATH at ordinal 2 directly after EXAM_INPUT_ID. bindValues
 * fills statement parameters at ordinal plus one, and readEntity reads cursor columns at offset
 * plus ordinal, so the column order in createTable must match both. The _id key starts null, and
 * updateKeyAfterInsert sets it from the rowid after insert.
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

import bean.ZGTwoQues;

/** Written by hand in the shape greenDAO's generator emits. */
public class ZGTwoQuesDao extends AbstractDao<ZGTwoQues, Long> {

    /**
     * Must match the name spelled out in createTable and dropTable, which do not use this
     * constant.
     */
    public static final String TABLENAME = "ZGTWOQUES";

    /**
     * Ordinals fix both index schemes. For example, Path is ordinal 2, so it is read at offset + 2
     * and bound at parameter 3; IsSucceed is ordinal 17, so it is read at offset + 17 and bound at
     * parameter 18.
     */
    public static class Properties {
        /**
         * The only primary-key property, backed by _id. It is a boxed Long so it can be null
         * before the first insert.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        public final static Property ExamInputId = new Property(1, String.class, "examInputId", false, "EXAM_INPUT_ID");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property ExamPaperType = new Property(4, String.class, "examPaperType", false, "EXAM_PAPER_TYPE");
        public final static Property HomeworkId = new Property(5, String.class, "homeworkId", false, "HOMEWORK_ID");
        public final static Property SpokenId = new Property(6, String.class, "spokenId", false, "SPOKEN_ID");
        public final static Property BatchId = new Property(7, String.class, "batchId", false, "BATCH_ID");
        public final static Property ExamId = new Property(8, String.class, "examId", false, "EXAM_ID");
        public final static Property Kind = new Property(9, String.class, "kind", false, "KIND");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
        public final static Property Score = new Property(11, String.class, "score", false, "SCORE");
        public final static Property Id = new Property(12, String.class, "id", false, "ID");
        public final static Property Num = new Property(13, String.class, "num", false, "NUM");
        public final static Property DeviceType = new Property(14, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property RecordingTime = new Property(15, String.class, "recordingTime", false, "RECORDING_TIME");
        public final static Property ShuobaDir = new Property(16, String.class, "shuobaDir", false, "SHUOBA_DIR");
        /**
         * The only primitive property. Its column is declared NOT NULL, and bindValues binds it on
         * every call.
         */
        public final static Property IsSucceed = new Property(17, int.class, "isSucceed", false, "IS_SUCCEED");
    }

    public ZGTwoQuesDao(DaoConfig config) {
        super(config);
    }

    public ZGTwoQuesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false, SQLite raises an error if ZGTWOQUES already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZGTWOQUES\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"EXAM_INPUT_ID\" TEXT," +
                "\"PATH\" TEXT," +
                "\"USER_ID\" TEXT," +
                "\"EXAM_PAPER_TYPE\" TEXT," +
                "\"HOMEWORK_ID\" TEXT," +
                "\"SPOKEN_ID\" TEXT," +
                "\"BATCH_ID\" TEXT," +
                "\"EXAM_ID\" TEXT," +
                "\"KIND\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"SCORE\" TEXT," +
                "\"ID\" TEXT," +
                "\"NUM\" TEXT," +
                "\"DEVICE_TYPE\" TEXT," +
                "\"RECORDING_TIME\" TEXT," +
                "\"SHUOBA_DIR\" TEXT," +
                "\"IS_SUCCEED\" INTEGER NOT NULL);");
    }

    /**
     * With ifExists false, SQLite raises an error if the table is absent.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZGTWOQUES\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZGTwoQues entity) {
        // Resets every parameter to NULL first, because the bind calls skip nulls and a reused
        // statement would otherwise keep values from the last entity.
        stmt.clearBindings();
        Long keyId = entity.getKeyId();
        // No key leaves parameter 1 NULL, so AUTOINCREMENT assigns the rowid.
        if (keyId != null) stmt.bindLong(1, keyId);
        bind(stmt, 2, entity.getExamInputId());
        bind(stmt, 3, entity.getPath());
        bind(stmt, 4, entity.getUserId());
        bind(stmt, 5, entity.getExamPaperType());
        bind(stmt, 6, entity.getHomeworkId());
        bind(stmt, 7, entity.getSpokenId());
        bind(stmt, 8, entity.getBatchId());
        bind(stmt, 9, entity.getExamId());
        bind(stmt, 10, entity.getKind());
        bind(stmt, 11, entity.getType());
        bind(stmt, 12, entity.getScore());
        bind(stmt, 13, entity.getId());
        bind(stmt, 14, entity.getNum());
        bind(stmt, 15, entity.getDeviceType());
        bind(stmt, 16, entity.getRecordingTime());
        bind(stmt, 17, entity.getShuobaDir());
        // Bound with no null check because getIsSucceed yields a primitive, matching IS_SUCCEED
        // NOT NULL.
        stmt.bindLong(18, entity.getIsSucceed());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZGTwoQues entity) {
        // Adapts the Android statement so both overloads go through one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    private static void bind(DatabaseStatement stmt, int index, String value) {
        // A null string is skipped and stays NULL from clearBindings.
        if (value != null) stmt.bindString(index, value);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset itself, and a NULL key gives null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ZGTwoQues readEntity(Cursor cursor, int offset) {
        // Makes a new entity and defers to the three-argument overload, which holds the column
        // mapping.
        ZGTwoQues entity = new ZGTwoQues();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZGTwoQues entity, int offset) {
        // Every field is read at offset plus its ordinal; with offset 0, PATH is column 2 and
        // SHUOBA_DIR is column 16.
        entity.setKeyId(readKey(cursor, offset));
        entity.setExamInputId(string(cursor, offset + 1));
        entity.setPath(string(cursor, offset + 2));
        entity.setUserId(string(cursor, offset + 3));
        entity.setExamPaperType(string(cursor, offset + 4));
        entity.setHomeworkId(string(cursor, offset + 5));
        entity.setSpokenId(string(cursor, offset + 6));
        entity.setBatchId(string(cursor, offset + 7));
        entity.setExamId(string(cursor, offset + 8));
        entity.setKind(string(cursor, offset + 9));
        entity.setType(string(cursor, offset + 10));
        entity.setScore(string(cursor, offset + 11));
        entity.setId(string(cursor, offset + 12));
        entity.setNum(string(cursor, offset + 13));
        entity.setDeviceType(string(cursor, offset + 14));
        entity.setRecordingTime(string(cursor, offset + 15));
        entity.setShuobaDir(string(cursor, offset + 16));
        entity.setIsSucceed(cursor.getInt(offset + 17));
    }

    private static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(ZGTwoQues entity, long rowId) {
        // Puts the assigned rowid into the entity so later updates and deletes reach the inserted
        // row.
        entity.setKeyId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZGTwoQues entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getKeyId() : null;
    }

    @Override
    public boolean hasKey(ZGTwoQues entity) {
        // An entity counts as stored once keyId is non-null.
        return entity.getKeyId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares ZGTwoQues rows updatable rather than read-only.
        return true;
    }
}
