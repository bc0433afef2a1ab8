// Stand-in for Xiaomi Push's MiPushMessage (not served here): a Serializable message so it can travel in an Intent extra.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content;
    private String topic;
    private String alias;
    private String userAccount;
    private HashMap<String, String> extra = new HashMap<>();

    public String getContent() { return content; }
    public void setContent(String v) { content = v; }
    public String getTopic() { return topic; }
    public void setTopic(String v) { topic = v; }
    public String getAlias() { return alias; }
    public void setAlias(String v) { alias = v; }
    public String getUserAccount() { return userAccount; }
    public void setUserAccount(String v) { userAccount = v; }
    public Map<String, String> getExtra() { return extra; }
    public void setExtra(Map<String, String> v) { extra = v == null ? new HashMap<>() : new HashMap<>(v); }
}
