/*
 * Shows one card per DeviceCard, each with its serial, icons and a nested list driven by its own
 * EventsAdapter. Event clicks and actions from the nested list are forwarded to DeviceListener
 * together with the device they belong to. Paging uses flags kept on each DeviceCard. Reaching the
 * last event asks for more only while eventsHasMore is true and loadingEvents is false. The
 * adapter sets loadingEvents but never clears it, so the listener must reset it after each load.
 */
package com.ixviZa.myapplication.main.devicesEvent.deviceEventCard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixviZa.myapplication.R

class DeviceAdapter(
    private val listener: DeviceListener
) : ListAdapter<DeviceCard, DeviceAdapter.DeviceVH>(Diff()) {

    interface DeviceListener {
        fun onChannelClick(device: DeviceCard, channel: EventsItem)
        fun onChannelAction(device: DeviceCard, channel: EventsItem)

        fun onChannelLoadMore(device: DeviceCard)

        fun onDeviceBottom()
    }

    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_device_card, parent, false)

        return DeviceVH(view)
    }

    override fun onBindViewHolder(holder: DeviceVH, position: Int) {
        val device = getItem(position)

        holder.bind(device, listener)

        // Fires every time the last row is bound, including rebinds, so onDeviceBottom may be
        // called repeatedly; with five devices this is position 4.
        if (position == itemCount - 1) {
            listener.onDeviceBottom()
        }
    }

    class DeviceVH(view: View) : RecyclerView.ViewHolder(view) {
        val tvSn: TextView = view.findViewById(R.id.tvSn)
        val ivCollapse: ImageView = view.findViewById(R.id.ivCollapse)
        val ivSetting: ImageView = view.findViewById(R.id.ivSetting)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)

        /**
         * One nested adapter per holder, reused when the holder is rebound to another device; bind
         * replaces its list and its listener.
         */
        val channelAdapter = EventsAdapter()

        fun bind(device: DeviceCard, listener: DeviceListener) {

            tvSn.text = device.sn

            recyclerView.layoutManager = LinearLayoutManager(itemView.context)

            recyclerView.adapter = channelAdapter
            recyclerView.isNestedScrollingEnabled = false

            recyclerView.visibility =
                if (device.collapsed) View.GONE else View.VISIBLE

            // ListAdapter skips a resubmitted list that is the same instance, so events added in
            // place to this list appear only after a new list is submitted.
            channelAdapter.submitList(device.events)

            channelAdapter.listener = object : EventsAdapter.ChannelListener {

                override fun onChannelClick(channel: EventsItem) {
                    listener.onChannelClick(device, channel)
                }

                override fun onChannelAction(channel: EventsItem) {
                    listener.onChannelAction(device, channel)
                }

                override fun onBottom() {

                    // Request the next page only once while a load is pending
                    if (!device.loadingEvents && device.eventsHasMore) {

                        // Set before the callback so that another bottom reached during the
                        // request does not start a second one.
                        device.loadingEvents = true

                        listener.onChannelLoadMore(device)
                    }
                }
            }

        }
    }

    class Diff : DiffUtil.ItemCallback<DeviceCard>() {
        /**
         * Rows match by serial; contents compare the whole data class, including the events list
         * and the flags.
         */
        override fun areItemsTheSame(oldItem: DeviceCard, newItem: DeviceCard): Boolean {
            return oldItem.sn == newItem.sn
        }

        override fun areContentsTheSame(oldItem: DeviceCard, newItem: DeviceCard): Boolean {
            return oldItem == newItem
        }
    }
}
