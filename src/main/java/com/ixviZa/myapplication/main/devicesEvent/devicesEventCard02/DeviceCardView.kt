/*
 * Shows one device as a card with a serial-number header, a foldable list of event rows built by
 * hand inside a LinearLayout, and a load-more link. bind() must run before any click, because the
 * click handlers read the lateinit device. bind() resets the local event list and rebuilds every
 * row, while appendEvents() only adds rows at the end. Clicks go to the optional Listener along
 * with the bound device.
 */
package com.ixviZa.myapplication.main.devicesEvent.devicesEventCard02

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.models.Devices
import com.ixviZa.myapplication.common.api.models.Events

class DeviceCardView : LinearLayout {

    interface Listener {
        fun onLoadMore(device: Devices)
        fun onEventClick(device: Devices, event: Events)
        fun onSettingClick(device: Devices)
    }

    /**
     * Converts dp to pixels with the system display density and truncates the result; for example,
     * 3 dp at density 2.75 gives 8.25, which becomes 8 px.
     */
    fun getDp(dp:Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    private val eventContainer: LinearLayout
    private val ivFold: ImageView
    private val tvSn: TextView
    private val ivSetting: ImageView
    private val tvLoadMore: TextView
    /**
     * Only bind() sets this. A click on load-more or settings before bind() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var device: Devices
    private val events = ArrayList<Events>()

    /**
     * True while the event rows are hidden. Only toggle() changes it, and bind() does not reset
     * it.
     */
    private var isFold = false
    var listener: Listener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_device_card, this, true)

        eventContainer = findViewById(R.id.recyclerView)
        ivFold = findViewById(R.id.ivCollapse)
        tvSn = findViewById(R.id.tvSn)
        ivSetting = findViewById(R.id.ivSetting)
        tvLoadMore = findViewById(R.id.tvLoadMore)

        tvLoadMore.setOnClickListener {
            listener?.onLoadMore(device)
        }

        ivFold.setOnClickListener { toggle() }

        ivSetting.setOnClickListener {
            listener?.onSettingClick(device)
        }
    }

    fun bind(device: Devices) {
        this.device = device
        tvSn.text = device.sn
        events.clear()
        // A null events array from the device leaves the card with no rows.
        events.addAll(device.events ?: emptyArray())
        renderEvents()
    }

    /**
     * Adds rows after the existing ones without rebuilding them, and leaves the load-more
     * visibility as bind() set it.
     */
    fun appendEvents(newEvents: List<Events>) {
        events.addAll(newEvents)
        newEvents.forEach {
            eventContainer.addView(createEventView(it))
        }
    }

    private fun renderEvents() {
        eventContainer.removeAllViews()
        events.forEach {
            eventContainer.addView(createEventView(it))
        }
        // Hides the load-more link when device.over is true and shows it otherwise.
        tvLoadMore.visibility = if (device.over) GONE else VISIBLE
    }

    private fun createEventView(event: Events): View {
        // Inflated with attachToRoot set to false so the caller adds the view. The row text is
        // event.ts formatted as yyyy-MM-dd HH:mm:ss.
        val v = LayoutInflater.from(context).inflate(R.layout.item_devices_events_fragment, eventContainer, false)
        val tvTime = v.findViewById<TextView>(R.id.devices_event_time)
        tvTime.text = ExtendTools.format(event.ts,"yyyy-MM-dd HH:mm:ss")
        v.setOnClickListener {
            listener?.onEventClick(device, event)
        }
        return v
    }

    /**
     * Hides or shows only the event rows; the header and the load-more link stay visible.
     */
    private fun toggle() {
        isFold = !isFold
        eventContainer.visibility = if (isFold) GONE else VISIBLE
    }
}
