/*
 * Persists ZGTwoQues rows using the greenDAO session that GreenDaoManager returns, captured once
 * in the constructor. Single saves and reads hit the database directly and throw on failure. Batch
 * saves run in one transaction. Update and deletes print any exception and return normally.
 * Lookups are by examInputId through a query, or by primary key and whole-table loads.
 */
package daoutils;

import bean.ZGTwoQues;

import com.jalvelia.say.dao.DaoSession;
import com.jalvelia.say.dao.GreenDaoManager;
import com.jalvelia.say.dao.ZGTwoQuesDao;

import java.util.List;

public class ZGTwoQuesUtils {

    private static final String TAG = ZGTwoQuesUtils.class.getSimpleName();
    private DaoSession mDaoSession;

    public ZGTwoQuesUtils() {
        // Taken once; every method on this instance uses it.
        mDaoSession = GreenDaoManager.getInstance().getDaoSession();
    }

    /**
     * 保存
     *
     * @param mZgTwoQues
     */
    public void saveZGTwoQues(ZGTwoQues mZgTwoQues) {
        // A failed insert, such as one with an existing key, throws to the caller.
        mDaoSession.getZGTwoQuesDao().insert(mZgTwoQues);
    }


    /**
     * 通过examInputId 查找是否已近保存过问答
     *
     * @param examInputId
     * @return
     */
    public boolean isZGTwoQuesExist(String examInputId) {
        ZGTwoQues mZgTwoQues = null;
        // Null means no match and false; if more than one row has this examInputId, unique()
        // throws.
        mZgTwoQues = mDaoSession.getZGTwoQuesDao().queryBuilder().where(ZGTwoQuesDao.Properties.ExamInputId.eq(examInputId)).build().unique();
        if (mZgTwoQues != null) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 通过examInputId 查找已经保存过的问答
     *
     * @param examInputId
     * @return
     */
    public ZGTwoQues getZGTwoQues(String examInputId) {
        // Same query as the existence check, but returns the entity itself, or null when nothing
        // matches.
        return mDaoSession.getZGTwoQuesDao().queryBuilder().where(ZGTwoQuesDao.Properties.ExamInputId.eq(examInputId)).build().unique();
    }

    public void saveMultZGTwoQues(final List<ZGTwoQues> zgTwoQuesList) {
        try {
            //添加数据
            mDaoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (ZGTwoQues zgTwoQues : zgTwoQuesList) {
                        // Replaces a stored row with the same key, so a repeated key in the list
                        // keeps only the last entity.
                        mDaoSession.insertOrReplace(zgTwoQues);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新
     */
    public void updateQuestion(ZGTwoQues ques) {
        try {
            mDaoSession.update(ques);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除
     */
    public void deleteQuestion(ZGTwoQues ques) {
        try {
            mDaoSession.delete(ques);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询
     * @param id
     * @return
     */
    public ZGTwoQues queryQuestionById(long id) {
        return mDaoSession.load(ZGTwoQues.class, id);
    }


    /**
     * 删除所有
     */
    public void deleteAll(){
        try {
            mDaoSession.deleteAll(ZGTwoQues.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询所有
     * @return
     */
    public List<ZGTwoQues> queryAllQuestion() {
        return mDaoSession.loadAll(ZGTwoQues.class);
    }

}
