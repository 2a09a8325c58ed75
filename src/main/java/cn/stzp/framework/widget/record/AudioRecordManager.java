/*
 * Records voice from the microphone into a temp file and reports progress and the finished file
 * through one listener. A single shared instance holds the recorder, the file and the start time.
 * startRecord creates them, end stops the recorder and hands the file on, and cancelRecord stops
 * it and deletes the file. While recording, a task on the main thread runs every 200 ms and
 * reports the elapsed seconds and a loudness value.
 */
package cn.stzp.framework.widget.record;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/** Records voice messages (AAC in an .m4a file under the app's temp directory, {@code java.io.tmpdir}). */
public class AudioRecordManager {
    private static final long TICK_MS = 200;
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile AudioRecordManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;
    private RecordFinishListener mListener;
    /**
     * Reschedules itself while a recorder exists. stopRecorder removes it and sets the recorder to
     * null, which ends the chain.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mRecorder == null) {
                return;
            }
            int seconds = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
            float db = 0;
            try {
                // getMaxAmplitude returns the peak since the previous call, so each tick measures
                // only its own 200 ms.
                int amplitude = mRecorder.getMaxAmplitude();
                // Converted as 20·log10(amplitude): 1000 gives 60 dB and 32767 about 90.3 dB.
                // Values of 0 or 1 report 0, so log10 never sees zero.
                if (amplitude > 1) {
                    db = (float) (20 * Math.log10(amplitude));
                }
            } catch (RuntimeException ignored) {
                // recorder not in a state to report amplitude
            }
            if (mListener != null) {
                mListener.onRecording(seconds, db);
            }
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    private AudioRecordManager() {
    }

    public static AudioRecordManager getInstance() {
        if (sInstance == null) {
            synchronized (AudioRecordManager.class) {
                if (sInstance == null) {
                    sInstance = new AudioRecordManager();
                }
            }
        }
        return sInstance;
    }

    public void setRecordFinishListener(RecordFinishListener listener) {
        mListener = listener;
    }

    /** Starts a new recording (a running one is cancelled first). */
    public void startRecord() {
        // Clears any running recording and its file, so only one recorder holds the microphone.
        cancelRecord();
        File dir = new File(System.getProperty("java.io.tmpdir"), "voice");
        // If the directory cannot be made, nothing is recorded and no error is reported.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        mFile = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a");
        MediaRecorder recorder = new MediaRecorder();
        try {
            // MediaRecorder needs the source, then the output format, then the encoder and its
            // settings, then the file, all before prepare and start; the calls here follow that
            // order.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(16000);
            recorder.setAudioEncodingBitRate(32000);
            recorder.setOutputFile(mFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // A failed setup frees the recorder and removes the half-made file. mRecorder stays
            // null, so end and the tick do nothing.
            recorder.release();
            deleteFile();
            return;
        }
        mRecorder = recorder;
        // elapsedRealtime is used because it does not jump when the wall clock is changed.
        mStartTime = SystemClock.elapsedRealtime();
        // Removing first keeps a single tick chain even if one were still queued.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, TICK_MS);
    }

    /** Stops recording and reports the file (if at least one second long). */
    public void end() {
        if (mRecorder == null) {
            return;
        }
        // Taken before stopping and truncated to whole seconds: 1.8 s counts as 1 and the file is
        // kept, while 0.9 s counts as 0 and the file is deleted.
        int duration = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
        boolean stopped = stopRecorder();
        File file = mFile;
        // Cleared before the listener runs, so a later cancelRecord cannot delete a file that was
        // already delivered.
        mFile = null;
        if (!stopped || duration < 1 || file == null) {
            if (file != null) {
                file.delete();
            }
            return;
        }
        if (mListener != null) {
            mListener.onFinish(file.getAbsolutePath(), duration);
        }
    }

    /** Stops recording and deletes the file. */
    public void cancelRecord() {
        if (mRecorder != null) {
            stopRecorder();
        }
        deleteFile();
    }

    /**
     * Requires mRecorder to be non-null. stop throws when almost nothing was recorded; the
     * recorder is released and cleared either way.
     */
    private boolean stopRecorder() {
        mHandler.removeCallbacks(mTick);
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop right after start: no valid data
            ok = false;
        } finally {
            mRecorder.release();
            mRecorder = null;
        }
        return ok;
    }

    private void deleteFile() {
        if (mFile != null) {
            mFile.delete();
            mFile = null;
        }
    }

    public interface RecordFinishListener {
        /** @param time whole seconds recorded so far; @param dbValue loudness in dB */
        void onRecording(int time, float dbValue);

        /** @param path the recorded file; @param duration its length in seconds */
        void onFinish(String path, int duration);
    }
}
