// Stand-in for the Tencent IoT video SDK's AudioRecordUtil (not served here): records nothing, only tracks started/released.
package com.tencent.iot.video.link.util.audio;

import android.content.Context;

public class AudioRecordUtil {
    private final String deviceId;
    private boolean recording;

    public AudioRecordUtil(Context context, String deviceId, int sampleRate, int channel, int bitDepth, boolean enableAEC, boolean enableAGC) {
        this.deviceId = deviceId;
    }

    public void start() {
        recording = true;
    }

    public void release() {
        recording = false;
    }
}
