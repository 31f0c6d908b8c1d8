/*
 * Shows a package's or a level's words one per page in the inherited word pager, using
 * WordReciteFragment exactly as WordReciteActivity does. Only the activity class that gets started
 * is different. launch passes a package number, title and homework id, and launch2 passes only a
 * word type.
 */
package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jalvelia.say.net.response.WordListByNum;
import com.jalvelia.say.view.fragment.WordReciteFragment;

/**
 * 智慧记单词: the words of a package or a level, read one a page (WordReciteFragment).
 */
public class ZhiHuiJiWordActivity extends WordPagerActivity {

    /**
     * Puts the package number, title and homework id in as string extras. launch2 sets none of
     * them.
     */
    public static void launch(Activity activity, String resourceLibraryNum, String title, String homeworkId) {
        activity.startActivity(new Intent(activity, ZhiHuiJiWordActivity.class)
                .putExtra("resourceLibraryNum", resourceLibraryNum)
                .putExtra("title", title)
                .putExtra("homeworkId", homeworkId));
    }

    public static void launch2(Activity activity, String wordType) {
        activity.startActivity(new Intent(activity, ZhiHuiJiWordActivity.class).putExtra("wordType", wordType));
    }

    /**
     * Each page is a WordReciteFragment with the shared homeworkId, so results are saved with
     * result type "1", the same as WordReciteActivity.
     */
    @Override
    protected Fragment newPage(WordListByNum word) {
        return WordReciteFragment.newIntence(word, homeworkId);
    }
}
