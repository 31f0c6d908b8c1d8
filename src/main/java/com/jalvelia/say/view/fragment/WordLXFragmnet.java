package com.jalvelia.say.view.fragment;

import com.jalvelia.say.net.response.WordListByNum;

/**
 * 练读: a word of a workbook to follow-read, the first round of word-list practice. The same page
 * as WordJZFragmnet, without giving up.
 */
public class WordLXFragmnet extends WordJZFragmnet {

    public static WordLXFragmnet newIntence(WordListByNum word, String homeworkId) {
        return withWord(new WordLXFragmnet(), word, homeworkId);
    }

    @Override
    protected boolean canGiveUp() {
        return false;
    }
}
