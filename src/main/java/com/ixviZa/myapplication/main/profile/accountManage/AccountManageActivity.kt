/*
 * Shows the signed-in user's nickname and account, read from the cached user info, and offers five
 * actions: change the password, bind a third-party platform, rename, change the account, and log
 * out. Rename and account change open dialogs. Those dialogs report back through onDialog with a
 * type string, which picks a coroutine network call in lifecycleScope. The openWindowState flag
 * keeps a second dialog from opening while one is showing. Logout and a successful account change
 * share one teardown: they reset the global flags, clear caches and preferences, then start the
 * login screen on a cleared task.
 */
package com.ixviZa.myapplication.main.profile.accountManage

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.changeNameDialog.ChangeNameDialogFragment
import com.ixviZa.myapplication.common.dialog.changeNameDialog.DialogCallbackName
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.common.sharedPreferencesHelper.SharedPreferencesHelper
import com.ixviZa.myapplication.databinding.ActivityAccountManageBinding
import com.ixviZa.myapplication.login.LoginActivity
import com.ixviZa.myapplication.login.retrievePwActivity.RetrievePwActivity
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AccountManageActivity : AppCompatActivity(), DialogCallbackName ,ActivityInputDialogFragment.DialogCallback {
    private var nickname: String? = null                            //昵称
    private var mobile: String? = null                              //账号
    private var createTime: String? = null                          //创建时间
    private lateinit var myToolbar: MyToolBar
    private lateinit var binding: ActivityAccountManageBinding
    private var openWindowState = false            //用于控制弹窗的开启与关闭，保证只有一个弹窗会被打开
    /**
     * Assigned in initView before the click listener that reads it is registered, so no click can
     * see it uninitialized.
     */
    private lateinit var changAccount:String
    private lateinit var inputType: String

    override fun onResume() {
        // Clearing the flag here means a flag left set while the screen was hidden cannot keep the
        // rename and account buttons blocked after returning.
        super.onResume()
        openWindowState = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountManageBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        myToolbar = binding.myToolBar
        myToolbar.setTitle(getString(R.string.account_title))
        myToolbar.setOnBackClick {
            finish()
        }
        binding.itemPassword.setOnClickListener {
            // Each entry point checks connectivity first and returns after the toast, so no screen
            // or dialog is opened while offline.
            if (!ApiTools.isNetworkAvailable(this)) {
                lifecycleScope.launch(Dispatchers.Main) {
                    IOTApplication.showToast(2, this@AccountManageActivity, getString(R.string.net_error))
                }
                return@setOnClickListener
            }
            startActivity(Intent(this, RetrievePwActivity::class.java))
        }
        binding.itemBind.setOnClickListener {
            if (!ApiTools.isNetworkAvailable(this)) {
                lifecycleScope.launch(Dispatchers.Main) {
                    IOTApplication.showToast(2, this@AccountManageActivity, getString(R.string.net_error))
                }
                return@setOnClickListener
            }
            startActivity(Intent(this, ConnectThirdPartyPlatformnActivity::class.java))
        }


        //更换账号
        changAccount = getString(R.string.main_personal_setting3)
        binding.itemAccount.setOnClickListener {
            if (!ApiTools.isNetworkAvailable(this)) {
                lifecycleScope.launch(Dispatchers.Main) {
                    IOTApplication.showToast(2, this@AccountManageActivity, getString(R.string.net_error))
                }
                return@setOnClickListener
            }
            // The flag is set before the dialog is shown, so a quick double tap opens only one
            // dialog; it is cleared again on the "closeDialog" callback or when a value is
            // submitted.
            if (openWindowState)
                return@setOnClickListener
            openWindowState = true
        //新建更换账号的弹窗
            val dialog = ChangeNameDialogFragment(this)
            // "changeMob" is the type the dialog passes back to onDialog, which routes it to
            // changeAccount.
            dialog.setDialogData(changAccount,"changeMob", "")
            dialog.show(supportFragmentManager, "customDialog")
        }


        binding.logout.setOnClickListener {
            // Unlike the other entries there is no connectivity check here; a request that gets no
            // response shows up in logoutRequest as a null result and an operation-failed toast.
            logoutRequest()
        }

        binding.itemUsername.setOnClickListener {
            if (!ApiTools.isNetworkAvailable(this)) {
                lifecycleScope.launch(Dispatchers.Main) {
                    IOTApplication.showToast(2, this@AccountManageActivity, getString(R.string.net_error))
                }
                return@setOnClickListener
            }
            if (openWindowState)
                return@setOnClickListener
            openWindowState = true
            //新建更换昵称的弹窗
            val activityInputDialogFragment = ActivityInputDialogFragment(this, this)
            // The current nickname is prefilled, or blank if none is cached; "changeAccountName"
            // is the type that comes back through onDialog.
            activityInputDialogFragment.setDialogData(getString(R.string.account_nick_name),"changeAccountName", nickname ?: "")
            activityInputDialogFragment.showDialog()
        }
        // The labels are filled from GlobalFlags.userInfo once, at creation; later changes reach
        // them only through changeAccountName.
        getUserAccount()
    }

    private fun logoutRequest() {
        lifecycleScope.launch {
            //弹窗提示用户是否登出
            if (!IOTApplication.showAlertExt(this@AccountManageActivity, "", getString(R.string.logout_warn)))
                return@launch
            val logout = ApiTools.logout(this@AccountManageActivity)
            // A null result means no usable response and gives a generic failure toast; a non-null
            // error means the server rejected the call, and its code is shown instead.
            if (logout == null) {
                IOTApplication.showToast(2, this@AccountManageActivity, getString(R.string.operation_failed))
                return@launch
            }
            if (logout.error == null) {
                //登出成功
                GlobalFlags.firstDownLoadData = true
                GlobalFlags.loginState = false
                deleteNotification()
                val intent = Intent(this@AccountManageActivity, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else {
                IOTApplication.showToast(0, this@AccountManageActivity, logout.error!!.code.toString())
            }
        }
    }


    /**
     * 修改昵称
     */
    private fun changeAccountName(nickName: String) {
        // Cleared first because the dialog has already handed back its value, so new dialogs are
        // allowed whatever the request outcome.
        openWindowState = false
        lifecycleScope.launch {
            val response = ApiTools.changeNickname(this@AccountManageActivity, nickName)
            if (response == null) {
                IOTApplication.showToast(2, this@AccountManageActivity, getString(R.string.operation_failed))
                return@launch
            }
            if (response.error == null) {
                //更改成功，本地也修改数据
                IOTApplication.showToast(2, this@AccountManageActivity, getString(R.string.modificationSuccess))
                // The label, the field and GlobalFlags.userInfo are updated only on success, so a
                // later read of userInfo sees the new name.
                binding.tvUsername.text = nickName
                nickname = nickName

                GlobalFlags.userInfo["nickname"] = nickname
            } else {
                IOTApplication.showToast(0, this@AccountManageActivity, response.error!!.code.toString())
            }
        }
    }

    /**
     * 修改账号
     */
    private fun changeAccount(mobile: String, code: String) {
        openWindowState = false
        lifecycleScope.launch {
            val changeMobile = ApiTools.changeMobile(this@AccountManageActivity, mobile, code)
            if (changeMobile == null) {
                IOTApplication.showToast(2, this@AccountManageActivity, getString(R.string.operation_failed))
                return@launch
            }
            // If the coroutine is no longer active on a successful reply, neither branch runs and
            // nothing is shown.
            if (changeMobile.error == null && isActive) {
                //更改成功，需要用户重新登陆
                GlobalFlags.firstDownLoadData = true
                GlobalFlags.loginState = false
                deleteNotification()
                // The one-second wait is a cancellable suspension; if the activity is destroyed
                // meanwhile, the toast and navigation are skipped.
                delay(1000.toDuration(DurationUnit.MILLISECONDS))
                IOTApplication.showToast(2, this@AccountManageActivity, getString(R.string.modificationSuccess))
                val intent = Intent(this@AccountManageActivity, LoginActivity::class.java)
                // CLEAR_TASK with NEW_TASK empties the back stack, as in logout, so Back from the
                // login screen cannot return to the signed-in screens.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                // This screen is closed explicitly after the login screen is started.
                finish()
            } else if (changeMobile.error != null) {
                IOTApplication.showToast(0, this@AccountManageActivity, changeMobile.error!!.code.toString())
            }
        }
    }

    /**
     * 清除所有的缓存数据
     */
    private fun deleteNotification() {
        // Leaving the app and clearing the online device list happen only when autoManage is set;
        // the device and project caches and the shared preferences are cleared in every case.
        if (GlobalFlags.autoManage) {
            IOTApplication.leaveAPP(false)
            GlobalFlags.onlinePowerDevArr.clear()
        }
        CacheTools.clearAllDevices()
        CacheTools.clearAllProjects()
        SharedPreferencesHelper.deleteSharedPreferences()
        DeviceListSharedPreferenceHelper.removeDeviceSharedPreference(this, 0)
    }


    /**
     * 获得用户的账号昵称
     */
    private fun getUserAccount() {
        // Missing keys become empty strings, so the labels show blanks rather than null.
        // createTime is read but not displayed on this screen.
        nickname = GlobalFlags.userInfo.getString("nickname") ?: ""
        createTime = GlobalFlags.userInfo.getString("createTime") ?: ""
        mobile = GlobalFlags.userInfo.getString("mobile") ?: ""
        binding.tvUsername.text = nickname ?: ""
        binding.tvUserAccount.text = mobile ?: ""
    }

    override fun onDialogPermission(s: String, type: String) {
        TODO("Not yet implemented")
    }

    override fun onDialog(s:JSONObject,type: String) {
        // The type is recorded before dispatch. Unknown types fall through with no effect, and the
        // flag stays as it was.
        inputType = type
        when (type) {
           "changeAccountName" ->{
               // For example, a rename dialog returning {"name":"Tom"} with type
               // "changeAccountName" reaches changeAccountName("Tom").
               val name = s.getString("name")
               changeAccountName(name)
           }
            "closeDialog" -> {
                openWindowState = false
            }
            "changeMob" -> {
                // The account-change dialog supplies both the new account and the verification
                // code in one object, and both are sent together in a single request.
                val account = s.getString("account")
                val verificationCode = s.getString("verificationCode")
                changeAccount(account, verificationCode)
            }
        }
    }

    override fun onDialogSelected(s: String, type: String) {
        TODO("Not yet implemented")
    }

    override fun onScanResult(s: String, type: String) {
        TODO("Not yet implemented")
    }

}
