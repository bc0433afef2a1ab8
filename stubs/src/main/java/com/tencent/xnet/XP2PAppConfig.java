// Stand-in for the Tencent XP2P SDK's XP2PAppConfig (not served here): a plain settings holder.
package com.tencent.xnet;

public class XP2PAppConfig {
    private String appKey;
    private String appSecret;
    private boolean autoConfigFromDevice;
    private int type;

    public String getAppKey() { return appKey; }
    public void setAppKey(String v) { appKey = v; }
    public String getAppSecret() { return appSecret; }
    public void setAppSecret(String v) { appSecret = v; }
    public boolean getAutoConfigFromDevice() { return autoConfigFromDevice; }
    public void setAutoConfigFromDevice(boolean v) { autoConfigFromDevice = v; }
    public int getType() { return type; }
    public void setType(int v) { type = v; }
}
