/*
 * Shows a bottom sheet-style dialog that lists timeline segments in a RecyclerView, filtered by a
 * segment type picked from a drop-down popup. The constructor supplies the events and the starting
 * type. onCreateView then builds the adapter, applies the storage flag and runs the first filter.
 * The forced path of refreshList uses the adapter directly, so it needs the view to exist first.
 * Filtering keeps every segment for ALL and otherwise only segments of the matching type, caches
 * that list in filteredEvents and pushes it to the adapter. Play and download clicks reach the
 * callback through the adapter, and a filter pick reports the type and the count.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.moreScreenDialogV2

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.myview.TimelineView

import unnamed.TimeLineAdapter

class DialogMoreScreenFragment(
    storageType: Int,
    selectedType: TimelineView.SegmentType,
    private var timeLineEvent: List<TimelineView.Segment>? = null,
    private val callback: DialogCallbackMoreScreen
) : DialogFragment() {
    /**
     * Created only in onCreateView, so any call that reaches it before the view exists would fail.
     */
    private lateinit var adapter: TimeLineAdapter
    /**
     * Holds a highlight asked for before the view exists, so onCreateView can apply it once the
     * adapter is built.
     */
    private var highlightStart: Long? = null
    private var storage = storageType
    private var selectedOption: TimelineView.SegmentType = selectedType
    /**
     * Null until a filter has run. The non-forced refreshList treats null as "not filtered yet".
     */
    private var filteredEvents : List <TimelineView.Segment>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.more_screen_dialog, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = TimeLineAdapter(callback)
        recyclerView.adapter = adapter

        //set ค่าการเลือกใน RecordType
        val recordTypeBtn = view.findViewById<TextView>(R.id.record_type_btn)
        recordTypeBtn.text = getSegmentTypeName(selectedOption)

        // 0 turns the adapter's download option on and 1 turns it off. Any other value makes no
        // call.
        when (storage) {
            0 -> {
                adapter.showDownLoadFile(true)
            }

            1 -> {
                adapter.showDownLoadFile(false)
            }
        }
        filterAndUpdateView(selectedOption, recyclerView)
        // Handle record type button click
        recordTypeBtn.setOnClickListener {
            showSingleSelectPopup(recordTypeBtn, recyclerView)
        }
        view.findViewById<TextView>(R.id.close).setOnClickListener {
            dismiss()
        }
        // Replays a highlight set through setHighlightStart before the view was created.
        highlightStart?.let {  adapter.setHighlightStart(it) }
        return view
    }

    //ใช้ในการ Mapping เพื่อเทียบกับ TimeLineView
    fun setHighlightStart(start: Long?) {
        highlightStart = start
        // Before onCreateView the value is only stored here, and onCreateView applies it later.
        if (::adapter.isInitialized) {
            adapter.setHighlightStart(start)
        }
    }

    //ใช้เมื่อมีการเปลี่ยน List เก่าเป็น List ใหม่
    fun refreshList(force: Boolean = false
        ,newType: TimelineView.SegmentType? = null
        ,newEvents: List<TimelineView.Segment>? = null) {
        // A null type keeps the current filter, so the list can be replaced without changing the
        // type.
        if (newType != null) {
            selectedOption = newType
        }
        // Forcing replaces the events, filters them and scrolls to the top. Without force, the
        // list is only filled if no filter has run yet. For example, a call right after
        // onCreateView does nothing, unless the type was ALL and the events were null.
        if (force){
            // ใช้ newEvents ถ้าส่งมา, ถ้าไม่ส่งให้ตั้งเป็น emptyList
            timeLineEvent = newEvents ?: emptyList()
            filteredEvents = if (selectedOption != TimelineView.SegmentType.ALL) {
                timeLineEvent?.filter { it.type == selectedOption } ?: emptyList()
            } else {
                timeLineEvent
            }
            adapter.updateData(filteredEvents ?: emptyList())
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
        } else {
            if (filteredEvents == null) {
                filteredEvents = if (selectedOption != TimelineView.SegmentType.ALL) {
                    timeLineEvent?.filter { it.type == selectedOption } ?: emptyList()
                } else {
                    timeLineEvent
                }
                adapter.updateData(filteredEvents ?: emptyList())
            }
        }
    }
        /**
         * Scroll position saved by onPause and by each filter change, and applied again in
         * onResume.
         */
        private var recyclerViewState: Parcelable? = null

    override fun onResume() {
        super.onResume()
        // Restore state when the fragment is resumed
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        // Restoring after resume brings back the scroll position that the last pause or filter
        // saved.
        recyclerView?.layoutManager?.onRestoreInstanceState(recyclerViewState)
    }

    override fun onPause() {
        super.onPause()
        // Save RecyclerView state when the fragment is paused
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerViewState = recyclerView?.layoutManager?.onSaveInstanceState()
    }

    //ตั้งค่า dialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must be requested before the dialog shows its content, which is why it happens here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.DialogAnimationSlideUp)
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
        return dialog
    }
    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then, giving a full-width sheet as
        // tall as its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /*************************ใช้เหมือน Spinner****************************************/
    private fun showSingleSelectPopup(anchorView: View, recyclerView: RecyclerView) {
        val popupView = layoutInflater.inflate(R.layout.popup_select_event_options, null)
        val listView = popupView.findViewById<ListView>(R.id.single_select_list)

        val itemsList = listOf(
            OptionItem(getString(R.string.event_type_ALL), R.drawable.circle_gradient, TimelineView.SegmentType.ALL),
            OptionItem(getString(R.string.event_type_ACTIVITY), R.drawable.people_type, TimelineView.SegmentType.ACTIVITY),
            OptionItem(getString(R.string.event_type_NORMAL), R.drawable.normal_type, TimelineView.SegmentType.NORMAL),
            OptionItem(getString(R.string.event_type_AOV), R.drawable.aov_type, TimelineView.SegmentType.AOV)
        )
        val adapter = OptionAdapter(requireContext(), itemsList)
        listView.adapter = adapter

        // Converts 200dp to pixels. For example, density 2.75 gives 550 px.
        val popupWidth = (200 * resources.displayMetrics.density).toInt() // 200dp แปลงเป็น px
        val popupWindow = PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        popupWindow.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true

        listView.setOnItemClickListener { _, _, position, _ ->
            val selectedItem = itemsList[position]
            selectedOption = selectedItem.type
            (anchorView as TextView).text = selectedItem.text
            filterAndUpdateView(selectedOption, recyclerView)
            // The callback is skipped when the result is null, which happens when ALL is picked
            // and no events were given.
            filteredEvents?.let { callback.onSingleOptionSelected(selectedOption, it.size) }
            popupWindow.dismiss()
        }

        popupWindow.showAsDropDown(anchorView, 0, resources.getDimensionPixelSize(R.dimen.popup_offset_y))
    }
    /*************************ใช้เหมือน Spinner****************************************/

    private fun filterAndUpdateView(
        selectedType: TimelineView.SegmentType,
        recyclerView: RecyclerView)
    {
        // For example, given three segments of types AOV, NORMAL and AOV, picking AOV keeps two.
        // ALL keeps the original list as it is, which may be null.
        filteredEvents = if (selectedType != TimelineView.SegmentType.ALL) {
            timeLineEvent?.filter { it.type == selectedType } ?: emptyList()
        } else {
            timeLineEvent
        }
        adapter.updateData(filteredEvents ?: emptyList()) // อัปเดต Adapter
        // Saving right after the update makes the next onResume restore this position instead of
        // an older one.
        recyclerViewState = recyclerView.layoutManager?.onSaveInstanceState() // เซฟตำแหน่งล่าสุด
    }

    //get จาก Save Option selected ใน Mapping แบบ text และ ALL
    fun getSelectedOption(): String {
        return getSegmentTypeName(selectedOption)
    }

    //แปลงข้อความ SegmentType เป็น String
    private fun getSegmentTypeName(type: TimelineView.SegmentType): String {
        // ALL and any other type fall to the last branch and show the ALL label.
        return when (type) {
            TimelineView.SegmentType.AOV -> getString(R.string.event_type_AOV)
            TimelineView.SegmentType.NORMAL -> getString(R.string.event_type_NORMAL)
            TimelineView.SegmentType.ACTIVITY -> getString(R.string.event_type_ACTIVITY)
            else -> getString(R.string.event_type_ALL)
        }
    }
}
