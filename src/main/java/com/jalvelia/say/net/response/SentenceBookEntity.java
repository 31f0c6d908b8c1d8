package com.jalvelia.say.net.response;

import com.jalvelia.say.model.word.SentenceBook;
import com.jalvelia.say.net.basenet.ResponseBase;

import java.util.List;

/**
 * The text(s) of a text package; code 600 when the user may not have the package.
 */
public class SentenceBookEntity extends ResponseBase {

    private List<SentenceBook> data;

    public List<SentenceBook> getData() {
        return data;
    }
}
