/*
 * Handles XZQues persistence over one greenDAO session obtained from GreenDaoManager when the
 * object is built. It saves one entity or a list in a single transaction, finds entities by
 * examInputId or key, updates, deletes one or all, and loads all. Failures in the single insert
 * and reads reach the caller. Batch save, update and deletes catch and print them.
 */
package daoutils;

import bean.XZQues;

import com.jalvelia.say.dao.DaoSession;
import com.jalvelia.say.dao.GreenDaoManager;
import com.jalvelia.say.dao.XZQuesDao;

import java.util.List;

public class XZQuesUtils {

    private static final String TAG = XZQuesUtils.class.getSimpleName();
    private DaoSession mDaoSession;

    public XZQuesUtils() {
        // Obtained once; every call on this instance uses this session.
        mDaoSession = GreenDaoManager.getInstance().getDaoSession();
    }

    /**
     * 保存
     *
     * @param mXZQues
     */
    public void saveXZQues(XZQues mXZQues) {
        // A failing insert, such as one with a duplicate key, throws straight to the caller.
        mDaoSession.getXZQuesDao().insert(mXZQues);
    }


    /**
     * 通过examInputId 查找是否已近保存过问答
     *
     * @param examInputId
     * @return
     */
    public boolean isXZQuesExist(String examInputId) {
        XZQues mXZQues = null;
        // No match gives null and false; two or more rows with this examInputId make unique()
        // throw.
        mXZQues = mDaoSession.getXZQuesDao().queryBuilder().where(XZQuesDao.Properties.ExamInputId.eq(examInputId)).build().unique();
        if (mXZQues != null) {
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
    public XZQues getXZQues(String examInputId) {
        return mDaoSession.getXZQuesDao().queryBuilder().where(XZQuesDao.Properties.ExamInputId.eq(examInputId)).build().unique();
    }


    public void saveMultXZQues(final List<XZQues> xzQuesList) {
        try {
            //添加数据
            mDaoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (XZQues xzQues : xzQuesList) {
                        // Overwrites a stored row with the same key, so a key repeated in the list
                        // keeps the last entity.
                        mDaoSession.insertOrReplace(xzQues);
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
    public void updateQuestion(XZQues ques) {
        try {
            mDaoSession.update(ques);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除
     */
    public void deleteQuestion(XZQues ques) {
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
    public XZQues queryQuestionById(long id) {
        return mDaoSession.load(XZQues.class, id);
    }


    /**
     * 删除所有
     */
    public void deleteAll(){
        try {
            mDaoSession.deleteAll(XZQues.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询所有
     * @return
     */
    public List<XZQues> queryAllQuestion() {
        // Returns an empty list when the table has no rows.
        return mDaoSession.loadAll(XZQues.class);
    }

}
