/*
 * Wraps the greenDAO session for KGOneQues rows: single and batch saves, lookups by examInputId or
 * primary key, update and deletes. Every method goes through the one session taken from
 * GreenDaoManager when the object is built. The single insert and all read methods let library
 * exceptions reach the caller. Batch save, update and the deletes catch them and only print the
 * stack trace.
 */
package daoutils;

import bean.KGOneQues;

import com.jalvelia.say.dao.DaoSession;
import com.jalvelia.say.dao.GreenDaoManager;
import com.jalvelia.say.dao.KGOneQuesDao;

import java.util.List;

public class KGOneQuesUtils {

    private static final String TAG = KGOneQuesUtils.class.getSimpleName();
    private DaoSession mDaoSession;

    public KGOneQuesUtils() {
        // Fetched once here, so every later call on this instance uses the same session.
        mDaoSession = GreenDaoManager.getInstance().getDaoSession();
    }

    /**
     * 保存
     *
     * @param mKgOneQues
     */
    public void saveKGOneQues(KGOneQues mKgOneQues) {
        // Not wrapped in try, so a failed insert, such as one with a key that is already stored,
        // throws to the caller.
        mDaoSession.getKGOneQuesDao().insert(mKgOneQues);
    }


    /**
     * 通过examInputId 查找是否已近保存过问答
     *
     * @param examInputId
     * @return
     */
    public boolean isKGOneQuesExist(String examInputId) {
        KGOneQues mKgOneQues = null;
        // unique() returns null when nothing matches, which gives false; if two rows share this
        // examInputId it throws instead of returning true.
        mKgOneQues = mDaoSession.getKGOneQuesDao().queryBuilder().where(KGOneQuesDao.Properties.ExamInputId.eq(examInputId)).build().unique();
        if (mKgOneQues != null) {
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
    public KGOneQues getKGOneQues(String examInputId) {
        return mDaoSession.getKGOneQuesDao().queryBuilder().where(KGOneQuesDao.Properties.ExamInputId.eq(examInputId)).build().unique();
    }


    /**
     * 保存多个
     * @param kgOneQuesList
     */
    public void saveMultKGOneQues(final List<KGOneQues> kgOneQuesList) {
        try {
            //添加数据
            mDaoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (KGOneQues kgOneQues : kgOneQuesList) {
                        // A row with the same primary key is replaced, so when a key repeats in
                        // the list the last entry is what remains.
                        mDaoSession.insertOrReplace(kgOneQues);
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
    public void updateQuestion(KGOneQues ques) {
        try {
            mDaoSession.update(ques);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除
     */
    public void deleteQuestion(KGOneQues ques) {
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
    public KGOneQues queryQuestionById(long id) {
        // Returns null when no row has this key.
        return mDaoSession.load(KGOneQues.class, id);
    }


    /**
     * 删除所有
     */
    public void deleteAll(){
        try {
            mDaoSession.deleteAll(KGOneQues.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询所有
     * @return
     */
    public List<KGOneQues> queryAllQuestion() {
        return mDaoSession.loadAll(KGOneQues.class);
    }

}
