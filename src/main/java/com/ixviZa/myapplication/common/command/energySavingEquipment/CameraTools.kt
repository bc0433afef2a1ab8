/*
 * Builds camera command requests and sends each one through ApiTools.deviceCommand, or
 * ApiTools.deviceCommands for a batch, returning the decoded payload typed by a fastjson2
 * TypeReference. Every method follows the same path: create a request model, set its integer cmd
 * code, copy the caller's arguments onto it, then pass it to ApiTools with the Context and serial
 * number. useWakeup and useStandby put a gate in front of wakeup and standby. The gate reads the
 * cached device, the product configuration in GlobalFlags and the onlinePowerDevArr list before
 * deciding whether to send anything. The object keeps no state of its own. Some setters write
 * every argument, nulls included, while others copy only non-null arguments, so callers must know
 * which style a method uses before leaving parameters out.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment

import android.content.Context
import com.alibaba.fastjson2.TypeReference
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.DeviceCommandResponse
import com.ixviZa.myapplication.common.api.models.DeviceCommandsResponse
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraAOVSETTINGRequest
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraAOVSETTINGResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraAOVUPDATERequest
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraAOVUPDATEResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraBaseRequest
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraBaseResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraCameraGetSysConfigsRequest
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraCameraSetSysConfigsRequest
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraDevInfoResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraGETTZRequest
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraGETTZResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraGetMotionRequest
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraGetMotionResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraGetRecordRequest
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraGetRecordResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraGetSysConfigsResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraGetWIFI
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraLight
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraLightPreviewRequest
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraMosaic
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraMotionRequest
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraNetResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraOSD
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraPTZRequest
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraPower
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraReboot
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraRecord
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraReset
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraSD
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraSDResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraSetSysConfigsResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraSetWIFI
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraStateResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraUpgradeRequest
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraUpgradeStatusRequest
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraUpgradeStatusResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraVideo
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraVoice
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.cameraUpgradResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.mcu
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.setDetctRequest
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.setDetctResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.sys

//摄像头
object CameraTools {
    /**
     * Sends cmd 100 with a bare CameraBaseRequest and makes no checks first; useWakeup is the
     * gated entry that decides whether to call this.
     */
    suspend fun wakeup ( context: Context, sn: String, ) : CameraBaseResponse {
        val command = CameraBaseRequest()
        command.cmd = 100
        // The anonymous TypeReference subclass keeps the full generic type
        // DeviceCommandResponse<CameraBaseResponse> at runtime, which type erasure would otherwise
        // lose. The same pattern, with a different payload type, ends every method here.
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraBaseResponse>>() {} )
    }

    /**
     * Returns null whenever the wake is skipped, so a null result means no command was sent, not
     * that the device answered badly.
     */
    suspend fun useWakeup ( context: Context, sn: String, needAwakenAutoAwakenDev: Boolean, forcedAwaken: Boolean? = null) : CameraBaseResponse? {
        // Only an explicit true forces the wake, and it bypasses every check below, including the
        // cache lookup. Null and false both fall through to the checks.
        if (forcedAwaken != null && forcedAwaken) {
            return wakeup(context, sn)
        }

        // Ends with null when the device is not in CacheTools or has no baseModel; nothing is sent
        // in that case.
        val baseModel = CacheTools.getDevice(sn)?.baseModel ?: return null
        // Resolves the configuration for this base model from the global product configuration; a
        // null result or a missing cameraConfig also ends with null.
        val usefulConf = CacheTools
            .checkSnAndPrintBaseModel( baseModel, GlobalFlags.producetConfig )
        val cameraConfig = usefulConf?.cameraConfig ?: return null

        // A null power counts as 0, so only an explicit nonzero value skips the wake. Example:
        // power = 1 returns null whatever needAwakenAutoAwakenDev says, while power = null
        // continues to the next check.
        if ((cameraConfig.power ?: 0) != 0) {
            return null
        }

        // Devices listed in onlinePowerDevArr are skipped unless the caller sets
        // needAwakenAutoAwakenDev. Example: with power 0, sn in the list and the flag false, the
        // result is null; with the flag true, the wake is sent.
        if (!needAwakenAutoAwakenDev && GlobalFlags.onlinePowerDevArr.contains(sn)) {
            return null
        }

        return wakeup(context, sn)
    }


    /**
     * Repeats the gating of useWakeup step for step but ends in standby (cmd 101), so a change to
     * the rules in one method has to be made in the other as well.
     */
    suspend fun useStandby ( context: Context, sn: String, needStandbyAutoAwakenDev: Boolean, forcedDormancy: Boolean? = null) : CameraBaseResponse? {
        // Only an explicit true forces standby, skipping the cache, configuration and list checks,
        // so it works even for a device that is not cached.
        if (forcedDormancy != null && forcedDormancy) {
            return standby(context, sn)
        }
        val baseModel = CacheTools.getDevice(sn)?.baseModel ?: return null
        val usefulConf = CacheTools
            .checkSnAndPrintBaseModel( baseModel, GlobalFlags.producetConfig )
        val peripheryCfg = usefulConf?.cameraConfig
            ?: return null

        // power 不为 0 直接返回 null
        if ((peripheryCfg.power ?: 0) != 0) {
            return null
        }

        // With the flag false, a device present in onlinePowerDevArr is left alone and null is
        // returned.
        if (!needStandbyAutoAwakenDev && GlobalFlags.onlinePowerDevArr.contains(sn)) {
            return null
        }

        return standby(context, sn)
    }

    /**
     * Sends cmd 101 with no checks; call useStandby when the power and list checks should apply.
     */
    suspend fun standby ( context: Context, sn: String, ) : CameraBaseResponse {
        val command = CameraBaseRequest()
        command.cmd = 101
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraBaseResponse>>() {} )
    }

    /**
     * Copies only non-null arguments, so any parameter left out keeps whatever value
     * CameraPTZRequest gives its field, instead of being overwritten with null.
     */
    suspend fun ptz ( context: Context, sn: String, type: Int? = null, step: Int? = null, name: String? = null, orgName: String? = null) : CameraBaseResponse {
        val command = CameraPTZRequest()
        command.cmd = 220
        // !== against null behaves the same as != here, because null has a single identity.
        if (type !== null) {
            command.type = type
        }
        if (step !== null) {
            command.step = step
        }
        if (name !== null) {
            command.name = name
        }
        if (orgName !== null) {
            command.orgName = orgName
        }
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraBaseResponse>>() {} )
    }

    /**
     * Sets cmd 219 and status through the CameraLightPreviewRequest constructor, instead of
     * assigning fields afterwards.
     */
    suspend fun lightPreview ( context: Context, sn: String, status: Int) : CameraBaseResponse {
        val command = CameraLightPreviewRequest(219, status)
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraBaseResponse>>() {} )
    }


    /**
     * Sends cmd 104 to a single device; stateBatch sends the same code to several devices.
     */
    suspend fun state ( context: Context, sn: String, ) : CameraStateResponse {
        val command = CameraBaseRequest()
        command.cmd = 104
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraStateResponse>>() {} )
    }

    /**
     * Builds one request object and passes it with the whole sns array to ApiTools.deviceCommands,
     * which returns an Array of CameraStateResponse. No check is made here for an empty sns array
     * before the call.
     */
    suspend fun stateBatch ( context: Context, sns: Array<String>, ) : Array<CameraStateResponse> {
        val command = CameraBaseRequest()
        command.cmd = 104
        return ApiTools.deviceCommands( context, sns, command, object : TypeReference<DeviceCommandsResponse<CameraStateResponse>>() {} )
    }

    /**
     * cmd 105 reads the device info; getCameraPower decodes its reply into the same
     * CameraDevInfoResponse type.
     */
    suspend fun devInfo ( context: Context, sn: String, ) : CameraDevInfoResponse {
        val command = CameraBaseRequest()
        command.cmd = 105
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraDevInfoResponse>>() {} )
    }

    /**
     * All nine values (person and times included) are written even when null. A call that passes only enable therefore
     * overwrites sens, duration and the timer fields on the request with null.
     */
    suspend fun cameraMotion ( context: Context, sn: String, enable: Int? = null, sens: Int? = null, duration: Int? = null, timer: Int? = null, timerDay: Long? = null, timerStart: Long? = null, timerEnd: Long? = null, person: Int? = null, times: List<Long>? = null) : CameraBaseResponse {
        val command = CameraMotionRequest()
        command.cmd = 107
        command.enable = enable
        command.sens = sens
        command.duration = duration
        command.timer = timer
        command.timerDay = timerDay
        command.timerStart = timerStart
        command.timerEnd = timerEnd
        command.person = person
        // Assignment stores the caller's List reference, not a copy, so later changes to a mutable
        // list passed in are visible through command until it is serialized.
        command.times = times
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraBaseResponse>>() {} )
    }

    /**
     * Reads the motion settings with cmd 106; cameraMotion writes them with cmd 107.
     */
    suspend fun cameraGetMotion ( context: Context, sn: String, ) : CameraGetMotionResponse {
        val command = CameraGetMotionRequest()
        command.cmd = 106
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraGetMotionResponse>>() {} )
    }



    /**
     * Both values are written even when null, so a call that passes only showDate sends
     * dateLocation as null. The same all-fields style is used by cameraVideo, setCameraPower,
     * cameraSetLight, cameraSetVoice, cameraSetRecord, cameraMosaic, setDetct, SetSysConfigs and
     * cameraUPGRADE.
     */
    suspend fun cameraOSD ( context: Context, sn: String, showDate: Int? = null, dateLocation: Int? = null) : CameraBaseResponse {
        val command = CameraOSD()
        command.cmd = 209
        command.showDate = showDate
        command.dateLocation = dateLocation
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraBaseResponse>>() {} )
    }

    /**
     * cmd 207 carries rotate and hlc as given; leaving one out sends it as null rather than
     * keeping the device's current value in the request.
     */
    suspend fun cameraVideo ( context: Context, sn: String, rotate: Int? = null, hlc: Int? = null) : CameraBaseResponse {
        val command = CameraVideo()
        command.cmd = 207
        command.rotate = rotate
        command.hlc = hlc
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraBaseResponse>>() {} )
    }

    /**
     * mode is required, and powerVal has no default even though it is nullable, so callers must
     * pass powerVal explicitly even when it is null.
     */
    suspend fun setCameraPower ( context: Context, sn: String, mode: Int, powerVal: Int?, chargeLed: Int? = null) : CameraBaseResponse {
        val command = CameraPower()
        command.cmd = 109
        command.powerVal = powerVal
        command.mode = mode
        command.chargeLed = chargeLed
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraBaseResponse>>() {} )
    }

    /**
     * Reads with cmd 108, the counterpart of cmd 109 in setCameraPower, and decodes the reply as
     * CameraDevInfoResponse instead of a power-specific type.
     */
    suspend fun getCameraPower ( context: Context, sn: String, ) : CameraDevInfoResponse {
        val command = CameraBaseRequest()
        command.cmd = 108
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraDevInfoResponse>>() {} )
    }

    /**
     * Sends cmd 215 with all four values copied as given; nulls are written onto the CameraLight
     * request too.
     */
    suspend fun cameraSetLight ( context: Context, sn: String, status: Int? = null, mode: Int? = null, sens: Int? = null, alarmFlash: Int? = null) : CameraBaseResponse {
        val command = CameraLight()
        command.cmd = 215
        command.status = status
        command.mode = mode
        command.sens = sens
        command.alarmFlash = alarmFlash
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraBaseResponse>>() {} )
    }

    /**
     * Sets up to five fields with cmd 217; any argument that is omitted is written as null.
     */
    suspend fun cameraSetVoice ( context: Context, sn: String, alarm: Int? = null, language: Int? = null, volume: Int? = null, alarmType: Int? = null, inVol: Int? = null) : CameraBaseResponse {
        val command = CameraVoice()
        command.cmd = 217
        command.alarm = alarm
        command.language = language
        command.volume = volume
        command.alarmType = alarmType
        command.inVol = inVol
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraBaseResponse>>() {} )
    }

    /**
     * start and end are Long while the flags are Int; values are copied as given, with no check
     * here that start comes before end.
     */
    suspend fun cameraSetRecord ( context: Context, sn: String, enable: Int? = null, audio: Int? = null, start: Long? = null, end: Long? = null, type: Int? = null) : CameraBaseResponse {
        val command = CameraRecord()
        command.cmd = 213
        command.enable = enable
        command.audio = audio
        command.start = start
        command.end = end
        command.type = type
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraBaseResponse>>() {} )
    }

    /**
     * Reads with cmd 212 the recording settings that cameraSetRecord writes with cmd 213.
     */
    suspend fun cameraGetRecord ( context: Context, sn: String, ) : CameraGetRecordResponse {
        val command = CameraGetRecordRequest()
        command.cmd = 212
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraGetRecordResponse>>() {} )
    }

    /**
     * Copies only non-null arguments, so a call with just ssid leaves key and sim at the
     * CameraSetWIFI defaults. No validation of ssid or key is done here.
     */
    suspend fun cameraSetWIFI ( context: Context, sn: String, ssid: String? = null, key: String? = null, sim: Byte? = null) : CameraBaseResponse {
        val command = CameraSetWIFI()
        command.cmd = 111
        if (ssid !== null) {
            command.ssid = ssid
        }
        if (key !== null) {
            command.key = key
        }
        if (sim !== null) {
            command.sim = sim
        }
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraBaseResponse>>() {} )
    }

    /**
     * xPer, yPer, widthPer and heightPer are forwarded without any range check, and omitted values
     * are sent as null.
     */
    suspend fun cameraMosaic ( context: Context, sn: String, enable: Int? = null, xPer: Int? = null, yPer: Int? = null, widthPer: Int? = null, heightPer: Int? = null) : CameraBaseResponse {
        val command = CameraMosaic()
        command.cmd = 211
        command.enable = enable
        command.xPer = xPer
        command.yPer = yPer
        command.widthPer = widthPer
        command.heightPer = heightPer
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraBaseResponse>>() {} )
    }

    /**
     * Sends only cmd 103 on a CameraReboot request; cameraRESET likewise sends only its code, cmd
     * 200, on its own request type.
     */
    suspend fun cameraREBOOT ( context: Context, sn: String, ) : CameraBaseResponse {
        val command = CameraReboot()
        command.cmd = 103
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraBaseResponse>>() {} )
    }

    suspend fun cameraRESET ( context: Context, sn: String, ) : CameraBaseResponse {
        val command = CameraReset()
        command.cmd = 200
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraBaseResponse>>() {} )
    }

    /**
     * cameraSD (cmd 218) and formateStatus (cmd 202) both decode into CameraSDResponse, so callers
     * read SD information and status through the same model.
     */
    suspend fun cameraSD ( context: Context, sn: String, ) : CameraSDResponse {
        val command = CameraBaseRequest()
        command.cmd = 218
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraSDResponse>>() {} )
    }

    /**
     * Sends cmd 201 on a CameraSD request and returns only CameraBaseResponse; a CameraSDResponse
     * comes from cameraSD or formateStatus instead.
     */
    suspend fun cameraFORMATE ( context: Context, sn: String, ) : CameraBaseResponse {
        val command = CameraSD()
        command.cmd = 201
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraBaseResponse>>() {} )
    }

    suspend fun formateStatus ( context: Context, sn: String, ) : CameraSDResponse {
        val command = CameraBaseRequest()
        command.cmd = 202
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraSDResponse>>() {} )
    }

    /**
     * Reads with cmd 110 into CameraNetResponse, the counterpart of cmd 111 that cameraSetWIFI
     * sends.
     */
    suspend fun cameraGetWIFI ( context: Context, sn: String, ) : CameraNetResponse {
        val command = CameraGetWIFI()
        command.cmd = 110
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraNetResponse>>() {} )
    }

    /**
     * Queries with cmd 204; cameraUPGRADE starts the upgrade with cmd 203.
     */
    suspend fun cameraUpgradeStatus ( context: Context, sn: String, ) : CameraUpgradeStatusResponse {
        val command = CameraUpgradeStatusRequest()
        command.cmd = 204
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraUpgradeStatusResponse>>() {} )
    }

    /**
     * cmd 222 reads the settings that detectionUPDATE writes with cmd 223.
     */
    suspend fun detectionGET ( context: Context, sn: String, ) : CameraAOVSETTINGResponse {
        val command = CameraAOVSETTINGRequest()
        command.cmd = 222
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraAOVSETTINGResponse>>() {} )
    }

    suspend fun detectionUPDATE ( context: Context, sn: String, sens: Int? = null, track: Int? = null, mode: Int? = null, roi: Long? = null, duration: Int? = null, aovGap: Int? = null, md: Int? = null, mdSens: Int? = null, draw: Int? = null, roi1: Long? = null, mdRoi: Long? = null, mdRoi1: Long? = null) : CameraAOVUPDATEResponse {
        // Copies only non-null arguments, so a caller can change a single setting, such as sens
        // alone, without writing nulls over the other fields of the request.
        val command = CameraAOVUPDATERequest()
        command.cmd = 223
        if (sens !== null) {
            command.sens = sens
        }
        if (track !== null) {
            command.track = track
        }
        if (mode !== null) {
            command.mode = mode
        }
        if (duration !== null) {
            command.duration = duration
        }
        if (roi !== null) {
            command.roi = roi
        }
        if (md !== null) {
            command.md = md
        }
        if (aovGap !== null) {
            // The parameter aovGap is stored in the field named AOVgap; a rename on either side
            // has to keep this mapping.
            command.AOVgap = aovGap
        }
        if (mdSens !== null) {
            command.mdSens = mdSens
        }
        if (draw !== null) {
            command.draw = draw
        }
        if (roi1 !== null) {
            command.roi1 = roi1
        }
        if (mdRoi !== null) {
            command.mdRoi = mdRoi
        }
        if (mdRoi1 !== null) {
            command.mdRoi1 = mdRoi1
        }
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraAOVUPDATEResponse>>() {} )
    }

    /**
     * Unlike detectionUPDATE, this writes every argument, nulls included, and stores the first
     * parameter in the field named model.
     */
    suspend fun setDetct ( context: Context, sn: String, model: Int? = null, sens: Int? = null, track: Int? = null, md: Int? = null, mdSens: Int? = null, roi: Long? = null, roi1: Long? = null) : setDetctResponse {
        val command = setDetctRequest()
        command.cmd = 107
        command.track = track
        command.sens = sens
        command.mdSens =  mdSens
        command.model = model
        command.md = md
        command.roi = roi
        command.roi1 = roi1
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<setDetctResponse>>() {} )
    }



    /**
     * cmd 112 reads the system configuration that SetSysConfigs writes with cmd 113.
     */
    suspend fun GetSysConfigs(context: Context, sn: String):  CameraGetSysConfigsResponse {

        val command = CameraCameraGetSysConfigsRequest()
        command.cmd = 112
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraGetSysConfigsResponse>>() {} )
    }


    /**
     * timerDay is an Int here, while cameraMotion takes it as a Long; all five values are written,
     * nulls included.
     */
    suspend fun SetSysConfigs(context: Context, sn: String,  tz: String? = null, timer: Int? = null, timerDay: Int? = null, timerStart: Long? = null, timerEnd: Long? = null):  CameraSetSysConfigsResponse {
        val command = CameraCameraSetSysConfigsRequest()
        command.cmd = 113
        command.tz = tz
        command.timer = timer
        command.timerDay = timerDay
        command.timerStart = timerStart
        command.timerEnd = timerEnd
        return ApiTools.deviceCommand( context, sn, command, object : TypeReference<DeviceCommandResponse<CameraSetSysConfigsResponse>>() {} )
    }

    /**
     * cmd is set last, but nothing is sent until deviceCommand runs, so the order of the
     * assignments does not change the request.
     */
    suspend fun cameraUPGRADE ( context: Context, sn: String, type: Int? = null
                                ,sys:sys? = null,mcu:mcu? = null):  cameraUpgradResponse {
        val command = CameraUpgradeRequest()
        command.type = type
        command.mcu = mcu
        command.sys = sys
        command.cmd = 203
        return ApiTools.deviceCommand( context, sn, command, object :
            TypeReference<DeviceCommandResponse<cameraUpgradResponse>>() {} )
    }


    /**
     * Sends cmd 224 on a CameraGETTZRequest; SetSysConfigs is the method here that sends a tz
     * value.
     */
    suspend fun cameraGETTZ(context: Context, sn: String): CameraGETTZResponse {
        val cameraGETTZRequest = CameraGETTZRequest()
        cameraGETTZRequest.cmd = 224
        return ApiTools.deviceCommand(context, sn, cameraGETTZRequest, object :
            TypeReference<DeviceCommandResponse<CameraGETTZResponse>>() {})
    }

}
