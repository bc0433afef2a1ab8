/*
 * Feeds a RecyclerView one row per Events entry from a caller-owned mutable list, and each row
 * shows the entry's id. Binding the last position calls onBottom() on the optional listener. The
 * listener can then pass new entries to add(), which appends them in place and announces only the
 * inserted range.
 */
package com.ixviZa.myapplication.main.devicesEvent.devicesEventCard02

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.models.Events

class EventsAdapter(
    private val events: MutableList<Events>
) : RecyclerView.Adapter<EventsAdapter.VH>() {

    interface EventListener {
        fun onBottom()
        fun onEventClick(event: Events)
    }

    var listener: EventListener? = null


    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val tv = view.findViewById<TextView>(R.id.devices_event_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_devices_events_fragment, parent, false)
        return VH(v)
    }

    override fun getItemCount() = events.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val e = events[position]
        holder.tv.text = "Events ${e.id}"

        holder.itemView.setOnClickListener {
            listener?.onEventClick(e)
        }

        // Fires on every bind of the last row, including rebinds when it scrolls back into view,
        // so onBottom() can run several times for the same end of the list.
        if (position == events.size - 1) {
            listener?.onBottom()
        }
    }

    fun add(list: List<Events>) {
        val start = events.size
        events.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }
}
