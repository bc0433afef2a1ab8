/*
 * Shows a management page for either a family (project) or a single device, chosen by the
 * "pageType" intent extra, and lets the user rename it, share it with a mobile number, open a
 * member's own management page, and delete or leave a family. onCreate reads the extras and wires
 * the views, onStart reloads the member list each time the page becomes visible, and getCurInfo
 * uses the cached project's attribute and permission to choose which controls appear. Dialog
 * results come back through onDialog and onScanResult, which route into changeName and share.
 * Network calls run in lifecycleScope coroutines through ApiTools, and after a successful change
 * CacheTools entries and GlobalFlags.resetIndex are updated.
 */
package com.ixviZa.myapplication.main.device.management

import android.content.ContentValues.TAG
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.ValidationUtils
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.scanInputDialog.ScanInputDialogFragment
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.utils.LogUtil
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Serves as the callback for both the rename dialog and the scan input dialog, because each dialog
 * is constructed with this activity as its second argument.
 */
class ManageFamilyOrDevActivity : AppCompatActivity()
    , ActivityInputDialogFragment.DialogCallback
{
    private lateinit var myToolbar: MyToolBar
    // Holds "dev" or "family". A missing extra turns into the string "null" through toString,
    // which matches neither branch in onStart, so nothing is loaded.
    private lateinit var pageType:String
    private lateinit var familyNameText:TextView
    private lateinit var changeName:RelativeLayout
    private lateinit var settingBox:RelativeLayout
    private lateinit var openSign:ImageView
    private lateinit var shareText:TextView
    private lateinit var memberListTitle:TextView
    private lateinit var deleteFamilyText:TextView
    private lateinit var leaveFamilyText:TextView
    // Set only on family pages and stays empty on device pages. onDialog still passes it to
    // changeName, whose dev branch ignores it and uses sn instead.
    private var pid: String = ""
    // getCurInfo copies the cached project's permission here, but its own checks read
    // resProject.permission directly.
    private var permission :Int = 1
    private var sn: String = ""
    private var attribute: String = ""
    // True while a rename dialog is open. The changeName click listeners open a dialog only when
    // it is false, so repeated taps show only one dialog. It is cleared by onStart, changeName and
    // the "closeDialog" callbacks.
    private var changeNameWindowState:Boolean = false
    // Assigned only in the family branch of onCreate. It is read only by the rename listeners,
    // which getCurInfo installs on family pages, so it is always set before it is used.
    private lateinit var familyName:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_family_or_dev)
        this.supportActionBar?.hide()
        val klass:View = findViewById(R.id.manage_family_or_device_root)
        ExtendTools.controllWindow(this,this, klass)
        myToolbar = (findViewById(R.id.myToolbar) as MyToolBar)
        myToolbar.setOnBackClick {
            finish()
        }
        pageType = intent.getStringExtra("pageType").toString()
        familyNameText = findViewById(R.id.familyNameText)
        openSign = findViewById(R.id.openSign)
        // Device pages take their displayed name straight from the "name" extra. Family pages fill
        // familyNameText later in getCurInfo from the cached project.
        if(pageType == "dev") {
            sn = intent.getStringExtra("sn").toString()
            myToolbar.setTitle(this.getString(R.string.device_manege))
            openSign.visibility = View.GONE
            familyNameText.text = intent.getStringExtra("name").toString()
        }else{
            myToolbar.setTitle(this.getString(R.string.home_manege))
            familyName = intent.getStringExtra("familyName").toString()
            pid = intent.getStringExtra("familyPID").toString()
        }

        changeName = findViewById(R.id.settingFamily01)
        settingBox = findViewById(R.id.settingFamily02)
        // The current pageType is given to the scan dialog. onScanResult later dispatches on the
        // same "family" and "dev" values to start a share.
        settingBox.setOnClickListener {
            val scanInputDialog = ScanInputDialogFragment(this,this)
            scanInputDialog.setDialogData(this.pageType,"")
            scanInputDialog.show(supportFragmentManager,"dialogTag")
        }
        shareText = findViewById(R.id.shareText)
        memberListTitle = findViewById(R.id.memberListTitle)
        deleteFamilyText = findViewById(R.id.deleteFamilyText)
        // Both fields refer to the same TextView, so hiding one in onStart hides the other.
        leaveFamilyText = deleteFamilyText


    }
    // Runs on first display and again on every return, for example after ManageMemberActivity
    // closes. This reloads the member list and clears any stale rename-dialog state.
    override fun onStart() {
        super.onStart()
        changeNameWindowState = false
        if(this.pageType == "dev" ){
            shareText.text = this.getString(R.string.device_name)
            memberListTitle.text = getString(R.string.device_member)
            leaveFamilyText.visibility = View.GONE
            deleteFamilyText.visibility = View.GONE
            getDeviceShareInfo()
        }else if (this.pageType == "family"){
            getCurInfo(pid)
        }
    }
    // Chooses one of three layouts. A "default" project hides the delete box, loads members and
    // enables rename. A non-default project with permission 0 shows "delete family", loads members
    // and enables rename. Any other permission shows "leave family", hides openSign and
    // settingBox, and skips both the member list and rename. If pid is not cached, nothing here
    // runs and the views keep their layout defaults.
    private fun getCurInfo(pid:String){
        val resProject = CacheTools.getProject(pid)
        if(resProject != null){
            familyNameText.text = resProject.name
            this.permission = resProject.permission
            val deleteFamilyBox = findViewById<LinearLayout>(R.id.deleteFamilyBox)
            // This local value looks up the same view id as the deleteFamilyText field.
            val deleteFamilyText = findViewById<TextView>(R.id.deleteFamilyText)
            if(resProject.attribute == "default"){ //查权限与属性来判断拥有的权限
                deleteFamilyBox.visibility = View.GONE
                getProjectShareInfo(pid)
                changeName.setOnClickListener {
                    // The flag is set before the dialog opens, so taps that arrive while the
                    // dialog is shown are ignored until a callback resets it.
                    if(!this.changeNameWindowState) {
                        this.changeNameWindowState = true
                        val changeNameDialog = ActivityInputDialogFragment(this, this)
                        changeNameDialog.setDialogData(
                            this.getString(R.string.change_name),
                            "changeName",
                            this.familyName
                        )
                        changeNameDialog.showDialog()
                    }
                }
            }else{ //非默认家庭
                LogUtil.d(TAG, "getCurInfo: ${resProject.permission}")
                if(resProject.permission == 0){
                    deleteFamilyBox.visibility = View.VISIBLE
                    deleteFamilyText.text = this.getString(R.string.delete_family)
                    getProjectShareInfo(pid)
                    deleteFamilyBox.setOnClickListener {
                        // Uses the pid of the cached project captured when the listener was
                        // installed, not the field.
                        deleteFamily(resProject.pid)
                    }
                    changeName.setOnClickListener {
                        if(!this.changeNameWindowState) {
                            this.changeNameWindowState = true
                            val changeNameDialog = ActivityInputDialogFragment(this, this)
                            changeNameDialog.setDialogData(
                                this.getString(R.string.change_name),
                                "changeName",
                                this.familyName
                            )
                            changeNameDialog.showDialog()
                        }
                    }
                }else{
                    deleteFamilyBox.visibility = View.VISIBLE
                    openSign.visibility = View.GONE
                    settingBox.visibility = View.GONE // 子账号非默认家庭不存在添加成员
                    deleteFamilyText.text = this.getString(R.string.leave_family)
                    deleteFamilyBox.setOnClickListener {
                        leaveFamily(resProject.pid)
                    }
                }
            }
        }
    }

    // Fetches the family's shared members and rebuilds myHomeBox with one card per entry, so 3
    // entries give 3 cards. The container is cleared first, so repeated calls from onStart or
    // share do not duplicate cards. A null response or null shareInfos ends the coroutine without
    // touching the views. With an empty list the box is cleared and noneMember keeps its current
    // visibility.
    private fun getProjectShareInfo(pid:String){
        lifecycleScope.launch {
            //家庭中用户列表
            val resInfo = ApiTools.projectShareInfo(this@ManageFamilyOrDevActivity, pid) ?: return@launch
            val shareInfo = resInfo.shareInfos ?: return@launch
            // The response arrives after suspension, so the views are updated only while the
            // activity is not finishing and the coroutine has not been cancelled.
            if(!(this@ManageFamilyOrDevActivity.isFinishing) && isActive) {
                val myHomeBox = findViewById<LinearLayout>(R.id.myHomeBox)
                myHomeBox.removeAllViews()
                if (shareInfo.size > 0) {
                    val mNoneMember = findViewById<TextView>(R.id.noneMember)
                    mNoneMember.visibility = View.GONE
                    for (item in 0 until shareInfo.size) {
                        val itemObj = shareInfo.getJSONObject(item)
                        val member = itemObj.getString("nickname")
                        val recvCardView = LayoutInflater
                            .from(this@ManageFamilyOrDevActivity)
                            .inflate(R.layout.fragment_member_list_card, myHomeBox, false)
                        val memberName = recvCardView.findViewById<TextView>(R.id.shareMemberName)
                        memberName.text = member
                        val uid = itemObj.getString("uid")
                        val permission = itemObj.getString("permission")
                        val memberManageBox = recvCardView.findViewById<RelativeLayout>(R.id.settingFamily03)

                        // Each card's listener captures that entry's uid, nickname and permission,
                        // together with the page context that ManageMemberActivity needs to act on
                        // the member.
                        memberManageBox.setOnClickListener {
                            val intent = Intent(this@ManageFamilyOrDevActivity, ManageMemberActivity::class.java)
                            intent.putExtra("memberUID", uid)
                            intent.putExtra("memberName", member)
                            intent.putExtra("memberPermission", permission)
                            intent.putExtra("pid", pid)
                            intent.putExtra("pageType", pageType)
                            intent.putExtra("sn", sn)
                            intent.putExtra("attribute", attribute)
                            startActivity(intent)
                        } //查看家庭某一用户
                        myHomeBox.addView(recvCardView)
                    }
                }
            }
        }
    }
    // Same rebuild as getProjectShareInfo, but it queries by sn. The member intent carries no pid
    // or attribute extras.
    private fun getDeviceShareInfo(){
        lifecycleScope.launch {
            //查看当前设备中的用户列表
            val resInfo = ApiTools.deviceShareInfo(this@ManageFamilyOrDevActivity,sn) ?: return@launch
            val shareInfo = resInfo.shareInfos ?: return@launch

            if(!(this@ManageFamilyOrDevActivity.isFinishing) && isActive) {
                val myHomeBox = findViewById<LinearLayout>(R.id.myHomeBox)
                myHomeBox.removeAllViews()
                if (shareInfo.size > 0) {
                    val mNoneMember = findViewById<TextView>(R.id.noneMember)
                    mNoneMember.visibility = View.GONE
                    for (item in 0 until shareInfo.size) {
                        val itemObj = shareInfo.getJSONObject(item)
                        val member = itemObj.getString("nickname")
                        val recvCardView = LayoutInflater
                            .from(this@ManageFamilyOrDevActivity)
                            .inflate(R.layout.fragment_member_list_card, myHomeBox, false)
                        val memberName = recvCardView.findViewById<TextView>(R.id.shareMemberName)
                        memberName.text = member
                        val uid = itemObj.getString("uid")
                        val permission = itemObj.getString("permission")
                        val memberManageBox = recvCardView.findViewById<RelativeLayout>(R.id.settingFamily03)

                        memberManageBox.setOnClickListener {
                            val intent = Intent(this@ManageFamilyOrDevActivity, ManageMemberActivity::class.java)
                            intent.putExtra("memberUID", uid)
                            intent.putExtra("memberName", member)
                            intent.putExtra("memberPermission", permission)
                            intent.putExtra("pageType", pageType)
                            intent.putExtra("sn", sn)
                            startActivity(intent)
                        } //查看设备某一用户
                        myHomeBox.addView(recvCardView)
                    }
                }
            }
        }
    }
    // Clears the dialog flag first so another rename can be opened, then calls the rename API that
    // matches pageType. A null response or one that carries an error changes neither the UI nor
    // the cache.
    private fun changeName(pid:String,name:String) {
        this.changeNameWindowState = false
        lifecycleScope.launch {
            if (this@ManageFamilyOrDevActivity.pageType == "family") {
                val resModify = ApiTools.projectNameModify(this@ManageFamilyOrDevActivity, pid, name)
                // A null response and a response that carries an error both skip the success
                // path.
                if (resModify != null && resModify.error == null) {
                    IOTApplication.showToast(
                        2, this@ManageFamilyOrDevActivity,
                        getString(R.string.modificationSuccess)
                    )
                    familyNameText.text = name
                    // The cache entry is rewritten with every other field copied from the cached
                    // project, so only the name changes. If pid is not cached, the cache is left
                    // alone while the label still shows the new name.
                    val resProject = CacheTools.getProject(pid)
                    if (resProject != null) {
                        CacheTools.updateProject(
                            this@ManageFamilyOrDevActivity,
                            pid = pid,
                            name = name,
                            attribute = resProject.attribute,
                            snList = resProject.snList,
                            total = resProject.total,
                            online = resProject.online,
                            warn = resProject.warn,
                            permission = resProject.permission
                        )
                    }
                }
            } else if (this@ManageFamilyOrDevActivity.pageType == "dev") {
                val resModify = ApiTools.deviceRename(this@ManageFamilyOrDevActivity, this@ManageFamilyOrDevActivity.sn, name)
                if (resModify != null && resModify.error == null) {
                    IOTApplication.showToast(
                        2, this@ManageFamilyOrDevActivity,
                        getString(R.string.modificationSuccess)
                    )
                    familyNameText.text = name
                    // The "modificationFail" toast appears only when the server rename succeeded
                    // but sn has no cached device. In that case the label already shows the new
                    // name.
                    val resDevice = CacheTools.getDevice(this@ManageFamilyOrDevActivity.sn)
                    if (resDevice != null) {
                        val resSuccess = CacheTools.getDevice(sn)
                        if (resSuccess != null) {
                            // The cached device is rebuilt from its own fields with the new name,
                            // pid left unchanged (null) and updateUI set to 1.
                            CacheTools.updateDevice(
                                this@ManageFamilyOrDevActivity,
                                sn = resSuccess.sn, baseModel = resSuccess.baseModel, model = resSuccess.model, name = name, batCharge = resSuccess.charge, battery = resSuccess.battery,
                                strength = resSuccess.strength, online = resSuccess.online, mac = resSuccess.mac, permission = resSuccess.permission, sysVer =  resSuccess.sysVer, mcuVer =  resSuccess.mcuVer,
                                pid = null, subState =  resSuccess.subState,
                                status =  resSuccess.status, channel =  resSuccess.channel, updateUI = 1
                            )
                            familyNameText.text = name
                        }
                    } else {
                        IOTApplication.showToast(
                            2, this@ManageFamilyOrDevActivity,
                            getString(R.string.modificationFail)
                        )
                    }
                }
            }
        }
    }

    // showAlertExt suspends until the user answers, and the delete request is sent only after
    // confirmation. A null response ends silently.
    private fun deleteFamily(pid:String){
        lifecycleScope.launch {
            val resConfirm = IOTApplication.showAlertExt(this@ManageFamilyOrDevActivity
                , this@ManageFamilyOrDevActivity.getString(R.string.cardSDFragment1)
                , this@ManageFamilyOrDevActivity.getString(R.string.xml_changembl_btnY) + this@ManageFamilyOrDevActivity.getString(R.string.delete_family) + "?"
            )
            // ok: true cancel: false
            if(!resConfirm){
                return@launch
            }
            val resDelete = ApiTools.projectDelete(this@ManageFamilyOrDevActivity, pid) ?: return@launch
            if(resDelete?.error==null){
                // On success, the project is dropped from the cache and resetIndex is raised.
                // MainActivity is then started in a fresh task, which removes this page and
                // everything beneath it from the back stack.
                CacheTools.removeProject(pid)
                GlobalFlags.resetIndex = true
                val intent = Intent(this@ManageFamilyOrDevActivity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }else{
                // The server's error code is shown as the toast text.
                IOTApplication.showToast(0,this@ManageFamilyOrDevActivity,resDelete!!.error!!.code.toString())
            }
        }
    }



    // Works like deleteFamily but calls projectDeleteRecv. On error it shows the code and returns
    // before any cache is touched.
    private fun leaveFamily(pid:String){
        lifecycleScope.launch {
            val resConfirm = IOTApplication.showAlertExt(this@ManageFamilyOrDevActivity
                , this@ManageFamilyOrDevActivity.getString(R.string.cardSDFragment1)
                , this@ManageFamilyOrDevActivity.getString(R.string.xml_changembl_btnY) + this@ManageFamilyOrDevActivity.getString(R.string.leave_family) + "?"
            )
            // ok: true cancel: false
            if(!resConfirm){
                return@launch
            }

            val resDelete = ApiTools.projectDeleteRecv(this@ManageFamilyOrDevActivity, pid) ?: return@launch
            if(resDelete?.error==null){
                IOTApplication.showToast(2,this@ManageFamilyOrDevActivity, getString(R.string.leave_success))
            }else{
                IOTApplication.showToast(0,this@ManageFamilyOrDevActivity,resDelete!!.error!!.code.toString())
                return@launch
            }
            // Runs only after a successful leave. It wipes every cached device and project, not
            // just this one, before MainActivity is restarted in a new task.
            GlobalFlags.resetIndex = true
            CacheTools.removeProject(pid)
            CacheTools.clearAllDevices()
            CacheTools.clearAllProjects()

            val intent = Intent(this@ManageFamilyOrDevActivity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }


    // Two local checks run before any request is sent. A number equal to the logged-in user's
    // "mobile" gives the share_warn toast, and a number that ValidationUtils rejects gives
    // invalid_mobile. In both cases the method returns without a network call.
    private fun share(mobile:String){
        val nowUserMobile = GlobalFlags.userInfo.getString("mobile")
        if(nowUserMobile == mobile){
            IOTApplication.showToast(2, this, getString(R.string.share_warn))
            return
        }
        if(!ValidationUtils.isValidMobile(mobile)){
            IOTApplication.showToast(2, this, getString(R.string.invalid_mobile))
            return
        }

        lifecycleScope.launch {
            if(this@ManageFamilyOrDevActivity.pageType == "family"){
                val resShare = ApiTools.projectShare(this@ManageFamilyOrDevActivity, this@ManageFamilyOrDevActivity.pid, mobile)
                if (resShare == null) {
                    return@launch
                } else if(resShare.error==null && !(this@ManageFamilyOrDevActivity.isFinishing) && isActive){
                    IOTApplication.showToast(2,this@ManageFamilyOrDevActivity,getString(R.string.share_success))
                    getProjectShareInfo(this@ManageFamilyOrDevActivity.pid)
                }else if(resShare.error!=null){
                    IOTApplication.showToast(0,this@ManageFamilyOrDevActivity,resShare.error!!.code.toString())
                    return@launch
                }
            }else if(this@ManageFamilyOrDevActivity.pageType == "dev"){
                val resShare = ApiTools.deviceShare(this@ManageFamilyOrDevActivity, this@ManageFamilyOrDevActivity.sn
                    , mobile, 1)
                if (resShare == null) {
                    return@launch
                } else if(resShare.error==null && !(this@ManageFamilyOrDevActivity.isFinishing) && isActive){
                    IOTApplication.showToast(2,this@ManageFamilyOrDevActivity,getString(R.string.share_success))
                    getDeviceShareInfo()
                }else if(resShare.error!=null){
                    IOTApplication.showToast(0,this@ManageFamilyOrDevActivity,resShare.error!!.code.toString())
                }
            }
        }
    }

    // Handles the action bar's home button. onCreate hides the action bar and the custom toolbar's
    // back click calls finish directly.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish() // 结束当前Activity，返回上一页
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // "changeName" delivers the new name in the "name" key and passes it on with pid.
    // "closeDialog" only clears the flag so that rename can be opened again.
    override fun onDialog(data: JSONObject,type:String) {
        println("查看弹窗内容" +data+type)
        if(type == "changeName"){
            this.changeName(this@ManageFamilyOrDevActivity.pid,data.getString("name"))
        }else if(type == "closeDialog"){
            changeNameWindowState = false
        }
    }

    // The "family" and "dev" types carry the entered mobile number to share. "closeDialog" resets
    // the same rename flag used by onDialog.
    override fun onScanResult(text: String,type:String) {
        if(type == "closeDialog"){
            changeNameWindowState = false
        }else if(type == "family" ||type == "dev" ){
            this.share(text)
        }
    }

    override fun onDialogPermission(s: String, type: String) {
        TODO("Not yet implemented")
    }

    override fun onDialogSelected(s: String, type: String) {
        TODO("Not yet implemented")
    }
}
