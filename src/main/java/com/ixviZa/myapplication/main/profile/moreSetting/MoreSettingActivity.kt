/*
 * A settings screen that opens sub-screens for language, profile, permissions and app info, and
 * handles account deletion and logout. Both account actions run in lifecycleScope: they wait for a
 * suspending confirmation dialog, call the API, and only on a success reply reset the global
 * flags, clear local data through deleteNotification, and restart the login screen in a fresh
 * task. The binding is inflated before getViewLayout reads its views.
 */
package com.ixviZa.myapplication.main.profile.moreSetting

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.common.sharedPreferencesHelper.SharedPreferencesHelper
import com.ixviZa.myapplication.databinding.ActivityMoreSettingBinding
import com.ixviZa.myapplication.login.LoginActivity
import com.ixviZa.myapplication.main.profile.aboutAPP.AboutAPPActivity
import com.ixviZa.myapplication.main.profile.accountManage.AccountManageActivity
import com.ixviZa.myapplication.main.profile.languageManager.LanguageManagerActivity
import com.ixviZa.myapplication.main.profile.sdkPermissionManage.SDKPermissionManageActivity
import com.ixviZa.myapplication.main.profile.sysPermissionManage.SysPermissionManageActivity
import kotlinx.coroutines.launch

class MoreSettingActivity : AppCompatActivity() {

    /**
     * Assigned first thing in onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : ActivityMoreSettingBinding
    private lateinit var myToolbar: MyToolBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating creates every view, so getViewLayout can attach listeners before
        // setContentView puts the root on screen.
        binding  = ActivityMoreSettingBinding.inflate(layoutInflater)
        getViewLayout()
        // The platform action bar is hidden because the layout's own toolbar carries the title and
        // back action.
        supportActionBar?.hide()
        setContentView(binding.root)
    }

    private fun getViewLayout(){
        myToolbar = binding.myToolBar
        myToolbar.setTitle(getString(R.string.more_setting))
        // Back only finishes this activity, returning to whichever screen started it.
        myToolbar.setOnBackClick {
            finish()
        }
        //多语言
        binding.multilingualSettings.setOnClickListener {
            startActivity(Intent(this,LanguageManagerActivity::class.java))
        }
        //个人资料管理
        binding.personData.setOnClickListener{
            startActivity(Intent(this,AccountManageActivity::class.java))
        }
        //系统权限管理
        binding.sysManagePermission.setOnClickListener {
            startActivity(Intent(this,SysPermissionManageActivity::class.java))
        }
        //第三方 sdk 权限管理
        binding.thirdSdkManagePermission.setOnClickListener{
            startActivity(Intent(this,SDKPermissionManageActivity::class.java))
        }
        //删除账号
        binding.deleteAccount.setOnClickListener {
            deleteAccount()
        }
        //登出
        binding.logout.setOnClickListener {
            logoutRequest()
        }
        //关于app
        binding.aboutApp.setOnClickListener {
            startActivity(Intent(this,AboutAPPActivity::class.java))
        }
    }

    private fun deleteAccount(){
        // Running in lifecycleScope lets the dialog wait and the network call suspend without
        // blocking the UI, and cancels them if the activity is destroyed.
        lifecycleScope.launch{
            // Suspends until the user answers; a false result leaves everything untouched.
            val flag = IOTApplication.showAlertExt(
                    this@MoreSettingActivity,
                    "",getString(R.string.delete_account_warn))
            if (flag){
                val deleteResSmall = ApiTools.deleteAccount(this@MoreSettingActivity)
                // A null reply counts as failure: a generic message is shown and no local state is
                // cleared.
                if (null==deleteResSmall){
                    IOTApplication.showToast(2,this@MoreSettingActivity,
                            getString(R.string.operation_failed))
                    return@launch
                }
                // Success is a reply with no error object; the login state and local data are
                // reset only on this path.
                if (null==deleteResSmall.error){
                    GlobalFlags.firstDownLoadData = true
                    GlobalFlags.loginState = false
                    deleteNotification()
                    val intent = Intent(this@MoreSettingActivity, LoginActivity::class.java)
                    // CLEAR_TASK with NEW_TASK drops every activity in the task, so Back cannot
                    // lead to screens from the signed-in session.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
                }else{
                    // If the error has no code, the safe call yields null and toString gives the
                    // text "null", which is what the toast shows.
                    val errorCode = deleteResSmall.error?.code.toString()
                    IOTApplication.showToast(0,this@MoreSettingActivity,errorCode)
                }
            }
        }
    }

    /**
     * 退出登录
     * */
    private fun logoutRequest(){
        lifecycleScope.launch{
            // Same confirm, request and reset flow as deleteAccount, but calling the logout
            // endpoint.
            val flag = IOTApplication.showAlertExt(
                    this@MoreSettingActivity,
                    "",getString(R.string.logout_warn))
            if (flag){
                val logoutResSmall = ApiTools.logout(this@MoreSettingActivity)
                if (null==logoutResSmall){
                    IOTApplication.showToast(2,this@MoreSettingActivity,
                            getString(R.string.operation_failed))
                    return@launch
                }
                if (null==logoutResSmall.error){
                    GlobalFlags.firstDownLoadData = true
                    GlobalFlags.loginState = false
                    deleteNotification()
                    val intent = Intent(this@MoreSettingActivity, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    // The new task started with CLEAR_TASK already removes this activity along
                    // with the rest of the task.
                    startActivity(intent)
                }else{
                    val errorCode = logoutResSmall.error?.code.toString()
                    IOTApplication.showToast(0,this@MoreSettingActivity,errorCode)
                }
            }
        }
    }

    /**
     * 删除 所有SharedPre保存的数据
     * */
    private fun deleteNotification(){
        //把之前所有有的频道删除，退出app、
        if(GlobalFlags.autoManage){// 管理中
            // Only while autoManage is set are leaveAPP(false) and the clearing of the online
            // power device list run.
            IOTApplication.leaveAPP(false)
            GlobalFlags.onlinePowerDevArr.clear()
        }
        // The cached devices and projects are cleared together with the flags reset above, so the
        // next login, which has firstDownLoadData set, starts without this account's data.
        CacheTools.clearAllDevices()
        CacheTools.clearAllProjects()
        // 删除所有的值
        SharedPreferencesHelper.deleteSharedPreferences()
        DeviceListSharedPreferenceHelper.removeDeviceSharedPreference(this, 0)
    }
}
