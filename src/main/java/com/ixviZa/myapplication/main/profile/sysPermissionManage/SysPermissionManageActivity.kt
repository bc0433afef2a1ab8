/*
 * Lists the app's system permissions (notifications, location, Bluetooth connect, gallery, camera,
 * file saving, audio recording and contacts) and shows whether each is granted. Every check runs
 * in onResume rather than onCreate, so returning from a settings screen refreshes all rows. For
 * each row the status text is set and the row's click listener is replaced. A granted row only
 * shows a toast, while one that is not granted opens a settings screen through ExtendTools.
 * checkOtherPermission handles the rows covered by a plain runtime permission check, and
 * notifications, gallery and file saving use their own checks.
 */
package com.ixviZa.myapplication.main.profile.sysPermissionManage

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.SysPermissionTools
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivitySysPermissionManageBinding

class SysPermissionManageActivity : AppCompatActivity() {

    private lateinit var myToolbar: MyToolBar

    private lateinit var binding: ActivitySysPermissionManageBinding

    override fun onResume() {
        super.onResume()
        val context = this
        // Notifications are checked through NotificationManagerCompat rather than
        // checkSelfPermission, so the result reflects whether notifications are enabled for the
        // app. When they are off, the row opens the notification settings instead of the general
        // settings used by the other rows.
        val areNotificationsEnabled =
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (areNotificationsEnabled) {
            //通知权限已经开启
            binding.notificationPermission.setOnClickListener {
                IOTApplication.showToast(
                    2, this,
                    getString(R.string.permission_open_warn)
                )
            }
            binding.notificationPermissionOpen.text = getString(R.string.already_open_text)
        } else {
            //通知权限未开启
            binding.notificationPermission.setOnClickListener {
                ExtendTools.openNotificationSettings(this)
            }
            binding.notificationPermissionOpen.text = getString(R.string.no_open_text)
        }
        //检查定位权限
        checkOtherPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
            binding.localPermissionOpen,
            binding.localPermission
        )

        //检查 Android 蓝牙权限
        checkOtherPermission(
            context,
            ("android.permission.BLUETOOTH_CONNECT"),
            binding.bleToolPermissionOpen,
            binding.bleToolPermission
        )

        //相册权限
        val gallery = SysPermissionTools.checkAndOpenGallery(context)
        // Gallery access is decided by SysPermissionTools.checkAndOpenGallery rather than by a
        // single permission name, and only its Boolean result is used here.
        if (gallery) {
            //已经开启相册权限
            binding.albumPermission.setOnClickListener {
                IOTApplication.showToast(
                    2, this,
                    getString(R.string.permission_open_warn)
                )
            }
            binding.albumPermissionOpen.text = getString(R.string.already_open_text)
        } else {
            //未开启相册权限
            binding.albumPermission.setOnClickListener {
                ExtendTools.openOtherSettings(this)
            }
            binding.albumPermissionOpen.text = getString(R.string.no_open_text)
        }
        //检查摄像头权限
        checkOtherPermission(
            context,
            Manifest.permission.CAMERA,
            binding.cameraOpen,
            binding.cameraPermission
        )
        //保存文件权限
        val filePermission = SysPermissionTools.checkFilePermission(context)
        // Like the gallery row, file saving relies on SysPermissionTools.checkFilePermission, and
        // when it returns false, tapping the row opens the general settings screen.
        if (filePermission) {
            //开启了文件权限
            binding.savePermission.setOnClickListener {
                IOTApplication.showToast(
                    2, this,
                    getString(R.string.permission_open_warn)
                )
            }
            binding.savePermissionOpen.text = getString(R.string.already_open_text)
        } else {
            //未开启文件权限
            binding.savePermission.setOnClickListener {
                ExtendTools.openOtherSettings(this)
            }
            binding.savePermissionOpen.text = getString(R.string.no_open_text)
        }
        //录音权限
        checkOtherPermission(
            context,
            Manifest.permission.RECORD_AUDIO,
            binding.talkPermissionOpen,
            binding.talkPermission
        )
        //读取通讯录权限
        checkOtherPermission(
            context,
            Manifest.permission.READ_CONTACTS,
            binding.callPermissionOpen,
            binding.callPermission
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySysPermissionManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.sys_permission_manage_text))
        myToolbar.setOnBackClick { finish() }
    }

    /**
     * Shared by the rows tied to one runtime permission: name is the permission string, other is
     * the status label and group is the clickable row. For example, with CAMERA denied, the camera
     * row shows the not-open text and tapping it opens settings.
     */
    private fun checkOtherPermission(
        context: Context,
        name: String,
        other: TextView,
        group: ConstraintLayout
    ) {
        val checkCameraPermission =
            ActivityCompat.checkSelfPermission(context, name)
        // Any result other than PERMISSION_GRANTED, which for checkSelfPermission means
        // PERMISSION_DENIED, is shown as not open.
        if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
            //未开启
            group.setOnClickListener { ExtendTools.openOtherSettings(this) }
            other.text = getString(R.string.no_open_text)
        } else {
            //开启
            group.setOnClickListener {
                IOTApplication.showToast(
                    2,
                    this,
                    getString(R.string.permission_open_warn)
                )
            }
            other.text = getString(R.string.already_open_text)
        }
    }
}
