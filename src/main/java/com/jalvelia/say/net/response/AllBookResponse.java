/*
 * Adds a data list of AllBookClazzBean entries, read from the answer of book/getAllBook.json, to
 * the shared code and message.
 */
package com.jalvelia.say.net.response;

import com.jalvelia.say.model.chatbean.AllBookClazzBean;
import com.jalvelia.say.net.basenet.ResponseBase;

import java.util.List;

/**
 * The textbook versions, each with its workbooks.
 */
public class AllBookResponse extends ResponseBase {

    private List<AllBookClazzBean> data;

    public List<AllBookClazzBean> getData() {
        return data;
    }
}
