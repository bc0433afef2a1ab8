/*
 * Shows a list of Device records as selectable cards and reports changes to a single selection
 * through a callback. Each bind draws a card from the list and the shared selectedPosition, and
 * attaches a click listener that runs handleClick. That method toggles the selection, rebinds the
 * old and new rows so only one card has the selected border, and passes the choice to onItemClick
 * as a popupDevice. A caller can preselect a row by serial number with setDefaultSelected, or read
 * the current choice with getSelectedDevice.
 */
package com.ixviZa.myapplication.main.profile.cloudManage.SidePopupLayoutView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.main.profile.cloudManage.popup.popupDevice

class DeviceAdapter(
    private val list: List<Device>,
    private val onItemClick: ((popupDevice?, Int) -> Unit)
) : RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {

    /**
     * Index into list of the one selected row, or -1 (the value of NO_POSITION) for none;
     * handleClick and setDefaultSelected test against -1 directly.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    inner class DeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.share_image)
        val name: TextView = view.findViewById(R.id.share_name)
        val sn: TextView = view.findViewById(R.id.devSN)
        val border: ConstraintLayout = view.findViewById(R.id.share_dev_card)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.side_popup__device_item, parent, false)
        return DeviceViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val lightResId = getDeviceIcon(list[position].baseModel)

        holder.image.setImageResource(lightResId)
        holder.name.text = list[position].name
        holder.sn.text = list[position].sn

        // Border and isSelected are reset on every bind because recycled holders keep the previous
        // row's state.
        val selected = position == selectedPosition

        holder.border.setBackgroundResource(
            if (selected)
                R.drawable.border_shape_selected
            else
                R.drawable.border_shape_unselected
        )

        holder.itemView.isSelected = selected

        // The position is read from the holder when the click happens, not captured here, so it
        // stays correct after rows move.
        holder.itemView.setOnClickListener {
            handleClick(holder)
        }
    }

    override fun getItemCount() = list.size

    // Clicking the selected item again clears the selection
    private fun handleClick(holder: DeviceViewHolder) {
        val pos = holder.bindingAdapterPosition
        if (pos == RecyclerView.NO_POSITION) return

        val old = selectedPosition

        if (pos == old) {
            selectedPosition = -1
        } else {
            selectedPosition = pos
        }

        // With row 2 selected, clicking row 5 rebinds row 2 as unselected and row 5 as selected;
        // with no prior selection only the clicked row is rebound.
        if (old != -1) notifyItemChanged(old)
        notifyItemChanged(pos)


        val device = getSelectedDevice()
        val popupDevice = device?.let {
            popupDevice(
                name = it.name,
                sn = it.sn,
                model = it.baseModel,
                permission = it.permission
            )
        }
        // After a deselect, the callback gets a null device but still gets the clicked position.
        onItemClick.invoke(popupDevice, pos)


    }

    /**
     * Prefixes are tried in order and the first match wins; a model matching none gets the generic
     * camera icon.
     */
    private fun getDeviceIcon(model: String): Int {
        return when {
            model.startsWith("IBZ472") -> R.drawable.icon_472
            model.startsWith("IBG31") || model.startsWith("C223") -> R.drawable.icon_31
            model.startsWith("IBG32") -> R.drawable.icon_32
            model.startsWith("IBZ683") || model.startsWith("IZ601") -> R.drawable.icon_iz683
            model.startsWith("IZ621") -> R.drawable.icon_iz621
            model.startsWith("IZ301") -> R.drawable.icon_iz301
            model.startsWith("IBZ331") -> R.drawable.icon_331
            else -> R.drawable.camera_icon
        }
    }

    fun getSelectedDevice(): Device? {
        return if (selectedPosition in 0 until list.size) {
            list[selectedPosition]
        } else null
    }

    /**
     * Does nothing for a null or empty sn, or for one not in the list; a duplicate sn selects its
     * first occurrence. It does not invoke onItemClick.
     */
    fun setDefaultSelected(sn: String?) {
        if (sn.isNullOrEmpty()) return

        val index = list.indexOfFirst { it.sn == sn }
        if (index == -1) return

        val oldPos = selectedPosition
        selectedPosition = index

        if (oldPos != -1) notifyItemChanged(oldPos)
        notifyItemChanged(selectedPosition)
    }
}
