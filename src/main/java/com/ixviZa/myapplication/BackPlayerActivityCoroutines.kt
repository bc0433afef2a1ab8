/*
 * Suspend extensions on BackPlayerActivity that call cloud-storage endpoints through
 * MainActivity.requestALL. The package check chooses cloud playback while the package is valid.
 * Otherwise it falls back to device playback when the device is online, or closes the activity
 * when the device is offline. Pause and resume send fixed command strings through sendCmd.
 */
package com.ixviZa.myapplication

import android.graphics.Color
import android.view.View
import org.json.JSONObject

suspend fun BackPlayerActivity.serverPlayBackPlayer(dt:JSONObject){ // 请求云存录像播放链接并播放
    // The reply is a JSONObject, and any "error" key means failure. In that case its text is shown
    // in the alert instead of switching surfaces.
    val str = MainActivity.requestALL(MainActivity.meiJuACT().getString("TcCsSignedVideoURL"), dt,
        false,true,this,this)
    if(!str.has("error"))
    {
        binding.surfaceView2.visibility=View.GONE
        binding.surfaceViewEXO.visibility=View.VISIBLE
        setEXOPlayerServer(str.getString("url"))
    }
    else{
        MainActivity.showAlert(this,"提示","获取播放链接错误，"+str.getString("error")) ;
    }
}

suspend fun BackPlayerActivity.resumePlayback(deviceId:String){
    // Both playback commands use this same query and differ only in cmd, with the channel fixed at
    // 0.
    val msg = "action=inner_define&channel=0&cmd=playback_resume"
    sendCmd(deviceId,msg)
}
suspend fun BackPlayerActivity.pausePlayback(deviceId:String){
    val msg = "action=inner_define&channel=0&cmd=playback_pause"
    sendCmd(deviceId,msg)
}


//查询是否有云存套餐
suspend fun BackPlayerActivity.yesOrNoYunCun(dt:JSONObject, devOn:Int){
    val str = MainActivity.requestALL(MainActivity.meiJuACT().getString("TcCsPackageInfo"), dt,
        false,true,this,this)
    if(!str.has("error"))
    {
        // An expire of 1 with giftState 0 is treated as having no package. An expire of 1 with any
        // other giftState moves on to the next check and counts as valid.
        if(str.getInt("expire") ==1 &&str.getInt("giftState")==0) {//0 代表 套餐失效 和没赠送
            if (devOn != 0) {
                binding.deviceBack.setTextColor(Color.BLUE)
                if (deviceId_2 != "" )getXP2PInfo() else getAwaken()
            } else {
                MainActivity.showAlertExt(
                    this,
                    "提示",
                    "设备已离线，此设备没有云存录像，开通云存后可在设备离线时查看回放"
                )
                finish()
            }
        }
        else if(str.getInt("expire") <=1 || str.getInt("expire")> System.currentTimeMillis()/1000) { // 套餐有效
            isYunSaveOn=true // 云存储是开启的状态
            binding.serverBack.visibility=View.VISIBLE
            if(yunMessageTimeData!=""){
                binding.serverBack.setTextColor(Color.BLUE)
                // start is in seconds, and adding three zeros turns it into a millisecond string,
                // the same unit the today branch passes.
                onConfirmServer(formattedDateYMD(JSONObject(yunMessageTimeData).getString("start")+"000"))
            } else { // 今日的云存信息
                binding.serverBack.setTextColor(Color.BLUE)
                onConfirmServer(formattedDateYMD((System.currentTimeMillis()).toString()))
            }
        }
        else { // 套餐失效
            if (devOn != 0) {
                binding.deviceBack.setTextColor(Color.BLUE)
                if (deviceId_2 != "" )getXP2PInfo() else getAwaken()
            } else {
                MainActivity.showAlertExt(this, "提示","设备已离线，此设备没有云存录像，开通云存后可在设备离线时查看回放")
                finish()
            }
        }
    }
    else{
        // On failure the alert still shows. Then an online device falls back to device playback
        // and an offline one just closes.
        MainActivity.showAlertExt(this,"连接失败","获取云存套餐信息失败,\n"+str.getString("error")) ;
        if (devOn != 0) {
            binding.deviceBack.setTextColor(Color.BLUE)
            if (deviceId_2 != "" )getXP2PInfo() else getAwaken()
        } else {
            finish()
        }
    }
}
