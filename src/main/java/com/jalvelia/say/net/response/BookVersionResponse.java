/*
 * The answer of user/bookVersions.json: code and message plus a data list of BookVersion entries.
 */
package com.jalvelia.say.net.response;

import com.jalvelia.say.model.testdetails.BookVersion;
import com.jalvelia.say.net.basenet.ResponseBase;

import java.util.List;

public class BookVersionResponse extends ResponseBase {

    private List<BookVersion> data;

    public List<BookVersion> getData() {
        return data;
    }
}
