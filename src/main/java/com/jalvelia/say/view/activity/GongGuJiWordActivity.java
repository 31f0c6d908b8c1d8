/*
 * Quizzes the user on words, one WordGongGuJiFragment page per word. It is opened either for a
 * package, with number, title and homework id, or for a vocabulary level through launch2. newPage
 * builds each page from a word, the inherited resourceLibraryNum and homeworkId.
 */
package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jalvelia.say.net.response.WordListByNum;
import com.jalvelia.say.view.fragment.WordGongGuJiFragment;

/**
 * 巩固记单词: the quiz on the words of a package or a level, pages of WordGongGuJiFragment.
 */
public class GongGuJiWordActivity extends WordPagerActivity {

    public static void launch(Activity activity, String resourceLibraryNum, String title, String homeworkId) {
        activity.startActivity(new Intent(activity, GongGuJiWordActivity.class)
                .putExtra("resourceLibraryNum", resourceLibraryNum)
                .putExtra("title", title)
                .putExtra("homeworkId", homeworkId));
    }

    /**
     * This intent carries only "wordType" and none of the three extras set by launch.
     */
    public static void launch2(Activity activity, String wordType) {
        activity.startActivity(new Intent(activity, GongGuJiWordActivity.class).putExtra("wordType", wordType));
    }

    @Override
    protected Fragment newPage(WordListByNum word) {
        return WordGongGuJiFragment.newIntence(word, resourceLibraryNum, homeworkId);
    }
}
