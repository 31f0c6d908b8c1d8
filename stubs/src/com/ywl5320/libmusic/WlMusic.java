package com.ywl5320.libmusic;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ywl5320.bean.TimeBean;
import com.ywl5320.listener.OnErrorListener;
import com.ywl5320.listener.OnInfoListener;
import com.ywl5320.listener.OnPreparedListener;

/**
 * Stand-in for the WlMusic audio player (library not served by any registry): one shared player
 * handed on to android.media.MediaPlayer. PCM callbacks are not offered.
 */
public class WlMusic {

    private static WlMusic instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean prepared;
    private String source;
    private boolean playCircle;
    private float volume = 1f;
    private float speed = 1f;
    private float pitch = 1f;
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared) {
                if (onInfoListener != null) {
                    onInfoListener.onInfo(new TimeBean(player.getCurrentPosition() / 1000, player.getDuration() / 1000));
                }
                if (player.isPlaying()) {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    public static synchronized WlMusic getInstance() {
        if (instance == null) {
            instance = new WlMusic();
        }
        return instance;
    }

    public void setCallBackPcmData(boolean callBackPcmData) {
    }

    public void setShowPCMDB(boolean showPCMDB) {
    }

    public void setPlayCircle(boolean playCircle) {
        this.playCircle = playCircle;
    }

    /** 0..100. */
    public void setVolume(int percent) {
        volume = percent / 100f;
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public void setPlaySpeed(float speed) {
        this.speed = speed;
        applyParams();
    }

    public void setPlayPitch(float pitch) {
        this.pitch = pitch;
        applyParams();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    /** A local path or a URL. */
    public void setSource(String source) {
        this.source = source;
    }

    /** Prepares the source; onPrepared follows, or onError. */
    public void prePared() {
        release();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
        mp.setOnCompletionListener(p -> ticker.run());
        mp.setOnErrorListener((p, what, extra) -> {
            error(what, "media error " + what + "/" + extra);
            return true;
        });
        try {
            mp.setDataSource(source);
            mp.setLooping(playCircle);
            mp.setVolume(volume, volume);
            mp.prepareAsync();
        } catch (Exception e) {
            error(-1, String.valueOf(e.getMessage()));
        }
    }

    public void start() {
        if (player != null && prepared) {
            player.start();
            applyParams();
            handler.removeCallbacks(ticker);
            handler.post(ticker);
        }
    }

    public void stop() {
        release();
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /** In seconds. */
    public int getDuration() {
        return player != null && prepared ? player.getDuration() / 1000 : 0;
    }

    /** Seeks when the drag is finished. */
    public void seek(int secs, boolean seekingFinished, boolean showTime) {
        if (seekingFinished && player != null && prepared) {
            player.seekTo(secs * 1000);
        }
    }

    public void playNext(String source) {
        setSource(source);
        prePared();
    }

    private void applyParams() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isPlaying() && (speed != 1f || pitch != 1f)) {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed).setPitch(pitch));
        }
    }

    private void error(int code, String msg) {
        release();
        if (onErrorListener != null) {
            onErrorListener.onError(code, msg);
        }
    }

    private void release() {
        handler.removeCallbacks(ticker);
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
