package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.jalvelia.say.AppConstants;
import com.jalvelia.say.apputils.FileUtils;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.audioplay.AudioPlayer;
import com.jalvelia.say.model.word.SentenceBook;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.GetEnglishTestByIdRequest;
import com.jalvelia.say.net.request.SaveSentenceScoreRequest;
import com.jalvelia.say.net.response.SentenceBookEntity;
import com.jalvelia.say.result.Result;
import com.jalvelia.say.result.xml.XmlResultParser;
import com.jalvelia.say.widegt.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of a text, sentence or speech package, played and read: plays a line's original
 * audio (the downloaded copy, else the server's), records the user reading a line with the speech
 * evaluator, and sends its score to the server for the user, the package and the homework.
 * What follows a line depends on the mode.
 */
class SentenceReader {

    /** 原文播放: each line, then the next. */
    static final int MODE_PLAY = 0;
    /** 朗读训练: the user reads the line. */
    static final int MODE_READ = 1;
    /** 跟读学习: the line is played, then the user repeats it. */
    static final int MODE_FOLLOW = 2;
    /** 人机对话: the other roles' lines are played and the user reads the role's lines, to the end. */
    static final int MODE_DIALOGUE = 3;

    static final int STATE_IDLE = -1;
    static final int STATE_PLAYING = 0;
    static final int STATE_READING = 1;

    interface Listener {
        /** The line now current and what is happening to it. */
        void onLine(int index, int state);
    }

    interface LinesCallBack {
        void onLines(List<SentenceBook.RelationListBean> lines);
    }

    private final Activity activity;
    private final String resourceId;
    private final String homeWorkId;
    private final List<SentenceBook.RelationListBean> lines;
    private final Listener listener;
    private final AudioPlayer player;
    private SpeechEvaluator evaluator;
    private int mode;
    private String role;
    private int index;
    private int state = STATE_IDLE;
    /** True while a run goes on by itself from line to line (not a single tapped line). */
    private boolean running;

    SentenceReader(Activity activity, String resourceId, String homeWorkId,
                   List<SentenceBook.RelationListBean> lines, int mode, Listener listener) {
        this.activity = activity;
        this.resourceId = resourceId;
        this.homeWorkId = homeWorkId == null ? "" : homeWorkId;
        this.lines = lines;
        this.mode = mode;
        this.listener = listener;
        role = lines.isEmpty() ? "" : speaker(lines.get(0));
        player = new AudioPlayer(activity);
        player.setOnAudioPlayerListener(new AudioPlayer.AudioPlayerListener() {
            @Override
            public void onStartPlay() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onPlayFinished() {
                played();
            }

            @Override
            public void onError() {
                played();
            }
        });
    }

    /** Loads the package's lines (all its parts in order); an empty list when it has none. */
    static void load(Activity activity, String resourceId, LinesCallBack callBack) {
        LoadingDialog.show(activity, "正在加载...");
        new GetEnglishTestByIdRequest(activity, resourceId) {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                super.onSuccess(tag, response);
                LoadingDialog.dismiss(activity);
                List<SentenceBook.RelationListBean> lines = new ArrayList<>();
                SentenceBookEntity entity = (SentenceBookEntity) response;
                if (entity != null && entity.getData() != null) {
                    for (SentenceBook book : entity.getData()) {
                        if (book.getRelationList() != null) {
                            lines.addAll(book.getRelationList());
                        }
                    }
                }
                callBack.onLines(lines);
            }

            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
                LoadingDialog.dismiss(activity);
                Logger.e(String.valueOf(error));
                callBack.onLines(new ArrayList<>());
            }
        }.execute(activity);
    }

    /** The line's speaker; an unnamed line is the narrator's, as the adapters show it. */
    static String speaker(SentenceBook.RelationListBean line) {
        return TextUtils.isEmpty(line.getEnglishUserName()) ? "Narrator" : line.getEnglishUserName();
    }

    void setMode(int mode) {
        halt();
        this.mode = mode;
    }

    void setRole(String role) {
        this.role = role;
    }

    String getRole() {
        return role;
    }

    boolean isReading() {
        return state == STATE_READING;
    }

    /** A tapped line: played alone, or in MODE_PLAY from there on. Nothing while the user reads. */
    void play(int i) {
        if (isReading()) {
            return;
        }
        halt();
        running = mode == MODE_PLAY;
        playLine(i);
    }

    /** The start button: runs the mode from the current line; stops a run's playing, or ends the user's reading. */
    void start() {
        if (isReading()) {
            evaluator.stopEvaluating();
            return;
        }
        if (state == STATE_PLAYING && running) {
            halt();
            return;
        }
        halt();
        running = true;
        if (mode == MODE_READ) {
            read(index);
        } else if (mode == MODE_DIALOGUE) {
            step(index);
        } else {
            playLine(index);
        }
    }

    void release() {
        running = false;
        player.finish();
        if (evaluator != null) {
            evaluator.destroy();
        }
    }

    private void halt() {
        running = false;
        player.finish();
        if (state == STATE_PLAYING) {
            show(index, STATE_IDLE);
        }
    }

    private void show(int i, int newState) {
        index = i;
        state = newState;
        listener.onLine(i, newState);
    }

    private void playLine(int i) {
        show(i, STATE_PLAYING);
        String url = lines.get(i).getAudioPath();
        if (TextUtils.isEmpty(url)) {
            played();
            return;
        }
        String local = PreferenceManager.getDefaultSharedPreferences(activity).getString(url, null);
        player.playPath(FileUtils.fileIsExists(local) ? local : url);
    }

    private void played() {
        if (state != STATE_PLAYING) {
            return;
        }
        if (!running) {
            show(index, STATE_IDLE);
        } else if (mode == MODE_FOLLOW) {
            read(index);
        } else if (mode == MODE_DIALOGUE) {
            step(index + 1);
        } else if (index + 1 < lines.size()) {
            playLine(index + 1);
        } else {
            running = false;
            show(index, STATE_IDLE);
        }
    }

    /** The dialogue at line i: the user's role reads, any other is played; the end stops it. */
    private void step(int i) {
        if (i >= lines.size()) {
            running = false;
            show(lines.size() - 1, STATE_IDLE);
        } else if (speaker(lines.get(i)).equals(role)) {
            read(i);
        } else {
            playLine(i);
        }
    }

    private void read(int i) {
        if (evaluator == null) {
            evaluator = SpeechEvaluator.createEvaluator(activity, null);
            evaluator.setParameter("language", "en_us");
            evaluator.setParameter("category", "read_sentence");
            evaluator.setParameter("text_encoding", "utf-8");
            evaluator.setParameter("result_level", "complete");
            evaluator.setParameter("audio_format", "wav");
        }
        evaluator.setParameter("ise_audio_path", AppConstants.SDK_RECORD_AUDIO_PATH + "/" + resourceId + "_" + i + ".wav");
        show(i, STATE_READING);
        evaluator.startEvaluating(lines.get(i).getEnglishContent(), null, evaluatorListener);
    }

    private final EvaluatorListener evaluatorListener = new EvaluatorListener() {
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
            if (isLast) {
                String xml = result.getResultString();
                Result parsed = TextUtils.isEmpty(xml) ? null : new XmlResultParser().parse(xml);
                scored(parsed == null ? 0 : (int) (parsed.total_score * 20));
            }
        }

        @Override
        public void onError(SpeechError error) {
            if (error != null) {
                Logger.e("error:" + error.getErrorCode() + "," + error.getErrorDescription());
            }
            ViewUtils.showMessage("评测失败，请重新朗读");
            running = false;
            show(index, STATE_IDLE);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /** The line just read scored: shown, sent to the server, and the mode goes on. */
    private void scored(int score) {
        int i = index;
        lines.get(i).setWordscore(String.valueOf(score));
        new SaveSentenceScoreRequest(activity, resourceId, homeWorkId, i, score) {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                super.onSuccess(tag, response);
                if (response == null || !response.isRequestSuccess()) {
                    ViewUtils.showMessage(response == null ? "成绩提交失败" : response.getMessage());
                }
            }

            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
                ViewUtils.showMessage("成绩提交失败");
            }
        }.execute(activity);
        if (running && mode == MODE_DIALOGUE) {
            state = STATE_IDLE;
            step(i + 1);
        } else {
            running = false;
            show(Math.min(i + 1, lines.size() - 1), STATE_IDLE);
        }
    }
}
