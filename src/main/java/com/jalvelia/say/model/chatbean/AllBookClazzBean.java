package com.jalvelia.say.model.chatbean;

import com.jalvelia.say.model.kaoshi.WorkBookList;

import java.io.Serializable;
import java.util.List;

/**
 * One textbook version and all its workbooks, of every grade.
 */
public class AllBookClazzBean implements Serializable {

    private String versionName;
    private List<WorkBookList> workBookLists;

    public String getVersionName() {
        return versionName;
    }

    public List<WorkBookList> getWorkBookLists() {
        return workBookLists;
    }
}
