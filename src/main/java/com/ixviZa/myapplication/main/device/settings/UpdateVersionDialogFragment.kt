/*
 * Runs a device firmware upgrade inside a full-screen dialog that cannot be cancelled, and sends a
 * "backMain" fragment result to the parent once the device reports new versions. onViewCreated
 * reads the arguments and starts deviceFwUpgrade, which sends the request. It then either polls
 * the upgrade status in DeviceFwUpgradeState or runs the counting progress of IBZUpdateMCU. Both
 * paths end in comparativeVersion, which polls the device's versions until both count as new or
 * the attempts run out. The four jobs live in fields so clearALLJob can stop them in onStop, and
 * updateSign records the current stage so onResume can start that stage again.
 */
package com.ixviZa.myapplication.main.device.settings

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.CameraConfigStat
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.json.JSONObject

class UpdateVersionDialogFragment : DialogFragment() {

    private lateinit var sn: String
    private lateinit var loadingText: TextView
    private var sysUpdateState = false
    /**
     * These start as the versions passed in the arguments and are overwritten with whatever the
     * device reports in comparativeVersion; a missing argument becomes the text "null" through
     * toString.
     */
    private var oldSysVer: String? = null
    private var oldMcuVer: String? = null
    private var checkJob: Job? = null
    /**
     * Each job field holds the latest coroutine of its stage. Starting a stage again replaces the
     * reference, and clearALLJob cancels whatever each field holds.
     */
    private var upgradeStateJob: Job? = null
    private var progressJob: Job? = null
    private var comparativeJob: Job? = null
    /**
     * Keeps the status loop in DeviceFwUpgradeState running; it must be true before that method is
     * called, or the launched coroutine does nothing.
     */
    private var updateState = false
    /**
     * Module currently being polled; a status-5 reply for module 2 can switch it to 3.
     */
    private var updateModule: Int = 0
    /**
     * Mobile flag from the cached product config for this model, or 0 when the model or its config
     * is not found. A non-zero value sends module 1 straight to IBZUpdateMCU and hides the
     * percentage in its text.
     */
    private var configMobile: Int? = null
    private var configs: CameraConfigStat? = null
    /**
     * Cleared by IBZUpdateMCU once its count passes 99, which ends that loop.
     */
    private var isPassProgress = false
    private var updateProgress = 0
    /**
     * Stage marker read by onResume: 0 none, 1 status polling, 2 IBZUpdateMCU, 3
     * comparativeVersion. Each stage method sets it on entry, and navigateToHome and the failure
     * paths reset it to 0 so a resumed dialog does not restart work.
     */
    private var updateSign = 0
    private lateinit var baseModel: String
    private var TAG = this.javaClass.toString()

    /**
     * Makes the dialog full screen with a transparent window, and it cannot be cancelled by an
     * outside touch or by back while the device is being upgraded.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Returning true on back key-up consumes the event; other keys and key-down events go to
        // the default handling.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                true
            } else {
                false
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_update_version_dialog, container, false)
    }

    /**
     * onStop cancels every job, so returning to the foreground starts the recorded stage again.
     * Stage 2 restarts the counted progress from 0, and stage 3 gives comparativeVersion a fresh
     * 30 attempts. Stage 1 needs updateState still true, which holds when the polling job was
     * cancelled rather than ended.
     */
    override fun onResume() {
        super.onResume()
        when (updateSign) {
            0 -> {
            }

            1 -> {
                DeviceFwUpgradeState(sn, updateModule)
            }

            2 -> {
                IBZUpdateMCU(0)
            }

            3 -> {
                comparativeVersion(200, 30)
            }
        }
    }

    /**
     * Resets updateSign first so a later onResume starts nothing, then dismisses and sends the
     * "backMain" result through parentFragmentManager, where a listener for that key on the parent
     * receives it.
     */
    private fun navigateToHome() {
        updateSign = 0
        val result = Bundle()
        dismiss()
        checkJob?.cancel()
        checkJob = null
        result.putBoolean("backMain", true)
        parentFragmentManager.setFragmentResult("backMain", result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sn = arguments?.getString("sn").toString()
        // getInt gives null here only when the fragment has no arguments bundle at all; a bundle
        // without "module" gives 0, which still goes on to start an upgrade.
        val module = arguments?.getInt("module")
        baseModel = arguments?.getString("model").toString()
        oldSysVer = arguments?.getString("sysVer").toString()
        oldMcuVer = arguments?.getString("mcuVer").toString()
        // configs comes from the cached product config matched by model, and configMobile falls
        // back to 0 when either is missing.
        configs = CacheTools.checkSnAndPrintBaseModel(baseModel, GlobalFlags.producetConfig)?.cameraConfig
        configMobile = configs?.mobile ?: 0
        if (module != null) {
            lifecycleScope.launch {
                // loadingText is first assigned here, inside the coroutine. Every stage method
                // writes to it, and all of them are reached only through this launch.
                loadingText = view.findViewById(R.id.LoadingText)
                loadingText.text =
                    getString(R.string.checking) + "," + getString(R.string.update_warn_text)
                // Shows the checking text for 2 s, then clears the stored progress and sends the
                // upgrade request.
                delay(2000)
                updateProgress = 0
                deviceFwUpgrade(sn, module)
            }
        } else {
            IOTApplication.showToast(2, requireContext(), getString(R.string.data_error))
            dismiss()
        }

    }

    /**
     * Sends the upgrade request after a 1 s pause. An error reply shows its code and closes the
     * dialog. Otherwise updateState is set before polling, because DeviceFwUpgradeState does
     * nothing without it.
     */
    private fun deviceFwUpgrade(sn: String, module: Int) {
        lifecycleScope.launch {
            delay(1000)
            val result = ApiTools.deviceFwUpgrade(requireContext(), sn, module)
            if (result?.error != null) {
                IOTApplication.showToast(
                    0, requireContext(), result.error.code.toString()
                )
                dismiss()
            } else {
                loadingText.text =
                    getString(R.string.update_loading) + "," + getString(R.string.update_warn_text)
                delay(2000)
                updateState = true
                // Module 1 with a non-zero configMobile skips status polling and goes straight to
                // counted progress; every other case polls the device status for the requested
                // module.
                if (module == 1) {
                    if (configMobile != 0) {
                        IBZUpdateMCU(0)
                    } else {
                        updateModule = module
                        DeviceFwUpgradeState(sn, module)
                    }
                } else {
                    updateModule = module
                    DeviceFwUpgradeState(sn, module)
                }
            }
        }
    }

    /**
     * Polls the device's upgrade status once a second while updateState stays true, and maps each
     * status to a line of text. Every restart below launches a new coroutine in lifecycleScope
     * instead of recursing, and the current loop is left with break, so the old poller ends.
     */
    private fun DeviceFwUpgradeState(sn: String, module: Int) {
        updateModule = module
        updateSign = 1
        upgradeStateJob = lifecycleScope.launch {
            if (updateState) {
                do {
                    val result = CameraTools.cameraUpgradeStatus(requireContext(), sn)
                    if (result != null) {
                        // A reply with a non-zero errcode, or a cancelled job, changes nothing;
                        // the loop waits 1 s and asks again.
                        if (result.errcode == 0 && isActive) {
                            when (result.status) {
                                // Status 0 ends the upgrade with a failure toast, a stage reset
                                // and a dismiss.
                                0 -> {
                                    loadingText.text = getString(R.string.cardSDFragment11)
                                    updateState = false
                                    IOTApplication.showToast(
                                        2, requireContext(), getString(R.string.update_fail)
                                    )
                                    updateSign = 0
                                    dismiss()
                                }

                                1 -> {
                                    loadingText.text = getString(R.string.preparation) + ","+getString(R.string.update_warn_text)
                                }

                                2 -> {
                                    loadingText.text = getString(R.string.load_progress) + result.progress + "%,"+getString(R.string.update_warn_text)
                                    // progress is read with !!, so status 2 expects the reply to
                                    // carry a progress value.
                                    updateProgress = result.progress!!
                                }

                                3 -> {
                                    loadingText.text = getString(R.string.checking) + ","+getString(R.string.update_warn_text)
                                }

                                4 -> {
                                    loadingText.text = getString(R.string.writing) + ","+getString(R.string.update_warn_text)
                                }

                                // Status 5 picks the next step. Module 2 with type 0 goes to
                                // IBZUpdateMCU when configMobile is non-zero, or restarts polling
                                // for module 2 in a fresh job when it is 0. Module 2 with another
                                // type goes on polling as module 3, with updateState still true.
                                // Any other module stops polling, marks stage 3 and waits 10 s
                                // before comparing versions.
                                5 -> {
                                    if (module == 2 && result.type == 0 && isActive) {
                                        if (configMobile != 0) {
                                            loadingText.text = getString(R.string.startUpgradingMCU) + ","+getString(R.string.update_warn_text)
                                            updateState = false
                                            IBZUpdateMCU(0)
                                            break
                                        }
                                    }
                                    if (module == 2 && result.type == 0 && isActive) {
                                        if (configMobile == 0) {
                                            loadingText.text = getString(R.string.startUpgradingMCU) + ","+getString(R.string.update_warn_text)
                                            // Cancelling upgradeStateJob here cancels this running
                                            // coroutine; the next call replaces the field with the
                                            // new job before break leaves the loop.
                                            upgradeStateJob?.cancel()
                                            DeviceFwUpgradeState(sn, 2)
                                            break
                                        }
                                    }
                                    if (module == 2) {
                                        loadingText.text = getString(R.string.startUpgradingMCU) + ","+getString(R.string.update_warn_text)
                                        DeviceFwUpgradeState(sn, 3)
                                    } else {
                                        updateState = false
                                        updateSign = 3
                                        loadingText.text = getString(R.string.update_progress) + ","+getString(R.string.update_warn_text)
                                        // A cancel during this 10 s wait, such as from onStop,
                                        // leaves updateSign at 3, so onResume starts the
                                        // comparison.
                                        delay(10000L)
                                        comparativeVersion(200, 30)
                                    }
                                    break
                                }

                                else -> {
                                    // Any other status value, and a null reply below, stop the
                                    // loop and ask the user through an alert. A true answer sets
                                    // updateState again and starts a new poller with the same
                                    // module; otherwise the dialog goes home.
                                    updateState = false
                                    val option = IOTApplication.showAlertExt(
                                        requireContext(), getString(R.string.cardSDFragment7), getString(
                                            R.string.connect_warn
                                        )
                                    )
                                    if (option) {
                                        updateState = true
                                        DeviceFwUpgradeState(sn, module)
                                    } else {
                                        navigateToHome()
                                    }
                                    break
                                }
                            }
                        }
                    } else {
                        updateState = false
                        val option = IOTApplication.showAlertExt(
                            requireContext(), getString(R.string.cardSDFragment7), getString(
                                R.string.connect_warn
                            )
                        )
                        if (option) {
                            updateState = true
                            DeviceFwUpgradeState(sn, module)
                        } else {
                            navigateToHome()
                        }
                        break
                    }
                    delay(1000)
                } while (updateState)
            }
        }
    }

    /**
     * Counts a displayed progress from i (0 by default) up to 99, one step every 1.5 s, and
     * restarts comparativeVersion after each step. Worked example from 0: the count shows 0 to 98,
     * and the tick at 99 updates no text. The next tick pins the count at 99, shows it and clears
     * isPassProgress. The loop thus ends after 101 ticks, about 151 s, and leaves the last
     * 30-attempt comparison running.
     */
    private fun IBZUpdateMCU(i: Int = 0) {
        var progress = 0
        isPassProgress = true
        updateSign = 2
        if (i!=0){
            progress =i
        }
        // This job runs in its own Main-dispatcher scope, not in lifecycleScope. Only cancelling
        // progressJob stops it: clearALLJob in onStop, or comparativeVersion on success.
        progressJob = CoroutineScope(Dispatchers.Main).launch {
            // The loop bound is the starting value; it ends once isPassProgress is cleared at 99%
            while (i < 100 && isPassProgress && isActive) {
                if (isActive) {
                    if (progress > 99) {
                        progress = 99
                        // With a non-zero configMobile the text never shows the number; with 0 it
                        // shows the current percentage.
                        if (configMobile != 0) {
                            loadingText.text = getString(R.string.update_progress)+","+getString(R.string.update_warn_text)
                        }
                        if (configMobile==0){
                            loadingText.text = getString(R.string.load_progress) + progress + "%,"+getString(R.string.update_warn_text)
                        }
                        isPassProgress = false
                    } else {
                        if (progress < 99) {
                            if (configMobile != 0) {
                                loadingText.text = getString(R.string.update_progress)+","+getString(R.string.update_warn_text)
                            }
                            if (configMobile==0){
                                loadingText.text = getString(R.string.load_progress) + progress + "%,"+getString(R.string.update_warn_text)
                            }
                        }
                    }
                    progress++
                    delay(1500)
                    comparativeVersion(200, 30)
                }
            }
        }
    }

    /**
     * Polls up to time rounds, 10 s apart, so a call with 30 rounds waits about 300 s before
     * giving up. Each round reads deviceFwInfo and the device's own info, and the device values
     * replace oldSysVer and oldMcuVer. Each part counts as new when comparePriority returns false
     * for it, or when either version is null. Success needs both flags true.
     */
    private fun comparativeVersion(i: Int, time: Int) {
        // A new call cancels the comparison in progress; IBZUpdateMCU calls this every tick, so
        // each tick replaces the running comparison.
        comparativeJob?.cancel()
        comparativeJob = null
        val sysVer = JSONObject()
        var time = time
        var cdsa = false
        comparativeJob = lifecycleScope.launch {
            while (time > 0) {
                val info = ApiTools.deviceFwInfo(requireContext(), sn)
                val dev = CameraTools.devInfo(requireContext(), sn)
                // A failed or empty device reply skips the round, but it still uses up one
                // attempt.
                if (dev?.errcode == 0) {
                    if (dev.base != null) {
                        if (dev.base.sysVer != null) {
                            oldSysVer = dev.base.sysVer.toString()
                        }
                        if (dev.base.mcuVer != null) {
                            oldMcuVer = dev.base.mcuVer.toString()
                        }
                        var isNewMcu = false
                        var isNewSys: Boolean
                        if (info != null) {
                            // Versions compare by their numeric parts in order.
                            isNewSys = if (!ExtendTools.comparePriority(oldSysVer.toString(), info.sysFwVer) || info.sysFwVer == null || oldSysVer == null) {
                                true
                            } else {
                                false
                            }
                            isNewMcu =
                                !ExtendTools.comparePriority(oldMcuVer.toString(), info.mcuFwVer) || info.mcuFwVer == null || oldMcuVer == null
                        } else {
                            // Without firmware info neither flag is set, so this round cannot
                            // succeed.
                            isNewSys = false
                            isNewMcu = false
                        }
                        // The flags go into this JSONObject and are read straight back for the
                        // check below.
                        sysVer.put("isNewSys", isNewSys) // 标志位
                        sysVer.put("isNewMcu", isNewMcu) // 标志位
                        if (sysVer.getBoolean("isNewSys") && sysVer.getBoolean("isNewMcu")) {
                            // Cancelling comparativeJob cancels this coroutine too. The code up to
                            // break has no suspension point, so navigateToHome still runs, and
                            // cdsa keeps the failure branch from firing.
                            comparativeJob?.cancel()
                            progressJob?.cancel()
                            upgradeStateJob?.cancel()
                            cdsa = true
                            loadingText.text = getString(R.string.update_progress)
                            navigateToHome()
                            break
                        }
                    }
                }
                delay(10000)
                time--
            }
            // Reached when all rounds pass without both flags true: a failure toast, a stage
            // reset, a dismiss and every job cancelled.
            if (!cdsa) {
                IOTApplication.showToast(
                    2, requireContext(), getString(R.string.update_sys_fail)
                )
                updateSign = 0
                dismiss()
                clearALLJob()
            }
        }
    }

    /**
     * Cancels every job while the dialog is not visible but keeps updateSign, which onResume uses
     * to restart the same stage.
     */
    override fun onStop() {
        super.onStop()
        clearALLJob()
    }

    /**
     * Cancels without clearing the fields; cancelling a job that is finished or already cancelled
     * has no effect.
     */
    private fun clearALLJob() {
        progressJob?.cancel()
        checkJob?.cancel()
        upgradeStateJob?.cancel()
        comparativeJob?.cancel()
    }

    companion object {
        // new一个新实例返回时使用此方法初始化页面数据
        fun newInstance(sn: String, module: Int, model: String, sysVer: String? = null, mcuVer: String? = null): UpdateVersionDialogFragment {
            // The argument keys must match those read in onViewCreated; missing sysVer and mcuVer
            // are stored as null.
            val fragment = UpdateVersionDialogFragment()
            val bundle = Bundle()
            bundle.putString("sn", sn)
            bundle.putInt("module", module)
            bundle.putString("model", model)
            bundle.putString("sysVer",sysVer)
            bundle.putString("mcuVer",mcuVer)
            fragment.arguments = bundle
            return fragment
        }
    }
}
