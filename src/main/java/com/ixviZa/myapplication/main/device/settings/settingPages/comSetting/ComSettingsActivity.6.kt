package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraBase
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraDevInfoResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraNet
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraOSD
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraVideo
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.powerWorkDialog.DialogCallbackPowerWork
import com.ixviZa.myapplication.common.dialog.settingListDialog.DialogCallbackSettingList
import com.ixviZa.myapplication.databinding.ActivityComSettingsBinding
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import com.ixviZa.myapplication.main.device.settings.DialogCallbackSettings
import com.ixviZa.myapplication.main.device.settings.DialogSettingBtnFragment
import com.ixviZa.myapplication.main.device.settings.settingCardSD.CardSDActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Settings activity for a camera device.
class ComSettingsActivity : AppCompatActivity(), ActivityInputDialogFragment.DialogCallback,
    DialogCallbackSettings, DeviceManager.DeviceStateListener, DialogCallbackSettingList, DialogCallbackPowerWork {

    private lateinit var binding: ActivityComSettingsBinding
    private var configs : baseModelConfig?= null
    private var devAllData: CameraDevInfoResponse?=null
    private  var sn:String= ""
    private var permission:Int= 1

    private fun setWifiSuYoI(value: CameraNet) {
        binding.settingListView1.visibility = View.VISIBLE
        // mobile == 0: Wi-Fi signal in dBm; otherwise cellular signal level
        if (configs?.cameraConfig?.mobile == 0) {
            binding.settingIcon1.setImageResource(R.drawable.wifi_max)
            // Boundaries: -65 is weak, -64 to -50 is medium and -49 or higher is strong, e.g. -70
            // weak, -60 medium.
            if (value.strength <= -65) {
                binding.SettingTextRight1.text = getString(R.string.WifiStrengthWeak)//弱
            }
            if (value.strength > -65) {
                if (value.strength <= -50) {
                    binding.SettingTextRight1.text = getString(R.string.WifiStrengthMedium)//中
                }
            }
            if (value.strength > -50) {
                binding.SettingTextRight1.text = getString(R.string.WifiStrengthStrong)//强
            }
        }else{
            binding.settingIcon1.setImageResource(R.drawable.net_s1)
            // Cellular levels: up to 16 none, 17 to 19 weak, 20 to 25 medium, 26 to 31 strong, 99
            // unknown; any other value leaves the text as it was.
            if (value.strength<=16) {
                binding.SettingTextRight1.text = getString(R.string.WifiStrengthNone)//无
            }
            if (value.strength in 17..19) {
                binding.SettingTextRight1.text = getString(R.string.WifiStrengthWeak)//弱
            }
            if (value.strength in 20..25) {
                binding.SettingTextRight1.text = getString(R.string.WifiStrengthMedium)//中
            }
            if (value.strength in 26..31) {
                binding.SettingTextRight1.text = getString(R.string.WifiStrengthStrong)//强
            }
            if (value.strength == 99) {
                binding.SettingTextRight1.text = getString(R.string.unknown)//未知
            }
        }
    }

    private fun setVideoRotate(video: CameraVideo) {
        binding.invertedImage.visibility = View.VISIBLE
        // Any nonzero rotate value counts as inverted.
        binding.invertedImageSwitch.isChecked = video.rotate != 0

        changeSwitch(
            binding.invertedImageSwitch,
            binding.invertedImageSwitch.isChecked
        )

        var rotateValue = 0

        // The listener is attached after isChecked is set above, so showing the stored state does
        // not send a rotate update.
        binding.invertedImageSwitch.setOnCheckedChangeListener { button, isChecked ->
            lifecycleScope.launch(Dispatchers.Main){
                videoRotateUpdate(this@ComSettingsActivity, isChecked, rotateValue,video)
            }
        }
    }

    private fun setOSDDateLocation(osd: CameraOSD) {
        binding.showDateLoc.visibility = View.VISIBLE
        // Codes 0 to 5 are the six positions; any other value shows notSetting.
        binding.showDateLocTextRight.text = when(osd.dateLocation){
            0 -> getString(R.string.topLeft)//左上
            1 -> getString(R.string.topCenter)//中部
            2 -> getString(R.string.topRight)//右上
            3 -> getString(R.string.bottomLeft)//左下
            4 -> getString(R.string.bottomCenter)//中部
            5 -> getString(R.string.bottomRight)//右下
            else -> getString(R.string.notSetting) //未设置
        }

        binding.showDateLoc.setOnClickListener { view ->
            val dialog = DialogSettingBtnFragment(this,this)
            // Keep this order equal to the dateLocation codes 0 to 5 mapped above, since the
            // selected index stands for that code.
            val dataList = mutableListOf<String>().apply {
                add(getString(R.string.topLeft))//左上
                add(getString(R.string.topCenter))//中部
                add(getString(R.string.topRight))//右上
                add(getString(R.string.bottomLeft))//左下
                add(getString(R.string.bottomCenter))//中部
                add(getString(R.string.bottomRight))//右下
            }
            // The dialog's preselected index is recovered by matching the label shown on screen
            // against the same strings; when the label is notSetting no branch matches, so
            // setDialogData is not called before show.
            when(binding.showDateLocTextRight.text){
                getString(R.string.topLeft)  -> {  //左上
                    dialog.setDialogData("osdDateLocation", getString(R.string.dateDisplayPosition), dataList,0,sn,"defaultType")//日期显示位置
                }
                getString(R.string.topCenter)  -> {  //中部
                    dialog.setDialogData("osdDateLocation", getString(R.string.dateDisplayPosition), dataList,1,sn,"defaultType")//日期显示位置
                }
                getString(R.string.topRight)  -> {  //右上
                    dialog.setDialogData("osdDateLocation", getString(R.string.dateDisplayPosition), dataList,2,sn,"defaultType")//日期显示位置
                }
                getString(R.string.bottomLeft)  -> {  //左下
                    dialog.setDialogData("osdDateLocation", getString(R.string.dateDisplayPosition), dataList,3,sn,"defaultType")//日期显示位置
                }
                getString(R.string.bottomCenter)  -> {  //中部
                    dialog.setDialogData("osdDateLocation", getString(R.string.dateDisplayPosition), dataList,4,sn,"defaultType")//日期显示位置
                }
                getString(R.string.bottomRight)  -> {  //右下
                    dialog.setDialogData("osdDateLocation", getString(R.string.dateDisplayPosition), dataList,5,sn,"defaultType")//日期显示位置
                }
            }
            dialog.show(supportFragmentManager, "dialogTag")
        }

    }
    private fun setBaseBatLevel(value: CameraBase) {
        binding.batLevel.visibility = View.VISIBLE
        var batLevel: Int? = value.batLevel
        var batCharge: Int? = value.batCharge
        // 1 means charging, e.g. level 80 shows the charging text followed by "80%"; 2 shows the
        // full-charge text without a level; any other value, including null, shows only the level.
        when(batCharge){
            1->binding.SettingTextRight2.text = getString(R.string.charging_text)+"$batLevel%"
            2->binding.SettingTextRight2.text = getString(R.string.charging_max_text)
            else->binding.SettingTextRight2.text = "$batLevel%"
        }
    }

    private fun setSDCard(){
        binding.TFCard.visibility =View.VISIBLE
        binding.TFCard.setOnClickListener { view->
            GlobalFlags.setFlag2(true)
            val intent =Intent(this@ComSettingsActivity,CardSDActivity::class.java)
            intent.putExtra("sn",sn)
            intent.putExtra("permission",permission)
            // SD data is attached as a JSON string only when devAllData and sd are present and the
            // status is above 1; otherwise CardSDActivity receives only sn and permission.
            devAllData?.let {devAllData->
                devAllData.sd?.let { sd->
                    if (sd.status>1) {
                        devAllData.sd?.let {
                            if (it.status>1){
                                intent.putExtra("data",JSON.toJSONString(it))
                            }
                        }
                    }
                }
            }
            startActivity(intent)
        }
    }
}
