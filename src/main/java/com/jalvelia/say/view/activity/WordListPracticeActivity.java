/*
 * Runs a workbook's words through WordPagerActivity's page-and-count flow, in one of two modes.
 * With no jz_words extra, the words are fetched by work_book_id and each page is a follow-read
 * page. Once all are answered, the wrong words can be sent to a new instance of this screen as
 * jz_words. With jz_words present, those words are shown directly as correction pages, and the
 * base summary ends the round.
 */
package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.GetWorkBookWordRequest;
import com.jalvelia.say.net.response.WordListByNum;
import com.jalvelia.say.view.fragment.WordJZFragmnet;
import com.jalvelia.say.view.fragment.WordLXFragmnet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 单词表练习: a workbook's words, follow-read one a page (WordLXFragmnet). The words read badly
 * can then be corrected in a second round (WordJZFragmnet, extra jz_words), where a word may be
 * given up.
 */
public class WordListPracticeActivity extends WordPagerActivity {

    /**
     * Also the mode switch: a non-null list read from this extra marks the correction round.
     */
    private static final String JZ_WORDS = "jz_words";

    private List<WordListByNum> jzWords;

    public static void launch(Activity activity, String bookName, String bookNum) {
        activity.startActivity(new Intent(activity, WordListPracticeActivity.class)
                .putExtra("work_title", bookName)
                .putExtra("work_book_id", bookNum));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void loadWords() {
        // Reads work_title, not the title extra the base class reads, because launch and the
        // correction round both pass work_title.
        tvTitle.setText(getIntent().getStringExtra("work_title"));
        jzWords = (List<WordListByNum>) getIntent().getSerializableExtra(JZ_WORDS);
        if (jzWords != null) {
            // setWords is called directly, skipping showWords, since there is no response to
            // check; setWords dismisses the loading dialog itself.
            setWords(jzWords);
            return;
        }
        new GetWorkBookWordRequest(this, getIntent().getStringExtra("work_book_id")) {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                showWords(response);
            }

            @Override
            public void onFailure(Object error) {
                showWords(null);
            }
        }.execute(this);
    }

    @Override
    protected Fragment newPage(WordListByNum word) {
        return jzWords != null ? WordJZFragmnet.newIntence(word, "") : WordLXFragmnet.newIntence(word, "");
    }

    @Override
    protected void onAllAnswered() {
        List<WordListByNum> wrong = wrongWords();
        // In the correction round, or when no word was wrong, the base summary is shown, so a
        // correction round never starts another.
        if (jzWords != null || wrong.isEmpty()) {
            super.onAllAnswered();
            return;
        }
        new MaterialDialog.Builder(this)
                .title("练读完成")
                .content("有 " + wrong.size() + " 个单词读得不够好，去纠正发音吗？")
                .positiveText("去纠正")
                .negativeText("完成")
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    // The wrong words are copied into an ArrayList, which is Serializable, so they
                    // can go in the intent; work_book_id is not passed because this mode does not
                    // fetch.
                    startActivity(new Intent(this, WordListPracticeActivity.class)
                            .putExtra("work_title", getIntent().getStringExtra("work_title"))
                            .putExtra(JZ_WORDS, (Serializable) new ArrayList<>(wrong)));
                    finish();
                })
                .onNegative((dialog, which) -> finish())
                .show();
    }
}
