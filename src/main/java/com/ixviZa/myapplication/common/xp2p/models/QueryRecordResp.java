/*
 * Holds an array of Record entries in video_list; the getter returns that same array, not a copy.
 */
package com.ixviZa.myapplication.common.xp2p.models;

public class QueryRecordResp {
    private Record[] video_list;

    public Record[] getVideo_list() {
        return video_list;
    }

    public void setVideo_list(Record[] video_list) {
        this.video_list = video_list;
    }
}
