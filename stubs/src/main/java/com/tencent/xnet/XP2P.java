// Stand-in for the Tencent XP2P SDK's XP2P (not served here): no P2P link; a started service reports ready (unless its
// camera is set not to answer) and the camera answers the app's commands from per-camera state kept in memory
// (SD-card records, time zone, playback position). Test hooks: addRecord, setTimeZone, setAnswering, reset.
package com.tencent.xnet;

import android.content.Context;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XP2P {
    /** Event code the app treats as "link ready". */
    public static final int EVENT_READY = 1004;
    private static final String PROXY = "http://127.0.0.1:8080/";

    /** One camera: its SD-card records {start, end, type} in epoch seconds, its zone and its playback position. */
    private static class Camera {
        final List<long[]> records = new ArrayList<>();
        ZoneOffset zone = ZoneOffset.ofHours(8);
        boolean answering = true;
        long progressBase;
        long progressSince = -1; // wall-clock ms the playback last (re)started, -1 while paused or not playing

        synchronized long progress() {
            return progressBase + (progressSince < 0 ? 0 : System.currentTimeMillis() - progressSince);
        }
    }

    private static volatile XP2PCallback callback;
    private static final Set<String> services = new HashSet<>();
    private static final Map<String, Camera> cameras = new HashMap<>();

    /** Keyed by deviceName (the part after "productId/" in the SDK's id). */
    private static synchronized Camera camera(String deviceName) {
        return cameras.computeIfAbsent(deviceName, k -> new Camera());
    }

    private static String deviceName(String id) {
        return id.substring(id.indexOf('/') + 1);
    }

    // ---- test hooks ----

    /** A recording on the camera's SD card, start/end in epoch seconds, type 0 activity, 1 normal. */
    public static void addRecord(String deviceName, long start, long end, int type) {
        Camera c = camera(deviceName);
        synchronized (c) {
            c.records.add(new long[]{start, end, type});
            c.records.sort((a, b) -> Long.compare(a[0], b[0]));
        }
    }

    /** The camera's zone offset, e.g. "+08:00" or "UTC+08:00" (default +08:00). */
    public static void setTimeZone(String deviceName, String offset) {
        camera(deviceName).zone = ZoneOffset.of(offset.replace("UTC", ""));
    }

    /** false: the camera never gets ready and leaves every command unanswered. */
    public static void setAnswering(String deviceName, boolean answering) {
        camera(deviceName).answering = answering;
    }

    /** Forgets every camera and service. */
    public static synchronized void reset() {
        cameras.clear();
        synchronized (services) {
            services.clear();
        }
    }

    // ---- SDK ----

    public static void setCallback(XP2PCallback cb) {
        callback = cb;
    }

    public static void setLogEnable(boolean console, boolean file) {
    }

    public static int startService(Context context, String productId, String deviceName, String xp2pInfo, XP2PAppConfig config) {
        final String id = productId + "/" + deviceName;
        synchronized (services) {
            services.add(id);
        }
        if (!camera(deviceName).answering) return 0;
        new Thread(() -> {
            XP2PCallback cb = callback;
            if (cb != null) cb.xp2pEventNotify(id, "connected", EVENT_READY);
        }).start();
        return 0;
    }

    public static void stopService(String id) {
        synchronized (services) {
            services.remove(id);
        }
    }

    public static String delegateHttpFlv(String id) {
        return PROXY + id + "/";
    }

    /** Called by the IJK player stand-in when it opens a stream through the proxy: a playback stream starts at 0. */
    public static void streamOpened(String url) {
        if (url == null || !url.startsWith(PROXY) || !url.contains("action=playback")) return;
        String id = url.substring(PROXY.length(), url.indexOf("/ipc.flv") < 0 ? url.length() : url.indexOf("/ipc.flv"));
        Camera c = camera(deviceName(id));
        synchronized (c) {
            c.progressBase = 0;
            c.progressSince = System.currentTimeMillis();
        }
    }

    public static void runSendService(String id, String cmd, boolean crypto) {
    }

    public static void stopSendService(String id, Object extra) {
    }

    public static void startAvRecvService(String id, String cmd, boolean crypto) {
    }

    public static void stopAvRecvService(String id, Object extra) {
    }

    public static String postCommandRequestSync(String id, byte[] cmd, int len, long timeoutUs) {
        synchronized (services) {
            if (id == null || !services.contains(id)) return null;
        }
        Camera c = camera(deviceName(id));
        return c.answering ? answer(deviceName(id), c, new String(cmd, 0, len)) : null;
    }

    public static String postCommandRequestSync(String id, byte[] cmd, long len, long timeoutUs) {
        return postCommandRequestSync(id, cmd, (int) len, timeoutUs);
    }

    private static String param(String msg, String name) {
        Matcher m = Pattern.compile("(?:^|&)" + name + "=([^&]*)").matcher(msg);
        return m.find() ? m.group(1) : null;
    }

    private static long number(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(-?\\d+)").matcher(json);
        return m.find() ? Long.parseLong(m.group(1)) : 0L;
    }

    /** The camera's reply to one command, null for a command it does not know. */
    private static String answer(String name, Camera c, String msg) {
        String action = param(msg, "action");
        if ("user_define".equals(action)) {
            String data = msg.substring(msg.indexOf("&cmd=") + 5);
            if (data.equals("test")) return "{\"status\":0}";
            if (data.contains("\"cmd\":\"month\"")) return "{\"day\":" + days(c, number(data, "start"), number(data, "end")) + "}";
            return null;
        }
        if (!"inner_define".equals(action)) return null;
        String cmd = param(msg, "cmd");
        if (cmd == null) return null;
        synchronized (c) {
            switch (cmd) {
                case "get_device_st": {
                    int sessions = 0;
                    synchronized (services) {
                        for (String s : services) if (name.equals(deviceName(s))) sessions++;
                    }
                    return "[{\"status\":\"0\",\"appConnectNum\":\"" + sessions + "\"}]";
                }
                case "get_month_record": {
                    String ym = param(msg, "time");
                    LocalDate first = LocalDate.of(Integer.parseInt(ym.substring(0, 4)), Integer.parseInt(ym.substring(4, 6)), 1);
                    long start = first.atStartOfDay(c.zone).toEpochSecond();
                    long end = first.plusMonths(1).atStartOfDay(c.zone).toEpochSecond();
                    return "{\"video_list\":" + days(c, start, end) + "}";
                }
                case "get_record_index":
                case "get_file_list": {
                    long start = Long.parseLong(param(msg, "start_time")), end = Long.parseLong(param(msg, "end_time"));
                    boolean files = cmd.equals("get_file_list");
                    StringBuilder sb = new StringBuilder(files ? "{\"file_list\":[" : "{\"video_list\":[");
                    for (long[] r : c.records) {
                        if (r[1] < start || r[0] > end) continue;
                        if (sb.charAt(sb.length() - 1) != '[') sb.append(',');
                        if (files) sb.append("{\"file_name\":\"").append(r[0]).append(".mp4\",\"file_type\":0,");
                        else sb.append("{\"type\":").append(r[2]).append(',');
                        sb.append("\"start_time\":").append(r[0]).append(",\"end_time\":").append(r[1]).append('}');
                    }
                    return sb.append("]}").toString();
                }
                case "playback_progress":
                    return "{\"progress\":\"" + c.progress() + "\"}";
                case "playback_seek":
                    c.progressBase = Long.parseLong(param(msg, "progress"));
                    if (c.progressSince >= 0) c.progressSince = System.currentTimeMillis();
                    return "{\"status\":0}";
                case "playback_pause":
                    c.progressBase = c.progress();
                    c.progressSince = -1;
                    return "{\"status\":0}";
                case "playback_resume":
                    if (c.progressSince < 0) c.progressSince = System.currentTimeMillis();
                    return "{\"status\":0}";
                default:
                    return null;
            }
        }
    }

    /** Bitmask of the days (bit n = day n+1 after start) in [start, end) that hold a record. */
    private static int days(Camera c, long start, long end) {
        int mask = 0;
        synchronized (c) {
            for (long[] r : c.records) {
                for (long t = Math.max(r[0], start); t < Math.min(r[1] + 1, end); t = start + ((t - start) / 86400 + 1) * 86400) {
                    mask |= 1 << ((t - start) / 86400);
                }
            }
        }
        return mask;
    }
}
