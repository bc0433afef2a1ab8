/*
 * Shows the user's families from the cache as cards and, depending on the "pageType" extra, either
 * opens a family for management or moves one device, named by the "sn" extra, into another family.
 * onCreate reads the extras and, in "dev" mode, loads the cached device and the pid of its current
 * family. onStart rebuilds the menu lists from CacheTools and redraws the cards, so the list is
 * refreshed each time the screen comes back to the foreground. Creating a family goes through
 * ActivityInputDialogFragment, whose result arrives in onDialog. Moving a device asks for
 * confirmation, calls the move API, then updates the cache and closes the screen.
 */
package com.ixviZa.myapplication.main.device.management

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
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
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.loadingDialog.LoadingDialog
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.utils.LogUtil

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FamilyManagementActivity : AppCompatActivity(), ActivityInputDialogFragment.DialogCallback {
    /**
     * Stops a second create dialog from opening on repeated taps; cleared on "closeDialog", when a
     * create request starts, and in onStart.
     */
    private var openCreateWindowState = false
    private lateinit var createFamilyBox: LinearLayout
    /**
     * Maps a card position to its family pid; position i lines up with menuItems[i] and
     * menuItemsPermission[i] because all three are filled in the same loop.
     */
    private var menuMap = HashMap<Int, String>()
    var menuItems = ArrayList<String>()
    /**
     * Permission value of each family, in the same order as menuItems; "dev" mode only shows
     * families whose value is 0.
     */
    private var menuItemsPermission = ArrayList<Int>()
    /**
     * Set only when the cache holds a device for sn; joinFamily checks isInitialized before
     * reading it.
     */
    private lateinit var deviceData: Device
    private lateinit var myToolbar: MyToolBar
    lateinit var loadingDialog: LoadingDialog
    private lateinit var sn: String
    /**
     * Pid of the family the device is in now; it stays empty when the device is not cached.
     */
    var selectProjectPID: String = ""
    private lateinit var pageType: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = this
        loadingDialog = LoadingDialog(context)
        setContentView(R.layout.activity_family_management)
        // toString() on a missing extra gives the text "null", which matches neither branch in
        // createFamilyList, so no cards are drawn.
        pageType = intent.getStringExtra("pageType").toString()
        // sn is set only in "dev" mode, and only the "dev" cards lead to joinFamily, which reads
        // it.
        if (pageType == "dev") {
            sn = intent.getStringExtra("sn").toString()
            getCurDevInfo(sn)
        }
        supportActionBar?.hide()
        ExtendTools.controllWindow(this, context, findViewById<View>(R.id.family_management_activity_root))
        myToolbar = findViewById(R.id.myToolbar)
        myToolbar.setTitle(getString(R.string.home_manege))
        myToolbar.setOnBackClick { finish() }
        createFamilyBox = findViewById(R.id.createFamilyBox)
        createFamilyBox.setOnClickListener {
            if (!openCreateWindowState) {
                openCreateWindowState = true
                val dialog = ActivityInputDialogFragment(this, this)
                dialog.setDialogData(getString(R.string.create_family),"createFamilyName","")
                dialog.showDialog()
            }
        }
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        return super.onCreateView(parent, name, context, attrs)
    }

    override fun onStart() {
        super.onStart()
        openCreateWindowState = false
        // Rebuilding here rather than in onCreate lets families changed in
        // ManageFamilyOrDevActivity show up on return.
        getAllProject()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun getAllProject(){
//        获取所有家庭数据
        val allProject = CacheTools.getAllProject()
        // Fresh collections on each call keep earlier entries from being added twice. Positions
        // follow the map's iteration order: projects {"p1": Home, "p2": Office} give menuItems
        // [Home, Office] and menuMap {0:"p1", 1:"p2"}.
        menuItems = ArrayList()
        menuMap = HashMap()
        menuItemsPermission = ArrayList()
        if(allProject.isNotEmpty()){
            for ((index, entry) in allProject.entries.withIndex()) {
                val family_pid = entry.key
                val projectData = entry.value
                menuItems.add(projectData.name)
                menuItemsPermission.add(projectData.permission)
                menuMap[index] = family_pid
            }
        }
        createFamilyList(menuItems,menuMap)
    }

    private fun getCurDevInfo(sn: String){
        // If the device is not cached, deviceData and selectProjectPID are left as they were.
        val getDeviceData = CacheTools.getDevice(sn)
        if (getDeviceData != null) {
            selectProjectPID = getDeviceData.pid.toString()
            deviceData = getDeviceData
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun createFamilyList(projectList: ArrayList<String>, menuMap: HashMap<Int, String>){
        val container: LinearLayout = findViewById(R.id.myHomeBox)
        // Cleared first because this runs on every onStart and after each family creation.
        container.removeAllViews()
        when (pageType) {
            "family" -> {
                // Every family gets a card with both join labels hidden; a tap opens
                // ManageFamilyOrDevActivity with the family's name, pid and the current pageType.
                val countType = projectList.size
                for (i in 0 until countType) {
                    val view = LayoutInflater.from(this).inflate(R.layout.family_card, container, false)
                    view.findViewById<TextView>(R.id.familyName).text = projectList[i]
                    val openProject = view.findViewById<RelativeLayout>(R.id.openFamily)
                    view.findViewById<TextView>(R.id.joinFamily01).visibility = View.GONE
                    view.findViewById<TextView>(R.id.joinFamily02).visibility = View.GONE
                    openProject.setOnClickListener {
                        val intent = Intent(this,ManageFamilyOrDevActivity::class.java)
                        intent.putExtra("familyName",menuItems[i])
                        intent.putExtra("familyPID",menuMap[i])
                        intent.putExtra("pageType",pageType)
                        startActivity(intent)
                    }
                    container.addView(view)
                }
            }
            "dev" -> {
                val countType = projectList.size
                for (i in 0 until countType) {
                    // Only families with permission 0 become move targets. With permissions [0, 1,
                    // 0], cards appear for positions 0 and 2, and i still indexes menuItems and
                    // menuMap directly.
                    if(menuItemsPermission[i].toInt() == 0){
                        val menuName = menuItems[i].toString()
                        val view = LayoutInflater.from(this).inflate(R.layout.family_card, container, false)
                        view.findViewById<TextView>(R.id.familyName).text = menuName
                        val pid = menuMap[i]
                        val openProject = view.findViewById<RelativeLayout>(R.id.openFamily)
                        view.findViewById<ImageView>(R.id.openSign).visibility = View.GONE
                        // The device's current family shows joinFamily01 only and gets no click
                        // handler. Every other family shows joinFamily02 and can be tapped.
                        if(selectProjectPID == pid){
                            LogUtil.d("迁移前PID",selectProjectPID + " ")
                            //迁移前
                            view.findViewById<TextView>(R.id.joinFamily01).visibility = View.GONE
                        }else{
                            //迁移后
                            view.findViewById<TextView>(R.id.joinFamily02).visibility = View.GONE
                            openProject.setOnClickListener {
                                // A tap does nothing when the pid is the current family or there
                                // is no pid for this position.
                                if(pid == selectProjectPID || pid == null){

                                }else{
                                    lifecycleScope.launch {
                                        // Only a true result from showAlertExt shows the loading
                                        // dialog and starts the move.
                                        val result = IOTApplication.showAlertExt(
                                            this@FamilyManagementActivity,
                                            getString(R.string.cardSDFragment1),
                                            getString(R.string.move_dev) + menuItems[i].toString() + getString(R.string.group)
                                        )
                                        if (result){
                                            loadingDialog.show()
                                            // Passes the target pid first and the current pid
                                            // second, in the order joinFamily expects.
                                            joinFamily(pid,selectProjectPID)
                                        }
                                    }
                                }
                            }
                        }
                        container.addView(view)
                    }
                }
            }
        }

    }

    private fun createFamily(name: String){
        openCreateWindowState = false
        lifecycleScope.launch {
            //添加请求
            val createProject = ApiTools.projectCreate(this@FamilyManagementActivity,name)?:return@launch
            // The cache and list change only when there is no error, the activity is not finishing
            // and the coroutine is still active.
            if (createProject.error == null && !this@FamilyManagementActivity.isFinishing && isActive) {
                IOTApplication.showToast(2, this@FamilyManagementActivity, getString(R.string.create_success))
                //将空项目写入缓存
                val pid = createProject.pid
                // Stores the new pid and name in the cache so getAllProject can list the family
                // without another request.
                CacheTools.setProject(pid,name,null, arrayListOf(),0,0,0,0)
                //将写入公共变量中，并生成列表
                getAllProject()
            }
        }
    }

    fun joinFamily(selectedPID: String, selectProjectPID: String) {
        lifecycleScope.launch {
            //添加请求
            val moveDevice = ApiTools.projectMoveDevice(this@FamilyManagementActivity,sn,selectedPID)?: run { loadingDialog.dismiss(); return@launch }
            if (moveDevice.error == null && !this@FamilyManagementActivity.isFinishing && isActive) {
                IOTApplication.showToast(2, this@FamilyManagementActivity, getString(R.string.modificationSuccess))
//                将公共变量中的值对应的进行迁移
                if (::deviceData.isInitialized) {
                CacheTools.updateDevice(this@FamilyManagementActivity,deviceData.sn,
                    deviceData.baseModel,
                    deviceData.model,
                    deviceData.name,
                    deviceData.charge,
                    deviceData.battery,
                    deviceData.strength,
                    deviceData.online,
                    deviceData.mac,
                    deviceData.permission,
                    deviceData.sysVer,
                    deviceData.mcuVer,
                    selectedPID,
                    deviceData.subState,
                    deviceData.status,
                    deviceData.channel,
                    2,)
                CacheTools.addDevicesToProject(selectedPID, listOf(deviceData.sn))
                CacheTools.removeDevicesFromProject(selectProjectPID, listOf(deviceData.sn))
                }
                // Saves the device list of the family the device left. It is read after the
                // removal above, so it no longer contains sn.
                lifecycleScope.launch {
                    DeviceListSharedPreferenceHelper.saveData(this@FamilyManagementActivity, null, null, null, null, selectedListData = CacheTools.getProjectDevice(selectProjectPID))
                }
                //关闭加载框
                loadingDialog.dismiss()
                // The screen closes only after a successful move. On failure it stays open with a
                // failure toast, and the user can pick again.
                finish()
            }else{
                IOTApplication.showToast(2, this@FamilyManagementActivity, getString(R.string.modificationFail))
                //关闭加载框
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Handles dialog results by type. "createFamilyName" reads "name" from the JSON and starts
     * creation, while "closeDialog" only lets the create box open a dialog again.
     */
    override fun onDialog(data: JSONObject,type: String) {
        println("Activity弹窗" + data+type)
        if (type == "createFamilyName") {
            val name = data.getString("name")
            createFamily(name)
        }else if (type == "closeDialog") {
            openCreateWindowState = false
        }
    }

    override fun onScanResult(sn: String, type: String) {
        println("查看扫码信息" + sn + type)
    }

    override fun onDialogPermission(permissionText: String, event: String) {
        TODO("Not yet implemented")
    }

    override fun onDialogSelected(dateTimeText: String, event: String) {
        TODO("Not yet implemented")
    }
}
