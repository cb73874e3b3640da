/*
 * Records microphone audio into a new AAC file in a per-user voice folder and reports a 0 to 10
 * loudness level while recording. startRecording first drops any earlier recorder, then sets up
 * and starts a new MediaRecorder and begins polling. updateMicStatus posts itself again on the
 * main-thread Handler every LEVEL_INTERVAL ms until release or stopRecording removes it. A
 * non-null mMediaRecorder means a recording is running; the poller and stopRecording both check
 * it, and release is the one place that tears it down. Each startRecording needs a later
 * stopRecording, or another startRecording, so the recorder is freed.
 */
package com.talvelor.ai.widget.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.utility.EweiCacheFileUtils;

import java.io.File;
import java.io.IOException;

/**
 * 录音工具类
 * <p>
 * Records a voice message with MediaRecorder into an AAC (.m4a) file in the user's voice folder.
 * While recording, the context (if it is an {@link UpdateMicStatusListener}) gets the microphone
 * level from 0 to 10 every 100 ms; when the recording reaches its maximum length the recorder
 * stops on its own and the listener gets -1.
 */
public class AudioRecordManager {

    /**
     * 最长录音时间（毫秒）
     */
    private static final int MAX_DURATION = 60 * 1000;
    /**
     * Polling period in milliseconds, which gives ten level updates a second.
     */
    private static final long LEVEL_INTERVAL = 100;

    /**
     * Null unless the constructor's context implements the interface, so every callback site
     * checks for null.
     */
    private UpdateMicStatusListener mUpdateMicStatusListener;
    private MediaRecorder mMediaRecorder;
    /**
     * Kept after stop so getmRecAudioFile can return the last file. Each startRecording replaces
     * it, and it is deleted only when stop() fails.
     */
    private File mRecAudioFile;
    /**
     * Wall-clock start time, which stopRecording subtracts to get the length.
     */
    private long mStartTime;
    /**
     * Bound to the main looper, so polls and their removal run on one thread whatever thread calls
     * startRecording.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * One shared instance, so removeCallbacks cancels exactly the pending poll.
     */
    private final Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };

    public AudioRecordManager(Context context) {
        // Only a context that itself implements the interface, such as an Activity, gets level
        // updates; any other context gets none.
        if (context instanceof UpdateMicStatusListener) {
            mUpdateMicStatusListener = (UpdateMicStatusListener) context;
        }
    }

    /**
     * Starts a new recording into a new file. Throws IllegalStateException if the recorder cannot
     * be started (no microphone, no permission, no storage).
     */
    public void startRecording() {
        // A recording still running is dropped first.
        release();

        // One folder per user: BASE_FILE_PATH, then the user id, then voice/. mkdirs makes any
        // missing parent folders on first use.
        File dir = new File(EweiCacheFileUtils.BASE_FILE_PATH + EweiDeskInfo.getUserId() + File.separator
                + "voice" + File.separator);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each recording its own file, named voice_<millis>.m4a.
        mRecAudioFile = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a");

        mMediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: audio source, then output format, then encoder and
            // its settings, then output file, then prepare and start. Calls out of order throw
            // IllegalStateException.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 16 kHz at 32 kbit/s keeps files small: a full 60 s recording holds about 32000 × 60
            // / 8 = 240 000 bytes of audio.
            mMediaRecorder.setAudioSamplingRate(16000);
            mMediaRecorder.setAudioEncodingBitRate(32000);
            mMediaRecorder.setOutputFile(mRecAudioFile.getAbsolutePath());
            // At 60 000 ms the recorder stops itself and reports
            // MEDIA_RECORDER_INFO_MAX_DURATION_REACHED to the listener below.
            mMediaRecorder.setMaxDuration(MAX_DURATION);
            mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    // Polling ends because the recorder no longer records, and -1 tells the
                    // listener the limit was hit. mMediaRecorder stays set, so a later
                    // stopRecording still releases it and returns the capped length.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        mHandler.removeCallbacks(mUpdateMicStatusTimer);
                        if (mUpdateMicStatusListener != null) {
                            mUpdateMicStatusListener.updateMicStatus(-1);
                        }
                    }
                }
            });
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // Frees the half-built recorder so a failed start leaves mMediaRecorder null. The
            // checked IOException is wrapped as an unchecked exception that keeps the cause.
            release();
            throw new IllegalStateException("录音启动失败", e);
        }
        // Set only after start() succeeded.
        mStartTime = System.currentTimeMillis();
        // The first level is reported at once; later ones come from the posted runnable.
        updateMicStatus();
    }

    /**
     * Stops the recording.
     *
     * @return its length in milliseconds, or 0 when nothing was recorded (not started, or the
     * recorder failed, in which case the file is deleted)
     */
    public long stopRecording() {
        // Polling is cancelled first, so no tick reads a recorder that is being stopped.
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        // Null when recording never started, start failed, or the recording was already stopped.
        if (mMediaRecorder == null) {
            return 0;
        }
        // Capped because the recorder stopped itself at the limit: stopping 65 000 ms after start
        // returns 60 000.
        long time = Math.min(System.currentTimeMillis() - mStartTime, MAX_DURATION);
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when no audio was captured; the file is then unusable.
            time = 0;
            if (mRecAudioFile != null) {
                mRecAudioFile.delete();
            }
        }
        // Clears mMediaRecorder, so a second stopRecording returns 0.
        release();
        return time;
    }

    /**
     * The file of the last recording.
     */
    public File getmRecAudioFile() {
        return mRecAudioFile;
    }

    /**
     * Shared teardown for startRecording, its failure path and stopRecording, and a no-op when no
     * recorder exists. release() must run even if reset() throws, so the native recorder is always
     * freed.
     */
    private void release() {
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.reset();
            } catch (RuntimeException e) {
                // The recorder is released anyway.
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * Reports the loudness since the last call as 0 to 10 (0 silent, 10 very loud).
     */
    private void updateMicStatus() {
        // Ends the polling chain once the recorder has been released.
        if (mMediaRecorder == null) {
            return;
        }
        int level = 0;
        try {
            // getMaxAmplitude returns the peak since its previous call, so each tick measures only
            // its own 100 ms window. Amplitudes 0 and 1 stay at level 0, because log10 of them is
            // zero or less.
            int amplitude = mMediaRecorder.getMaxAmplitude();
            if (amplitude > 1) {
                // 20*log10 of the amplitude runs up to about 90 dB for the loudest input.
                double db = 20 * Math.log10(amplitude);
                // Worked values: 32767 gives 20·log10 ≈ 90.3 dB, and 90.3 / 9 rounds down to 10.
                // 1000 gives 60 dB and level 6. The min keeps the level at most 10.
                level = Math.min(10, (int) (db / 9));
            }
        } catch (RuntimeException e) {
            // A recorder not in the recording state can throw here; that tick is reported as
            // silence.
            level = 0;
        }
        if (mUpdateMicStatusListener != null) {
            mUpdateMicStatusListener.updateMicStatus(level);
        }
        // Posts itself again, so the chain ends only through removeCallbacks or a null recorder.
        mHandler.postDelayed(mUpdateMicStatusTimer, LEVEL_INTERVAL);
    }

    /**
     * Implemented by the Context given to the constructor. The level polls call it on the main
     * thread.
     */
    public interface UpdateMicStatusListener {
        /**
         * @param micStatus the microphone level 0 to 10, or -1 when the maximum length was reached
         */
        void updateMicStatus(int micStatus);
    }
}
