/*
 * Gives KGTwoQues rows a thin layer over the shared greenDAO session, covering insert, batch
 * insert-or-replace, lookup by examInputId or key, update and deletes. The session comes from
 * GreenDaoManager in the constructor and is used by every method. Reads and the single insert pass
 * exceptions to the caller. Batch save, update and both deletes swallow them after printing.
 */
package daoutils;

import bean.KGTwoQues;

import com.jalvelia.say.dao.DaoSession;
import com.jalvelia.say.dao.GreenDaoManager;
import com.jalvelia.say.dao.KGTwoQuesDao;

import java.util.List;

public class KGTwoUtils {

    private static final String TAG = KGTwoUtils.class.getSimpleName();
    private DaoSession mDaoSession;

    public KGTwoUtils() {
        // Taken once at construction; all methods of this instance share it.
        mDaoSession = GreenDaoManager.getInstance().getDaoSession();
    }

    /**
     * 保存
     *
     * @param mKgTwoQues
     */
    public void saveKGTwoQues(KGTwoQues mKgTwoQues) {
        // Any insert failure, such as a clashing key, propagates because there is no try here.
        mDaoSession.getKGTwoQuesDao().insert(mKgTwoQues);
    }


    /**
     * 通过examInputId 查找是否已近保存过问答
     *
     * @param examInputId
     * @return
     */
    public boolean isKGTwoQuesExist(String examInputId) {
        KGTwoQues mKGTwoQues = null;
        // unique() yields null for no match, giving false, but throws when more than one row has
        // this examInputId.
        mKGTwoQues = mDaoSession.getKGTwoQuesDao().queryBuilder().where(KGTwoQuesDao.Properties.ExamInputId.eq(examInputId)).build().unique();
        if (mKGTwoQues != null) {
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
    public KGTwoQues getKGTwoQues(String examInputId) {
        return mDaoSession.getKGTwoQuesDao().queryBuilder().where(KGTwoQuesDao.Properties.ExamInputId.eq(examInputId)).build().unique();
    }


    /**
     * 保存多个
     * @param kgTwoQuesList
     */
    public void saveMultKGTwoQues(final List<KGTwoQues> kgTwoQuesList) {
        try {
            //添加数据
            mDaoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (KGTwoQues kgTwoQues : kgTwoQuesList) {
                        // Replaces an existing row with the same key, so with a duplicate key in
                        // the list the later entity wins.
                        mDaoSession.insertOrReplace(kgTwoQues);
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
    public void updateQuestion(KGTwoQues ques) {
        try {
            mDaoSession.update(ques);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除
     */
    public void deleteQuestion(KGTwoQues ques) {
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
    public KGTwoQues queryQuestionById(long id) {
        // Null when no row carries this id.
        return mDaoSession.load(KGTwoQues.class, id);
    }


    /**
     * 删除所有
     */
    public void deleteAll(){
        try {
            mDaoSession.deleteAll(KGTwoQues.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询所有
     * @return
     */
    public List<KGTwoQues> queryAllQuestion() {
        return mDaoSession.loadAll(KGTwoQues.class);
    }

}
