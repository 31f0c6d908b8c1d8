/*
 * Loads a word list, then builds one ViewPager page per word through the subclass's newPage.
 * initViewsAndEvents reads the extras and shows the loading dialog, and loadWords picks the
 * request: by resource number when wordType is empty, by level otherwise. showWords or setWords
 * then fill words and set the adapter. After that, onMessageComing records answers per page in
 * answers, from which showResult and wrongWords compute their counts, and onAllAnswered runs when
 * every page has a first answer.
 */
package com.jalvelia.say.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvelia.say.R;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.eventbus.EventCenter;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.GetWordListByNumRequest;
import com.jalvelia.say.net.request.GetWordListByTypeRequest;
import com.jalvelia.say.net.response.WordListByNum;
import com.jalvelia.say.net.response.WordListResponse;
import com.jalvelia.say.widegt.LoadingDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the word exercise screens share: the words of a package (resourceLibraryNum, title,
 * homeworkId) or of a vocabulary level (wordType "1" to "5"), one word a page. The pages post 4370
 * (right) or 4371 (wrong): the screen counts the last answer of each word, turns to the next page
 * after the first one, and sums up when every word is answered.
 */
public abstract class WordPagerActivity extends BaseActivity {

    /**
     * Titles by level: index 0 for wordType "1" through index 4 for "5".
     */
    private static final String[] LEVELS = {"牢固词汇库", "熟练词汇库", "印象词汇库", "模糊词汇库", "遗忘词汇库"};

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.word_viewpager)
    ViewPager viewpager;

    protected String resourceLibraryNum;
    protected String title;
    protected String homeworkId;
    protected String wordType;
    protected final List<WordListByNum> words = new ArrayList<>();
    /** page → right, for the pages answered. */
    private final Map<Integer, Boolean> answers = new LinkedHashMap<>();

    /** The page of one word. */
    protected abstract Fragment newPage(WordListByNum word);

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_word_pager;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        resourceLibraryNum = getIntent().getStringExtra("resourceLibraryNum");
        title = getIntent().getStringExtra("title");
        homeworkId = getIntent().getStringExtra("homeworkId");
        wordType = getIntent().getStringExtra("wordType");
        // Keeps the counter right after manual swipes as well as after the automatic turns.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition();
            }
        });
        // Shown before loadWords; showWords and setWords dismiss it.
        LoadingDialog.show(this, "加载中...");
        loadWords();
    }

    /** Asks for the words and hands the answer to showWords. */
    protected void loadWords() {
        if (TextUtils.isEmpty(wordType)) {
            tvTitle.setText(title);
            new GetWordListByNumRequest(this, resourceLibraryNum) {
                @Override
                public void onSuccess(Object tag, ResponseBase response) {
                    showWords(response);
                }

                @Override
                public void onFailure(Object error) {
                    showWords(null);
                }
            }.execute(this);
        } else {
            // Example: wordType "3" gives index 2 and the title 印象词汇库; a value not found in
            // "12345" gives an empty title.
            int level = "12345".indexOf(wordType);
            tvTitle.setText(level < 0 ? "" : LEVELS[level]);
            new GetWordListByTypeRequest(this, wordType) {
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
    }

    protected void showWords(ResponseBase response) {
        LoadingDialog.dismiss(this);
        // The response can come after the screen is closed or its views are cleared; then nothing
        // is touched.
        if (isFinishing() || viewpager == null) {
            return;
        }
        WordListResponse result = (WordListResponse) response;
        if (result == null || !result.isRequestSuccess() || result.getData() == null || result.getData().isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            // A null response comes only from onFailure, so it is shown as a network error; a
            // failed, dataless or empty answer reads as no words yet.
            tvEmpty.setText(result == null ? "网络异常，请稍后再试" : "这里还没有单词");
            return;
        }
        setWords(result.getData());
    }

    protected void setWords(List<WordListByNum> list) {
        LoadingDialog.dismiss(this);
        // Appends to words, so each screen calls this once; the adapter reads words by position.
        words.addAll(list);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return newPage(words.get(position));
            }

            @Override
            public int getCount() {
                return words.size();
            }
        });
        showPosition();
        showResult();
    }

    private void showPosition() {
        // Example: on the first page of 10 words this reads 1/10.
        tvPosition.setText((viewpager.getCurrentItem() + 1) + "/" + words.size());
    }

    private void showResult() {
        int right = 0;
        // Counts only the pages answered so far, each by its latest answer; unanswered pages count
        // neither way.
        for (boolean r : answers.values()) {
            if (r) {
                right++;
            }
        }
        tvResult.setText("答对 " + right + " 个  答错 " + (answers.size() - right) + " 个");
    }

    /** The words whose last answer was wrong. */
    protected List<WordListByNum> wrongWords() {
        List<WordListByNum> wrong = new ArrayList<>();
        // The map keeps the order of first answers, and a re-answer replaces the value without
        // moving the key, so the list follows the order in which pages were first answered.
        for (Map.Entry<Integer, Boolean> answer : answers.entrySet()) {
            if (!answer.getValue()) {
                wrong.add(words.get(answer.getKey()));
            }
        }
        return wrong;
    }

    @Override
    protected void onMessageComing(EventCenter eventCenter) {
        int code = eventCenter.getEventCode();
        // Other event codes are ignored, and so is any answer before the words have loaded.
        if ((code != 4370 && code != 4371) || words.isEmpty()) {
            return;
        }
        // The answer is credited to the page on screen when the event arrives.
        int page = viewpager.getCurrentItem();
        boolean first = !answers.containsKey(page);
        answers.put(page, code == 4370);
        showResult();
        // A second answer to the same page only changes the counts; it neither turns the page nor
        // triggers the summary.
        if (!first) {
            return;
        }
        // Example: with 3 words answered first on pages 0, 1 and then 2, the third first answer
        // makes the size 3 and the summary runs; this happens only once, since the size grows only
        // on first answers.
        if (answers.size() == words.size()) {
            onAllAnswered();
        } else if (page < words.size() - 1) {
            // The last page never turns. The pager is kept in a local so the delayed step uses it
            // directly, and the step is skipped if the screen is finishing by then.
            ViewPager pager = viewpager;
            pager.postDelayed(() -> {
                if (!isFinishing()) {
                    pager.setCurrentItem(page + 1);
                }
            }, 1000);
        }
    }

    /** Every word answered: the sum, then back. */
    protected void onAllAnswered() {
        // Counts from the pages' latest answers: with 10 words and 2 wrong, the dialog reads 答对 8
        // 个，答错 2 个.
        int wrong = wrongWords().size();
        new MaterialDialog.Builder(this)
                .title("练习完成")
                .content("答对 " + (words.size() - wrong) + " 个，答错 " + wrong + " 个")
                .positiveText("确定")
                .cancelable(false)
                .onPositive((dialog, which) -> finish())
                .show();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
