// Stand-in for Xiaomi Push's MiPushCommandMessage (not served here): a Serializable command result.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private String command;
    private ArrayList<String> commandArguments = new ArrayList<>();
    private long resultCode;

    public String getCommand() { return command; }
    public void setCommand(String v) { command = v; }
    public List<String> getCommandArguments() { return commandArguments; }
    public void setCommandArguments(List<String> v) { commandArguments = v == null ? new ArrayList<>() : new ArrayList<>(v); }
    public long getResultCode() { return resultCode; }
    public void setResultCode(long v) { resultCode = v; }
}
