/*
 * Gives word pages one shared flow. A factory builds the page with withWord, the subclass calls
 * readWord, and then it uses the play and record helpers. startRecord sets up a SpeechEvaluator
 * for one US English word and writes the audio to a wav file named after the word. On the final
 * result, total_score times 20 becomes the score, showScore displays it and saveResult sends it
 * with the subclass's resultType. isRecording is shared state: it blocks playback and a second
 * start while true, and onUserInvisible clears it along with any recording in progress.
 */
package com.jalvelia.say.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.jalvelia.say.AppConstants;
import com.jalvelia.say.apputils.FileUtils;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.audioplay.AudioPlayer;
import com.jalvelia.say.base.BaseLazyFragment;
import com.jalvelia.say.messagebus.MessageBus;
import com.jalvelia.say.net.request.SaveWordResultRequest;
import com.jalvelia.say.net.response.WordListByNum;
import com.jalvelia.say.result.Result;
import com.jalvelia.say.result.xml.XmlResultParser;

/**
 * What the spoken word pages share: the word of the page, playing its sound and the recording,
 * recording and evaluating the user saying it, then posting 4370 (right, score 60 or more) or 4371
 * and saving the result.
 */
public abstract class WordSpeechFragment extends BaseLazyFragment {

    /**
     * Argument keys that withWord writes and readWord reads, so the two must stay in step.
     */
    static final String WORD_DATA = "word_date";
    static final String HOMEWORKID = "homeworkid";

    /**
     * Null until readWord runs, and it stays null if the fragment has no arguments.
     */
    protected WordListByNum word;
    protected String homeworkid;
    /**
     * Set just before evaluation starts. It is cleared on the final result, on an error, or when
     * onUserInvisible discards an evaluation in progress. Subclasses read it to decide whether a
     * tap starts or stops.
     */
    protected boolean isRecording;
    /**
     * Created on the first recording and reused after that. It is destroyed and nulled when the
     * page is left mid-evaluation, and destroyed again in onDestroy.
     */
    private SpeechEvaluator mIse;
    /**
     * Created on the first playback and released in onDestroy.
     */
    private AudioPlayer mPlayer;

    /**
     * Returns the same instance it was given, so each newIntence can be a single return. The word
     * goes into the Bundle as a Serializable.
     */
    static <T extends WordSpeechFragment> T withWord(T fragment, WordListByNum word, String homeworkId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(WORD_DATA, word);
        bundle.putString(HOMEWORKID, homeworkId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The result type sent with SaveWordResultRequest. */
    protected abstract String resultType();

    /** Shows the score of the last recording. */
    protected abstract void showScore(int score);

    /** Called when recording starts (true) or ends (false). */
    protected void onRecordState(boolean recording) {
    }

    /** Records while the button is held. */
    protected void holdToRecord(View button) {
        button.setOnTouchListener((v, event) -> {
            // Only down, up and cancel do anything; moves are ignored. Returning true consumes the
            // whole gesture, so this view keeps receiving events until the release.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startRecord();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopRecord();
            }
            return true;
        });
    }

    /** The meaning with the word class in small grey type, as the other word pages show it. */
    protected CharSequence meaning() {
        // For example, explain 苹果 and class n. give 苹果 followed by a small grey " n."; a null
        // class leaves only the space inside the grey tag.
        return Html.fromHtml(word.getWordExplain() + "<font color='#666666'><small> "
                + (word.getWordClass() == null ? "" : word.getWordClass()) + "</small></font>");
    }

    protected static CharSequence html(String text) {
        // For example, Tom\nIt&#39;s becomes Tom<br>It's before parsing, so the line break
        // survives Html.fromHtml, which would otherwise collapse the newline.
        return TextUtils.isEmpty(text) ? "" : Html.fromHtml(text.replaceAll("&#39;", "'").replaceAll("\n", "<br>"));
    }

    protected void readWord() {
        if (getArguments() != null) {
            // word and homeworkid are read together from the bundle that withWord built.
            word = (WordListByNum) getArguments().getSerializable(WORD_DATA);
            homeworkid = getArguments().getString(HOMEWORKID);
        }
    }

    protected String soundMark() {
        // The new sound mark is preferred, and the older field is used when it is null or empty.
        return TextUtils.isEmpty(word.getNewSoundMark()) ? word.getSoundmark() : word.getNewSoundMark();
    }

    protected String recordPath() {
        // \W turns every non-word character into an underscore, so ice cream is recorded to
        // word_ice_cream.wav. Each new attempt at the same word overwrites that file.
        return AppConstants.SDK_RECORD_AUDIO_PATH + "/word_" + word.getWord().replaceAll("\\W", "_") + ".wav";
    }

    protected void playOriginal() {
        play(word.getAudioPath());
    }

    protected void playRecord() {
        // Replays only when this word's file is on disk; otherwise it shows a message saying the
        // user has not read it yet.
        if (FileUtils.fileIsExists(recordPath())) {
            play(recordPath());
        } else {
            ViewUtils.showMessage("您还没有跟读哦");
        }
    }

    private void play(String path) {
        // Nothing plays during a recording or for an empty path, whether that is the original
        // sound or the user's recording.
        if (isRecording || TextUtils.isEmpty(path)) {
            return;
        }
        if (mPlayer == null) {
            mPlayer = new AudioPlayer(mContext);
        }
        mPlayer.playPath(path);
    }

    protected void startRecord() {
        if (isRecording) {
            return;
        }
        // Any playback is stopped before recording begins.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        if (mIse == null) {
            mIse = SpeechEvaluator.createEvaluator(mContext, null);
        }
        // The parameters are set again on every start because the audio path depends on the
        // current word.
        mIse.setParameter("language", "en_us");
        mIse.setParameter("category", "read_word");
        mIse.setParameter("text_encoding", "utf-8");
        mIse.setParameter("result_level", "complete");
        mIse.setParameter("audio_format", "wav");
        mIse.setParameter("ise_audio_path", recordPath());
        // The flag is set before startEvaluating, so a repeated down or tap is ignored even before
        // the evaluator sends any callback.
        isRecording = true;
        onRecordState(true);
        // The evaluator scores the speech against the word's own text.
        mIse.startEvaluating(word.getWord(), null, mEvaluatorListener);
    }

    protected void stopRecord() {
        // Stopping ends audio capture, and the score then arrives through onResult; when nothing
        // is being evaluated this does nothing.
        if (mIse != null && mIse.isEvaluating()) {
            mIse.stopEvaluating();
        }
    }

    private final EvaluatorListener mEvaluatorListener = new EvaluatorListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            // Partial results are skipped, so only the final one is scored and saved.
            if (!isLast) {
                return;
            }
            // The flag is cleared before the isAdded check, so it is also reset when the fragment
            // is detached and the result is dropped.
            isRecording = false;
            if (!isAdded()) {
                return;
            }
            onRecordState(false);
            // An empty result string skips parsing and scores 0.
            Result mResult = TextUtils.isEmpty(result.getResultString()) ? null : new XmlResultParser().parse(result.getResultString());
            // For example, a total_score of 3.2 gives 64, which passes, while 2.95 gives 59, which
            // fails.
            int score = mResult == null ? 0 : (int) Math.round(mResult.total_score * 20);
            showScore(score);
            // The score goes out as a string and counts as right when it is 60 or more.
            saveResult(score + "", score >= 60);
        }

        @Override
        public void onError(SpeechError error) {
            // An error ends the recording state the same way a result does, but it saves nothing.
            isRecording = false;
            if (isAdded()) {
                onRecordState(false);
                ViewUtils.showMessage(error.getErrorDescription());
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /** Posts 4370/4371 to the screen and sends the result. */
    protected void saveResult(String score, boolean right) {
        // The screen gets 4370 or 4371 before the request is sent, whatever the request's outcome
        // turns out to be.
        MessageBus.getInstance().postMsgToUIModel(right ? 4370 : 4371);
        // The right flag is sent as "1" or "0", along with the word text, this page's result type
        // and the homework id read from the arguments.
        new SaveWordResultRequest(mContext, word.getWord(), resultType(), homeworkid, right ? "1" : "0", score) {
            @Override
            public void onFailure(Object message) {
                super.onFailure(message);
                // A failure is passed to the base handling first and then logged; it is not
                // retried.
                Logger.e(message.toString());
            }
        }.execute(this);
    }

    /** Leaving the page drops a recording under way, so its result is not taken for another page's. */
    @Override
    protected void onUserInvisible() {
        // The evaluator is destroyed rather than stopped, and the next startRecord creates a new
        // one. An idle evaluator is kept.
        if (mIse != null && mIse.isEvaluating()) {
            mIse.destroy();
            mIse = null;
            isRecording = false;
            onRecordState(false);
        }
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both native resources are released when the fragment is destroyed, even if they are
        // idle.
        if (mIse != null) {
            mIse.destroy();
        }
        if (mPlayer != null) {
            mPlayer.finish();
        }
    }
}
