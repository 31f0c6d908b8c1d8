/*
 * Runs a follow-read page for one word. A tap starts recording and a second tap stops it, and the
 * page can play the original sound or the user's last recording. When a score arrives it shows in
 * green at 60 or more and red below. With canGiveUp true the title is 纠正发音 and a give-up control
 * is shown. Giving up stops recording, shows 已放弃 in red and saves an empty score as wrong. All
 * results go out with result type "4".
 */
package com.jalvelia.say.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelia.say.R;
import com.jalvelia.say.net.response.WordListByNum;

/**
 * 纠正: a word of a workbook read badly in the practice round, to follow-read again or give up.
 * Original sound, my follow-read, click to follow-read (again to stop) and the score.
 */
public class WordJZFragmnet extends WordSpeechFragment {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pronunciation)
    TextView tvPronunciation;
    @BindView(R.id.tv_meaning)
    TextView tvMeaning;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_fenshu)
    TextView tvFenshu;
    @BindView(R.id.ll_fenshu)
    LinearLayout llFenshu;
    @BindView(R.id.practice_view_liandu)
    View practicelayoutLiandu;
    @BindView(R.id.ig_gaveup)
    ImageView igGaveup;
    @BindView(R.id.word_content)
    RelativeLayout llContent;

    public static WordJZFragmnet newIntence(WordListByNum word, String homeworkId) {
        return withWord(new WordJZFragmnet(), word, homeworkId);
    }

    /** Whether the word may be given up on this page. */
    protected boolean canGiveUp() {
        // WordLXFragmnet overrides this to false, which both hides the give-up row and changes the
        // title to 跟读练习.
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_word_follow_read;
    }

    @Override
    protected void initViewsAndEvents() {
        // This has to run first, because the setText calls below dereference word, which stays
        // null until readWord fills it from the fragment arguments.
        readWord();
        tvTitle.setText(canGiveUp() ? "纠正发音" : "跟读练习");
        tvName.setText(word.getWord());
        tvPronunciation.setText(soundMark());
        tvMeaning.setText(meaning());
        ((View) igGaveup.getParent()).setVisibility(canGiveUp() ? View.VISIBLE : View.GONE);
        // Giving up hides the follow-read panel and the give-up row, so the user can neither
        // record again nor give up twice on this page.
        igGaveup.setOnClickListener(v -> {
            stopRecord();
            practicelayoutLiandu.setVisibility(View.GONE);
            ((View) igGaveup.getParent()).setVisibility(View.GONE);
            llFenshu.setVisibility(View.VISIBLE);
            llFenshu.setBackgroundResource(R.drawable.bg_fenshu_red);
            tvFenshu.setText("已放弃");
            // An empty score with right set to false makes saveResult post 4371 and send "0" as
            // the right flag and "" as the score.
            saveResult("", false);
        });
    }

    @Override
    protected String resultType() {
        // The saved result is tagged with "4". WordLXFragmnet does not override this, so its
        // results use "4" too.
        return "4";
    }

    /**
     * The follow-read label is found inside the practice panel each time the state changes. It
     * reads 点击结束 while recording and 点击跟读 otherwise.
     */
    @Override
    protected void onRecordState(boolean recording) {
        ((TextView) practicelayoutLiandu.findViewById(R.id.ll_click_follow_read)).setText(recording ? "点击结束" : "点击跟读");
    }

    @Override
    protected void showScore(int score) {
        llFenshu.setVisibility(View.VISIBLE);
        // 60 is the same pass mark saveResult uses for right. For example, 59 shows red and counts
        // as wrong, and 60 shows green and counts as right.
        llFenshu.setBackgroundResource(score >= 60 ? R.drawable.bg_fenshu_green : R.drawable.bg_fenshu_red);
        tvFenshu.setText(score + "分");
    }

    @OnClick({R.id.ll_play_original_sound, R.id.ll_my_follow_read, R.id.ll_click_follow_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_play_original_sound:
                playOriginal();
                break;
            case R.id.ll_my_follow_read:
                playRecord();
                break;
            case R.id.ll_click_follow_read:
                // One button both starts and stops recording. isRecording stays true until the
                // evaluator's final result or error arrives, so a tap in that wait calls
                // stopRecord. stopRecord does nothing once evaluation has ended.
                if (isRecording) {
                    stopRecord();
                } else {
                    startRecord();
                }
                break;
        }
    }
}
