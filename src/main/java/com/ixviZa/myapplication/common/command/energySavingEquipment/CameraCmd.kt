package com.ixviZa.myapplication.common.command.energySavingEquipment

//camera
object CameraCmd {
    /**
     * Command codes. The 100s are basic control and power, Wi-Fi and timezone parameters. Most
     * GET/SET pairs are consecutive, with GET on the even code and SET on the next odd one.
     */
    const val WAKEUP = 100 // wake up
    const val STANDBY = 101 // standby
    const val UDS = 102 // strategy update
    const val REBOOT = 103 // reboot camera
    const val STATUS = 104 // get status
    const val DEVINFO = 105 // get camera relative infomation
    const val GET_MOTION = 106 // get motion parameters
    const val SET_MOTION = 107 // set motion parameters
    const val GET_POWER = 108 // get power parameters
    const val SET_POWER = 109 // set power parameters
    const val GET_WIFI = 110 // get wifi parameters
    const val SET_WIFI = 111 // set wifi parameters
    const val GET_TZ = 112 // get timezone parameters
    const val SET_TZ = 113 // set timezone parameters
    /**
     * The 200s are maintenance (reset, format, upgrade) and media, light, voice and PTZ settings.
     */
    const val RESET = 200 // factupry reset
    const val FORMATE = 201 // format soct card
    const val FORMATE_STATUS = 202 // check format status
    const val UPGRADE = 203 // update system
    const val UPGRADE_STATUS = 204 // check system update status
    const val UPGRADE_STOP = 205 // stopt system update
    const val GET_VIDEO = 206 // get vedio parameters
    const val SET_VIDEO = 207 // set vedio parameters
    const val GET_OSD = 208 // get osd paramerers
    const val SET_OSD = 209 // setosd parameters
    const val GET_MOSAIC = 210 // get mosaic parameters
    const val SET_MOSAIC = 211 // aet mosaic parameters
    const val GET_RECORD = 212 // get record parameters
    const val SET_RECORD = 213 // set record parameters
    const val GET_LIGHT = 214 // get light parameteres
    const val SET_LIGHT = 215 // set light parameters
    const val GET_VOICE = 216 // get volume parameters
    const val SET_VOICE = 217 // set volume parameters
    const val GET_SDCARD = 218 // get sdcard parameters
    const val LIGHT_PREVIEW = 219 // preview light
    const val PTZ_CTRL = 220 // ptz control
    const val DEL_RECORD = 221 // delete vedio on sdcard
    const val DETECTION_GET = 222 // get detection parameters
    const val DETECTION_UPDATE = 223 // set detection parameteres
    /**
     * This is a separate code from GET_TZ (112); the two are not interchangeable.
     */
    const val GETTZ = 224 // get time zone details
    /**
     * The 300s are whole-system and network configuration.
     */
    const val GETSYSCONFIGS = 300 // get system all parameters
    const val SETSYSCONFIGS = 301 // set system all parameters
    const val GET_NET = 302 // get net config parameters
    const val SET_NET = 303 // set net config parameters
    /**
     * These normal-electricity codes are separate from GET_VIDEO, GET_RECORD, GET_LIGHT and
     * GET_VOICE and their SET pairs; each mode has its own code.
     */
    const val GET_NORMAL_ELECTRICITY_VIDEO = 304 // get video settings on normal electricity
    const val SET_NORMAL_ELECTRICITY_VIDEO = 305 // set video settings on normal electricity
    const val GET_NORMAL_ELECTRICITY_RECORD = 306 // get audio and video settings on normal electricity
    const val SET_NORMAL_ELECTRICITY_RECORD = 307 // set audio and video settings on normal electricity
    const val GET_NORMAL_ELECTRICITY_LIGHT = 308 // get light settings on normal electricity
    const val SET_NORMAL_ELECTRICITY_LIGHT = 309 // set light settings on normal electricity
    const val GET_NORMAL_ELECTRICITY_VOICE = 310 // get voice settings on normal electricity
    const val SET_NORMAL_ELECTRICITY_VOICE = 311 // set voice settings on normal electricity
    /**
     * These are distinct from DETECTION_GET and DETECTION_UPDATE (222/223).
     */
    const val GET_DETECT = 314
    const val SET_DETECT = 315
}
