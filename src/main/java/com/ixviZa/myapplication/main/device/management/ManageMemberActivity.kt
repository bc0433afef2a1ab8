/*
 * Shows one shared member's UID, name and permission level, and lets the user change that
 * permission or remove the member. Values read from the launching intent in onCreate are kept in
 * fields and reused by every later request. The pageType field picks between device-share calls
 * keyed by sn and project-share calls keyed by pid. A permission pick comes back from
 * SelectedDialogFragment through onDialogPermission. Each request runs in lifecycleScope and
 * reports its result with a toast.
 */
package com.ixviZa.myapplication.main.device.management

import android.os.Bundle
import android.view.MenuItem
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.dialog.selectedDialog.DialogCallback
import com.ixviZa.myapplication.common.dialog.selectedDialog.SelectedDialogFragment
import com.ixviZa.myapplication.common.myview.MyToolBar
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.ArrayList

class ManageMemberActivity : AppCompatActivity(), DialogCallback {
    private lateinit var myToolbar: MyToolBar
    private var memberUID = ""
    private var memberName = ""
    /**
     * Permission codes as mapped in onCreate: 0 is super permission, 1 is view-only, 2 is control.
     */
    private var permission:Int =1;
    private var familyPID = ""
    /**
     * Either "family" or "dev"; any other value makes the change and delete actions do nothing.
     */
    private var pageType = ""
    private var sn = ""
    private lateinit var permissionText:TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_member)
        supportActionBar?.hide()
        ExtendTools.controllWindow(
            this@ManageMemberActivity,
            this,
            findViewById(R.id.manage_member_activity_root)
        )
        //标题
        myToolbar = findViewById(R.id.myToolbar)
        myToolbar.setTitle(getString(R.string.member_manege))

        myToolbar.setOnBackClick {
            finish()
        }

        // getStringExtra returns null for a missing extra, and toString turns that into the
        // literal text "null".
        memberUID = intent.getStringExtra("memberUID").toString()
        memberName = intent.getStringExtra("memberName").toString()
        pageType = intent.getStringExtra("pageType").toString()
        sn = intent.getStringExtra("sn").toString()
        // A missing or non-numeric extra makes toInt throw NumberFormatException while the screen
        // is being created.
        permission = intent.getStringExtra("memberPermission").toString().toInt()
        familyPID = intent.getStringExtra("pid").toString();
        findViewById<TextView>(R.id.memberUIDText).setText(memberUID)
        findViewById<TextView>(R.id.memberNameText).setText(memberName)
        permissionText= findViewById<TextView>(R.id.permissionText)
        var permissionString:String = ""
        // Any code other than 0, 1 or 2 leaves the permission label empty.
        when (permission){
            0 ->{permissionString = getString(R.string.supper_permission)}
            1 ->{permissionString = getString(R.string.only_look_text)}
            2 ->{permissionString = getString(R.string.control_text)}
        }
        permissionText.setText(permissionString)
        // The dialog offers only view-only and control, so super permission cannot be granted
        // here; the choice returns through onDialogPermission because this activity is registered
        // as the callback.
        findViewById<RelativeLayout>(R.id.memberPermissionBox).setOnClickListener(){
            val selectedDialogFragment = SelectedDialogFragment();
            selectedDialogFragment.setCallback(this)
            var list = ArrayList<String>()
            list.add(getString(R.string.only_look_text))
            list.add(getString(R.string.control_text))
            selectedDialogFragment.setDialogData("permission",list)
            selectedDialogFragment.show(supportFragmentManager,"SelectedDialogFragment")

        }

        findViewById<TextView>(R.id.deleteMember).setOnClickListener(){
            // familyPID is passed even on a "dev" page, where projectShareRemove ignores it and
            // uses sn instead.
            projectShareRemove(familyPID,memberUID);
        }
    }

    private fun projectShareModify(pid: String, puid: String, permission: Int) {
        lifecycleScope.launch {
            val apiBack = ApiTools.projectShareModify(this@ManageMemberActivity,pid, puid, permission)
            // A null result ends the coroutine silently, with no toast.
            if (apiBack == null) return@launch
            if (apiBack.error == null) {
                // Skips the success toast when the activity is closing or the coroutine was
                // cancelled.
                if (isFinishing || !isActive) return@launch
                IOTApplication.showToast(2,this@ManageMemberActivity,getString(R.string.modificationSuccess))
            } else {
                // Failures show only the numeric error code.
                IOTApplication.showToast(0,this@ManageMemberActivity,apiBack.error.code.toString());
            }
        }
    }
    private fun DeviceShareModify(sn: String, puid: String, permission: Int) {
        lifecycleScope.launch {
            val apiBack = ApiTools.deviceShareModify(this@ManageMemberActivity,sn, puid, permission)
            if (apiBack == null) return@launch
            if (apiBack.error == null) {
                if (isFinishing || !isActive) return@launch
                IOTApplication.showToast(2,this@ManageMemberActivity,getString(R.string.modificationSuccess))
            } else {
                IOTApplication.showToast(0,this@ManageMemberActivity,apiBack.error.code.toString());
            }
        }
    }
    private fun projectShareRemove(pid: String, uid: String) {
        lifecycleScope.launch {
            if(pageType == "family"){
                val apiBack = ApiTools.projectShareRemove(this@ManageMemberActivity,pid, uid)
                if (apiBack == null) return@launch
                // Success needs no error plus a live activity and coroutine; anything else,
                // including a finishing activity, shows the generic failure text instead of the
                // error code.
                if (apiBack.error == null && !isFinishing && isActive) {
                    IOTApplication.showToast(2, this@ManageMemberActivity, getString(R.string.delete_success))
                    // Closing the screen after removal returns the user to the member list.
                    finish() }else {
                    IOTApplication.showToast(
                        2,
                        this@ManageMemberActivity,
                        getString(R.string.modificationFail)
                    )
                }
            }
            else if(pageType == "dev"){
                // Device shares are removed by serial number rather than project id.
                val apiBack = ApiTools.deviceShareRemove(this@ManageMemberActivity,sn, uid)
                if (apiBack == null) return@launch
                if (apiBack.error == null) {
                    if (isFinishing || !isActive) return@launch
                    IOTApplication.showToast(2,this@ManageMemberActivity,getString(R.string.delete_success))
                    finish()
                } else {
                    IOTApplication.showToast(0,this@ManageMemberActivity,apiBack.error.code.toString());
                }
            }
        }
    }
    /**
     * Handles the action bar home button the same way as the toolbar back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            //点击左上角返回之后执行的方法
            android.R.id.home -> {
                //关闭当前页面
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Maps the dialog's mode to a code: "control" gives 2, "onlyLook" gives 1, and anything else
     * also gives 1 without changing the label. For example, choosing control on a "dev" page calls
     * DeviceShareModify(sn, memberUID, 2).
     */
    override fun onDialogPermission(mode: String, type: String) {
        var permissionInt:Int
        println("权限弹窗获取"+mode+type+pageType)
        if(mode == "control"){
            // The label is updated before the request runs and is not changed back if the request
            // fails.
            permissionText.setText(getString(R.string.control_text))
            permissionInt = 2;
        }else if(mode == "onlyLook"){
            permissionText.setText(getString(R.string.only_look_text))
            permissionInt = 1;
        }else{
            permissionInt = 1;
        }
        if(pageType == "dev"){
            DeviceShareModify(sn,memberUID,permissionInt)
        }
        else if(pageType == "family"){
            projectShareModify(familyPID,memberUID,permissionInt)
        }


    }
}
