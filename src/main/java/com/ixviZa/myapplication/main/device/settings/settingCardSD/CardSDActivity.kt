/*
 * Shows a camera device's SD card capacity and lets the user format the card. onCreate either
 * renders card info passed as JSON in the intent or fetches it with a retrying loop, and it wires
 * the format button unless permission is 1. Formatting sends a command, then polls the format
 * status until a final result, refreshing the card info on success. onStart starts the device
 * wake-up process and onStop stops it, with needStandby deciding whether leaving the screen stops
 * it.
 */
package com.ixviZa.myapplication.main.device.settings.settingCardSD

import android.app.AlertDialog
import android.content.ContentValues.TAG
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraSDResponse
import com.ixviZa.myapplication.common.dialog.loadingDialog.LoadingDialog
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityCardSdActivityBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.utils.LogUtil

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registered as the DeviceStateListener when onStart begins wake-up; its callbacks only log and do
 * not gate any card request.
 */
class CardSDActivity : AppCompatActivity(), DeviceManager.DeviceStateListener {
    private lateinit var binding: ActivityCardSdActivityBinding
    private lateinit var myToolbar: MyToolBar;
    //region 定义变量
    private var device: Device? = null;             //device对象
    /**
     * Device serial from the "sn" extra; a missing extra becomes the text "null" because toString
     * is called on a nullable value.
     */
    private var sn = ""
    private var configs: baseModelConfig? = null;   //选定设备的config信息
    private var permission: Int = 0;                //权限,为1时禁用格式化按钮

    /**
     * Latest card info, taken from the intent or from getSDData, and shared by showSDInfo and the
     * format flow.
     */
    internal var devSDInfo: CameraSDResponse? = null

    private lateinit var loadingDialog: LoadingDialog

    /**
     * Set in onDestroy and read by formatSDStatus, so polling stops once the activity is gone.
     */
    private var onDestroy:Boolean = false

    /**
     * Set to true in onCreate and onStart; only a Back key press or the home menu item clears it,
     * and then onStop leaves the wake-up process running.
     */
    private var needStandby: Boolean = true;        //是否需要将设备设置为待机状态
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        loadingDialog = LoadingDialog(this)
        binding = ActivityCardSdActivityBinding.inflate(layoutInflater)


        sn = intent?.getStringExtra("sn").toString()
        permission = intent?.getIntExtra("permission", 0) ?: 0
        val data = intent?.getStringExtra("data")
        if (!data.isNullOrEmpty()) {
            // The data extra is parsed with fastjson2 into CameraSDResponse; an absent or empty
            // extra leaves devSDInfo null, which later leads to a network fetch.
            val jsonObject = JSON.parseObject(data, CameraSDResponse::class.java)
            devSDInfo = jsonObject
        }

        if (permission == 1) {
            binding.buttonSD.isEnabled = false
        } else {
            binding.buttonSD.setOnClickListener {
                // showAlertExt suspends until the user answers the confirm dialog, so its result
                // is read inside a coroutine; false leaves the card untouched.
                MainScope().launch {
                    val result = IOTApplication.showAlertExt(
                        this@CardSDActivity, getString(R.string.cardSDFragment1), getString(
                            R.string.cardSDFragment2
                        )
                    )
                    if (result) {
                        //显示确定格式化的ProgressDialog
                        val builder = AlertDialog.Builder(this@CardSDActivity)
                        val inflater = this@CardSDActivity.layoutInflater
                        val dialogLayout = inflater.inflate(R.layout.progress_dialog, null)

                        val textView = dialogLayout.findViewById<TextView>(R.id.LoadingText)

                        builder.setView(dialogLayout)
                        // Not cancelable, so only startFormatSD or formatSDStatus close it by
                        // calling dismiss.
                        builder.setCancelable(false)
                        val dialog = builder.create()
                        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
                        dialog.show()

                        // The width is set after show() to 200 dp, converted to pixels by
                        // ExtendTools.dpToPx.
                        val layoutParams = dialog.window?.attributes
                        layoutParams?.width = ExtendTools.dpToPx(this@CardSDActivity, 200)
                        dialog.window?.attributes = layoutParams
                        textView.text = getString(R.string.cardSDFragment3)
                        // The TextView is passed on so the later steps can change the progress
                        // text in place.
                        startFormatSD(textView, dialog)
                    }

                }

            }
        }
        // Cached data from the intent is shown only when it carries a used value. Otherwise
        // the card info is fetched again. Permission 1 only disables the format button.
        if ((devSDInfo != null) && (devSDInfo!!.used != null)) {

            showSDInfo(devSDInfo!!)

        } else {

            getSDData()
        }

        needStandby = true;
        // binding was inflated earlier, so showSDInfo above can already write its text views
        // before the layout is attached.
        setContentView(binding.root)
        supportActionBar?.hide()

        val root = this.findViewById<View>(R.id.card_sd_activity_root)
        ExtendTools.controllWindow(this, this, root)
        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.SD_manage))

        myToolbar.setOnBackClick {
            this.finish()
        }
    }

    override fun onStart() {
        super.onStart()

        // The device and its config are looked up from the cache by serial on each start; with no
        // cached device, configs stays null.
        device = CacheTools.getDevice(sn)
        configs = if (device != null) {
            CacheTools.checkSnAndPrintBaseModel(device!!.baseModel, GlobalFlags.producetConfig)
        } else {
            null
        }
        // Only when flag1 is false is flag2 set and the wake-up process started, with this
        // activity receiving its callbacks.
        if (!GlobalFlags.flag1) {
            GlobalFlags.flag2 = true
            DeviceManager.startWakeUpProcess(this, sn, this)
        }
        needStandby = true;
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        LogUtil.d(TAG, "onKeyDown: ${keyCode}")
        // The Back key clears needStandby so onStop skips stopping wake-up; any other key sets it
        // back to true.
        needStandby = keyCode != KeyEvent.KEYCODE_BACK
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home item finishes the activity and clears needStandby before onStop runs, so
            // the wake-up process is left running.
            this.finish();
            needStandby = false
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onWakeupSuccess(elapsedTime: Long) {
        LogUtil.d(TAG, "onWakeupSuccess: ")
    }

    override fun onWakeupFailed() {
        LogUtil.d(TAG, "onWakeupFailed: ")
    }

    override fun onDeviceStandby() {
        LogUtil.d(TAG, "onDeviceStandby: ")
    }

    override fun onStop() {
        super.onStop()

        // Stops wake-up and clears both flags, so the next onStart begins the process again.
        if (needStandby) {
            DeviceManager.stopWakeUpProcess(this, sn)
            GlobalFlags.flag1 = false
            GlobalFlags.flag2 = false
        }
    }

    /**
     * Shows the loading dialog, then requests card info repeatedly until a reply with errcode 0
     * arrives or the coroutine is no longer active.
     */
    private fun getSDData() {
        loadingDialog.show()
        lifecycleScope.launch {
            var getJson: CameraSDResponse? = null;

            do {
                getJson = CameraTools.cameraSD(this@CardSDActivity, sn)

                //通信成功则跳出循环,否则继续重试
                if ((getJson != null) && (getJson.errcode == 0)){
                    break
                }

            } while (isActive)

            // Any non-null reply is stored and shown after a one-second pause; showSDInfo is what
            // dismisses the loading dialog.
            if (getJson != null) {
                devSDInfo = getJson
                withContext(Dispatchers.Main) {
                    delay(1000)
                    showSDInfo(devSDInfo!!)
                }
            } else {
                Log.e("SettingsActivity", "devInfo is null")
            }
        }
    }

    /**
     * Fills the two text views by status: 0, 1, 3 and 4 map to fixed strings, with 3 and 4 sharing
     * one, and 2 shows the sizes. Any other status leaves the text as it was, and every path
     * dismisses the loading dialog.
     */
    internal fun showSDInfo(jsonObject: CameraSDResponse) {
        when (jsonObject.status) {
            0 -> {
                binding.textView47.text = getString(R.string.cardSDFragment5)
                binding.textView48.text = getString(R.string.cardSDFragment5)
            }

            1 -> {
                binding.textView47.text = getString(R.string.cardSDFragment6)
                binding.textView48.text = getString(R.string.cardSDFragment6)
            }

            2 -> {
                // Status 2 needs both sizes; if either is missing, a type-2 toast names the SD
                // info and the method returns early after closing the loading dialog.
                if ((jsonObject.total == null) || (jsonObject.used == null)) {
                    val warn = getString(R.string.data_error_warn)
                    val formattedTip: String = String.format(
                        warn,
                        getString(R.string.SDInfo)
                    )
                    IOTApplication.showToast(
                        2,
                        this@CardSDActivity,
                        formattedTip
                    )
                    loadingDialog.dismiss()
                    return
                }
                // Sizes are divided by 1024 and rounded half up to one decimal. For example, a
                // total of 30436 gives 29.72265625, shown as 29.7GB, and a used value of 1536
                // gives 1.5GB.
                val total = BigDecimal(jsonObject.total!!).divide(BigDecimal(1024), 1, RoundingMode.HALF_UP).toDouble()
                val used = BigDecimal(jsonObject.used!!).divide(BigDecimal(1024), 1, RoundingMode.HALF_UP).toDouble()
                binding.textView47.text = "${total}GB"
                binding.textView48.text = "${used}GB"
            }

            3 -> {
                binding.textView47.text = getString(R.string.cardSDFragment7)
                binding.textView48.text = getString(R.string.cardSDFragment7)
            }

            4 -> {
                binding.textView47.text = getString(R.string.cardSDFragment7)
                binding.textView48.text = getString(R.string.cardSDFragment7)
            }

        }
        loadingDialog.dismiss()
    }

    /**
     * Sends the format command. On errcode 0 it updates the progress text and starts polling; a
     * null reply or any other errcode closes the dialog and shows the failure message.
     */
    internal fun startFormatSD(loadingText: TextView, dialog: AlertDialog) {
        lifecycleScope.launch {
            val json = CameraTools.cameraFORMATE(this@CardSDActivity, sn)

            if ((json != null) && (json.errcode == 0)) {
                loadingText.text = getString(R.string.cardSDFragment8)
                formatSDStatus(loadingText,dialog)
            } else {
                dialog.dismiss()
                IOTApplication.showAlert(
                    this@CardSDActivity,
                    getString(R.string.cardSDFragment1),
                    getString(R.string.cardSDFragment9)
                )
            }

        }
    }

    /**
     * Polls the format status until a result ends the loop. A null reply or a nonzero errcode
     * shows an error, status 0 or 2 refreshes the card info and reports success, and status 3
     * reports failure. Status 1 updates the text and waits one second before the next poll.
     */
    private fun formatSDStatus(loadingText: TextView, dialog: AlertDialog) {
        lifecycleScope.launch {
            // A destroyed activity never starts polling.
            if (onDestroy){
                return@launch
            }
            var healthJson = CameraTools.formateStatus(this@CardSDActivity, sn)

            while(true){
                if (healthJson == null){
                    dialog.dismiss()
                    IOTApplication.showAlert(
                        this@CardSDActivity,
                        getString(R.string.cardSDFragment1),
                        getString(R.string.cardSDFragment15) + "，null"
                    )
                    break
                }

                if (healthJson.errcode != 0){
                    dialog.dismiss()
                    IOTApplication.showAlert(
                        this@CardSDActivity,
                        getString(R.string.cardSDFragment1),
                        getString(R.string.cardSDFragment14)
                    )
                    break
                }

                if (healthJson.status == 0){
                    dialog.dismiss()
                    // getSDData starts its own coroutine, so the refreshed sizes load while the
                    // success alert is shown.
                    getSDData()
                    IOTApplication.showAlert(
                        this@CardSDActivity,
                        getString(R.string.cardSDFragment1),
                        getString(R.string.cardSDFragment13)
                    )
                    break
                }

                if (healthJson.status == 1){
                    loadingText.text = getString(R.string.cardSDFragment12)
                    delay(1000)
                } else if (healthJson.status == 2){
                    dialog.dismiss()
                    getSDData()
                    IOTApplication.showAlert(
                        this@CardSDActivity,
                        getString(R.string.cardSDFragment1),
                        getString(R.string.cardSDFragment13)
                    )
                    break
                } else if (healthJson.status == 3){
                    dialog.dismiss()
                    IOTApplication.showAlert(
                        this@CardSDActivity,
                        getString(R.string.cardSDFragment1),
                        getString(R.string.cardSDFragment9)
                    )
                    break
                }

                // Checked before every new poll, so the loop ends once onDestroy has run.
                if (onDestroy) {
                    break
                }
                healthJson = CameraTools.formateStatus(this@CardSDActivity,sn)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onDestroy = true
    }

}
