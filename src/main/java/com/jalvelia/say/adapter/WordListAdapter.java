/*
 * Binds each word row with the word, its phonetic, its meaning and a level label.
 */
package com.jalvelia.say.adapter;

import android.text.TextUtils;

import com.jalvelia.say.R;
import com.jalvelia.say.net.response.WordListByNum;
import com.jalvelia.say.recyclerview.BaseQuickAdapter;
import com.jalvelia.say.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * Rows of words: the word, its phonetic, its meaning and the user's level of it.
 */
public class WordListAdapter extends BaseQuickAdapter<WordListByNum, BaseViewHolder> {

    /**
     * Labels for the word types "1" through "5", in that order.
     */
    private static final String[] LEVELS = {"牢固", "熟练", "印象", "模糊", "遗忘"};

    public WordListAdapter(List<WordListByNum> data) {
        super(R.layout.word_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordListByNum item) {
        // The type's index in "12345" picks the label: "3" gives index 2, which is "印象"; an empty
        // or unlisted type gives -1 and a blank label.
        int level = TextUtils.isEmpty(item.getWordType()) ? -1 : "12345".indexOf(item.getWordType());
        // The new phonetic is used first; the old one shows only when the new one is empty.
        helper.setText(R.id.tv_word, item.getWord())
                .setText(R.id.tv_soundmark, TextUtils.isEmpty(item.getNewSoundMark()) ? item.getSoundmark() : item.getNewSoundMark())
                .setText(R.id.tv_explain, item.getWordExplain())
                .setText(R.id.tv_level, level < 0 ? "" : LEVELS[level]);
    }
}
