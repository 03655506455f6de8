/*
 * Probes the microphone by opening an AudioRecord at 44100 Hz, mono, 16-bit PCM, starting it and
 * reading one buffer of minimum size. The result code says whether recording started and whether
 * any samples came back. Whenever the recorder was created, it is stopped and released before the
 * method returns.
 */
package com.dorsabex.gongdi.halfstep.activity.home.photo.jcamera.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Tells whether the microphone can record, by recording a moment of audio.
 */
public class CheckPermission {
    private static final int STATE_RECORDING = -1;
    private static final int STATE_NO_PERMISSION = -2;
    private static final int STATE_SUCCESS = 1;

    /**
     * 1 when recording works, -1 when the recorder did not start, -2 when there is no permission.
     */
    public static int getRecordState() {
        int minBuffer = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, minBuffer);
            audioRecord.startRecording();
            // -1 means the recorder was created but never entered the recording state.
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return STATE_RECORDING;
            }
            short[] point = new short[minBuffer];
            // A read that returns zero or a negative error code delivered no samples, and that is
            // reported as no permission.
            if (audioRecord.read(point, 0, point.length) <= 0) {
                return STATE_NO_PERMISSION;
            }
            return STATE_SUCCESS;
        } catch (Exception e) {
            // Any exception also counts as no permission; if the constructor threw, audioRecord is
            // still null and the cleanup below is skipped.
            return STATE_NO_PERMISSION;
        } finally {
            if (audioRecord != null) {
                // stop() can throw IllegalStateException when recording never started; it is
                // swallowed so that release() still runs.
                try {
                    audioRecord.stop();
                } catch (IllegalStateException ignored) {
                }
                audioRecord.release();
            }
        }
    }
}
