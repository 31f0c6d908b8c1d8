/*
 * Runs a recite page for one word. It plays the word's original sound each time the page becomes
 * visible to the user. The user says the word while holding the record button, gets a score in
 * green at 60 or more and red below, and can then replay the recording. The example sentence block
 * appears only after a score, and only if the word has a sentence. Results are saved with result
 * type "1".
 */
package com.jalvelia.say.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelia.say.R;
import com.jalvelia.say.net.response.WordListByNum;

/**
 * 朗读记单词: one word a page. The word is played when the page is shown; the user says it while
 * holding the record button and gets a score; the recording can be played back.
 */
public class WordReciteFragment extends WordSpeechFragment {
    @BindView(R.id.tv_meaning)
    TextView tvMeaning;
    @BindView(R.id.tv_pronunciation)
    TextView tvPronunciation;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_jieguo)
    TextView tvJieguo;
    @BindView(R.id.ll_fenshu)
    LinearLayout llFenshu;
    @BindView(R.id.btn_press_record)
    Button btnPressRecord;
    @BindView(R.id.ig_play_luyin)
    ImageView igPlayLuyin;
    @BindView(R.id.word_content)
    RelativeLayout wordContent;
    @BindView(R.id.tv_sentence)
    TextView tvSentence;
    @BindView(R.id.tv_sentence_meaning)
    TextView tvSentenceMeaning;
    @BindView(R.id.ll_liju)
    LinearLayout llLiju;

    public static WordReciteFragment newIntence(WordListByNum word, String homeworkId) {
        return withWord(new WordReciteFragment(), word, homeworkId);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_word_recite;
    }

    @Override
    protected void initViewsAndEvents() {
        // This reads word from the arguments, and every line below depends on it not being null.
        readWord();
        tvName.setText(word.getWord());
        tvPronunciation.setText(soundMark());
        tvMeaning.setText(meaning());
        // The sentence and its translation are filled in now, even though their block is only
        // revealed later in showScore.
        tvSentence.setText(html(word.getSentence()));
        tvSentenceMeaning.setText(html(word.getSentenceExplain()));
        holdToRecord(btnPressRecord);
    }

    /**
     * Both visibility hooks play the word. The word sounds on the first showing and again every
     * time the user swipes back, and onUserInvisible stops it when they leave.
     */
    @Override
    protected void onFirstUserVisible() {
        playOriginal();
    }

    @Override
    protected void onUserVisible() {
        playOriginal();
    }

    @Override
    protected String resultType() {
        // "1" tags this page's saved results; the pronunciation page uses "3" and the follow-read
        // pages use "4".
        return "1";
    }

    @Override
    protected void onRecordState(boolean recording) {
        // The label reads 松开 结束 while recording and 按住 朗读 otherwise.
        btnPressRecord.setText(recording ? "松开 结束" : "按住 朗读");
    }

    @Override
    protected void showScore(int score) {
        llFenshu.setVisibility(View.VISIBLE);
        llFenshu.setBackgroundResource(score >= 60 ? R.drawable.bg_fenshu_green : R.drawable.bg_fenshu_red);
        tvJieguo.setText(score + "分");
        // The example block's visibility is set only here, after a score. It appears once the word
        // has been said, and only if the word has a non-empty sentence.
        llLiju.setVisibility(TextUtils.isEmpty(word.getSentence()) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.ig_play_luyin)
    public void onViewClicked() {
        // play ignores this while recording, and playRecord shows a message if no recording file
        // exists for this word.
        playRecord();
    }
}
