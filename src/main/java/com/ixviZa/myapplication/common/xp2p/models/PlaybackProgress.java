package com.ixviZa.myapplication.common.xp2p.models;

/**
 * Reply of the playback_progress command: the played position in milliseconds.
 */
public class PlaybackProgress {
    private String progress;

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
