package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek speech SDK's SpeechEvaluator (speech evaluation: a plain stand-in, the
 * engine can't be had). startEvaluating records from the microphone (android.media.AudioRecord,
 * 16 kHz 16-bit mono); stopEvaluating writes the recording as WAV to the "ise_audio_path" parameter
 * and answers onResult with an evaluation XML of the given text (read_chapter / sentence / word, each
 * with total_score 0-5), scored from how much of the recording is voiced against the text's length.
 */
public class SpeechEvaluator {

    private static final int RATE = 16000;
    private final Map<String, String> params = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private AudioRecord record;
    private Thread thread;
    private ByteArrayOutputStream pcm;
    private volatile boolean evaluating;
    private String text;
    private EvaluatorListener listener;

    public static SpeechEvaluator createEvaluator(Context context, InitListener initListener) {
        SpeechEvaluator evaluator = new SpeechEvaluator();
        if (initListener != null) {
            initListener.onInit(0);
        }
        return evaluator;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startEvaluating(String text, String params, EvaluatorListener listener) {
        this.text = text == null ? "" : text;
        this.listener = listener;
        int size = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        pcm = new ByteArrayOutputStream();
        record.startRecording();
        evaluating = true;
        final AudioRecord r = record;
        final ByteArrayOutputStream out = pcm;
        thread = new Thread(() -> {
            byte[] buffer = new byte[size];
            while (evaluating) {
                int n = r.read(buffer, 0, size);
                if (n > 0) {
                    out.write(buffer, 0, n);
                }
            }
        });
        thread.start();
        listener.onBeginOfSpeech();
        return 0;
    }

    public boolean isEvaluating() {
        return evaluating;
    }

    public void stopEvaluating() {
        if (!evaluating) {
            return;
        }
        finish();
        final EvaluatorListener l = listener;
        l.onEndOfSpeech();
        byte[] data = pcm.toByteArray();
        try {
            writeWav(params.get("ise_audio_path"), data);
        } catch (IOException e) {
            main.post(() -> l.onError(new SpeechError(10102, "audio file: " + e.getMessage())));
            return;
        }
        final String xml = evaluate(text, data);
        main.post(() -> l.onResult(new EvaluatorResult(xml), true));
    }

    public boolean destroy() {
        if (evaluating) {
            finish();
        }
        listener = null;
        return true;
    }

    private void finish() {
        evaluating = false;
        record.stop();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        record.release();
    }

    /** Scores the words of the text on equal slices of the recording: 5 when a slice is voiced enough. */
    private static String evaluate(String text, byte[] data) {
        String[] words = text.trim().isEmpty() ? new String[0] : text.trim().split("\\s+");
        short[] samples = new short[data.length / 2];
        ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        StringBuilder body = new StringBuilder();
        float sum = 0;
        for (int i = 0; i < words.length; i++) {
            int from = samples.length * i / words.length, to = samples.length * (i + 1) / words.length;
            float score = Math.round(5f * Math.min(1f, voicedSeconds(samples, from, to) / 0.3f) * 10) / 10f;
            sum += score;
            body.append("<word content=\"").append(escape(words[i])).append("\" total_score=\"").append(score).append("\"/>");
        }
        float total = words.length == 0 ? 0 : Math.round(sum / words.length * 10) / 10f;
        return "<?xml version=\"1.0\" ?><xml_result><read_sentence lan=\"en\"><rec_paper>"
                + "<read_chapter content=\"" + escape(text) + "\" total_score=\"" + total + "\">"
                + "<sentence content=\"" + escape(text) + "\" total_score=\"" + total + "\">" + body
                + "</sentence></read_chapter></rec_paper></read_sentence></xml_result>";
    }

    /** Seconds of 20 ms frames whose RMS level is above quiet room noise. */
    private static float voicedSeconds(short[] samples, int from, int to) {
        int voiced = 0;
        for (int f = from; f + 320 <= to; f += 320) {
            double energy = 0;
            for (int i = f; i < f + 320; i++) {
                energy += (double) samples[i] * samples[i];
            }
            if (Math.sqrt(energy / 320) > 500) {
                voiced++;
            }
        }
        return voiced * 0.02f;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private static void writeWav(String path, byte[] data) throws IOException {
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + data.length).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data.length);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(h.array());
            out.write(data);
        }
    }
}
