/*
 * Runs the word pronunciation practice in the inherited word pager, where every word page is a
 * WordPracticeFragment tied to the screen's homework id. launch starts it with a package number,
 * title and homework id, and launch2 starts it with only a word type.
 */
package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jalvelia.say.net.response.WordListByNum;
import com.jalvelia.say.view.fragment.WordPracticeFragment;

/**
 * 单词跟读: pronunciation practice of a package's words, pages of WordPracticeFragment.
 */
public class WordShowPracticeActivity extends WordPagerActivity {

    /**
     * Puts all three values in as string extras. launch2 sets wordType instead and leaves these
     * three unset.
     */
    public static void launch(Activity activity, String resourceLibraryNum, String title, String homeworkId) {
        activity.startActivity(new Intent(activity, WordShowPracticeActivity.class)
                .putExtra("resourceLibraryNum", resourceLibraryNum)
                .putExtra("title", title)
                .putExtra("homeworkId", homeworkId));
    }

    public static void launch2(Activity activity, String wordType) {
        activity.startActivity(new Intent(activity, WordShowPracticeActivity.class).putExtra("wordType", wordType));
    }

    /**
     * Each page is a WordPracticeFragment, which saves its results with result type "3" and the
     * same homeworkId for every word.
     */
    @Override
    protected Fragment newPage(WordListByNum word) {
        return WordPracticeFragment.newIntence(word, homeworkId);
    }
}
