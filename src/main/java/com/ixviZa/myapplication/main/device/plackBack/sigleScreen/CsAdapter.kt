/*
 * Lists single-screen cloud events in a RecyclerView with a thumbnail, a start~end time and play,
 * delete and download controls, and highlights at most one row. The adapter keeps the items and
 * the selected index. Each holder reads the index when it is bound; on a click it writes the index
 * back and has the old and new rows rebound so their colors change. The delete and download
 * callbacks only report the item, and list edits go through update, addItems and removeItem.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags

class CsAdapter(
    private var itemList: MutableList<CsItem>,
    private var itemClickListener: CsItem.OnItemClickListener,
    private var permission: Int,
    private val onDeleteClickListener: (CsItem) -> Unit
) : RecyclerView.Adapter<CsAdapter.ViewHolder>() {

    /**
     * Optional; when it is null, download taps do nothing. It is passed into bind, so a new value
     * only reaches rows bound after it is set.
     */
    var onDownloadClick: ((CsItem) -> Unit)? = null

    /**
     * -1 means no row is highlighted.
     */
    private var selectedPosition = -1

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image : ImageView = itemView.findViewById(R.id.image)
        private val timeShowText : TextView = itemView.findViewById(R.id.time_show_text)
        private val personActivityText : TextView = itemView.findViewById(R.id.person_activity_text)
        private val csPlayBtn : TextView = itemView.findViewById(R.id.cs_play_btn)
        private val delete: TextView = itemView.findViewById(R.id.delete_btn)
        private val download: TextView = itemView.findViewById(R.id.download_btn)
        private val textBox : ConstraintLayout = itemView.findViewById(R.id.text_box)

        fun bind(
            item: CsItem,
            position: Int,
            selectPosition: Int,
            permission: Int,
            itemClickListener: CsItem.OnItemClickListener,
            onDeleteClickListener: (CsItem) -> Unit,
            onDownloadClick: ((CsItem) -> Unit)?
        ) {
            Glide.with(itemView.context)
                .load(item.csEvent.thumbnailURL)
                .error(R.drawable.broken_image)
                .into(image)
            // Visibility is set in both branches, so a recycled row never keeps the previous
            // item's delete state.
            if(permission != 0) {
                delete.visibility = View.GONE
            }else{
                delete.visibility = View.VISIBLE
            }
            // Times are shifted by GlobalFlags.devTimeDifference and multiplied by 1000 before
            // formatting with HH:mm:ss. For example, an end of 3600 with a difference of 0 passes
            // 3600000.
            val startTime = ExtendTools.format(((item.csEvent.start) - GlobalFlags.devTimeDifference)*1000,"HH:mm:ss" )
            val endTime = ExtendTools.format(((item.csEvent.end) - GlobalFlags.devTimeDifference)*1000,"HH:mm:ss" )
            timeShowText.text = startTime+ "~"+endTime
            var textColor = itemView.context.getColor(R.color.my_gray)
            if(position == selectPosition){
                textColor = itemView.context.getColor(R.color.my_red)
            }
            timeShowText.setTextColor(textColor)
            personActivityText.setTextColor(textColor)
            csPlayBtn.setTextColor(textColor)
            // All content views share one handler: it reports the click, then moves the highlight
            // to this row and rebinds the old row if one was set.
            listOf(image,textBox,timeShowText,personActivityText,csPlayBtn).forEach{
                it.setOnClickListener {
                    itemClickListener.onItemClick(item, it)
                    // The nested holder has no adapter reference, so it looks the adapter up
                    // through the parent RecyclerView. A detached row skips the selection change.
                    val parentRecyclerView = itemView.parent as? RecyclerView
                    val parentAdapter = parentRecyclerView?.adapter as? CsAdapter
                    parentAdapter?.let { adapter ->
                        val previousSelectedPosition = adapter.selectedPosition
                        adapter.selectedPosition = position
                        if (previousSelectedPosition != -1) {
                            adapter.notifyItemChanged(previousSelectedPosition)
                        }
                        adapter.notifyItemChanged(position)
                    }
                }
            }
            delete.setOnClickListener {
                onDeleteClickListener(item)
            }
            // Uses the onDownloadClick value captured at bind time.
            download.setOnClickListener {
                onDownloadClick?.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_cs_fragment, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * The row root gets its own listener, which only changes the selection. The content views
     * already have their listeners from bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList[position], position, selectedPosition, permission, itemClickListener, onDeleteClickListener, onDownloadClick)

        // 為每個項目設置點擊監聽器
        holder.itemView.setOnClickListener {
            // This is the current position at click time. Rows being removed (NO_POSITION) and
            // repeat taps on the selected row are ignored.
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition != RecyclerView.NO_POSITION && selectedPosition != currentPosition) {

                val previousSelectedPosition = selectedPosition
                selectedPosition = currentPosition // 更新選中位置

                // 更新上一次選中和當前選中項的 UI
                if (previousSelectedPosition != -1) {
                    notifyItemChanged(previousSelectedPosition)
                }
                notifyItemChanged(selectedPosition)
            }
        }
    }



    @SuppressLint("NotifyDataSetChanged")
    fun update(newItems: List<CsItem>?) {
        // A null list empties the adapter. The selection resets because the indices are rebuilt.
        itemList.clear()
        newItems?.let { itemList.addAll(it) }
        selectedPosition = -1
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<CsItem>) {
        // New items go at the end. For example, 4 existing items and 2 new ones notify positions 4
        // and 5, and the selection needs no change.
        val startPosition = itemList.size
        itemList.addAll(newItems)
        notifyItemRangeInserted(startPosition, newItems.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeItem(item: CsItem) {
        val index = itemList.indexOf(item)
        if (index != -1) {
            itemList.removeAt(index)
            notifyItemRemoved(index)
        }
        // Shifts the selection so it follows its item. Removing an item below it decrements it,
        // removing the selected item clears it to -1, and a missing item (index -1) leaves it
        // unchanged.
        if ( index == selectedPosition) {
            selectedPosition = -1
        } else if (index != -1 && index < selectedPosition) {
            selectedPosition--
        }
        notifyDataSetChanged()
    }
}
