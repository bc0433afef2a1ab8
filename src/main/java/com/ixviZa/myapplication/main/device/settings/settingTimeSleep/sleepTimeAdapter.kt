/*
 * Handles the row interactions of the sleep range list: every click goes through onRowClick, which
 * checks the disabled flag, then uses editPosition and leaveEditRow to decide whether to open,
 * close, switch or delete a row, and reports the choice through the constructor callbacks.
 * editPosition and editSnapshot are shared state: setEditState fills them with a copy of the row,
 * and leaveEditRow compares the live row against that copy to tell whether anything changed. The
 * page writes picker results through updateTime and keeps indices in step through removeItem and
 * updateList, which also shift or clear the edit state.
 */
package com.ixviZa.myapplication.main.device.settings.settingTimeSleep

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.databinding.SettingTimeListBinding

/**
 * Rows of the sleep time ranges. At most one row is in edit mode at a time; its values are changed
 * in place through updateTime while the page's time pickers run.
 */
class sleepTimeAdapter(
    private val list: MutableList<SleepTimeRange>,
    private val onEdit: (position: Int, isEdit: Boolean, item: SleepTimeRange) -> Unit,
    private val onDelete: (position: Int) -> Unit,
    private val onItemClickForTime: (position: Int, type: SleepItemClickType, selectedData: SleepTimeRange) -> Unit,
    private val ifFirstClick: (Boolean) -> Unit
) : RecyclerView.Adapter<sleepTimeAdapter.ViewHolder>() {

    // 当前编辑的行, -1 表示没有
    private var editPosition = -1

    // 进入编辑时该行的值, 用于判断是否改动过
    private var editSnapshot: SleepTimeRange? = null
    /**
     * While true, each row click only shows disabledText as a toast and changes nothing.
     */
    private var clickDisabled = false
    private var disabledText = ""

    inner class ViewHolder(val binding: SettingTimeListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SettingTimeListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // formatTime receives seconds of the day, e.g. 22:30 becomes 22*3600 + 30*60 = 81000.
        holder.binding.tvStartTime.text = ExtendTools.formatTime(item.startHour * 3600 + item.startMinute * 60)
        holder.binding.tvEndTime.text = ExtendTools.formatTime(item.endHour * 3600 + item.endMinute * 60)
        // Edit mode is shown only by rebinding: the card and edit button are selected just on the
        // row at editPosition.
        val isEdit = position == editPosition
        holder.binding.sleepTimeCardBox.isSelected = isEdit
        holder.binding.btnEdit.isSelected = isEdit
        // Listeners take the holder rather than position, so a click reads the row's current
        // position after inserts or removals.
        holder.binding.tvStartTime.setOnClickListener { onRowClick(holder, SleepItemClickType.START_TIME) }
        holder.binding.tvEndTime.setOnClickListener { onRowClick(holder, SleepItemClickType.END_TIME) }
        holder.binding.sleepTimeCardBox.setOnClickListener { onRowClick(holder, SleepItemClickType.CARD) }
        holder.binding.btnEdit.setOnClickListener { onRowClick(holder, SleepItemClickType.EDIT) }
        holder.binding.btnDelete.setOnClickListener { onRowClick(holder, SleepItemClickType.DELETE) }
    }

    private fun onRowClick(holder: ViewHolder, type: SleepItemClickType) {
        val position = holder.bindingAdapterPosition
        // A row that is being removed or not yet laid out has no usable position, so its click is
        // dropped.
        if (position == RecyclerView.NO_POSITION || position !in list.indices) {
            return
        }
        // 禁用时只提示原因
        if (clickDisabled) {
            IOTApplication.showToast(2, holder.itemView.context, disabledText)
            return
        }
        val item = list[position]
        when (type) {
            SleepItemClickType.EDIT -> {
                // A second tap on the row being edited closes it and submits its values.
                if (position == editPosition) {
                    setEditState(position, false)
                    onEdit(position, false, item)
                    return
                }
                // Opening another row must first leave the current one; a changed row is submitted
                // and this click stops here.
                if (!leaveEditRow()) {
                    return
                }
                onItemClickForTime(position, type, item)
                setEditState(position, true)
                onEdit(position, true, item)
            }

            SleepItemClickType.DELETE -> {
                // Deleting the row being edited needs no leave check; deleting another row first
                // submits a changed edit row instead.
                if (position != editPosition && !leaveEditRow()) {
                    return
                }
                // Selecting the row first lets the page remove it from the list after the delete.
                onItemClickForTime(position, type, item)
                // onDelete only reports the position; the row leaves the list through removeItem.
                onDelete(position)
            }

            else -> {
                // Rows can only be switched while one of them is being edited.
                if (editPosition == -1 || position == editPosition) {
                    return
                }
                if (!leaveEditRow()) {
                    return
                }
                onItemClickForTime(position, type, item)
                setEditState(position, true)
                onEdit(position, true, item)
            }
        }
    }

    /**
     * Leaving the row in edit mode for another one: an unchanged row is restored (true) and the
     * other row may be opened; a changed row is submitted (false) and the click ends there.
     */
    private fun leaveEditRow(): Boolean {
        if (editPosition == -1) {
            return true
        }
        // Compares the live row with the copy taken when editing began; a missing row (null) never
        // equals the snapshot.
        val unchanged = list.getOrNull(editPosition) == editSnapshot
        ifFirstClick(unchanged)
        return unchanged
    }

    fun setClickDisabled(disabled: Boolean, text: String = "") {
        clickDisabled = disabled
        disabledText = text
    }

    /**
     * Changes the row object in place, so on the edit row it now differs from editSnapshot and the
     * next leave submits it.
     */
    fun updateTime(position: Int, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) {
        if (position !in list.indices) {
            return
        }
        val item = list[position]
        item.startHour = startHour
        item.startMinute = startMinute
        item.endHour = endHour
        item.endMinute = endMinute
        notifyItemChanged(position)
    }

    fun setEditState(position: Int, isEdit: Boolean) {
        val oldPosition = editPosition
        if (isEdit && position in list.indices) {
            editPosition = position
            // The copy keeps the values from before editing while updateTime changes the live row.
            editSnapshot = list[position].copy()
        } else if (!isEdit && position == editPosition) {
            editPosition = -1
            editSnapshot = null
        }
        // Both the previous and the new row are redrawn; when they are the same row it is notified
        // once.
        if (oldPosition in list.indices) {
            notifyItemChanged(oldPosition)
        }
        if (position in list.indices && position != oldPosition) {
            notifyItemChanged(position)
        }
    }

    /**
     * false closes whichever row is in edit mode.
     */
    fun changeEditState(isEdit: Boolean) {
        // true keeps the current edit row and only redraws every row.
        if (!isEdit) {
            editPosition = -1
            editSnapshot = null
        }
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        if (position !in list.indices) {
            return
        }
        list.removeAt(position)
        if (position == editPosition) {
            editPosition = -1
            editSnapshot = null
        } else if (position < editPosition) {
            // Rows after the removed one move up by one, e.g. an edit row at 5 becomes 4 after
            // removing 2.
            editPosition--
        }
        notifyItemRemoved(position)
        // Later rows are rebound because their positions shifted.
        notifyItemRangeChanged(position, list.size - position)
    }

    fun updateList(newList: List<SleepTimeRange>) {
        list.clear()
        list.addAll(newList)
        // Old positions no longer match the new rows, so any edit state is dropped.
        editPosition = -1
        editSnapshot = null
        notifyDataSetChanged()
    }
}
