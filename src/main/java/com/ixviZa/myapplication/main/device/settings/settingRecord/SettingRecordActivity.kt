/*
 * Shows and edits the recording settings of the camera whose serial arrives in the "sn" intent
 * extra. On creation it reads the current configuration through CameraTools.cameraGetRecord and
 * decodes the packed start and end times. It then fills the status, stream type, audio and time
 * views, and only after that installs the click handlers. Every change goes through
 * changeOpenState, which passes only its non-null arguments to CameraTools.cameraSetRecord and
 * refreshes the matching views on success. List picks come back through onDialogSelected, while
 * picked times are held in codeNewStart/codeNewEnd and the new* fields until the confirm button
 * sends both.
 */
package com.ixviZa.myapplication.main.device.settings.settingRecord

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraGetRecordResponse
import com.ixviZa.myapplication.common.dialog.loadingDialog.LoadingDialog
import com.ixviZa.myapplication.common.dialog.selectedTimerDialog.SelectedTimerDialog
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogSettingListFragment
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivitySettingRecordBinding
import kotlinx.coroutines.launch

/**
 * Implements DialogCallbackSettingList so that choices made in DialogSettingListFragment come back
 * to onDialogSelected.
 */
class SettingRecordActivity : AppCompatActivity(), DialogCallbackSettingList {
    private lateinit var binding: ActivitySettingRecordBinding
    private lateinit var myToolbar: MyToolBar
    private lateinit var loadingDataDialog: LoadingDialog

    //云端录制时间段编码：高 8 位为小时，低 8 位为分钟
    var codeNewStart = 0
    var codeNewEnd = 0
    /**
     * Pending hour and minute of the range, seeded from the decoded server values and overwritten
     * by each pick; showTimeDialog opens the picker at these values.
     */
    var newStartH = 0
    var newStartM = 0
    var newEndH = 0
    var newEndM = 0
    //控制弹框的数据
    var hourText = "00"
    /**
     * Zero-padded text of the latest pick, so that 6 becomes "06" and the "HH:MM" strings compare
     * correctly as plain text.
     */
    var minuteText = "00"

    /**
     * Times as decoded from the server response; picks never change them, only AnalysisData sets
     * them.
     */
    private var startH = 0
    private var startM = 0
    private var endH = 0
    private var endM = 0
    private var sn = ""
    /**
     * Set while the audio switch is flipped back in code, so the switch listener ignores that
     * change and sends no request.
     */
    private var revertingAudio = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_record)

        supportActionBar?.hide()
        val refreshLayout = findViewById<View>(R.id.swipeRefreshLayout)
        ExtendTools.controllWindow(this, this, refreshLayout)

        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.setting_record))
        myToolbar.setOnBackClick { finish() }

        loadingDataDialog = LoadingDialog(this@SettingRecordActivity)

        sn = intent.getStringExtra("sn").toString()
        // The loading dialog covers the suspend call. On a null response only a toast appears, and
        // no click handlers are installed because they are all set inside AnalysisData.
        lifecycleScope.launch {
            loadingDataDialog.show()
            //读取录制设置
            val status = CameraTools.cameraGetRecord(this@SettingRecordActivity, sn)
            loadingDataDialog.dismiss()
            if (status != null) {
                AnalysisData(status)
            } else {
                IOTApplication.showToast(2, this@SettingRecordActivity, getString(R.string.data_error))
            }
        }
    }

    //隐藏 Type
    private fun hideTypeSetting() {
        binding.recordType.visibility = View.GONE
        // Re-anchors the audio row's top directly below open_record_state with a margin of 10, so
        // its position no longer depends on the hidden type row.
        val set = ConstraintSet()
        val mCons = binding.swipeRefreshLayout
        set.clone(mCons)
        set.clear(R.id.record_audio, ConstraintSet.TOP)
        set.connect(R.id.record_audio, ConstraintSet.TOP, R.id.open_record_state, ConstraintSet.BOTTOM, 10)
        set.applyTo(mCons)
    }


    //得到数据，开始解析
    private fun AnalysisData(status: CameraGetRecordResponse) {
        val start = status.start
        val end = status.end
        val startM = mutableListOf<Int>()
        val startH = mutableListOf<Int>()
        val endM = mutableListOf<Int>()
        val endH = mutableListOf<Int>()
        // Copies the raw codes into the pending values, so confirming without picking a time
        // resends the range the server reported.
        codeNewStart = start.toInt()
        codeNewEnd = end.toInt()

        val enable = status.enable
        if (enable != null) {
            changeOpenStateText(enable)
        }

        val type = status.type
        // A null type means the response carries no stream type: the type row is hidden and the
        // audio row moves up.
        if (type == null) {
            hideTypeSetting()
        } else {
            changeRecordTypeText(type)
        }

        binding.recordTypeBtn.setOnClickListener {
            // Order matters: onDialogSelected maps list index 0 (high) to type code 1 and index 1
            // (ultra) to code 0.
            val types = arrayListOf(getString(R.string.stream_high), getString(R.string.stream_ultra))
            showNetworkDialog("ChangeRecordType", types)
        }

        setAudio(status.audio)

        binding.recordStateText.setOnClickListener {
            // List indices 0, 1 and 2 become enable codes 0, 2 and 3 in onDialogSelected.
            val types =
                arrayListOf(
                    getString(R.string.record_close_type),
                    getString(R.string.record_all_type),
                    getString(R.string.record_event_type)
                )
            showNetworkDialog("ChangeRecordEnableType", types)
        }


        // Collects bits least significant first: the first 8 go to the minute list, the rest to
        // the hour list. For example, start 2590 (10 shl 8 or 30) yields minute bits
        // 0,1,1,1,1,0,0,0 and hour bits 0,1,0,1.
        var i = 0
        var temp = start.toLong()
        while (temp.toInt() != 0) {
            if (i < 8) {
                startM.add((temp and 1L).toInt())
            } else {
                startH.add((temp and 1L).toInt())
            }
            temp = temp shr 1
            i++
        }
        // The loop stops after the highest set bit, so a zero code leaves both lists empty.
        // Padding to 8 keeps the binary parse below from failing on an empty string, and 0 decodes
        // to 00:00.
        while (startM.size < 8) {
            startM.add(0)
        }
        while (startH.size < 8) {
            startH.add(0)
        }
        var i_ = 0
        var temp_ = end.toLong()
        while (temp_.toInt() != 0) {
            if (i_ < 8) {
                endM.add((temp_ and 1L).toInt())
            } else {
                endH.add((temp_ and 1L).toInt())
            }
            temp_ = temp_ shr 1
            i_++
        }
        while (endM.size < 8) {
            endM.add(0)
        }
        while (endH.size < 8) {
            endH.add(0)
        }

        // Reversing puts the most significant bit first for toInt(2); in the example above,
        // "00001010" gives hour 10 and "00011110" gives minute 30.
        this.startH = startH.reversed().joinToString("").toInt(2)
        this.startM = startM.reversed().joinToString("").toInt(2)
        this.endH = endH.reversed().joinToString("").toInt(2)
        this.endM = endM.reversed().joinToString("").toInt(2)

        newStartH = this.startH
        newStartM = this.startM
        newEndH = this.endH
        newEndM = this.endM

        // Values under 10 get a leading zero, giving a fixed "HH:MM" width that the text
        // comparison in showTimeDialog relies on.
        val startHText = if (this.startH < 10) "0${this.startH}" else this.startH
        val endHText = if (this.endH < 10) "0${this.endH}" else this.endH
        val startMText = if (this.startM < 10) "0${this.startM}" else this.startM
        val endMText = if (this.endM < 10) "0${this.endM}" else this.endM
        binding.startTimeText.text = "$startHText:$startMText"
        binding.endTimeText.text = "$endHText:$endMText"

        toClinkStartOrEndTime()
        toClinkBtnYes()
    }

    //显示录制类型和音频
    private fun showOpenSettings() {
        binding.recordType.visibility = View.VISIBLE
        binding.recordAudio.visibility = View.VISIBLE
    }

    //隐藏录制类型和音频
    private fun hindOpenSettings() {
        binding.recordType.visibility = View.GONE
        binding.recordAudio.visibility = View.GONE
    }

    //根据num转化文本
    private fun changeOpenStateText(num: Int) {
        // Enable codes: 0 is off, 2 is continuous recording and 3 is event recording. Any other
        // value, including 1, shows data_error and hides the type and audio rows.
        when (num) {
            0 -> {
                binding.recordTimer.visibility = View.GONE
                binding.recordStateText.text = getString(R.string.no_open_text)
                hindOpenSettings()
            }
            2 -> {
                // Only continuous recording shows the recordTimer time-range row.
                binding.recordTimer.visibility = View.VISIBLE
                binding.recordStateText.text = getString(R.string.record_all_type)
                showOpenSettings()
            }
            3 -> {
                binding.recordTimer.visibility = View.GONE
                binding.recordStateText.text = getString(R.string.record_event_type)
                showOpenSettings()
            }
            else -> {
                binding.recordTimer.visibility = View.GONE
                binding.recordStateText.text = getString(R.string.data_error)
                hindOpenSettings()
            }
        }
    }

    //转化录制类型
    private fun changeRecordTypeText(num: Int) {
        when (num) {
            // Type code 0 is ultra and 1 is high, the reverse of the list order used by the picker
            // dialog.
            0 -> binding.recordTypeBtn.text = getString(R.string.stream_ultra)
            1 -> binding.recordTypeBtn.text = getString(R.string.stream_high)
            else -> binding.recordTypeBtn.text = getString(R.string.data_error)
        }
    }

    //设置音频开关
    private fun setAudio(audioNum: Int) {
        //用于判断是否是更改按钮的设置
        var newAudio = 0
        // The initial state is set before the listener is attached, so loading the server value
        // does not send a write request.
        binding.switch10.isChecked = audioNum != 0
        changeSwitch(binding.switch10, binding.switch10.isChecked)
        binding.switch10.setOnCheckedChangeListener { _, isChecked ->
            if (revertingAudio) return@setOnCheckedChangeListener
            newAudio = if (isChecked) 1 else 0
            // The tint is not changed here; it is updated only after the server answers in
            // changeOpenState.
            changeOpenState(audio = newAudio)
        }
    }

    //变更音频开关颜色
    private fun changeSwitch(switch: SwitchCompat, isChecked: Boolean) {
        if (isChecked) {
            switch.trackTintList = ContextCompat.getColorStateList(this, R.color.switch_open)
        } else {
            switch.trackTintList = ContextCompat.getColorStateList(this, R.color.dev_color)
        }
    }


    //统一修改开关方法，包括音频、录制状态、录制类型
    private fun changeOpenState(enable: Int? = null, audio: Int? = null, start: Long? = null, end: Long? = null, type: Int? = null) {
        // Null arguments are passed through as-is, so a single call can change just one setting.
        // Views update only when the response is non-null with errcode 0.
        lifecycleScope.launch {
            loadingDataDialog.show()
            val status = CameraTools.cameraSetRecord(this@SettingRecordActivity, sn, enable, audio, start, end, type)
            loadingDataDialog.dismiss()
            if (status != null && status.errcode == 0) {
                if (enable != null) {
                    changeOpenStateText(enable)
                }
                if (type != null) {
                    changeRecordTypeText(type)
                }
                if (audio != null) {
                    // Setting the state the user already chose fires no checked-change event, so
                    // this does not trigger another request.
                    binding.switch10.isChecked = audio != 0
                    changeSwitch(binding.switch10, binding.switch10.isChecked)
                }
                IOTApplication.showToast(2, this@SettingRecordActivity, getString(R.string.settingWarnSuccess))
            } else {
                // A non-null end comes only from the confirm button, which always passes start as
                // well. For example, start 22:00 (5632) and end 06:00 (1536) give end <= start and
                // the setting_time_fail toast.
                if (end != null) {
                    if(end <= start!!){
                        IOTApplication.showToast(2, this@SettingRecordActivity,  getString(R.string.setting_time_fail))
                    } else {
                        IOTApplication.showToast(2, this@SettingRecordActivity, getString(R.string.modificationFail))
                    }
                }else {
                    IOTApplication.showToast(2, this@SettingRecordActivity, getString(R.string.modificationFail))
                    if (audio != null) {
                        // Flips the switch back to its state before the user's tap while the guard
                        // blocks the listener. On any failure, the picked times stay on screen.
                        revertingAudio = true
                        binding.switch10.isChecked = !binding.switch10.isChecked
                        revertingAudio = false
                        changeSwitch(binding.switch10, !binding.switch10.isChecked)
                    }
                }
            }
        }
    }

    //显示设置列表的弹窗对话框
    fun showNetworkDialog(type: String, valueData: List<String>) {
        // The type string passed here comes back unchanged in onDialogSelected and selects which
        // setting changes.
        val dialog = DialogSettingListFragment().apply {
            setDialogData(type, valueData, this@SettingRecordActivity)
        }
        dialog.show(supportFragmentManager, "SettingRecordDialog")
    }


    //绑定确认修改事件
    private fun toClinkBtnYes() {
        binding.buttonToYes.setOnClickListener {
            // Sends both pending codes in one request; they hold the server values unless a pick
            // replaced them.
            changeOpenState(start = codeNewStart.toLong(), end = codeNewEnd.toLong())
        }
    }

    //监听录制开始时间和结束时间的点击
    private fun toClinkStartOrEndTime() {
        //更改录制开始时间
        binding.toStartTime.setOnClickListener {
            showTimeDialog(binding.startTimeText, 1)
        }
        //更改录制结束时间
        binding.toEndTime.setOnClickListener {
            showTimeDialog(binding.endTimeText, 0)
        }
    }


    //显示时间选择的弹窗对话框
    @SuppressLint("SetTextI18n")
    private fun showTimeDialog(settingTextCenter: TextView, Type: Int) {
        // Type 1 edits the start time and 0 the end time; the picker opens at the pending values,
        // not at the server ones.
        val hour = if (Type == 1) newStartH else newEndH
        val minute = if (Type == 1) newStartM else newEndM
        val times = SelectedTimerDialog.newInstance(hour, minute)

        times.setOnTimeSelectedListener(object : SelectedTimerDialog.OnTimeSelectedListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                hourText = if (hour < 10) "0$hour" else "$hour"
                minuteText = if (minute < 10) "0$minute" else "$minute"

                lifecycleScope.launch {
                    when (Type) {
                        0 -> {
                            // Because both strings are zero-padded "HH:MM", text order equals time
                            // order. An end of "06:00" against a start of "22:00", or an equal
                            // time, is labelled as the next day.
                            if ("$hourText:$minuteText".compareTo(binding.startTimeText.text.toString()) <= 0) {
                                binding.textToTime.text = getString(R.string.secondDay)
                            } else {
                                binding.textToTime.text = getString(R.string.toTime)
                            }
                            //刷新数据，hour 占高 8 位，minute 占低 8 位
                            codeNewEnd = (hour shl 8) or minute
                            binding.endTimeText.text = "$hourText:$minuteText"
                            newEndH = hour
                            newEndM = minute
                        }
                        1 -> {
                            // Same rule seen from the start side: an end not later than the new
                            // start is labelled as the next day.
                            if (binding.endTimeText.text.toString().compareTo("$hourText:$minuteText") <= 0) {
                                binding.textToTime.text = getString(R.string.secondDay)
                            } else {
                                binding.textToTime.text = getString(R.string.toTime)
                            }
                            codeNewStart = (hour shl 8) or minute
                            binding.startTimeText.text = "$hourText:$minuteText"
                            newStartH = hour
                            newStartM = minute
                        }
                    }
                }
            }
        })
        times.show(supportFragmentManager, "TimerDialog")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home item behaves like the back key; other items go to the default handling.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun showAlert(context: Context, title: String, message: String) {
        // One-button dialog whose positive button only dismisses it.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.xml_changembl_btnY)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    override fun onDialogSelected(selection: String, type: String) {
        if (type == "ChangeRecordEnableType") {
            // The selection arrives as a list index in text form. Indices outside 0–2 become null,
            // and the request then carries no enable value.
            val newState = when (selection.toInt()) {
                0 -> 0
                1 -> 2
                2 -> 3
                else -> null
            }
            changeOpenState(enable = newState)

        } else if (type == "ChangeRecordType") {
            // Swaps list index to type code, since the picker lists high (code 1) before ultra
            // (code 0).
            val newType = when (selection.toInt()) {
                0 -> 1
                1 -> 0
                else -> null
            }
            changeOpenState(type = newType)
        }
    }
}
