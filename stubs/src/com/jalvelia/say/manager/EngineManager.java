package com.jalvelia.say.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.record.AudioRecorder;
import com.jalvelia.say.record.FileUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the project's EngineManager, which wraps a sentence evaluation engine ("XS") that
 * can't be had here: a plain stand-in. startxsSentence records with AudioRecorder; stopXS answers
 * onResult with {"audioUrl": the recording's file URL, "result": {"overall": 0-100}}, scored from
 * how much of the recording is voiced against the length of the reference text.
 */
public class EngineManager {

    public interface EngineLisener {
        void onResult(JSONObject jsonObject);

        void onReady();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private EngineLisener lisener;
    private String refText;
    private String fileName;

    public EngineManager(Context context) {
    }

    public void setOnAudioPlayerListener(EngineLisener lisener) {
        this.lisener = lisener;
    }

    public void startxsSentence(String refText) {
        this.refText = refText == null ? "" : refText;
        fileName = "xs" + System.currentTimeMillis();
        AudioRecorder.getInstance().createDefaultAudio(fileName);
        AudioRecorder.getInstance().startRecord(null);
        if (lisener != null) {
            lisener.onReady();
        }
    }

    public void stopXS() {
        if (fileName == null || AudioRecorder.getInstance().getStatus() != AudioRecorder.Status.STATUS_START) {
            return;
        }
        AudioRecorder.getInstance().stopRecord();
        File file = new File(FileUtils.getPcmFileAbsolutePath(fileName));
        fileName = null;
        try {
            JSONObject result = new JSONObject().put("overall", overall(file));
            final JSONObject json = new JSONObject().put("audioUrl", file.toURI().toString()).put("result", result);
            main.post(() -> {
                if (lisener != null) {
                    lisener.onResult(json);
                }
            });
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public void cancelThread() {
        if (fileName != null) {
            AudioRecorder.getInstance().canel();
            fileName = null;
        }
    }

    public void deleteSafeXS() {
        lisener = null;
    }

    /** 100 when the voiced 20 ms frames last at least 0.3 s a word of the reference text. */
    private int overall(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0, n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
        }
        short[] samples = new short[data.length / 2];
        ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        int voiced = 0;
        for (int f = 0; f + 320 <= samples.length; f += 320) {
            double energy = 0;
            for (int i = f; i < f + 320; i++) {
                energy += (double) samples[i] * samples[i];
            }
            if (Math.sqrt(energy / 320) > 500) {
                voiced++;
            }
        }
        int words = Math.max(1, refText.trim().split("\\s+").length);
        return (int) Math.round(100 * Math.min(1.0, voiced * 0.02 / (0.3 * words)));
    }
}
