package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.powerWorkDialog.DialogCallbackPowerWork
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.databinding.ActivityComSettingsBinding
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.DialogCallbackSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ComSettingsActivity : AppCompatActivity(),
    ActivityInputDialogFragment.DialogCallback,
    DialogCallbackSettings,
    DeviceManager.DeviceStateListener,
    DialogCallbackSettingList,
    DialogCallbackPowerWork {
    lateinit var binding: ActivityComSettingsBinding

    /**
     * This stays 0 until the subscription query succeeds.
     */
    private var intervalTimer = 0

    private var sn: String = ""

    // 重启设备
    private fun startDevReLoad(
        loadingText: TextView, dialog: AlertDialog
    ) {
        lifecycleScope.launch {
            // 设备重启
            val response = CameraTools.cameraREBOOT(this@ComSettingsActivity, sn)
            // errcode 0 means the reboot was accepted. Any other code is shown raw in a toast, and
            // a null response gets an alert instead.
            if (response != null && response.errcode == 0) {
                reLoadStatus(loadingText, dialog)
            } else if (response != null) {
                IOTApplication.showToast(
                    1, this@ComSettingsActivity, response.errcode.toString()
                )
            } else {
                IOTApplication.showAlert(
                    this@ComSettingsActivity,
                    getString(R.string.cardSDFragment1),
                    getString(R.string.DevRestartFail)
                )
            }
        }
    }

    // 重启后检查状态
    private fun reLoadStatus(loadingText: TextView, dialog: AlertDialog) {
        lifecycleScope.launch {
            // 重启之后开始轮询
            delay(10 * 1000L) // 每10秒检测一次
            // The first check runs 10 s after the reboot command, then up to 17 checks 10 s apart.
            // Each check is followed by a 10 s wait, so about 10 + 17 × 10 = 180 s pass before the
            // failure dialog appears.
            val maxRetryCount = 17 // 最大次数
            var currentRetryCount = 0 // 当前重试次数
            do {
                val response = CameraTools.cameraGetWIFI(this@ComSettingsActivity, sn)
                if (response != null && response.errcode == 0) {
                    loadingText.text = getString(R.string.DevRestartSuccess)
                    // The dismissal runs in its own coroutine, so MainActivity starts at once
                    // while the success text stays visible for 2 s.
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(2000L)
                        dialog.dismiss()
                    }// 两秒后关闭窗口

                    // 重启成功，跳回主页
                    val intent = Intent(applicationContext, MainActivity::class.java)
                    // If MainActivity is already in the back stack, the activities above it are
                    // cleared, this one included.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // The flag is set on both the success path and the failure path before leaving
                    // this screen.
                    GlobalFlags.resetIndex = true
                    startActivity(intent)
                    // This returns from the outer polling coroutine, so the failure dialog is
                    // skipped.
                    return@launch // 终止 Coroutine
                }
                delay(10 * 1000L)
            } while (++currentRetryCount < maxRetryCount)

            // 警告
            IOTApplication.showDialog(
                this@ComSettingsActivity,
                R.string.cardSDFragment1,
                R.string.DevRestartFailWarn,
                R.string.xml_changembl_btnY,
                { dialogInterface: DialogInterface?, which: Int ->
                    GlobalFlags.resetIndex = true
                    finish()
                },
                null,
                null,
                Color.BLACK,
                Color.BLACK
            )
        }
    }

    private fun setOSDMessige() {
        // Without a network connection no listeners are attached, so the subscription rows stay
        // inert.
        if (!ApiTools.isNetworkAvailable(this)) {
            return
        }
        lifecycleScope.launch {
            val response = ApiTools.deviceSubscribeInfo(this@ComSettingsActivity, sn)
            response?.let {
                if (response.error == null) {
                    // Click handlers are attached only after a successful query, so the rows do
                    // nothing before the data arrives.
                    binding.sportNotice.setOnClickListener {
                        if (binding.expandableLayout01.isExpanded) {
                            binding.expandableLayout01.collapse()
                            binding.SettingTextRight7.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                ContextCompat.getDrawable(
                                    this@ComSettingsActivity,
                                    R.drawable.baseline_keyboard_arrow_down_24
                                ),
                                null
                            )
                        } else {
                            binding.expandableLayout01.expand()
                            binding.SettingTextRight7.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                ContextCompat.getDrawable(
                                    this@ComSettingsActivity,
                                    R.drawable.baseline_keyboard_arrow_up_24
                                ),
                                null
                            )
                        }
                    }

                    binding.frequencyLimitingSettingTextRight.text =
                        ExtendTools.formatTime(response.interval!!)
                    intervalTimer = response.interval
                    binding.frequencyLimiting.setOnClickListener {
                        showTimeDialog(binding.frequencyLimitingSettingTextRight)
                    }


                    // The initial state is set before the change listener is attached, so loading
                    // it never sends a modify request. Any nonzero state counts as on.
                    binding.subscribeSwitch.isChecked = response.state != 0
                    // The style is applied by hand here because the listener did not exist when
                    // isChecked was set.
                    changeSwitch(binding.subscribeSwitch, binding.subscribeSwitch.isChecked)
                    binding.subscribeSwitch.setOnCheckedChangeListener { _, isChecked ->
                        setSubscribeModify(
                            if (isChecked) 1 else 0,
                            response.interval!!,
                            binding.subscribeSwitch
                        )
                        changeSwitch(binding.subscribeSwitch, isChecked)
                    }
                } else {
                    Toast.makeText(
                        this@ComSettingsActivity,
                        getString(R.string.querysubscriptionFail),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }



}
