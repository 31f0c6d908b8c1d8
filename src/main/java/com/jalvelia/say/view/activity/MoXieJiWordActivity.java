/*
 * Opens the word pager for spelling practice from one of two launch paths and supplies the page
 * type it shows.
 */
package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jalvelia.say.net.response.WordListByNum;
import com.jalvelia.say.view.fragment.WordPinXieFragment;

/**
 * 默写记单词: spelling the words of a package or a level, pages of WordPinXieFragment.
 */
public class MoXieJiWordActivity extends WordPagerActivity {

    public static void launch(Activity activity, String resourceLibraryNum, String title, String homeworkId) {
        activity.startActivity(new Intent(activity, MoXieJiWordActivity.class)
                .putExtra("resourceLibraryNum", resourceLibraryNum)
                .putExtra("title", title)
                .putExtra("homeworkId", homeworkId));
    }

    /**
     * Puts only wordType; this path sets no resourceLibraryNum, title or homeworkId extras.
     */
    public static void launch2(Activity activity, String wordType) {
        activity.startActivity(new Intent(activity, MoXieJiWordActivity.class).putExtra("wordType", wordType));
    }

    @Override
    protected Fragment newPage(WordListByNum word) {
        // Each page gets the inherited resourceLibraryNum and homeworkId along with its word.
        return WordPinXieFragment.newIntence(word, resourceLibraryNum, homeworkId);
    }
}
