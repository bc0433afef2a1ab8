package com.ixviZa.myapplication.main.device.plackBack

import android.view.TextureView
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.TcCsInfoResponse
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.LittleTimelineView
import com.ixviZa.myapplication.common.myview.TimelineView
import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer

class SdStorageActivity : AppCompatActivity(), SdItem.OnItemClickListener, View.OnClickListener,
    CalendarView.OnSelectorListener, TimelineView.Listener, TextureView.SurfaceTextureListener,
    IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, Xp2pTools.Listener,
    LittleTimelineView.Listener {

    private var configs: baseModelConfig? = null

    private var xp2pState: Xp2pTools.State? = null

    var storage: Int? = null

    private var wakeupJob: Job? = null

    private var SDWarnState = false

    private lateinit var currentMonth: String



    var isInit: Boolean = false

    var saveNetwork: Boolean = true

    private var newSn: String? = null

    internal fun startWakeupProcess() {
        showLoadingLayout2()
        wakeupJob = CoroutineScope(Dispatchers.IO).launch {
            var lastCameraOnlineResponse: TcCsInfoResponse? = null
            var cameraOnlineResponse: TcCsInfoResponse?
            //首次连接成功后不再重复连接
            var isConnected = false
            while (this.isActive) {//只要在协程生命周期内,就允许继续运行
                // The elvis binds before ==, so a missing power value counts as 0 and the device
                // is woken unless its serial is already listed as online.
                if (configs?.cameraConfig?.power
                        ?: 0 == 0 && !GlobalFlags.onlinePowerDevArr.contains(newSn)
                ) {
                    val whoResp = CameraTools.useWakeup(
                        this@SdStorageActivity,
                        newSn,
                        false,
                        false
                    )
                    if (!this.isActive) break
                    // A failed or rejected wakeup retries after one second and skips the status
                    // query.
                    if (whoResp == null || whoResp.errcode != 0) {
                        delay(1000)
                        continue
                    }
                }
                // Once connected, later rounds skip the status query and service setup, but the
                // wakeup check above still runs every time.
                if (!isConnected) {
                    var cameraOnlineResp: TcCsInfoResponse? = null
                    var retryCount = 0
                    // Polls the device status up to 10 times, 500 ms apart, which is about 5
                    // seconds per round.
                    while (this.isActive && retryCount < 10) {
                        retryCount++
                        val resp = ApiTools.tcCsInfo(this@SdStorageActivity, newSn)
                        if (resp != null && resp.error == null) {
                            // An absent online field counts as online; only an explicit 0 keeps
                            // polling.
                            if (resp.online == null || resp.online != 0) {
                                cameraOnlineResp = resp
                                break
                            }
                        }
                        delay(500)
                    }
                    if (!this.isActive) break
                    // If no online response arrived, the whole cycle starts again from the wakeup
                    // step.
                    if (cameraOnlineResp == null || retryCount == 10) {
                        continue
                    }

                    // With saveNetwork on, the P2P service is restarted every round; otherwise it
                    // is kept when product, device name and xp2pInfo all match the last response.
                    cameraOnlineResponse = if (saveNetwork) null else lastCameraOnlineResponse
                    if (cameraOnlineResponse == null ||
                        cameraOnlineResponse.productId != cameraOnlineResp.productId ||
                        cameraOnlineResponse.deviceName != cameraOnlineResp.deviceName ||
                        cameraOnlineResponse.xp2pInfo != cameraOnlineResp.xp2pInfo
                    ) {
                        Xp2pTools.stopService()
                        Xp2pTools.startService(
                            this@SdStorageActivity,
                            cameraOnlineResp.productId,
                            cameraOnlineResp.deviceName,
                            cameraOnlineResp.xp2pInfo,
                            this@SdStorageActivity
                        )
                    } else {
                        // The service was left running, so the previous response stays the
                        // reference for the next comparison.
                        cameraOnlineResp = lastCameraOnlineResponse
                    }
                    lastCameraOnlineResponse = cameraOnlineResp

                    var waitCount = 0
                    // xp2pState is set from the listener callback; this waits up to 40 × 50 ms = 2
                    // s for READY before retrying the round.
                    while (this.isActive && xp2pState != Xp2pTools.State.READY && waitCount < 40) {
                        delay(50)
                        waitCount++
                    }
                    if (!this.isActive) break
                    if (waitCount == 40) {
                        continue
                    }
                }
                if (!this.isActive) break
                isConnected = true
                // After initialisation, a round only hides the loading layout and loads no data.
                if (isInit) {
                    hideLoadingLayout2()
                } else {
                    if (storage != null && storage == 0) {
                        delay(500)
                        if (!this.isActive) break
                    }
                    // The SD card check runs once; the flag is cleared before the query, so a
                    // failed query is not retried.
                    if (SDWarnState) {
                        SDWarnState = false
                        val sdRes = CameraTools.cameraSD(
                            this@SdStorageActivity,
                            newSn
                        )
                        val sdStatus = sdRes?.status
                        if (sdRes != null && this.isActive) {
                            when (sdStatus) {
                                0 -> {
                                    // Status 0 is polled up to 6 times, one second apart, until it
                                    // reports 2; otherwise the loop ends with a toast.
                                    var tryCount = 6
                                    var sdStateOK = false
                                    while (tryCount > 0) {
                                        val sdCheck = CameraTools.cameraSD(
                                            this@SdStorageActivity,
                                            newSn
                                        )
                                        if (sdCheck != null && sdCheck.status == 2) {
                                            sdStateOK = true
                                            break
                                        }
                                        tryCount--
                                        delay(1000)
                                    }
                                    if (!sdStateOK) {
                                        IOTApplication.showToast(
                                            2,
                                            this@SdStorageActivity,
                                            getString(R.string.cardSDFragment5)
                                        )
                                        hideLoadingLayout2()
                                        break
                                    }
                                }
                                // Status 3 ends the loop, while an unknown status only shows a
                                // toast and still loads the month.
                                3 -> {
                                    IOTApplication.showToast(
                                        2,
                                        this@SdStorageActivity,
                                        getString(R.string.SD_error)
                                    )
                                    hideLoadingLayout2()
                                    break
                                }
                                2 -> {}
                                else -> {
                                    IOTApplication.showToast(
                                        2,
                                        this@SdStorageActivity,
                                        getString(R.string.data_error)
                                    )
                                }
                            }
                        }
                    }
                    queryByMonth(currentMonth)
                }
                // Each round repeats every 30 seconds until the job is cancelled.
                delay(30000L)//每多少秒加载一次SD存储信息
            }
        }
    }
}
