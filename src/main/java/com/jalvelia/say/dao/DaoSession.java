/*
 * Gives one session a DAO for each question table. For each of the six tables, the constructor
 * clones the shared config from DaoMaster and gives the clone its own identity scope. It then
 * builds the DAO against this session and registers it under its entity class, so session-level
 * calls reach the right DAO. clear() empties every DAO's identity cache at once.
 */
package com.jalvelia.say.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import bean.KGOneQues;
import bean.KGTwoQues;
import bean.TKQues;
import bean.XZQues;
import bean.ZGQues;
import bean.ZGTwoQues;

/** Written by hand in the shape greenDAO's generator emits. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig kGOneQuesDaoConfig;
    private final KGOneQuesDao kGOneQuesDao;
    private final DaoConfig kGTwoQuesDaoConfig;
    private final KGTwoQuesDao kGTwoQuesDao;
    private final DaoConfig tKQuesDaoConfig;
    private final TKQuesDao tKQuesDao;
    private final DaoConfig xZQuesDaoConfig;
    private final XZQuesDao xZQuesDao;
    private final DaoConfig zGQuesDaoConfig;
    private final ZGQuesDao zGQuesDao;
    private final DaoConfig zGTwoQuesDaoConfig;
    private final ZGTwoQuesDao zGTwoQuesDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The clone keeps this session's entity cache apart from other sessions built from the
        // same map. A DAO class missing from the map yields null here and the clone throws, so
        // every DAO must first be registered in DaoMaster.
        kGOneQuesDaoConfig = daoConfigMap.get(KGOneQuesDao.class).clone();
        kGOneQuesDaoConfig.initIdentityScope(type);
        kGOneQuesDao = new KGOneQuesDao(kGOneQuesDaoConfig, this);
        // Maps the entity class to its DAO, so generic session calls that are given an entity or
        // its class reach this table.
        registerDao(KGOneQues.class, kGOneQuesDao);

        kGTwoQuesDaoConfig = daoConfigMap.get(KGTwoQuesDao.class).clone();
        kGTwoQuesDaoConfig.initIdentityScope(type);
        kGTwoQuesDao = new KGTwoQuesDao(kGTwoQuesDaoConfig, this);
        registerDao(KGTwoQues.class, kGTwoQuesDao);

        tKQuesDaoConfig = daoConfigMap.get(TKQuesDao.class).clone();
        tKQuesDaoConfig.initIdentityScope(type);
        tKQuesDao = new TKQuesDao(tKQuesDaoConfig, this);
        registerDao(TKQues.class, tKQuesDao);

        xZQuesDaoConfig = daoConfigMap.get(XZQuesDao.class).clone();
        xZQuesDaoConfig.initIdentityScope(type);
        xZQuesDao = new XZQuesDao(xZQuesDaoConfig, this);
        registerDao(XZQues.class, xZQuesDao);

        zGQuesDaoConfig = daoConfigMap.get(ZGQuesDao.class).clone();
        zGQuesDaoConfig.initIdentityScope(type);
        zGQuesDao = new ZGQuesDao(zGQuesDaoConfig, this);
        registerDao(ZGQues.class, zGQuesDao);

        zGTwoQuesDaoConfig = daoConfigMap.get(ZGTwoQuesDao.class).clone();
        zGTwoQuesDaoConfig.initIdentityScope(type);
        zGTwoQuesDao = new ZGTwoQuesDao(zGTwoQuesDaoConfig, this);
        registerDao(ZGTwoQues.class, zGTwoQuesDao);
    }

    public void clear() {
        // After clearing, loads build fresh objects from the database instead of returning cached
        // ones.
        kGOneQuesDaoConfig.clearIdentityScope();
        kGTwoQuesDaoConfig.clearIdentityScope();
        tKQuesDaoConfig.clearIdentityScope();
        xZQuesDaoConfig.clearIdentityScope();
        zGQuesDaoConfig.clearIdentityScope();
        zGTwoQuesDaoConfig.clearIdentityScope();
    }

    public KGOneQuesDao getKGOneQuesDao() {
        return kGOneQuesDao;
    }

    public KGTwoQuesDao getKGTwoQuesDao() {
        return kGTwoQuesDao;
    }

    public TKQuesDao getTKQuesDao() {
        return tKQuesDao;
    }

    public XZQuesDao getXZQuesDao() {
        return xZQuesDao;
    }

    public ZGQuesDao getZGQuesDao() {
        return zGQuesDao;
    }

    public ZGTwoQuesDao getZGTwoQuesDao() {
        return zGTwoQuesDao;
    }
}
