/*
 * Stand-in for a camera behind the backend's DeviceCommand relay: it keeps every setting it is sent (per
 * setting group) and answers the matching get-command with those fields merged into defaults; a card format
 * (201) runs over the next format-status queries.
 */
package stubs.backend;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Replies depend on the command code: 104 gives link status, 105 and 108 return every group plus
 * system, power and base blocks, and codes in SETS merge their fields into the stored group (ssid
 * also copied to wlan) and reply with errcode 0 only. 200 clears all settings, and 203 marks an
 * upgrade finished. Codes with no group, other than a few accepted ones, get errcode 1004.
 */
class Camera {
    /** Command code -> setting group (get and set codes of one group share it). */
    static final Map<Integer, String> GROUPS = new HashMap<>();
    static final Set<Integer> SETS = Set.of(107, 109, 111, 113, 207, 209, 211, 213, 215, 217, 220, 223);
    static final JSONObject DEFAULTS = JSON.parseObject("""
            {"motion":{"enable":0,"sens":1,"mode":0,"duration":10,"gap":0,"gapDuration":0,"timer":0,"model":0,"track":0,"md":0,"mdSens":1,
             "timerDay":0,"timerStart":0,"timerEnd":0,"person":1},
             "power":{"mode":0,"powerVal":0},
             "net":{"wlan":"","strength":80,"ip":"192.168.1.10","gw":"192.168.1.1","mask":"255.255.255.0","mac":"02:00:00:00:00:01","eth":0,"sim":0,"iccid":""},
             "sys":{"tz":"UTC+08:00","timer":0,"timerDay":0,"timerStart":0,"timerEnd":0},
             "video":{"rotate":0},"osd":{"showDate":1,"dateLocation":0},
             "mosaic":{"enable":0,"xPer":0,"yPer":0,"widthPer":0,"heightPer":0},
             "record":{"enable":1,"audio":1,"start":0,"end":0,"type":0},
             "light":{"status":0,"mode":0,"sens":1,"alarmFlash":0},
             "voice":{"alarm":0,"language":0,"volume":50,"alarmType":0,"inVol":50},
             "aov":{"sens":1,"track":0,"mode":0,"duration":10,"AOVgap":0,"md":0,"mdSens":1,"draw":0,"roi":0,"roi1":0,"mdRoi":0,"mdRoi1":0},
             "sd":{"status":2,"total":32768,"used":16384,"progress":100},
             "upgrade":{"status":0,"progress":0,"type":0},"ptz":{"collect":[],"preset":0}}""");

    static {
        String pairs = "106 107 motion 108 109 power 110 111 net 112 113 sys 206 207 video 208 209 osd 210 211 mosaic 212 213 record "
                + "214 215 light 216 217 voice 222 223 aov 202 218 sd 204 203 upgrade 224 220 ptz";
        String[] p = pairs.split(" ");
        for (int i = 0; i < p.length; i += 3) {
            GROUPS.put(Integer.parseInt(p[i]), p[i + 2]);
            GROUPS.put(Integer.parseInt(p[i + 1]), p[i + 2]);
        }
    }

    private final BackendServer.Device device;
    final Map<String, JSONObject> settings = new HashMap<>();

    Camera(BackendServer.Device device) {
        this.device = device;
    }

    /** The current fields of a setting group: defaults overlaid with what was set. */
    JSONObject group(String name) {
        JSONObject g = DEFAULTS.getJSONObject(name).clone();
        g.putAll(settings.getOrDefault(name, new JSONObject()));
        return g;
    }

    void upgrade(int module) {
        if (module == 0) device.sysVer = device.latestSys;
        else device.mcuVer = device.latestMcu;
        settings.put("upgrade", JSONObject.of("status", 5, "progress", 100, "type", module));
    }

    /** A format (201) runs over two status queries (202): card status 1 while formatting, then 2 (in use). */
    private void formatStep() {
        JSONObject sd = settings.get("sd");
        if (sd == null || sd.getIntValue("status") != 1) return;
        sd.put("progress", sd.getIntValue("progress") + 50);
        if (sd.getIntValue("progress") >= 100) sd.put("status", 2);
    }

    JSONObject command(JSONObject cmd) {
        int code = cmd == null ? 0 : cmd.getIntValue("cmd");
        String group = GROUPS.get(code);
        JSONObject reply = new JSONObject();
        if (code == 104) {
            JSONObject net = group("net");
            reply.fluentPut("sn", device.sn).put("data", JSONObject.of("errcode", 0, "status", 1, "batLevel", 100, "batCharge", 0,
                    "wlan", net.getString("wlan"), "strength", net.get("strength"), "state", 0).fluentPut("eth", 0));
        } else if (code == 105 || code == 108) {
            for (String name : DEFAULTS.keySet()) reply.put(name, group(name));
            JSONObject sys = group("sys");
            reply.put("system", sys);
            reply.put("powerVal", group("power"));
            reply.put("base", JSONObject.of("batLevel", 100, "batCharge", 0, "sn", device.sn, "status", 1, "model", device.baseModel,
                    "sysVer", device.sysVer, "mcuVer", device.mcuVer).fluentPut("tz", sys.get("tz")).fluentPut("iccid", ""));
            reply.put("iccid", "");
        } else if (code == 203) {
            upgrade(cmd.getIntValue("type"));
        } else if (code == 200) {
            settings.clear();
        } else if (code == 201) {
            settings.put("sd", JSONObject.of("status", 1, "used", 0, "progress", 0));
        } else if (SETS.contains(code)) {
            JSONObject fields = cmd.clone();
            fields.remove("cmd");
            if (fields.containsKey("ssid")) fields.put("wlan", fields.get("ssid"));
            settings.computeIfAbsent(group, k -> new JSONObject()).putAll(fields);
        } else if (group != null) {
            if (code == 202) formatStep();
            reply.putAll(group(group));
        } else if (code != 100 && code != 101 && code != 103 && code != 219 && code != 221) {
            return JSONObject.of("errcode", 1004);
        }
        return reply.fluentPut("errcode", 0);
    }
}
