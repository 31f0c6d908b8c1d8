/*
 * Runs a pronunciation page for one word. It shows the word, its sound mark, its meaning and, when
 * there is one, an example sentence with its translation. The user records by holding the button,
 * sees a score in green at 60 or more and red below, and can replay either the original sound or
 * their own recording. Results are saved with result type "3".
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
 * 单词发音训练: one word a page with its original sound; the user says it while holding the record
 * button, gets a score and can play the recording back.
 */
public class WordPracticeFragment extends WordSpeechFragment {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pronunciation)
    TextView tvPronunciation;
    @BindView(R.id.tv_meaning)
    TextView tvMeaning;
    @BindView(R.id.tv_fenshu)
    TextView tvFenshu;
    @BindView(R.id.ll_fenshu)
    LinearLayout llFenshu;
    @BindView(R.id.word_content)
    RelativeLayout llContent;
    @BindView(R.id.ig_playyuanyin)
    ImageView igPlayyuanyin;
    @BindView(R.id.btn_press_record)
    Button btnPressRecord;
    @BindView(R.id.ig_play_luyin)
    ImageView igPlayLuyin;
    @BindView(R.id.tv_sentence)
    TextView tvSentence;
    @BindView(R.id.tv_sentence_meaning)
    TextView tvSentenceMeaning;
    @BindView(R.id.ll_liju)
    LinearLayout llLiju;

    public static WordPracticeFragment newIntence(WordListByNum word, String homeworkId) {
        return withWord(new WordPracticeFragment(), word, homeworkId);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_word_practice;
    }

    @Override
    protected void initViewsAndEvents() {
        // readWord has to come first, because word is null until it is read from the arguments.
        readWord();
        tvName.setText(word.getWord());
        tvPronunciation.setText(soundMark());
        tvMeaning.setText(meaning());
        // html turns &#39; into an apostrophe and newlines into breaks, and gives empty text for a
        // null or empty sentence.
        tvSentence.setText(html(word.getSentence()));
        tvSentenceMeaning.setText(html(word.getSentenceExplain()));
        // The example block is decided up front from whether a sentence exists. WordReciteFragment
        // waits for a score before making the same check.
        llLiju.setVisibility(TextUtils.isEmpty(word.getSentence()) ? View.GONE : View.VISIBLE);
        // Holding the button starts recording and releasing or cancelling stops it. The base's
        // touch listener consumes every event, so the button never delivers an ordinary click.
        holdToRecord(btnPressRecord);
    }

    @Override
    protected String resultType() {
        // "3" marks this page's results when they are sent with SaveWordResultRequest.
        return "3";
    }

    @Override
    protected void onRecordState(boolean recording) {
        // The label flips to 松开 结束 while recording and back to 按住 跟读 when the result or an error
        // arrives.
        btnPressRecord.setText(recording ? "松开 结束" : "按住 跟读");
    }

    @Override
    protected void showScore(int score) {
        llFenshu.setVisibility(View.VISIBLE);
        // 60 is the pass mark: a score of 64 shows green, and 59 shows red and is saved as wrong.
        llFenshu.setBackgroundResource(score >= 60 ? R.drawable.bg_fenshu_green : R.drawable.bg_fenshu_red);
        tvFenshu.setText(score + "分");
    }

    @OnClick({R.id.ig_playyuanyin, R.id.ig_play_luyin})
    public void onViewClicked(View view) {
        // Both buttons go through play, which does nothing while recording. Replaying your own
        // recording also needs a saved file for this word.
        switch (view.getId()) {
            case R.id.ig_playyuanyin:
                playOriginal();
                break;
            case R.id.ig_play_luyin:
                playRecord();
                break;
        }
    }
}
