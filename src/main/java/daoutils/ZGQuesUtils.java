/*
 * Keeps ZGQues rows in the database through the greenDAO session that GreenDaoManager supplies at
 * construction. Entities are saved singly or as a batch in one transaction, found by examInputId
 * or key, updated or deleted. Reads and the single insert let exceptions escape. Batch save,
 * update and deletes print them and return normally.
 */
package daoutils;

import bean.ZGQues;

import com.jalvelia.say.dao.DaoSession;
import com.jalvelia.say.dao.GreenDaoManager;
import com.jalvelia.say.dao.ZGQuesDao;

import java.util.List;

public class ZGQuesUtils {

    private static final String TAG = ZGQuesUtils.class.getSimpleName();
    private DaoSession mDaoSession;

    public ZGQuesUtils() {
        // Fetched once; all methods of this object share this session.
        mDaoSession = GreenDaoManager.getInstance().getDaoSession();
    }

    /**
     * 保存
     *
     * @param mZgQues
     */
    public void saveZGQues(ZGQues mZgQues) {
        // Without a try, any insert failure is thrown to the caller.
        mDaoSession.getZGQuesDao().insert(mZgQues);
    }


    /**
     * 通过examInputId 查找是否已近保存过问答
     *
     * @param examInputId
     * @return
     */
    public boolean isZGQuesExist(String examInputId) {
        ZGQues mZgQues = null;
        // unique() gives null when none match, so false, and throws if several rows share this
        // examInputId.
        mZgQues = mDaoSession.getZGQuesDao().queryBuilder().where(ZGQuesDao.Properties.ExamInputId.eq(examInputId)).build().unique();
        if (mZgQues != null) {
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
    public ZGQues getZGQues(String examInputId) {
        return mDaoSession.getZGQuesDao().queryBuilder().where(ZGQuesDao.Properties.ExamInputId.eq(examInputId)).build().unique();
    }

    public void saveMultZGQues(final List<ZGQues> zgQuesList) {
        try {
            //添加数据
            mDaoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (ZGQues zgQues : zgQuesList) {
                        // Same primary key means the stored row is replaced, so the last duplicate
                        // in the list wins.
                        mDaoSession.insertOrReplace(zgQues);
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
    public void updateQuestion(ZGQues ques) {
        try {
            mDaoSession.update(ques);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除
     */
    public void deleteQuestion(ZGQues ques) {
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
    public ZGQues queryQuestionById(long id) {
        return mDaoSession.load(ZGQues.class, id);
    }


    /**
     * 删除所有
     */
    public void deleteAll(){
        try {
            // Clears the whole table; errors are printed, not thrown.
            mDaoSession.deleteAll(ZGQues.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询所有
     * @return
     */
    public List<ZGQues> queryAllQuestion() {
        return mDaoSession.loadAll(ZGQues.class);
    }

}
