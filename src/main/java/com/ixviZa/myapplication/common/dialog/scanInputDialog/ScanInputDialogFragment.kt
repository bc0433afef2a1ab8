/*
 * Shows a centered input dialog whose title depends on the type string, and reports what the user
 * enters. setDialogData stores type and valueData. onSaveInstanceState writes them to the bundle
 * and onCreateDialog reads them back, so a re-created dialog keeps its type. Results go to
 * callback.onScanResult together with the type: from the confirm button, from the registered
 * activity-result launcher, or as closeDialog when the alert of showAlertExt is cancelled.
 * requestPermissions checks the entries of permissions in turn and calls startScan once all are
 * granted.
 */
package com.ixviZa.myapplication.common.dialog.scanInputDialog

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * setDialogData must run before the dialog is first created. Otherwise reading type throws
 * UninitializedPropertyAccessException. Its values are kept in the saved state, and a re-created
 * dialog reports to its activity.
 */
class ScanInputDialogFragment(private val context :Context? = null,
                              private val dialogCallback: ActivityInputDialogFragment.DialogCallback? = null
) : DialogFragment() {
    // A re-created dialog has no constructor argument; both callers pass their host activity.
    private val callback get() = dialogCallback ?: activity as ActivityInputDialogFragment.DialogCallback
    /**
     * Position in permissions; it only moves past an entry once that permission is granted.
     */
    private var currentPermissionIndex = 0 // クラスプロパティとして定義

    private lateinit var valueData: String
    private lateinit var type: String
    private lateinit var warnTitle :String
    private lateinit var warnContent :String
    private val handler = Handler()
    /**
     * Coroutines launched here run on the main thread, where requestPermissions waits for the
     * permission popup.
     */
    private val coroutineScope = MainScope()

    /**
     * Assigned in onCreateDialog, so startScan only works after the dialog has been created.
     */
    private lateinit var scanResultLauncher: ActivityResultLauncher<Intent>

    /**********************************************************************************************
     Function Name : setDialogData
     Description : ダイアログの種類と値を設定
     Arguments :
        type -> ダイアログの種類（family / dev）
        value　-> 設定する値
    ***********************************************************************************************/
    fun setDialogData(type: String, value: String) {
        // onCreateDialog reads type once, so calling this after the dialog exists does not change
        // the shown title or hint.
        this.type = type
        this.valueData = value
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized checks stop a save made before setDialogData from throwing; keys that
        // are not set are simply not written.
        if (::type.isInitialized) outState.putString("type", type)
        if (::valueData.isInitialized) outState.putString("valueData", valueData)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // On first creation the bundle is null and the setDialogData values stand; after
        // re-creation the saved strings are used.
        savedInstanceState?.let { state ->
            state.getString("type")?.let { type = it }
            state.getString("valueData")?.let { valueData = it }
        }
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.fragment_scan_input_dialog)
        // ダイアログのサイズ変更設定前に適用するスタイル設定
        dialog.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setWindowAnimations(R.style.DialogAnimationSlideUp)
        // カスタム背景設定
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        warnTitle = getString(R.string.xml_register_Phone)
        warnContent = getString(R.string.input_share_mobile)
        // QRスキャン結果を処理するための登録
        scanResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val resultData: Intent? = result.data
                // A missing intent or extra becomes an empty string, which is still reported.
                val qrCodeResult: String = resultData?.getStringExtra("SCAN_RESULT") ?: ""
                callback.onScanResult(qrCodeResult, type)
                // This closes the Dialog object itself, while the confirm button calls the
                // fragment's dismiss.
                dialog.dismiss()
            }
        }
        // Any type other than family or dev keeps the layout's own title and hint. For dev, the
        // title becomes share_dev and the hint becomes input_share_mobile.
        if(type == "family"){
            dialog.findViewById<TextView>(R.id.textView).text = getString(R.string.share_family_project)
            dialog.findViewById<TextView>(R.id.input_text).hint = warnContent
        }
        else if(type == "dev") {
            dialog.findViewById<TextView>(R.id.textView).text = getString(R.string.share_dev)
            dialog.findViewById<TextView>(R.id.input_text).hint = warnContent
        }
        dialog.findViewById<TextView>(R.id.confirm).setOnClickListener {
            // The text is passed on as typed, including an empty string.
            val input_text = dialog.findViewById<TextView>(R.id.input_text).text.toString()
            callback.onScanResult(input_text, type)
            dismiss()
        }
        // qr_btn非表示
        dialog.findViewById<ImageView>(R.id.qr_btn).visibility = ImageView.GONE
        return dialog
    }

    private fun requestPermissions() {
        // With permissions holding only CAMERA: if it is granted, the index goes from 0 to 1, and
        // the recursive call finds 1 equal to size and starts the scan.
        if (currentPermissionIndex < permissions.size) {
            val permission = permissions[currentPermissionIndex]
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                coroutineScope.launch {
                    // The system request is only made when the popup returns true. Its outcome is
                    // not handled here and the index stays, so a later call checks the same
                    // permission again.
                    if (IOTApplication.permissiomPopup(requireContext(), getString(R.string.open_permission), getString(R.string.warnTitle1))) {
                        ActivityCompat.requestPermissions(requireActivity(), arrayOf(permission), 1)
                    }
                }
            } else {
                currentPermissionIndex++
                requestPermissions()
            }
        } else {
            // 全ての権限が付与された場合の処理
            startScan()
        }
    }

    private val permissions = arrayOf(Manifest.permission.CAMERA)

    private fun startScan() {
        val scanIntent = Intent(requireContext(), ScanInputDialogFragment::class.java)
        scanResultLauncher.launch(scanIntent)
    }

    /**********************************************************************************************
     Function Name : showAlertExt
     Description : 確認ダイアログ表示用
     Arguments :
       title -> titleに表示する文字
       message　-> contentに表示する文字
    ***********************************************************************************************/
    suspend fun Context.showAlertExt(title :String, message :String): Boolean = suspendCancellableCoroutine<Boolean> { continuation ->
        val dialog = AlertDialog.Builder(this).apply {
            // showAlertExt suspends until the user answers: the positive button resumes with true
            // and the negative button with false.
            setTitle(title)
            setMessage(message)
            setPositiveButton(getString(R.string.xml_changembl_btnY)) { _, _ -> continuation.resume(true) }
            setNegativeButton(getString(R.string.xml_changembl_btnN)) { _, _ -> continuation.resume(false) }
            setOnCancelListener { continuation.resume(false) }
        }.create()

        // ダイアログがキャンセルされたときの処理を追加
        dialog.setOnCancelListener {
            // ここでonScanResultを呼び出す
            callback.onScanResult("closeDialog", "closeDialog")
            // This listener replaces the builder's cancel listener set in create(), so a cancel
            // reports closeDialog for both values and resumes once with false.
            continuation.resume(false)
        }
        // If the waiting coroutine is cancelled, the alert is closed rather than left on screen.
        continuation.invokeOnCancellation {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onPause() {
        super.onPause()
        // This runs on every pause, not only when the dialog closes.
        handler.removeCallbacksAndMessages(null)// ハンドラーの保留中の処理を削除
    }

}
