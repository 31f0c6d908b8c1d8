/*
 * A lazily created singleton that holds one DaoSession over the exam_answers.db file.
 * getDaoSession returns null until init has run, and calling init again replaces the session.
 */
package com.jalvelia.say.dao;

import android.content.Context;

/**
 * 数据库管理：App 启动时 init，之后由 daoutils 取 DaoSession 存取上传失败的答案。
 */
public class GreenDaoManager {

    private static final String DB_NAME = "exam_answers.db";
    private static GreenDaoManager mInstance;
    private DaoSession mDaoSession;

    public static synchronized GreenDaoManager getInstance() {
        if (mInstance == null) {
            mInstance = new GreenDaoManager();
        }
        return mInstance;
    }

    public void init(Context context) {
        // DevOpenHelper drops and recreates all tables whenever the schema version rises.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
