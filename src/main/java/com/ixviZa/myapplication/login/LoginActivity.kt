/*
 * Runs the sign-in screen. loginType decides both what the password field holds and what the
 * forgotPassword button does: open password recovery, or request an SMS code. A sent code starts
 * TimerService with this activity's countdownId. onTimeUpdate, the TimerReceiver listener
 * callback, then reports the remaining seconds and clears sendCodeState at zero so another code
 * can be requested. Login goes to ApiTools.mobileLogin only when the agreement checkbox is ticked;
 * otherwise it goes to loginPermissionFlow.
 */
package com.ixviZa.myapplication.login

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputType
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.timer_service.TimerService
import com.ixviZa.myapplication.databinding.ActivityLoginBinding
import com.ixviZa.myapplication.login.registerActivity.RegisterActivity
import com.ixviZa.myapplication.login.retrievePwActivity.RetrievePwActivity

import kotlinx.coroutines.launch

import unnamed.TimerReceiver

/**
 * 登录页面: 密码登录 / 验证码登录, 微信登录
 */
class LoginActivity : AppCompatActivity(), TimerReceiver.TimeUpdateListener
{
  lateinit var binding: ActivityLoginBinding

  /** "password": 密码登录, "code": 验证码登录 */
  var loginType = "password"

  /** true: 验证码已发送, 正在等待倒计时结束 */
  var sendCodeState = false

  /** true: 倒计时正在更新 */
  var updateCodeState = false

  /** 倒计时剩余时间(秒) */
  var remainingTime = 0L

  /** true: 密码明文显示 */
  var showPasswordState = false

  private var serviceIntent: Intent? = null

  // Read from the clock once per activity instance and handed to both the TimerReceiver and the
  // service intent.
  private val countdownId: Long = System.currentTimeMillis()

  private lateinit var timeReceiver: TimerReceiver

  override fun onCreate(savedInstanceState: Bundle?)
  {
    super.onCreate(savedInstanceState)
    binding = ActivityLoginBinding.inflate(layoutInflater)
    setContentView(binding.root)
    supportActionBar?.hide()
    ExtendTools.controllWindow(this, this, binding.root)

    timeReceiver = TimerReceiver(this, countdownId)
    // Registered here and unregistered in onDestroy, so countdown broadcasts reach this activity
    // for its whole life, including while it is stopped.
    registerReceiver(
      timeReceiver, IntentFilter("com.ixviZa.myapplication.UPDATE_TIME"),
      Context.RECEIVER_EXPORTED
    )
    serviceIntent = Intent(this, TimerService::class.java)

    onBackPressedDispatcher.addCallback(this, LoginActivityBackCallback(this))

    // 注册推送
    lifecycleScope.launch {
      // Push registration runs in lifecycleScope, so it is cancelled if the activity is destroyed
      // first.
      LoginPushRegistrar(this@LoginActivity).registerForCurrentManufacturer()
    }

    WeChatLoginHandler(this, binding).setup()

    binding.password.doAfterTextChanged { s ->
      if (s != null) applyPasswordFieldState(this, s)
    }

    // 清空密码框
    binding.clearBtn.setOnClickListener {
      binding.password.text.clear()
    }

    // 密码显示/隐藏
    binding.showBtn.setOnClickListener {
      // Flips between visible and hidden password input and swaps the eye icon. The selection is
      // then moved to the end so the cursor stays after the text once the input type changes.
      showPasswordState = !showPasswordState
      if (showPasswordState)
      {
        binding.password.inputType = InputType.TYPE_CLASS_TEXT or
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        binding.showBtn.setImageResource(R.drawable.eyes)
      } else
      {
        binding.password.inputType = InputType.TYPE_CLASS_TEXT or
            InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.showBtn.setImageResource(R.drawable.close_eyes)
      }
      binding.password.setSelection(binding.password.text.length)
    }

    // 切换 密码登录 / 验证码登录
    binding.codeLogin.setOnClickListener {
      if (loginType == "password")
      {
        loginType = "code"
        binding.codeLogin.text = getString(R.string.password_login)
        // In code mode the button shows a running countdown, for example remainingTime 42 gives
        // "42 秒". When no countdown is running it shows the get-code text instead.
        binding.forgotPassword.text = when
        {
          sendCodeState -> remainingTime.toString() + " 秒"
          else -> getString(R.string.xml_register_getcode)
        }
      } else
      {
        loginType = "password"
        binding.codeLogin.text = getString(R.string.code_login)
        binding.forgotPassword.text = getString(R.string.forgot_password)
      }
      // Emptied because the field's content changes meaning between password and code.
      binding.password.text.clear()
      changePasswordBox()
    }

    // 密码登录时: 找回密码; 验证码登录时: 发送验证码
    binding.forgotPassword.setOnClickListener {
      if (loginType == "password")
      {
        startActivity(Intent(this, RetrievePwActivity::class.java))
        return@setOnClickListener
      }
      // While a countdown runs, the click is ignored, so no second SMS request can go out.
      if (sendCodeState) return@setOnClickListener
      val username = binding.username.text.toString().trim()
      showLoading()
      lifecycleScope.launch {
        val sendInfo = ApiTools.sendSMSCode(this@LoginActivity, username)
        hideLoadingIndicator(this@LoginActivity)
        // A reply without an error starts a 300-second countdown, and error code 1001 starts a
        // 60-second one with the same toast. Anything else shows the error code, or the network
        // error text when there was no reply at all.
        if (sendInfo != null && sendInfo.error == null)
        {
          sendCodeState = true
          startCountdown(300)
          IOTApplication.showToast(2, this@LoginActivity, getString(R.string.dialogFragmentChangeMob5))
        } else if (sendInfo?.error?.code == 1001)
        {
          sendCodeState = true
          startCountdown(60)
          IOTApplication.showToast(2, this@LoginActivity, getString(R.string.dialogFragmentChangeMob5))
        } else
        {
          IOTApplication.showToast(0, this@LoginActivity, sendInfo?.error?.code?.toString() ?: getString(R.string.net_error))
        }
      }
    }

    // 登录: 未同意用户协议时先询问
    binding.login.setOnClickListener {
      // Login waits behind loginPermissionFlow until the agreement checkbox is ticked; both fields
      // are trimmed before sending.
      if (!binding.checkbox.isChecked)
      {
        lifecycleScope.launch { loginPermissionFlow(this@LoginActivity) }
      } else
      {
        mobileLogin(
          binding.username.text.toString().trim(),
          binding.password.text.toString().trim()
        )
      }
    }

    // 注册
    binding.signUp.setOnClickListener {
      startActivity(Intent(this, RegisterActivity::class.java))
    }
  }

  override fun onStart()
  {
    super.onStart()
    // 倒计时一秒内未再更新时，恢复发送按钮
    if (updateCodeState)
    {
      // Copied into a local so the coroutine gets the value as of onStart, not whatever
      // onTimeUpdate writes later.
      val checkRemainingTime = remainingTime
      lifecycleScope.launch { checkCodeTimeout(this@LoginActivity, checkRemainingTime) }
    }
  }

  override fun onResume()
  {
    super.onResume()
    // 从微信返回时，隐藏加载
    hideLoadingIndicator(this)
    // 登录页面: 未登录状态
    GlobalFlags.loginState = false
  }

  override fun onDestroy()
  {
    super.onDestroy()
    unregisterReceiver(timeReceiver)
  }

  /**
   * 显示加载指示（转圈圈)
   */
  fun showLoading()
  {
    binding.loading.visibility = View.VISIBLE
  }

  /**
   * 按登录方式刷新密码框
   */
  fun changePasswordBox()
  {
    // Password mode shows the password hint and the eye button; code mode shows the code hint and
    // removes the eye button from the layout.
    if (loginType == "password")
    {
      binding.password.hint = getString(R.string.prompt_password)
      binding.showBtn.visibility = View.VISIBLE
    } else
    {
      binding.password.hint = getString(R.string.prompt_account_code)
      binding.showBtn.visibility = View.GONE
    }
  }

  /**
   * 手机号登录: 密码登录时 password 是密码, 验证码登录时是验证码
   */
  fun mobileLogin(username: String, password: String)
  {
    showLoading()
    lifecycleScope.launch {
      // The same field goes to the code argument in code mode and to the password argument in
      // password mode. completeLogin receives the reply and both inputs.
      val response = if (loginType == "password")
        ApiTools.mobileLogin(this@LoginActivity, username, null, password)
      else
        ApiTools.mobileLogin(this@LoginActivity, username, password, null)
      completeLogin(this@LoginActivity, response, username, password)
    }
  }

  override fun onTimeUpdate(remainingTime: Long, countdownId: Long)
  {
    this.remainingTime = remainingTime
    // At zero both flags clear, so forgotPassword can send again. The button text changes only in
    // code mode, because in password mode the button serves as the recovery link.
    if (remainingTime.toInt() == 0)
    {
      sendCodeState = false
      updateCodeState = false
      if (loginType == "code")
        binding.forgotPassword.text = getString(R.string.restart_send_code)
    } else if (loginType == "code")
    {
      binding.forgotPassword.text = remainingTime.toString() + " 秒"
    }
  }

  /**
   * 开始验证码倒计时
   */
  private fun startCountdown(num: Long)
  {
    // updateCodeState tells onStart to check the countdown. The service gets the id and the
    // starting seconds as extras.
    remainingTime = num
    updateCodeState = true
    serviceIntent?.putExtra("countdownId", countdownId)
    serviceIntent?.putExtra("remainingTime", remainingTime)
    startService(serviceIntent)
  }
}
