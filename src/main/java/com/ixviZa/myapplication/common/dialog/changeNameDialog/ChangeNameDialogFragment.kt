/*
 * Shows a dialog that collects a text input and, for the phone-change type, an SMS code, then
 * reports the result as a fastjson2 JSONObject through DialogCallbackName. onCreateDialog builds
 * the views, registers a TimerReceiver for the UPDATE_TIME broadcast and wires up the buttons. The
 * get-code button calls ApiTools.sendSMSCode, and a successful send starts TimerService through
 * startCountdown. The service's ticks come back through onTimeUpdate, which relabels the button
 * and clears sendStatus at zero so that another code can be requested. Confirm and cancel both end
 * by calling the callback, and onDestroy unregisters the receiver that was registered last.
 */
package com.ixviZa.myapplication.common.dialog.changeNameDialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.ValidationUtils
import com.ixviZa.myapplication.common.timer_service.TimerService
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.TimerReceiver

/**
 * Dialog for "userFeedback", "changePassword" or "changeMob". Call setDialogData before first
 * showing, because onCreateDialog reads the lateinit title and type. Both are kept in the saved
 * state, and a re-created dialog reports to the fragment or activity that shows it.
 */
class ChangeNameDialogFragment(private val dialogCallback: DialogCallbackName? = null) : DialogFragment(),
	TimerReceiver.TimeUpdateListener {
	// A re-created dialog has no constructor argument; callers pass the fragment or activity that
	// shows it.
	private val callback get() = dialogCallback ?: parentFragment as? DialogCallbackName ?: activity as DialogCallbackName
	/**
	 * Rebuilt by startCountdown with countdownId and the remaining seconds; resetCountdown reuses
	 * whatever this intent last held.
	 */
	private var serviceIntent: Intent? = null
	/**
	 * Seconds; startCountdown sets this and targetTimer to the requested length, and
	 * resetCountdown restores this value from targetTimer.
	 */
	private var remainingTime: Long = 60 * 5
	private var targetTimer: Long = 60 * 5
	private lateinit var inputEditText: TextView
	private lateinit var buttonGetCode: Button
	private lateinit var codeText: TextView
	private lateinit var dialogtitle: String
	/**
	 * Set only by the three-argument setDialogData and carried through the saved state.
	 */
	private var valueData = ""
	private lateinit var type: String
	private var isValid = false
	private lateinit var timeReceiver: TimerReceiver
	val countdownId = System.currentTimeMillis() // 每次启动时都获取当前时间的毫秒值作为 ID

	/**
	 * True while a code counts as sent, which makes get-code clicks do nothing until onTimeUpdate
	 * reaches zero; reset to false each time the dialog is built.
	 */
	var sendStatus = false

	fun setDialogData(title: String, type: String) {
		dialogtitle = title
		this.type = type
	}

	fun setDialogData(title: String, type: String, value: String) {
		dialogtitle = title
		this.type = type
		valueData = value
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Guarded because this can run before setDialogData, and reading an uninitialized lateinit
		// would throw UninitializedPropertyAccessException.
		if (::dialogtitle.isInitialized) outState.putString("dialogtitle", dialogtitle)
		if (::type.isInitialized) outState.putString("type", type)
		outState.putString("valueData", valueData)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// Restores the values before dialogtitle and type are read below; a missing key keeps the
		// value that setDialogData set.
		savedInstanceState?.let { state ->
			state.getString("dialogtitle")?.let { dialogtitle = it }
			state.getString("type")?.let { type = it }
			valueData = state.getString("valueData", valueData)
		}
		val dialog = Dialog(requireContext())
		dialog.setContentView(R.layout.fragment_change_name_dialog)
		dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)

		val textView15 = dialog.findViewById<TextView>(R.id.textView15)
		textView15.text = dialogtitle
		isValid = false
		sendStatus = false

		// The receiver gets this fragment as its listener and the same countdownId that
		// startCountdown later puts into the service intent.
		timeReceiver = TimerReceiver(this, countdownId)
		val intentFilter = IntentFilter("com.ixviZa.myapplication.UPDATE_TIME")
		// startCountdown and resetCountdown unregister this receiver and register a replacement;
		// onDestroy unregisters whichever receiver is current.
		requireContext().registerReceiver(timeReceiver, intentFilter, Context.RECEIVER_EXPORTED)
		serviceIntent = Intent(requireContext(), TimerService::class.java)

		inputEditText = dialog.findViewById(R.id.inputEditText)
		codeText = dialog.findViewById(R.id.codeText)
		// Returning true consumes every editor action on the code field, so the default handling
		// of the keyboard action key is skipped.
		codeText.setOnEditorActionListener { _, _, _ ->
			return@setOnEditorActionListener true
		}
		val buttonConfirm = dialog.findViewById<Button>(R.id.confirmButton)
		val buttonCancel = dialog.findViewById<Button>(R.id.cancelButton)
		buttonGetCode = dialog.findViewById<Button>(R.id.buttonGetCode)

		// Only the hint depends on the type; any other type keeps the hint from the layout.
		when (type) {
			"userFeedback" -> {
				inputEditText.hint = getString(R.string.user_feed_back)
			}
			"changePassword" -> {
				inputEditText.hint = getString(R.string.xml_register_pw1)
			}
			"changeMob" -> {
				inputEditText.hint =
					getString(R.string.xml_register_Phone1)  + getString(R.string.xml_register_Account1)
			}
		}

		// 设置对话框外部点击是否可以关闭
		dialog.setCanceledOnTouchOutside(false)
		sendStatus = false
		buttonGetCode.setOnClickListener {
			val phoneNumber = inputEditText.text.toString()
			val isValidPhoneNumber = ValidationUtils.isValidMobile(phoneNumber)
			val mobIsCorrectText = getString(R.string.prompt_mobile)
			// While sendStatus is true, clicks are ignored without any message.
			if (!sendStatus) {
				if (isValidPhoneNumber) {
					// The request runs in the fragment's lifecycleScope, so it is cancelled when
					// the fragment is destroyed; isActive is checked again before the UI is
					// updated.
					lifecycleScope.launch {
						// 使用 LifecycleScope 管理协程
						val result = ApiTools.sendSMSCode(requireContext(), phoneNumber)

						// 处理结果
						if (result != null) {
							// 检查协程是否仍然活跃
							if (result.error == null && isActive) {
								IOTApplication.showToast(2, requireContext(), getString(R.string.dialogFragmentChangeMob5))
								sendStatus = true
								// A fresh send locks the button for 300 seconds (60 * 5).
								startCountdown(60 * 5)
							} else {
								// Error code 1001 is handled like a success but with a 60-second
								// lock; any other code is shown as a toast containing only the
								// number.
								if (result.error!!.code == 1001) {
									sendStatus = true
									startCountdown(60)

									IOTApplication.showToast(2, requireContext(), getString(R.string.dialogFragmentChangeMob5))

									return@launch
								}
								// 处理服务器错误
								IOTApplication.showToast(0, requireContext(),  result.error!!.code.toString())
							}
						}
					}
				} else {
					IOTApplication.showToast(2, requireContext(), mobIsCorrectText + getString(R.string.incorrect_format))

				}

			}

		}

		// Every type except changeMob hides the code field and the get-code button and sets the
		// container height to 180 dp.
		if (type != "changeMob") {
			val constraintLayou3 = dialog.findViewById<View>(R.id.constraintLayout3)
			val layoutParams = constraintLayou3.layoutParams
			layoutParams.height = ExtendTools.dpToPx(requireContext(), 180)
			buttonGetCode.visibility = View.GONE
			codeText.visibility = View.GONE

		}

		// Feedback and password send the text under the key name; changeMob sends account and
		// verificationCode, and it only goes on when a code has been typed.
		buttonConfirm.setOnClickListener {
			val resultObject = JSONObject()

			when (type) {
				"userFeedback" -> {
					resultObject.put("name", inputEditText.text.toString())
					changeAcccount(resultObject)
				}
				"changePassword" -> {
					resultObject.put("name", inputEditText.text.toString())
					changeAcccount(resultObject)
				}
				"changeMob" -> {
					resultObject.put("account", inputEditText.text.toString())
					resultObject.put("verificationCode", codeText.text.toString())
					if (codeText.text.toString().length == 0) {
						codeText.error = getString(R.string.xml_register_code1)
					} else {
						changeAcccount(resultObject)
					}
				}
			}
		}
		// Reports the cancel through the callback with the type closeDialog before closing.
		buttonCancel.setOnClickListener {
			val resultObject = JSONObject()
			resultObject.put("name", "closeDialog")
			callback.onDialog(resultObject, "closeDialog")
			this.onDismiss(dialog)
		}

		validData()
		return dialog
	}

	/**
	 * Passes the result to the callback under the current type and then dismisses the dialog, so
	 * callers never close it themselves.
	 */
	private fun changeAcccount(resultObject: JSONObject) {
		callback.onDialog(resultObject, type)
		this.dismiss()
	}


	/**
	 * One watcher is attached to both fields and always checks the phone field, so typing in the
	 * code field also validates the phone number again.
	 */
	private fun validData() {
		val textWatcher = object : TextWatcher {
			override fun afterTextChanged(s: Editable) {
				if (!ValidationUtils.isValidMobile(inputEditText.text.toString())) {
					inputEditText.error = getString(R.string.invalid_mobile)
					codeText.error = null
					isValid = false
				}
			}

			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
		}

		inputEditText.addTextChangedListener(textWatcher)
		codeText.addTextChangedListener(textWatcher)
	}

	/**
	 * Unregisters the receiver most recently assigned in onCreateDialog, startCountdown or
	 * resetCountdown.
	 */
	override fun onDestroy() {
		super.onDestroy()
		// 在需要取消注册的地方调用 unregisterReceiver 方法
		requireContext().unregisterReceiver(timeReceiver)

	}

	/**
	 * Called through TimerReceiver with the seconds left; at 0 the button is relabelled and
	 * sendStatus is cleared, and otherwise it shows a label such as "299 秒".
	 */
	override fun onTimeUpdate(remainingTime: Long, countdownId: Long) {
		if (remainingTime.toInt() == 0) {
			sendStatus = false
			buttonGetCode.text = getString(R.string.restart_send_code)
		} else {
			buttonGetCode.text = "$remainingTime 秒"
		}

	}



	/**
	 * Starts the service first, then swaps the receiver: the old one is unregistered and a new one
	 * with the same countdownId is registered, so this fragment keeps one registration instead of
	 * adding another.
	 */
	fun startCountdown(num: Long) {
        targetTimer = num
		remainingTime = num
		serviceIntent = Intent(requireContext(), TimerService::class.java).apply {
			putExtra("countdownId", countdownId)
		}
		serviceIntent?.putExtra("remainingTime", remainingTime)

		requireContext().startService(serviceIntent)
		requireContext().unregisterReceiver(timeReceiver)
		timeReceiver = TimerReceiver(this, countdownId)
		val intentFilter = IntentFilter("com.ixviZa.myapplication.UPDATE_TIME")
		requireContext().registerReceiver(timeReceiver, intentFilter, Context.RECEIVER_EXPORTED)
	}

	// 重置倒计时
	private fun resetCountdown() {
		// Restarts from the last length given to startCountdown and reuses the intent that already
		// carries countdownId.
		remainingTime = targetTimer
		serviceIntent?.putExtra("remainingTime", remainingTime)
		requireContext().startService(serviceIntent)
		requireContext().unregisterReceiver(timeReceiver)
		timeReceiver = TimerReceiver(this, countdownId)
		val intentFilter = IntentFilter("com.ixviZa.myapplication.UPDATE_TIME")
		requireContext().registerReceiver(timeReceiver, intentFilter, Context.RECEIVER_EXPORTED)
	}

}
