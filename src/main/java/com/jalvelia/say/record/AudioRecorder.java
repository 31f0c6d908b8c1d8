/*
 * Records microphone audio as raw PCM into a file on a background thread, through one shared
 * instance. createDefaultAudio builds the AudioRecord and sets READY. startRecord throws unless
 * the state is READY; it starts capture and a thread that loops while the status is START, writing
 * each chunk to the file and handing it to the listener. stopRecord or canel sets STOP, stops
 * capture, waits for the thread, releases the AudioRecord and returns to NO_READY, so every new
 * recording needs a fresh createDefaultAudio call.
 */
package com.jalvelia.say.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.jalvelia.say.apputils.logger.Logger;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 用 AudioRecord 录音，16kHz 16bit 单声道的 PCM 写到 FileUtils.getPcmFileAbsolutePath(文件名)。
 * 一次录音：createDefaultAudio → startRecord → stopRecord（或 canel），之后状态回到 STATUS_NO_READY。
 */
public class AudioRecorder {

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    public enum Status {
        // 未开始
        STATUS_NO_READY,
        // 预备
        STATUS_READY,
        // 录音
        STATUS_START,
        // 停止
        STATUS_STOP
    }

    /** 录音数据的回调（可为 null） */
    public interface RecordStreamListener {
        void recordOfByte(byte[] data, int begin, int end);
    }

    /**
     * Created lazily under the class lock in getInstance, so all callers share one recorder, one
     * AudioRecord and one status.
     */
    private static AudioRecorder audioRecorder;
    private AudioRecord audioRecord;
    private int bufferSizeInBytes;
    private String fileName;
    private Thread recordThread;
    /**
     * Volatile because the writer thread polls it while the caller's thread changes it; without
     * that, the loop could keep seeing START after finishRecord set STOP.
     */
    private volatile Status status = Status.STATUS_NO_READY;

    private AudioRecorder() {
    }

    public static synchronized AudioRecorder getInstance() {
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder();
        }
        return audioRecorder;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * 创建录音对象
     *
     * @param fileName 录音文件名（不带后缀）
     */
    public void createDefaultAudio(String fileName) {
        // The smallest buffer the platform accepts for these settings; writeDataToFile allocates
        // and reads chunks of this same size.
        bufferSizeInBytes = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSizeInBytes);
        this.fileName = fileName;
        status = Status.STATUS_READY;
    }

    /**
     * 开始录音，录音数据写入文件
     */
    public void startRecord(final RecordStreamListener listener) {
        if (status != Status.STATUS_READY) {
            throw new IllegalStateException("录音尚未初始化");
        }
        final String path = FileUtils.getPcmFileAbsolutePath(fileName);
        // Passed to the thread as a local, so the writer never reads the audioRecord field that
        // finishRecord sets to null.
        final AudioRecord record = audioRecord;
        record.startRecording();
        status = Status.STATUS_START;
        recordThread = new Thread(() -> writeDataToFile(record, path, listener));
        recordThread.start();
    }

    private void writeDataToFile(AudioRecord record, String path, RecordStreamListener listener) {
        byte[] audiodata = new byte[bufferSizeInBytes];
        try (FileOutputStream fos = new FileOutputStream(path)) {
            while (status == Status.STATUS_START) {
                // The status is checked again after every read, so the loop ends on the first pass
                // after STOP is set.
                int readsize = record.read(audiodata, 0, bufferSizeInBytes);
                // A zero or negative result (AudioRecord error codes) writes nothing, and the loop
                // reads again.
                if (readsize > 0) {
                    fos.write(audiodata, 0, readsize);
                    if (listener != null) {
                        // The listener gets the same buffer that the next read overwrites, so it
                        // must copy any bytes it keeps after the call returns.
                        listener.recordOfByte(audiodata, 0, readsize);
                    }
                }
            }
        } catch (IOException e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 停止录音：文件写完后返回，状态回到 STATUS_NO_READY
     */
    public void stopRecord() {
        // Only a started recording can be stopped this way; canel skips this check, so it also
        // works from READY or NO_READY.
        if (status == Status.STATUS_NO_READY || status == Status.STATUS_READY) {
            throw new IllegalStateException("录音尚未开始");
        }
        finishRecord();
    }

    /**
     * 取消录音
     */
    public void canel() {
        finishRecord();
    }

    private void finishRecord() {
        // Set first so the writer loop ends after its current read; the join below then waits for
        // that to happen.
        status = Status.STATUS_STOP;
        if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }
        if (recordThread != null) {
            try {
                // Waiting here means the file has been closed by the try-with-resources in
                // writeDataToFile before stopRecord or canel returns.
                recordThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller instead of swallowing it.
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
        if (audioRecord != null) {
            // Reached after the join, so when the join completes the writer thread is no longer
            // reading from this record.
            audioRecord.release();
            audioRecord = null;
        }
        status = Status.STATUS_NO_READY;
    }
}
