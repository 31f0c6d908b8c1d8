package com.jalvelia.say.net.response;

import com.jalvelia.say.net.basenet.ResponseBase;

import java.util.List;

/**
 * The words of a package, a workbook or a vocabulary level.
 */
public class WordListResponse extends ResponseBase {

    private List<WordListByNum> data;

    public List<WordListByNum> getData() {
        return data;
    }
}
