/*
 * Shows a title-less progress dialog built from R.layout.loading_dialog, with an optional message
 * whose text size can be set. The Dialog is built once in init and kept. show, dismiss and
 * onDestroy each check isShowing first, so calling them out of order or twice has no effect.
 */
package com.ixviZa.myapplication.common.dialog.loadingDialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import com.ixviZa.myapplication.R
import java.lang.ref.WeakReference

class LoadingDialog(
    context: Context,
    warnText: String? = null,
    cancelable: Boolean = false,
    // Text size in sp; null keeps the layout's size.
    textSize: Float? = null
) {
    private val weakContext = WeakReference(context)
    private val dialog :Dialog
    init {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(cancelable)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(R.layout.loading_dialog)

        val progressBar = dialog.findViewById<ProgressBar>(R.id.progressBar)
        progressBar.setBackgroundColor(0) // 黒背景を解除
        // テキストをセット（nullでなければ表示）
        val textView = dialog.findViewById<TextView>(R.id.loading_dialog_text)
        // With a null warnText the text view keeps the layout's visibility and text, and textSize
        // is ignored too.
        if (warnText != null) {
            dialog.findViewById<TextView>(R.id.loading_dialog_text).visibility = View.VISIBLE
            textView.text = warnText.toString()
            textSize?.let { textView.textSize = it }
        }
        this.dialog = dialog
    }

    /**
     * Guarding on isShowing means a second show while the dialog is visible does nothing.
     */
    fun show(){
        if(!dialog.isShowing)
            dialog.show()
    }
    fun dismiss(){
        if(dialog.isShowing)
            dialog.dismiss()
    }
    fun onDestroy() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
