// App-wide flags and shared state.
package com.ixviZa.myapplication.common.cache

import android.bluetooth.BluetoothDevice
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.common.api.models.QueryProductConfigResponse
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import kotlinx.coroutines.Job

/**
 * As a Kotlin object, this is one instance for the whole process, built on first access. Java code
 * reaches its members through GlobalFlags.INSTANCE.
 */
object GlobalFlags {
    var flag1 = false
    var flag2 = false
    var producetConfig: QueryProductConfigResponse? = null
    var resetSetting = false
    /**
     * Alias of resetSetting with no state of its own. Its setter is renamed setIsResetSetting
     * because the default name, setResetSetting, already belongs to resetSetting.
     */
    var isResetSetting: Boolean
        get() = resetSetting
        @JvmName("setIsResetSetting") set(v) { resetSetting = v }
    /**
     * Read once from the system Resources when the object is first initialised, so later display
     * changes are not seen unless it is reassigned.
     */
    var density = android.content.res.Resources.getSystem().displayMetrics.density
    var manufacturer = ""
    val connectManufacturer = listOf("VIVO", "HUAWEI", "XIAOMI", "OPPO")
    var devTZ = ""
    var devTimeDifference = 0L
    var resetIndex = false
    /**
     * Holds coroutine Jobs by string key. Putting a Job here neither starts nor cancels it, and an
     * entry stays until it is removed.
     */
    val activeWakeupMap = mutableMapOf<String, Job>()
    val onlinePowerDevArr = mutableListOf<String>()
    var enterLiveMode = 0
    var enterLiveBaseModel: String? = null
    var enterLiveData = JSONObject()
    var enterLiveUpdate = false
    var settingSign = false
    var loginState = false
    var resetBack = false
    var autoManage = false
    var autoState = false
    var hasWakeUp = false
    var p2pOverTime = 5000L // 毫秒：P2P 命令等待应答的时间
    var addDevConfigs = baseModelConfig()
    var addBluetoothData: BluetoothDevice? = null
    var userInfo = JSONObject()
    var onlineCodeVersion = 0L
    var currentCodeVersion = 0L
    var onlineNewAppVersion = ""
    var updateType = ""
    var isNetwork = false
    /**
     * Alias of isNetwork. setNetwork0 here, setNetworkFn below and the setNetwork of isNetwork all
     * write the same field, which getNetwork and isNetwork read.
     */
    var network: Boolean
        get() = isNetwork
        @JvmName("setNetwork0") set(v) { isNetwork = v }
    var blueToothState = false
    var bindingPid: String? = null
    var attributePid = ""
    var firstDownLoadData = false
    var firstRefreshData = false
    var hasRefreshAllList = false
    var notifitionPage = 0
    var wxLoginActivity = 0
    var requestState = false
    var requsetAPIResetApp = false
    var forcedShutdown = false
    var OFFLineNet = false
    /**
     * Alias of OFFLineNet. Both accessors are renamed because the default names, getOFFLineNet and
     * setOFFLineNet, already belong to OFFLineNet.
     */
    var oFFLineNet: Boolean
        @JvmName("getOFFLineNet0") get() = OFFLineNet
        @JvmName("setOFFLineNet0") set(v) { OFFLineNet = v }
    var mRegId = ""
    var oRegId = ""
    var vRegId = ""
    var HMSToken = ""
    var currentPlayingSn = ""

    enum class FindAddDevType { WIFI_DEV, TWO_WAYBLE_DEV, FOURG_DEV }

    /**
     * Each Fn function only assigns its field and duplicates the property setter. Its JVM name
     * would otherwise clash with that setter.
     */
    @JvmName("setFlag2Fn") fun setFlag2(v: Boolean) { flag2 = v }
    @JvmName("setResetIndexFn") fun setResetIndex(v: Boolean) { resetIndex = v }
    @JvmName("setNetworkFn") fun setNetwork(v: Boolean) { isNetwork = v }
    @JvmName("setDevTimeDifferenceFn") fun setDevTimeDifference(v: Long) { devTimeDifference = v }
    var honorToken = ""
    @JvmName("setHonorTokenFn") fun setHonorToken(t: String) { honorToken = t }
}
