package com.jalvelia.say.model.chatbean;

import com.jalvelia.say.model.kaoshi.WorkBookList;

import java.util.List;

/**
 * A group of the word books: its title ("version-grade") and the workbooks of that grade.
 */
public class AllBookVersionBean {

    private String bookversionName;
    private List<WorkBookList> mWorkBookLists;

    public void setversionName(String bookversionName) {
        this.bookversionName = bookversionName;
    }

    public String getBookversionName() {
        return bookversionName;
    }

    public void setWorkBookLists(List<WorkBookList> workBookLists) {
        this.mWorkBookLists = workBookLists;
    }

    public List<WorkBookList> getmWorkBookLists() {
        return mWorkBookLists;
    }
}
