/*
 * Stores and reads TKQues rows through the greenDAO session handed out by GreenDaoManager, fetched
 * once in the constructor. Lookups go by examInputId through a query, or by primary key and
 * whole-table loads through the session. Single insert and reads throw on failure. Batch save,
 * update and deletes print and swallow errors.
 */
package daoutils;

import bean.TKQues;

import com.jalvelia.say.dao.DaoSession;
import com.jalvelia.say.dao.GreenDaoManager;
import com.jalvelia.say.dao.TKQuesDao;

import java.util.List;

public class TKQuesUtils {

    private static final String TAG = TKQuesUtils.class.getSimpleName();
    private DaoSession mDaoSession;

    public TKQuesUtils() {
        // Held for the instance's lifetime; all methods use this one session.
        mDaoSession = GreenDaoManager.getInstance().getDaoSession();
    }

    /**
     * 保存
     *
     * @param mTkQues
     */
    public void saveTKQues(TKQues mTkQues) {
        // Uncaught here, so a failed insert throws to the caller.
        mDaoSession.getTKQuesDao().insert(mTkQues);
    }


    /**
     * 通过examInputId 查找是否已近保存过问答
     *
     * @param examInputId
     * @return
     */
    public boolean isTKQuesExist(String examInputId) {
        TKQues mTkQues = null;
        // Null result means false; more than one row with this examInputId makes unique() throw
        // rather than answer.
        mTkQues = mDaoSession.getTKQuesDao().queryBuilder().where(TKQuesDao.Properties.ExamInputId.eq(examInputId)).build().unique();
        if (mTkQues != null) {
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
    public TKQues getTKQues(String examInputId) {
        return mDaoSession.getTKQuesDao().queryBuilder().where(TKQuesDao.Properties.ExamInputId.eq(examInputId)).build().unique();
    }


    public void saveMultTKQues(final List<TKQues> tkQuesList) {
        try {
            //添加数据
            mDaoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (TKQues tkQues : tkQuesList) {
                        // Replaces any stored row with the same key; within the list a repeated
                        // key leaves the last one.
                        mDaoSession.insertOrReplace(tkQues);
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
    public void updateQuestion(TKQues ques) {
        try {
            mDaoSession.update(ques);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除
     */
    public void deleteQuestion(TKQues ques) {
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
    public TKQues queryQuestionById(long id) {
        // Null if no row has this key.
        return mDaoSession.load(TKQues.class, id);
    }


    /**
     * 删除所有
     */
    public void deleteAll(){
        try {
            mDaoSession.deleteAll(TKQues.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询所有
     * @return
     */
    public List<TKQues> queryAllQuestion() {
        return mDaoSession.loadAll(TKQues.class);
    }

}
