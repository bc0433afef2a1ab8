/*
 * Shows and edits one camera's detection settings, taken from an AOV response passed in the Intent
 * as JSON, and sends each change back through CameraTools calls. onCreate reads the serial number,
 * base model and settings; onStart wakes the device if GlobalFlags.flag1 is false and calls
 * settingBindingData, which reveals and wires only the rows whose fields are non-null. The
 * people/car/animal switches share a three-bit mode held in AOVMode and rebuilt by
 * changeModeState. onStop calls DeviceManager.stopWakeUpProcess unless needStandby was cleared by
 * a back action or goGridDetection was set by opening a grid detection screen.
 */
package com.ixviZa.myapplication.main.device.settings.settingDetection

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraAOVResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraAOVUPDATEResponse
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityDetectionBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.settingGridDetection.GridDetectionActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Also registered as the DeviceManager listener when onStart begins the wake-up process; all three
 * callbacks are empty, so the screen does not react to standby or wake-up results.
 */
class DetectionActivity : AppCompatActivity(), DeviceManager.DeviceStateListener {
    lateinit var binding: ActivityDetectionBinding
    private lateinit var myToolbar: MyToolBar
    lateinit var sn: String
    /**
     * Upper bound used to invert the AOV sensitivity slider, so that slider progress is aovMaxSens
     * minus the device value.
     */
    var aovMaxSens = 100 // AOV最大值默认100
    private var baseModel: String = ""
    /**
     * Holds the animal, car and people flags as booleans; changeModeState rebuilds it, and
     * changeAOVMode and changeBanSwitch read it back through getString(...).toBoolean().
     */
    private val AOVMode = JSONObject()
    /**
     * Set by the grid row click listeners before leaving for GridDetectionActivity; cleared again
     * in onStart and onResume.
     */
    private var goGridDetection = false
    /**
     * Cleared by a back key or back press so onStop skips standby; reset to true in each onStart.
     */
    private var needStandby = true
    /**
     * Starts as an empty response, so if no "aovData" extra arrives every field stays null and
     * settingBindingData reveals no rows.
     */
    private var devAOVInfo: CameraAOVResponse = CameraAOVResponse()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detection)

        // toString() on a missing extra gives the text "null" rather than a null value, so sn and
        // baseModel are always non-null strings.
        sn = intent.getStringExtra("sn").toString()
        baseModel = intent.getStringExtra("baseModel").toString()
        val getAOVInfoStr = intent?.getStringExtra("aovData")
        // A null or empty string skips parsing and keeps the default response.
        if (!getAOVInfoStr.isNullOrEmpty()) {
            devAOVInfo = JSON.parseObject(getAOVInfoStr, CameraAOVResponse::class.java)
        }

        supportActionBar?.hide()
        val rootView = findViewById<View>(R.id.detection_activity_root)
        ExtendTools.controllWindow(this, this, rootView)
        myToolbar = binding.myToolbar
        val title = this.getString(R.string.detection_title)
        myToolbar.setTitle(title)
        myToolbar.setOnBackClick {
            finish() // 点击返回按钮时关闭当前活动
        }
    }

    /**
     * 设置数据
     */
    private fun settingBindingData() {
        // Click listeners rather than checked-change listeners, so only a user tap sends a mode
        // update; changeModeState can set isChecked without triggering one.
        binding.modelPeopleSwitch.setOnClickListener { changeAOVMode("people") }
        binding.modelCarSwitch.setOnClickListener { changeAOVMode("car") }
        binding.modelAnimalSwitch.setOnClickListener { changeAOVMode("animal") }

        // devAOVInfo.AOVgap not null
        devAOVInfo.AOVgap?.let { setAOVGap(it) }

        // devAOVInfo.sens not null
        devAOVInfo.sens?.let { setAOVSens(it) }

        // devAOVInfo.mode not null
        devAOVInfo.mode?.let { changeModeState(it) }

        // devAOVInfo.duration not null
        devAOVInfo.duration?.let { setSigleTrigger(it) }

        // devAOVInfo.draw not null
        devAOVInfo.draw?.let { setDraw(it) }

        // devAOVInfo.roi or devAOVInfo.roi1 not null
        if ((devAOVInfo.roi != null) || (devAOVInfo.roi1 != null)) {
            // Either region field alone is enough to show the model grid row; the values
            // themselves are not read here.
            setModelGridDetection()
        }

        // devAOVInfo.mdRoi or devAOVInfo.mdRoi1 not null
        if ((devAOVInfo.mdRoi != null) || (devAOVInfo.mdRoi1 != null)) {
            setMoveGridDetection()
        }

        // devAOVInfo.mdSens not null
        devAOVInfo.mdSens?.let { setDetectMdSens(it) }

        // devAOVInfo.track not null
        devAOVInfo.track?.let { setTrack(it) }

        // devAOVInfo.md not null
        devAOVInfo.md?.let { setMD(it) }

    }

    /**
     * 设置模型裁剪区域侦测的UI交互
     */
    private fun setModelGridDetection() {
        // The row stays hidden unless this runs, so there is no way into model grid detection
        // without a region field.
        binding.modelGridDetectionSetting.visibility = View.VISIBLE
        binding.modelGridDetectionSetting.setOnClickListener {
            // goGridDetection must be set before startActivity, because this activity's onStop
            // runs once the grid screen covers it and reads the flag to skip standby.
            GlobalFlags.flag2 = true
            goGridDetection = true
            val intent = Intent(this, GridDetectionActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra("detectionType", GridDetectionActivity.GridDetectionType.MODEL)
            this.startActivity(intent)

        }
    }

    /**
     * 设置移动裁剪区域侦测的UI交互
     */
    private fun setMoveGridDetection() {
        binding.moveGridDetectionSetting.visibility = View.VISIBLE
        binding.moveGridDetectionSetting.setOnClickListener {
            GlobalFlags.flag2 = true
            goGridDetection = true
            val intent = Intent(this, GridDetectionActivity::class.java)
            intent.putExtra("sn", sn)
            // The detection type extra is the only thing that differs from the model grid
            // listener.
            intent.putExtra("detectionType", GridDetectionActivity.GridDetectionType.MOVE)
            this.startActivity(intent)
        }
    }

    /**
     * 设置侦测模式相关交互
     *
     * @param mode (int) 0,1,2,3,..,7,
     */
    private fun changeModeState(mode: Int) {
        // baseModel == IZ601 / IZ301
        if ((baseModel == "IZ601") or (baseModel == "IZ301")) {
            // Only the rows are hidden for these two models; their bits are still parsed and
            // stored in AOVMode below.
            binding.modelAnimalConstraintLayout.visibility = View.GONE
            binding.modelCarConstraintLayout.visibility = View.GONE
        }

        // Padding then taking the last three characters keeps bits 2..0 only; for example 5 gives
        // "101" and 8 gives "1000", which becomes "000".
        var modeBinary = mode.toString(2).padStart(3, '0')
        modeBinary = modeBinary.takeLast(3)
        // 0,1,2,3,..,7,
        // animal car people
        AOVMode.put("animal", modeBinary[0].toString().toInt() != 0)
        AOVMode.put("car", modeBinary[1].toString().toInt() != 0)
        AOVMode.put("people", modeBinary[2].toString().toInt() != 0)

        // Track colour and checked state are set separately because the checked state alone does
        // not recolour the track.
        changeSwitch(binding.modelAnimalSwitch, (AOVMode.getString("animal").toBoolean()))
        changeSwitch(binding.modelCarSwitch, (AOVMode.getString("car").toBoolean()))
        changeSwitch(binding.modelPeopleSwitch, (AOVMode.getString("people").toBoolean()))

        binding.modelAnimalSwitch.isChecked = (AOVMode.getString("animal").toBoolean())
        binding.modelCarSwitch.isChecked = (AOVMode.getString("car").toBoolean())
        binding.modelPeopleSwitch.isChecked = (AOVMode.getString("people").toBoolean())

        // 改变expand状态
        if (mode == 0) {
            // A mode of 0 means no target type is enabled, so the box collapses; any other value
            // from 1 to 7 expands it.
            binding.expandableModeDetectionBox.collapse()
        } else {
            binding.expandableModeDetectionBox.expand()
        }
    }


    /**
     * 当触发侦测类型开关发送变化时
     * @param model: people car animal
     */
    private fun changeAOVMode(model: String) {
        // Works from the stored state rather than the switch's own isChecked, so the switch just
        // tapped is flipped here from its last confirmed value.
        var showPeople = AOVMode.getString("people").toBoolean()
        var showCar = AOVMode.getString("car").toBoolean()
        var showAnimal = AOVMode.getString("animal").toBoolean()

        when (model) {
            "people" -> {
                showPeople = !showPeople
            }

            "car" -> {
                showCar = !showCar
            }

            "animal" -> {
                showAnimal = !showAnimal
            }

            else -> return
        }

        // Packs the flags in the same bit order changeModeState reads; for example people and
        // animal on with car toggled on gives 0b001 or 0b010 or 0b100 = 7.
        val triggerMode: Int = ((if (showPeople) 0b001 else 0b000) or (if (showCar) 0b010 else 0b000) or (if (showAnimal) 0b100 else 0b000))

        lifecycleScope.launch {
            // Only the trigger mode argument is supplied; all other setting arguments are passed
            // as null.
            val resp: CameraAOVUPDATEResponse? = CameraTools.detectionUPDATE(this@DetectionActivity, sn, null, null, triggerMode, null, null, null)

            // Only errcode 0 counts as success; then AOVMode and the switches are rebuilt from
            // triggerMode, otherwise the old state is left in AOVMode.
            if (resp?.errcode == 0) {
                GlobalFlags.resetSetting = true

                IOTApplication.showToast(2, this@DetectionActivity, getString(R.string.modificationSuccess))

                AOVMode.put("people", showPeople)
                AOVMode.put("car", showCar)
                AOVMode.put("animal", showAnimal)
                changeModeState(triggerMode)
            } else {
                // A response with a non-zero errcode shows that code as the toast text; a null
                // response shows the generic failure message.
                if (resp != null) {
                    IOTApplication.showToast(1, this@DetectionActivity, resp.errcode.toString())
                } else {
                    IOTApplication.showToast(2, this@DetectionActivity, getString(R.string.modificationFail))
                }
            }

            // Runs on both success and failure so every switch is forced back to the state in
            // AOVMode, which undoes the tapped switch's visual flip after a failure.
            changeBanSwitch(model)
        }
    }

    /**
     * 进行设置时, 屏蔽对应的开关
     */
    private suspend fun changeBanSwitch(model: String) {
        // The switch that was tapped is skipped; on success changeModeState has already set it,
        // and on failure it keeps the tapped state.
        if (model != "people") {
            binding.modelPeopleSwitch.setOnCheckedChangeListener(null)
            binding.modelPeopleSwitch.isChecked = AOVMode.getString("people").toBoolean()
        }

        if (model != "car") {
            binding.modelCarSwitch.setOnCheckedChangeListener(null)
            binding.modelCarSwitch.isChecked = AOVMode.getString("car").toBoolean()
        }

        if (model != "animal") {
            binding.modelAnimalSwitch.setOnCheckedChangeListener(null)
            binding.modelAnimalSwitch.isChecked = AOVMode.getString("animal").toBoolean()
        }

        // Suspends for half a second before putting the click listeners back; because it runs
        // inside lifecycleScope it is cancelled if the activity is destroyed.
        delay(500)
        // 开启禁用的开关
        binding.modelPeopleSwitch.setOnClickListener { changeAOVMode("people") }
        binding.modelCarSwitch.setOnClickListener { changeAOVMode("car") }
        binding.modelAnimalSwitch.setOnClickListener { changeAOVMode("animal") }
    }

    /**
     * 根据传入的开关状态改变颜色
     *
     * 注意：需要SwitchCompat, 而不是: Switch
     */
    fun changeSwitch(switch: SwitchCompat, checked: Boolean) {
        // Colours only the track; the checked state must be set by the caller.
        if (checked) {
            switch.trackTintList = ContextCompat.getColorStateList(this, R.color.switch_open)
        } else {
            switch.trackTintList = ContextCompat.getColorStateList(this, R.color.dev_color)
        }
    }


    /**
     * AOV 灵敏度设置
     */
    private fun setAOVSens(sens: Int) {
        binding.aovSenseDuration.visibility = View.VISIBLE
        val aovSenseSeekBar = binding.modelDurationSeekBar
        // Fixed at 100 independently of aovMaxSens, so the inversion only lines up while
        // aovMaxSens stays 100.
        aovSenseSeekBar.max = 100
        aovSenseSeekBar.progress = 0
        // Inverted mapping: a device sensitivity of 30 puts the slider at 70.
        aovSenseSeekBar.progress = aovMaxSens - sens

        aovSenseSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Sends only when the drag ends, so one update goes out per gesture instead of one per
            // progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = seekBar.progress
                // Inverts back; releasing at 40 sends 60, while the original sens is also passed
                // to updateAovSens.
                val value = aovMaxSens - progress
                lifecycleScope.launch {
                    updateAovSens(value, seekBar, sens)
                }
            }
        })
    }

    /**
     * 设置侦测灵敏度
     */
    private fun setDetectMdSens(detectMdSens: Int) {
        binding.mdSens.visibility = View.VISIBLE
        binding.moveDetectionLine.visibility = View.VISIBLE
        binding.moveDetectionBox.visibility = View.VISIBLE
        val mdSensSeekBar = binding.mdSensSeekBar
        mdSensSeekBar.max = 100
        // Unlike AOV sensitivity this slider is not inverted: progress equals the device value.
        mdSensSeekBar.progress = detectMdSens
        mdSensSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val value = seekBar.progress
                lifecycleScope.launch {
                    updateDetectMdSens(value, seekBar, detectMdSens)
                }
            }
        })
    }

    /**
     * 设置移动跟踪
     */
    private fun setTrack(track: Int) {
        binding.trackConstraintLayout.visibility = View.VISIBLE
        binding.moveDetectionLine.visibility = View.VISIBLE
        binding.moveDetectionBox.visibility = View.VISIBLE
        // Removing the listener first stops the programmatic isChecked change from firing a device
        // update.
        binding.trackSwitch.setOnCheckedChangeListener(null)
        // Any non-zero track value counts as on.
        binding.trackSwitch.isChecked = !(track == 0)
        changeSwitch(binding.trackSwitch, !(track == 0))
        // Added only after the initial state is set, so from here every checked change, user or
        // programmatic, recolours the switch and sends 1 or 0.
        binding.trackSwitch.setOnCheckedChangeListener { _, isChecked ->
            changeSwitch(binding.trackSwitch, isChecked)
            lifecycleScope.launch {
                updateTrack(if (isChecked) 1 else 0, isChecked)
            }
        }
    }

    /**
     * 设置移动侦测
     */
    fun setMD(md: Int) {
        binding.mdConstraintLayout.visibility = View.VISIBLE
        binding.moveDetectionLine.visibility = View.VISIBLE
        binding.moveDetectionBox.visibility = View.VISIBLE

        binding.mdSwitch.setOnCheckedChangeListener(null)
        binding.mdSwitch.isChecked = !(md == 0)
        changeSwitch(binding.mdSwitch, !(md == 0))
        // Unlike the switch, which treats any non-zero value as on, the box expands only for
        // exactly 1.
        if (md == 1) {
            binding.expandableMoveDetection.expand()
        } else {
            binding.expandableMoveDetection.collapse()
        }

        binding.mdSwitch.setOnCheckedChangeListener { _, isChecked ->
            changeSwitch(binding.mdSwitch, isChecked)
            lifecycleScope.launch {
                updateMotionDetection(if (isChecked) 1 else 0, isChecked)
            }
        }
    }

    /**
     * 设置划线开关
     */
    private fun setDraw(draw: Int) {
        binding.drawConstraintLayout.visibility = View.VISIBLE
        binding.positionLine.visibility = View.VISIBLE

        // Same detach, set, reattach order as setTrack, so loading the saved state does not send
        // updateDraw.
        binding.drawSwitch.setOnCheckedChangeListener(null)
        binding.drawSwitch.isChecked = !(draw == 0)
        changeSwitch(binding.drawSwitch, !(draw == 0))
        binding.drawSwitch.setOnCheckedChangeListener { _, isChecked ->
            changeSwitch(binding.drawSwitch, isChecked)
            lifecycleScope.launch {
                updateDraw(if (isChecked) 1 else 0, isChecked)
            }
        }
    }

    /**
     * 设置AOV发送间隔时间
     */
    private fun setAOVGap(aovgap: Int) {
        binding.aovSenseAovGap.visibility = View.VISIBLE
        binding.aovBox.visibility = View.VISIBLE
        binding.aovLinear.visibility = View.VISIBLE
        val aovGapSeekBar = binding.aovSenseAovGapSeekBar
        // Progress 0..29 maps to a gap of 1..30 seconds.
        aovGapSeekBar.max = 29
        // 进度值 = 间隔 - 1
        aovGapSeekBar.progress = aovgap - 1
        // The label shows the gap in seconds, not the slider position; a gap of 10 is progress 9
        // with the label reading 10 plus the seconds string.
        binding.aovSenseAovGapSettingTextRight.text = aovgap.toString() + getString(R.string.seconds)
        aovGapSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Updates the label live while dragging; no request is sent until the touch ends.
                val value = progress + 1
                binding.aovSenseAovGapSettingTextRight.text = value.toString() + getString(R.string.seconds)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Adds back the offset, so releasing at 14 sends a 15 second gap together with the
                // original gap.
                val value = seekBar.progress + 1
                lifecycleScope.launch {
                    updateAovGap(value, seekBar, aovgap)
                }
            }
        })
    }

    /**
     * 设置AOV单次触发时间
     */
    private fun setSigleTrigger(singleTrigger: Int) {
        binding.singleTriggerDuration.visibility = View.VISIBLE
        binding.singleTriggerDurationSettingListView.visibility = View.VISIBLE
        binding.aovBox.visibility = View.VISIBLE
        binding.aovLine.visibility = View.VISIBLE
        val singleTriggerSeekBar = binding.singleTriggerDurationSeekBar
        // Progress maps directly to the trigger duration with no offset, so the range is 0..30.
        singleTriggerSeekBar.max = 30
        singleTriggerSeekBar.progress = singleTrigger

        singleTriggerSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = seekBar.progress
                lifecycleScope.launch {
                    updateSingleTrigger(progress, seekBar, singleTrigger)
                }
            }
        })
    }

    /**
     * 页面返回监听
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar is hidden in onCreate, so this branch is reached only if a home item is
        // still delivered; it goes through onBackPressed so needStandby is cleared.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    /*
     * 方法说明：
     * goGridDetection 表示是否进入了裁剪侦测页面，如果进入了
     * 页面，则不执行onStop触发待机
     */

    /**
     * OnResume:重新将goGridDetection设置为false
     * */
    override fun onResume() {
        super.onResume()
        // Cleared so that a later onStop from leaving in another way, once back from the grid
        // screen, can trigger standby again.
        goGridDetection = false
    }


    /**
     * OnStart:是否需要触发侦测页面的待机
     */
    override fun onStart() {
        super.onStart()
        // Reset on each start so that only a back action taken during this visit can suppress
        // standby.
        needStandby = true // 是否需要进行待机
        goGridDetection = false
        // Wake-up starts only while GlobalFlags.flag1 is false; flag2 is set first and both flags
        // are cleared again in onStop when standby runs.
        if (!GlobalFlags.flag1) {
            GlobalFlags.flag2 = true
            DeviceManager.startWakeUpProcess(this, sn, this)
        }

        // Back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // init data binding
        settingBindingData()

    }


    /**
     * onStop: 触发待机
     */
    override fun onStop() {
        super.onStop()
        // Standby is skipped when leaving by back, or when a grid screen was opened.
        if ((needStandby) and (!goGridDetection)) {
            // Runs when the screen stops for any reason other than a back action or a grid screen
            // launch, such as going to the home screen.
            DeviceManager.stopWakeUpProcess(this, sn)
            GlobalFlags.flag1 = false
            GlobalFlags.flag2 = false

        }
    }

    /**
     * 当使用物理按键返回时，不需要进行待机
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Any other key sets needStandby back to true, so only the latest key press decides.
        needStandby = keyCode != KeyEvent.KEYCODE_BACK
        return super.onKeyDown(keyCode, event)
    }


    /**
     * 当使用顶部返回按钮时，不需要进行待机
     */
    override fun onBackPressed() {
        // Must be cleared before super.onBackPressed(), because finishing leads to onStop, which
        // reads this flag.
        needStandby = false
        super.onBackPressed()
    }


    /**
     * Left empty: standby and wake-up results change nothing on this screen.
     */
    override fun onDeviceStandby() {
    }

    override fun onWakeupSuccess(elapsedTime: Long) {
    }

    override fun onWakeupFailed() {
    }


}
