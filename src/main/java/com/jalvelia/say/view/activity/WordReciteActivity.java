/*
 * Runs the word-recite exercise inside the inherited word pager, where every word page is a
 * WordReciteFragment tied to the screen's homework id. launch starts it with a package number,
 * title and homework id, and launch2 starts it with only a word type.
 */
package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jalvelia.say.net.response.WordListByNum;
import com.jalvelia.say.view.fragment.WordReciteFragment;

/**
 * 背单词: reciting the words of a package or a level, pages of WordReciteFragment.
 */
public class WordReciteActivity extends WordPagerActivity {

    /**
     * Puts all three values in as string extras under the keys shown. A null argument is still put
     * in as a null extra.
     */
    public static void launch(Activity activity, String resourceLibraryNum, String title, String homeworkId) {
        activity.startActivity(new Intent(activity, WordReciteActivity.class)
                .putExtra("resourceLibraryNum", resourceLibraryNum)
                .putExtra("title", title)
                .putExtra("homeworkId", homeworkId));
    }

    /**
     * Only wordType is set here, so resourceLibraryNum, title and homeworkId are absent from this
     * intent.
     */
    public static void launch2(Activity activity, String wordType) {
        activity.startActivity(new Intent(activity, WordReciteActivity.class).putExtra("wordType", wordType));
    }

    @Override
    protected Fragment newPage(WordListByNum word) {
        // Every page gets the same inherited homeworkId, and each word's result is later saved
        // under it with result type "1".
        return WordReciteFragment.newIntence(word, homeworkId);
    }
}
