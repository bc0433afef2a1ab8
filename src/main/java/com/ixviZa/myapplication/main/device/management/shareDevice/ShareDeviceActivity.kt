/*
 * Shows who a device (identified by the "sn" extra) is shared with, and lets the user add, remove
 * or re-permission those shares. onCreate reads the extras and loads the list through
 * getDeviceShareInfo, which rebuilds one row per share in the container. onStart wires the toolbar
 * buttons: share opens a scan/input dialog whose result reaches onScanResult and then share; the
 * toggle switches rows between permission text and radio buttons; delete calls shareRemove.
 * deleteUser is the uid that both the delete and permission-change flows act on. After each
 * successful add, remove or modify, the list is reloaded from the server.
 */
package com.ixviZa.myapplication.main.device.management.shareDevice

import android.annotation.SuppressLint
import android.content.ContentValues
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.ValidationUtils
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.scanInputDialog.ScanInputDialogFragment
import com.ixviZa.myapplication.common.dialog.selectedDialog.DialogCallback
import com.ixviZa.myapplication.common.dialog.selectedDialog.SelectedDialogFragment
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.utils.LogUtil
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Implements both dialog callbacks: the scan/input dialog reports through onScanResult, and the
 * permission picker reports through onDialogPermission.
 */
class ShareDeviceActivity : AppCompatActivity(), ActivityInputDialogFragment.DialogCallback,
    DialogCallback {
    private lateinit var change_btn: LinearLayout
    private lateinit var share_btn: LinearLayout
    private lateinit var delete_btn: TextView
    private lateinit var show_delete_img: ImageView
    /**
     * True while rows show radio buttons for choosing a share to delete; onStart resets it to
     * false.
     */
    private var deleteShowStatus: Boolean = false
    /**
     * uid of the last row picked, either by radio button or by tapping its permission text; null
     * until then and again after a successful delete.
     */
    private var deleteUser: String? = null
    private lateinit var myToolbar: MyToolBar
    private var sn = ""
    private var devName = ""
    /**
     * Sent to the scan/input dialog as its type, together with an empty second value.
     */
    private var pageType = "dev"

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_device)
        supportActionBar?.hide()
        val rootView = findViewById<View>(R.id.share_device_activity_root)
        ExtendTools.controllWindow(
            this, this, rootView
        )
        myToolbar = findViewById(R.id.myToolbar)
        myToolbar.setTitle(getString(R.string.sharingManagement))
        myToolbar.setOnBackClick {
            finish()
        }
        // The serial number is kept for every later API call, so all requests target this device.
        sn = intent.getStringExtra("sn").toString()
        devName = intent.getStringExtra("name").toString()

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        change_btn = findViewById(R.id.change_btn)
        share_btn = findViewById(R.id.share_btn)
        delete_btn = findViewById(R.id.delete_btn)
        show_delete_img = findViewById(R.id.show_delete_img)
        // The first load happens here; later reloads come only from successful share, remove or
        // modify calls.
        getDeviceShareInfo(sn)
    }

    override fun onStart() {
        super.onStart()

        // Each time the screen becomes visible, delete mode is reset to its off state and the
        // listeners are attached again.
        deleteShowStatus = false
        show_delete_img.setBackgroundResource(R.drawable.baseline_delete_24)
        delete_btn.visibility = View.GONE
        // Flips delete mode; the icon becomes a close sign while rows show radio buttons and the
        // share button is hidden.
        change_btn.setOnClickListener {
            deleteShowStatus = !deleteShowStatus
            if (!deleteShowStatus) {
                show_delete_img
                    .setBackgroundResource(R.drawable.baseline_delete_24)
                hindDelete()
            } else {
                show_delete_img
                    .setBackgroundResource(R.drawable.baseline_close_24)
                showDelete()

            }
        }
        share_btn.setOnClickListener {
            val callback = this
            val scanInputDialogFragment = ScanInputDialogFragment(callback, this)
            scanInputDialogFragment.setDialogData(pageType, "")
            scanInputDialogFragment.show(supportFragmentManager, "dialogTag")
        }

        delete_btn.setOnClickListener {
            LogUtil.d(ContentValues.TAG, "delete_btn: 删除用户开始")
            // A null deleteUser passes this check, but the let below then does nothing, so the tap
            // is ignored without a toast.
            if (deleteUser?.isEmpty() == true) {
                IOTApplication.showToast(2, this, R.string.none_selected)
                return@setOnClickListener
            }
            deleteUser?.let { it1 -> shareRemove(sn, it1) }
        }


    }


    /**
     * Fetches the share list and replaces every row in the container; a null response leaves the
     * current rows as they are.
     */
    private fun getDeviceShareInfo(getSN: String) {
        lifecycleScope.launch {
            val data =
                ApiTools.deviceShareInfo(this@ShareDeviceActivity, getSN) ?: return@launch
            // Rows are built only if the activity is not finishing and the coroutine is still
            // active, so no views are touched during teardown.
            if (data.shareInfos != null && !isFinishing && isActive) {
                val shareInfoJsonArray = data.shareInfos
                val container =
                    findViewById<LinearLayout>(R.id.container)
                // Old rows are cleared first, so reloads after share, remove or modify do not
                // duplicate entries.
                container.removeAllViews()
                for (i in 0 until shareInfoJsonArray.size) {
                    // 加载布局
                    var itemView: View = layoutInflater.inflate(
                        R.layout.fragment_share_device_item,
                        container,
                        false
                    )

                    // 获取当前项的数据
                    val item: JSONObject = shareInfoJsonArray.getJSONObject(i)

                    // 填充数据到视图中
                    val textView =
                        itemView.findViewById<TextView>(R.id.share_name)
                    val radioButton =
                        itemView.findViewById<RadioButton>(R.id.share_radio_button)
                    val permissionText =
                        itemView.findViewById<TextView>(R.id.permission_text)
                    val devSN = itemView.findViewById<TextView>(R.id.devSN)
                    textView.text = item.getString("nickname")
                    val permission = item.getInteger("permission")
                    val text: Int
                    // A permission value of 1 shows the view-only label; any other value,
                    // including a missing one, shows the control label.
                    if (permission != null && permission == 1) {
                        text = R.string.only_look_text
                    } else {
                        text = R.string.control_text
                    }
                    permissionText.text = getString(text)
                    devSN.text = getSN
                    LogUtil.d(
                        "TAG",
                        "getDeviceShareInfo: " + item.getString("nickname")
                    )
                    // The rows are separate inflated layouts rather than one RadioGroup, so
                    // exclusivity is enforced by hand: every row's radio button is unchecked, then
                    // this one is checked.
                    radioButton.setOnClickListener {
                        // 取消所有其他 RadioButton 的选中状态
                        for (j in 0 until container.childCount) {
                            val childView = container.getChildAt(j)
                            val otherRadioButton =
                                childView.findViewById<RadioButton>(R.id.share_radio_button)
                            if (otherRadioButton != null) {
                                otherRadioButton.isChecked = false
                            }
                        }
                        // 选中当前点击的 RadioButton
                        radioButton.isChecked = true
                        // Selecting a row only records its uid; nothing is deleted until
                        // delete_btn is tapped.
                        deleteUser = item.getString("uid")

                    }
                    // The row's uid is stored before the picker opens, because onDialogPermission
                    // applies the chosen permission to deleteUser.
                    permissionText.setOnClickListener {
                        deleteUser = item.getString("uid")
                        //这里使用自己创建的弹窗
                        val selectedDialogFragment = SelectedDialogFragment()
                        selectedDialogFragment.setCallback(this@ShareDeviceActivity)

                        val list = ArrayList<String>()
                        list.add(getString(R.string.only_look_text))
                        list.add(getString(R.string.control_text))
                        selectedDialogFragment.setDialogData("permission", list)

                        selectedDialogFragment.show(supportFragmentManager, "SelectedDialogFragment")
                    }
                    // 将当前视图添加到容器中
                    container.addView(itemView)
                }
            }
        }
    }


    /**
     * Leaves delete mode: hides the delete button and radio buttons, and shows the permission
     * labels and the share button again.
     */
    private fun hindDelete() {
        delete_btn.visibility = View.GONE

        val container =
            findViewById<LinearLayout>(R.id.container)
        for (i in 0 until container.childCount) {
            val itemView = container.getChildAt(i)
            // Only rows whose root view is a FrameLayout are switched; other children are skipped.
            if (itemView is FrameLayout) {
                val permissionText = itemView.findViewById<TextView>(R.id.permission_text)
                val radioButton =
                    itemView.findViewById<RadioButton>(R.id.share_radio_button)
                if (permissionText != null && radioButton != null) {
                    permissionText.visibility = View.VISIBLE
                    radioButton.visibility = View.GONE
                }
            }
        }
        share_btn.visibility = View.VISIBLE
    }

    /**
     * Enters delete mode, the mirror of hindDelete: radio buttons and the delete button appear,
     * while permission labels and the share button are hidden.
     */
    private fun showDelete() {
        delete_btn.visibility = View.VISIBLE

        val container =
            findViewById<LinearLayout>(R.id.container)
        for (i in 0 until container.childCount) {
            val itemView = container.getChildAt(i)
            if (itemView is FrameLayout) {
                val permissionText = itemView.findViewById<TextView>(R.id.permission_text)
                val radioButton =
                    itemView.findViewById<RadioButton>(R.id.share_radio_button)
                if (permissionText != null && radioButton != null) {
                    permissionText.visibility = View.GONE
                    radioButton.visibility = View.VISIBLE
                }
            }
        }
        share_btn.visibility = View.GONE
    }

    /**
     * Removes the share for uid. On success it clears deleteUser and reloads the list; on an error
     * it shows the numeric error code as the toast text.
     */
    private fun shareRemove(sn: String, uid: String) {
        LogUtil.d(ContentValues.TAG, "delete_btn: 删除用户中")
        lifecycleScope.launch {
            val data =
                ApiTools.deviceShareRemove(
                    this@ShareDeviceActivity,
                    sn,
                    uid
                ) ?: return@launch
            // When there is no error but the activity is finishing, neither branch runs and the
            // result is dropped.
            if (data.error == null && !isFinishing && isActive) {
                IOTApplication.showToast(2, this@ShareDeviceActivity, getString(R.string.delete_success))
                deleteUser = null
                getDeviceShareInfo(sn)
            } else if (data.error != null) {
                IOTApplication.showToast(
                    0,
                    this@ShareDeviceActivity,
                    data.error.code.toString()
                )
            }
        }
    }


    /**
     * The home/up item closes the screen, just like the toolbar's back action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDialog(data: JSONObject, type: String) {
        TODO("Not yet implemented")
    }

    /**
     * The scanned or typed text is passed on as a mobile number; type is only printed.
     */
    override fun onScanResult(text: String, type: String) {
        println("查看扫码获取的内容$text$type")
        share(text)
    }

    /**
     * Shares the device with the given mobile number, using permission value 1 for the new share.
     */
    private fun share(mobile: String) {
        // Sharing with the number stored in the logged-in user's info is refused with a warning
        // toast before any request is made.
        if (GlobalFlags.userInfo.getString("mobile") == mobile) {
            IOTApplication.showToast(2, this, getString(R.string.share_warn))
            return
        }

        // Input that fails the mobile check stops here, so the server is never called for it.
        if (!ValidationUtils.isValidMobile(mobile)) {
            IOTApplication.showToast(2, this, getString(R.string.invalid_mobile))
            return
        }

        ValidationUtils.isValidEmail(mobile)

        lifecycleScope.launch {
            val data = ApiTools.deviceShare(
                this@ShareDeviceActivity,
                sn,
                mobile,
                1
            ) ?: return@launch
            if (data.error == null && !isFinishing && isActive) {
                IOTApplication.showToast(2, this@ShareDeviceActivity, getString(R.string.share_success))
                getDeviceShareInfo(sn)
            } else if (data.error?.code == 1010) {
                IOTApplication.showToast(2, this@ShareDeviceActivity, getString(R.string.input_email_error))
            } else if (data.error != null) {
                IOTApplication.showToast(
                    0,
                    this@ShareDeviceActivity,
                    data.error.code.toString()
                )
            }
        }
    }

    /**
     * Maps the picker mode to a permission value: "control" gives 2, while "onlyLook" or any other
     * mode gives 1.
     */
    override fun onDialogPermission(mode: String, type: String) {
        var permission: Int = 1
        if (mode == "control") {
            permission = 2
        } else if (mode == "onlyLook") {
            permission = 1
        }
        // Nothing is sent if no row uid has been recorded.
        deleteUser?.let { DeviceShareModify(sn, it, permission) }
    }

    /**
     * Updates the permission of uid on this device and, on success, reloads the list so the row
     * labels show the new value.
     */
    private fun DeviceShareModify(sn: String, uid: String, permission: Int) {
        lifecycleScope.launch {
            val data =
                ApiTools.deviceShareModify(
                    this@ShareDeviceActivity,
                    sn,
                    uid, permission
                ) ?: return@launch
            // As in the other calls, a null response, a finishing activity or an inactive
            // coroutine all skip the toast and the reload.
            if (data.error == null && !isFinishing && isActive) {
                IOTApplication.showToast(2, this@ShareDeviceActivity, getString(R.string.modificationSuccess))
                getDeviceShareInfo(sn)
            } else if (data.error != null) {
                IOTApplication.showToast(
                    0,
                    this@ShareDeviceActivity,
                    data.error.code.toString()
                )
            }

        }
    }

    override fun onDialogSelected(s: String, type: String) {
        TODO("Not yet implemented")
    }
}
