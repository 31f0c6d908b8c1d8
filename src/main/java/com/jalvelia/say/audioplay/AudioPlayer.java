/*
 * playPath releases any earlier player, builds a new MediaPlayer and prepares it asynchronously.
 * The prepared callback starts playback and begins a progress loop that reposts itself every 200
 * ms while playing. The prepared and paused flags gate every other call: queries return 0 and
 * seeks do nothing until preparation ends, play() only resumes after pause(), and stop() halts
 * without releasing, so playing again needs a new playPath. finish() is the call that releases the
 * player.
 */
package com.jalvelia.say.audioplay;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one clip at a time (a local path or a URL) with android.media.MediaPlayer and reports its
 * start, progress (0..100, a few times a second), end and errors on the main thread.
 */
public class AudioPlayer {

    public interface AudioPlayerListener {
        void onStartPlay();

        void onProgress(int progress);

        void onPlayFinished();

        void onError();
    }

    private final Context context;
    /**
     * Bound to the main looper, so the progress loop and its onProgress calls run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean prepared;
    /**
     * True only between pause() and the next play(), stop() or finish().
     */
    private boolean paused;
    private AudioPlayerListener listener;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                if (listener != null && player.getDuration() > 0) {
                    // Integer division truncates: 30000 ms played of 120000 gives 25.
                    listener.onProgress(player.getCurrentPosition() * 100 / player.getDuration());
                }
                // Reposts only while playing, so the loop ends by itself after pause, completion
                // or an error.
                handler.postDelayed(this, 200);
            }
        }
    };

    public AudioPlayer(Context context) {
        // Keeps the application context so the player holds no reference to a short-lived screen.
        this.context = context.getApplicationContext();
    }

    public void setOnAudioPlayerListener(AudioPlayerListener listener) {
        this.listener = listener;
    }

    public void playPath(String path) {
        // Releasing first keeps one player alive at a time and cancels the old clip's progress
        // loop.
        finish();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            p.start();
            if (listener != null) {
                listener.onStartPlay();
            }
            handler.post(progress);
        });
        mp.setOnCompletionListener(p -> {
            handler.removeCallbacks(progress);
            if (listener != null) {
                listener.onPlayFinished();
            }
        });
        // Returning true marks the error handled, so MediaPlayer does not then call the completion
        // listener.
        mp.setOnErrorListener((p, what, extra) -> {
            finish();
            if (listener != null) {
                listener.onError();
            }
            return true;
        });
        try {
            // Any exception from a bad path or state releases the player and reports onError, just
            // as an asynchronous error would.
            mp.setDataSource(context, Uri.parse(path));
            mp.prepareAsync();
        } catch (Exception e) {
            finish();
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /** Played so far, in ms. */
    public int getCurrentDuration() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    /** The clip's length, in ms. */
    public int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public void seekToDuration(int ms) {
        if (player != null && prepared) {
            player.seekTo(ms);
        }
    }

    /** Seeks to a share (0..100) of the clip. */
    public void seekTo(int percent) {
        // Example: a 60000 ms clip at 25 seeks to 15000 ms. Before preparation the duration is 0
        // and seekToDuration does nothing.
        seekToDuration(getDuration() * percent / 100);
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            paused = true;
            handler.removeCallbacks(progress);
        }
    }

    /** Resumes what pause() paused. */
    public void play() {
        // After completion paused is false, so this does nothing and the clip needs playPath
        // again.
        if (player != null && prepared && paused) {
            paused = false;
            player.start();
            handler.post(progress);
        }
    }

    public void stop() {
        handler.removeCallbacks(progress);
        paused = false;
        if (player != null && prepared) {
            // prepared is cleared because a stopped MediaPlayer must be prepared again before it
            // can start or seek.
            player.stop();
            prepared = false;
        }
    }

    /** Releases the player. */
    public void finish() {
        handler.removeCallbacks(progress);
        prepared = false;
        paused = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
