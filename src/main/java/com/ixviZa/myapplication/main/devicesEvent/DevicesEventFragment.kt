/*
 * Inflates the device event screen, then fetches a batch of camera device events and adds one
 * DeviceCardView per returned device to the event_list container. Each card's load-more callback
 * calls loadMoreEvents, which fetches that device's next events and appends them to the same card.
 * The device object carries the paging state: its context is sent with each request and is
 * replaced, along with over, by the response.
 */
package com.ixviZa.myapplication.main.devicesEvent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.Devices
import com.ixviZa.myapplication.common.api.models.Events
import com.ixviZa.myapplication.main.devicesEvent.deviceEventCard.DeviceAdapter
import com.ixviZa.myapplication.main.devicesEvent.devicesEventCard02.DeviceCardView
import kotlinx.coroutines.launch

class DevicesEventFragment : Fragment() {

    /**
     * Assigned in onViewCreated before the fetch starts, because the coroutine adds cards to it.
     */
    private lateinit var list: LinearLayout

    private var loadingDevice = false
    private var hasMoreDevice = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_devices_event, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list = view.findViewById(R.id.event_list)
        getDeviceShareInfo()
    }

    private var adapter: DeviceAdapter? = null

    private fun getDeviceShareInfo() {
        lifecycleScope.launch {
            // A null response ends the coroutine with no cards added.
            val resp = ApiTools.deviceBatchEvent(
                requireContext(),
                productId = ApiTools.productIdCamera,
                pageSize = null,
                context = null
            ) ?: return@launch

            resp.devices.forEach {
                val card = DeviceCardView(requireContext())
                card.bind(it)
                // Each card gets its own listener that captures that card, so loaded events go to
                // the card that asked for them.
                card.listener = object : DeviceCardView.Listener {
                    override fun onEventClick(item: Devices, event: Events) {

                    }

                    override fun onSettingClick(item: Devices) {

                    }

                    override fun onLoadMore(item: Devices) {
                        loadMoreEvents(item, card)
                    }
                }
                list.addView(card)
            }
        }
    }

    fun loadMoreEvents(
        item: Devices,
        card: DeviceCardView
    ) {
        lifecycleScope.launch {
            val resp = ApiTools.deviceEvent(
                requireContext(),
                sn = item.sn,
                context = item.context,
                eventCategoryId = 10
            ) ?: return@launch

            // Shadows the container field; missing events become an empty list, so the card is
            // still updated.
            val list = resp.events?.toList() ?: emptyList()

            // Stores the returned values on the device so the next load-more for this card
            // continues from them.
            item.context = resp.context
            item.over = resp.over

            card.appendEvents(list)
        }
    }
}
