/*
 * Shows a dialog with a QR code that encodes the account string, with the user name shown under
 * it. The caller passes both strings through setDialogData before showing. onSaveInstanceState
 * stores them, and onCreateDialog restores them on recreation. onViewCreated then renders the code
 * into the bound image view. The view binding is only valid between onCreateView and
 * onDestroyView.
 */
package com.ixviZa.myapplication.common.dialog.showQRCodeDialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.databinding.FragmentShowQrCodeDialogBinding
import com.ixviZa.myapplication.main.profile.ProfileFragment

import java.nio.charset.StandardCharsets
import java.util.EnumMap

/**
 * 显示账号二维码的对话框
 */
class ShowQRCodeDialogFragment(
    private val callback: ProfileFragment? = null,
) : DialogFragment() {
    private var _binding: FragmentShowQrCodeDialogBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, because
     * those are the only points where _binding is non-null.
     */
    private val binding get() = _binding!!
    private var isDialogShowing = false//对话框是否正在展示的标志
    private lateinit var userAccount: String
    private lateinit var userName: String

    /**
     * Call this before the dialog is shown: onViewCreated reads both lateinit fields, so showing
     * it first throws UninitializedPropertyAccessException. The values are kept in the saved
     * state.
     */
    fun setDialogData(userAccount: String, userName: String) {
        this.userAccount = userAccount
        this.userName = userName
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guards matter because reading an unset lateinit throws, so saving state before
        // setDialogData would crash.
        if (::userAccount.isInitialized) outState.putString("userAccount", userAccount)
        if (::userName.isInitialized) outState.putString("userName", userName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShowQrCodeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showQRcode()
        binding.userName.text = userName
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Restoring here works because DialogFragment builds the dialog before onCreateView and
        // onViewCreated run, so both fields are set again before showQRcode and the name label
        // read them. The keys must match those in onSaveInstanceState.
        savedInstanceState?.let { state ->
            state.getString("userAccount")?.let { userAccount = it }
            state.getString("userName")?.let { userName = it }
        }
        //创建一个 DiaLog
        val dialog = Dialog(requireContext())
        val window = dialog.window
        // The dialog takes the full screen width, and its height follows the content.
        val layoutParam = ViewGroup.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // 设置对话框的大小
        window?.setLayout(layoutParam.width, layoutParam.height)
        //中央
        window?.setGravity(Gravity.CENTER)
        // 设置动画效果
        window?.setWindowAnimations(R.style.DialogAnimationSlideUp)
        // 设置背景
        window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        return dialog
    }

    /**
     * 展示二维码
     */
    fun showQRcode() {
        val content = userAccount //这里的内容传入账号
        // Only WriterException is caught; if encoding fails, the stack trace is printed and the
        // image view stays empty.
        try {
            val qrCodeWriter = MultiFormatWriter()
            val hints: MutableMap<EncodeHintType, Any> = EnumMap(
                EncodeHintType::class.java
            )
            // 设置编码格式和错误纠正等级
            hints[EncodeHintType.CHARACTER_SET] = StandardCharsets.UTF_8.name()
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
            hints[EncodeHintType.MARGIN] = 0 // 设置边框宽度为0
            // Requests a 300 by 300 matrix, which BarcodeEncoder turns into a bitmap of the same
            // size.
            val bitMatrix =
                qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, 300, 300, hints)
            val barcodeEncoder = BarcodeEncoder()
            val bitmap = barcodeEncoder.createBitmap(bitMatrix)
            binding.qrcodeImageView.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

}
