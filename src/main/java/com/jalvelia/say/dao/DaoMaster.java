/*
 * Ties the six question DAOs to one database at SCHEMA_VERSION. The constructors register each DAO
 * class, building the config map that every DaoSession clones, and the static helpers create or
 * drop all six tables. OpenHelper creates the tables in a new database. DevOpenHelper meets any
 * version rise by dropping every table and recreating it, which deletes all stored rows. A new
 * entity has to be added to createAllTables, dropAllTables, the constructor and DaoSession
 * together.
 */
package com.jalvelia.say.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Written by hand in the shape greenDAO's generator emits. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers. Raising it makes DevOpenHelper wipe and rebuild the tables on
     * the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        KGOneQuesDao.createTable(db, ifNotExists);
        KGTwoQuesDao.createTable(db, ifNotExists);
        TKQuesDao.createTable(db, ifNotExists);
        XZQuesDao.createTable(db, ifNotExists);
        ZGQuesDao.createTable(db, ifNotExists);
        ZGTwoQuesDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        KGOneQuesDao.dropTable(db, ifExists);
        KGTwoQuesDao.dropTable(db, ifExists);
        TKQuesDao.dropTable(db, ifExists);
        XZQuesDao.dropTable(db, ifExists);
        ZGQuesDao.dropTable(db, ifExists);
        ZGTwoQuesDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw SQLiteDatabase in greenDAO's Database interface so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(KGOneQuesDao.class);
        registerDaoClass(KGTwoQuesDao.class);
        registerDaoClass(TKQuesDao.class);
        registerDaoClass(XZQuesDao.class);
        registerDaoClass(ZGQuesDao.class);
        registerDaoClass(ZGTwoQuesDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so repeated loads within one session return
        // the same objects.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because onCreate only runs for a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
