/*
 * Lists EventsItem rows with a formatted timestamp and type, and forwards taps to an optional
 * ChannelListener. Tapping the time makes that item the only selected one before onChannelClick is
 * called. The delete icon calls onChannelAction, and binding the last row calls onBottom.
 */
package com.ixviZa.myapplication.main.devicesEvent.deviceEventCard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools

class EventsAdapter : ListAdapter<EventsItem, EventsAdapter.ChannelVH>(Diff()) {

    interface ChannelListener {
        fun onChannelClick(channel: EventsItem)
        fun onChannelAction(channel: EventsItem)
        fun onBottom()
    }

    var listener: ChannelListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_devices_events_fragment, parent, false)

        return ChannelVH(view)
    }

    override fun onBindViewHolder(holder: ChannelVH, position: Int) {
        val item = getItem(position)
        // Lets the click lambdas read the listener at tap time, so a listener set after binding is
        // still used.
        val adapter = this
        holder.timeText.text = ExtendTools.format(item.ts, "yyyy-MM-dd HH:mm:ss")
        holder.typeText.text = item.type.toString()
        holder.timeText.setOnClickListener {
            // Selection is changed on the listed objects in place, so the diff cannot see it;
            // notifyDataSetChanged rebinds every row instead.
            currentList.forEach { it.selected = false }
            item.selected = true
            notifyDataSetChanged()
            adapter.listener?.onChannelClick(item)
        }
        holder.deleteBtn.setOnClickListener {
            adapter.listener?.onChannelAction(item)
        }
        // Runs on each bind of the last row, for example position 19 of 20, so onBottom can
        // repeat; DeviceAdapter guards against this with its loadingEvents flag.
        if (position == itemCount - 1) {
            listener?.onBottom()
        }
    }

    class ChannelVH(view: View) : RecyclerView.ViewHolder(view) {

        val timeText: TextView = view.findViewById(R.id.timeText)
        val typeText: TextView = view.findViewById(R.id.typeBox)
        val deleteBtn: ImageView = view.findViewById(R.id.delete_btn)
    }

    class Diff : DiffUtil.ItemCallback<EventsItem>() {
        override fun areItemsTheSame(oldItem: EventsItem, newItem: EventsItem): Boolean {
            // Rows match by id; contents use EventsItem equality.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: EventsItem, newItem: EventsItem): Boolean {
            return oldItem == newItem
        }
    }
}
