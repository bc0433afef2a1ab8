/*
 * Creates a dialog fragment through newInstance, which sets the type, value list and
 * DeviceFragment callback as plain fields on a new instance rather than in fragment arguments.
 * onCreateDialog returns an empty Dialog on the fragment's context.
 */
package com.ixviZa.myapplication.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.ixviZa.myapplication.main.device.index.DeviceFragment

class SelectedTypeDialogFragment : DialogFragment() {
    private var type: String? = null // 类型
    private var valueData: List<String>? = null // 值列表
    private var callback: DeviceFragment? = null // 回调接口

    companion object {
        fun newInstance(
            type: String,
            value: List<String>, callback: DeviceFragment
        ): SelectedTypeDialogFragment {
            return SelectedTypeDialogFragment().apply {
                this.type = type
                this.valueData = value
                this.callback = callback
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext())
    }
}
