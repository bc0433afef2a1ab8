package com.ixviZa.myapplication.common.xp2p.models;

/**
 * One entry of a get_record_index reply: start and end in device-zone seconds, type 0 activity, 1 normal.
 */
public class Record {
    private String start_time;
    private String end_time;
    private int type;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
