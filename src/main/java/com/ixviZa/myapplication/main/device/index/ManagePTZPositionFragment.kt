/*
 * A full-screen dialog that lists one device's saved PTZ positions in a two-column grid and lets
 * the user rename or delete them. onCreate reads sn from the arguments, and onCreateView builds
 * the grid from the matching GlobalFlags.onlineDevsData entry. Adapter clicks go to
 * listenClickEvent. A rename opens an input dialog whose result returns through onDialog, and
 * oldName carries the chosen name across that round trip. Both rename and delete call
 * CameraTools.ptz, and on errcode 0 they patch the global ptzCollect list, the adapter and the
 * saved favorite-position preferences.
 */
package com.ixviZa.myapplication.main.device.index

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.myview.PTZPositionView.GridSpacingItemData
import com.ixviZa.myapplication.common.myview.PTZPositionView.GridSpacingItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView

import com.ixviZa.myapplication.common.myview.PTZManagePositionView.PTZManagePositionAdapter

private const val TAG = "ManagePTZPosition"

/**
 * File-level rather than per-instance: every ManagePTZPositionFragment in the process shares this
 * reference, and each getAndRenderPTZData call replaces it.
 */
private var ptzManagePositionAdapter: PTZManagePositionAdapter? = null // PTZ位置信息适配器
/**
 * lateinit and assigned in onCreateView, so getAndRenderPTZData must not run before that
 * assignment or the access throws UninitializedPropertyAccessException.
 */
private lateinit var managePositionRecyclerView: RecyclerView // 管理位置信息的列表

class ManagePTZPositionFragment() : DialogFragment(),
    ActivityInputDialogFragment.DialogCallback{
    /**
     * Set by the caller and run when the dialog closes; when it is null, nobody is notified.
     */
    var onCancelListener: (() -> Unit)? = null
    /**
     * Key read from the "sn" argument; it selects the device in GlobalFlags.onlineDevsData and is
     * passed to every CameraTools and preference call.
     */
    var sn = ""
    /**
     * Holds the name of the position being renamed; it is set when the rename dialog opens and
     * moved to the new name after a successful rename, so later lookups match the current label.
     */
    var oldName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle runs only when an "sn" string is present, and it must be called here in
        // onCreate, before the dialog is created, for the full-screen theme to apply.
        arguments?.let { bundle ->
            bundle.getString("sn")?.let {
                sn = it
                setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = inflater.inflate(R.layout.fragment_manage_p_t_z_position, container, false)

        val closeBtn:ImageView  = layout.findViewById(R.id.closeBtn)
        managePositionRecyclerView = layout.findViewById(R.id.manage_position_recyclerView)

        closeBtn.setOnClickListener{
            onCancelListener?.invoke()
            dismiss()
        }

        // Renders synchronously from in-memory GlobalFlags data, which is why
        // managePositionRecyclerView is assigned above first.
        getAndRenderPTZData()
        return layout
    }


    override fun onStart() {
        super.onStart()
        // dialog and its window only exist after onCreateDialog, which runs before onStart, so
        // sizing the window here takes effect.
        dialog?.window?.apply {
            // 設置全屏寬高
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // 設置滑入滑出動畫
            setGravity(android.view.Gravity.BOTTOM)
            setWindowAnimations(R.style.FullScreenDialogAnimation)
        }
    }

    /**
     * Also fires on dismissals the close button did not start, so the caller is told about every
     * way the dialog goes away.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCancelListener?.invoke()
    }

    private fun getAndRenderPTZData(){
        val onlineDevsData = GlobalFlags.onlineDevsData
        // With no online device matching sn, the method returns before any adapter or layout
        // manager is set, and the grid stays empty.
        val deviceData = onlineDevsData.firstOrNull { it.sn == sn } ?: return
        val collectData = deviceData.ptzCollect
        // The spacing grows with the number of positions, converted by screen density and
        // truncated: 3 positions at density 2.625 give 7.875, which becomes 7 px. The value is
        // null when ptzCollect is null, and then no decoration is added.
        val itemHeight = collectData?.size?.times(resources.displayMetrics.density)?.toInt()

        managePositionRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

        // 清除所有 ItemDecoration
        managePositionRecyclerView.itemDecorationCount.takeIf { it > 0 }?.let { count ->
            for (i in count - 1 downTo 0) {
                // Removing from the highest index down keeps the remaining indices valid; without
                // this step, each re-render would stack another spacing decoration.
                managePositionRecyclerView.removeItemDecorationAt(i)
            }
        }

        val newPTZData = mutableListOf<GridSpacingItemData>()
        if(collectData != null){
            collectData.forEachIndexed{ index, item ->
                val getPath = DeviceListSharedPreferenceHelper.getDeviceSnapshotFilePath(requireContext(), sn, item)
                // A stored snapshot path wins, and only when none exists does the tile fall back
                // to R.drawable.home, so exactly one of the path and resId is non-null.
                val resId = if(getPath != null) null else R.drawable.home
                val itemData = GridSpacingItemData(item, index, "select", getPath, resId, item)
                newPTZData.add(itemData)
            }
        }

        // Each tile click reports the tile's data and which part was hit as a ClickType; the list
        // itself is handed to the adapter as newPTZData.
        ptzManagePositionAdapter = PTZManagePositionAdapter(newPTZData){  clickItem, type ->
            listenClickEvent(clickItem, type)
        }

        //依項目數量計算間距，然後加入分隔器
        if(itemHeight != null){
            val gridSpacingItemDecoration = GridSpacingItemDecoration(2, itemHeight, true)
            managePositionRecyclerView.addItemDecoration(gridSpacingItemDecoration)
        }
        managePositionRecyclerView.adapter = ptzManagePositionAdapter
        managePositionRecyclerView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    // While a finger is down or moving, the parent may not steal the gesture, so
                    // the grid can scroll inside the dialog.
                    v.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves the event unconsumed, so the RecyclerView still scrolls and
            // delivers clicks.
            false
        }
    }

    private fun listenClickEvent(clickItem: GridSpacingItemData, type: PTZManagePositionAdapter.ClickType){
        when (type) {
            PTZManagePositionAdapter.ClickType.CHANGE_NAME -> {
                // The input dialog gets this fragment as its callback, and "changePTZName" is the
                // type that onDialog matches on.
                val activityDialog = ActivityInputDialogFragment(requireContext(),this)
                // When the tile has no ptzCollectName, the dialog opens without preset data and
                // oldName keeps its previous value.
                clickItem.ptzCollectName?.let{
                    oldName = it
                    activityDialog.setDialogData(getString(R.string.input_name_warn), "changePTZName", it)
                }
                activityDialog.showDialog()
            }
            PTZManagePositionAdapter.ClickType.ITEM -> {}
            PTZManagePositionAdapter.ClickType.DELETE -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    // Suspends until the user answers the confirm popup; a false result stops the
                    // deletion before any request is sent.
                    val checkAgain = IOTApplication.permissiomPopup(requireContext(), getString(R.string.warn), String.format(getString(R.string.configs_operation), getString(R.string.delete_text)), getString(R.string.xml_changembl_btnN), getString(R.string.xml_changembl_btnY),"center")
                    if(!checkAgain) return@launch
                    // The device index is looked up after confirmation, so it reflects the list at
                    // that moment; -1 aborts.
                    val indexOfItem = GlobalFlags.onlineDevsData.indexOfFirst{ it.sn == sn }
                    if(indexOfItem == -1) return@launch
                    lifecycleScope.launch{
                        val result = CameraTools.ptz(requireContext(), sn, 5, null, clickItem.ptzCollectName)
                        // Only a non-null result with errcode 0 counts as success.
                        if(result != null && result.errcode == 0){
                            val getPTZCollectList = GlobalFlags.onlineDevsData[indexOfItem].ptzCollect
                            // indexOf gives -1 when the label is missing, and the indices check
                            // then skips the removal.
                            val removeItem = getPTZCollectList?.indexOf(clickItem.label)
                            if(getPTZCollectList != null && removeItem != null && removeItem in getPTZCollectList.indices )  {
                                getPTZCollectList.removeAt(removeItem)
                            }
                            // Writes back the same list object that was just mutated in place.
                            GlobalFlags.onlineDevsData[indexOfItem].ptzCollect = getPTZCollectList
                            if(removeItem != null) {
                                ptzManagePositionAdapter?.removeItem(removeItem)
                                clickItem.ptzCollectName?.let{
                                    // Drops the locally saved favorite entry so it stays in step
                                    // with the device.
                                    DeviceListSharedPreferenceHelper.removeFavoritePosition(requireContext(), sn, it)
                                }
                            }
                        }else {
                            // A response with a non-zero errcode shows that code in the formatted
                            // error text, while a null response shows the generic failure message.
                            if (result != null) {
                                IOTApplication.showToast(1, requireContext(), String.format(getString(R.string.data_error_warn), result.errcode.toString()))
                            } else {
                                IOTApplication.showToast(2, requireContext(), getString(R.string.modificationFail))
                            }
                        }
                    }
                }
            }

        }
    }

    override fun onDialog(data: JSONObject, type: String) {
        when(type){
            "changePTZName" -> {
                lifecycleScope.launch(Dispatchers.Main){
                    val newName = data.getString("name")
                    // A name made only of whitespace is rejected before any request is made.
                    if(newName.trim() == ""){
                        IOTApplication.showToast(2, requireContext(), getString(R.string.change_name_emty_warn))
                        return@launch
                    }

                    val result = CameraTools.ptz(requireContext(), sn, 3, null, newName, oldName)
                    // The elvis operator binds tighter than ==, so a null result becomes 1 and
                    // counts as failure. Only errcode 0 succeeds.
                    if(result?.errcode?:1 == 0){
                        IOTApplication.showToast(2, requireContext(), getString(R.string.modificationSuccess))
                        val indexOfData = GlobalFlags.onlineDevsData.indexOfFirst{it.sn == sn}
                        if(indexOfData != -1) {
                            // toMutableList makes a new list, so the global entry is replaced with
                            // it, unlike the in-place removal used for deletes.
                            val getPTZCollect = GlobalFlags.onlineDevsData[indexOfData].ptzCollect?.toMutableList()
                            val getNameIndex = getPTZCollect?.indexOf(oldName)
                            // getNameIndex is null when ptzCollect is null, and that passes this
                            // check; it then writes null back, which leaves nothing changed. An
                            // index of -1 means oldName is not in the list, and then nothing is
                            // touched.
                            if(getNameIndex != -1){
                                if(getNameIndex != null) {
                                    getPTZCollect?.set(getNameIndex, newName)
                                }
                                GlobalFlags.onlineDevsData[indexOfData].ptzCollect = getPTZCollect
                                if(getNameIndex != null){
                                    // The adapter row, the global list and the saved favorites all
                                    // use the same index and names, so they stay aligned.
                                    ptzManagePositionAdapter?.updateItemLabel(getNameIndex, newName)
                                    DeviceListSharedPreferenceHelper.updateFavoriteName(requireContext(), sn, oldName, newName)
                                }
                            }
                        }
                        // Updated even when the device or name was not found locally, so the next
                        // rename sends this name as the old one.
                        oldName = newName
                    }else{
                        if(result != null){
                            // Shows the raw errcode as the toast text.
                            IOTApplication.showToast(1, requireContext(), result.errcode.toString())
                        }else{
                            IOTApplication.showToast(2, requireContext(), getString(R.string.modificationFail))
                        }
                    }
                }
            }
        }
    }

    override fun onScanResult(s: String, type: String) {
        TODO("Not yet implemented")
    }

    override fun onDialogPermission(s: String, type: String) {
        TODO("Not yet implemented")
    }

    override fun onDialogSelected(s: String, type: String) {
        TODO("Not yet implemented")
    }
}
