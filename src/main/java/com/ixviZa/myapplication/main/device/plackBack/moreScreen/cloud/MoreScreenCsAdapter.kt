/*
 * Lists cloud events in a RecyclerView, one row per item with a thumbnail, a start~end time and
 * play and delete controls, and highlights at most one row. The adapter owns the item list and the
 * selected index. Each holder reads that index when it is bound and writes it back on a click, and
 * then the old and new rows are rebound so their colors change. update, addItems and removeItem
 * edit the list and keep the index in step with it.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags

/**
 * A permission other than 0 hides the delete row. A delete tap only reaches onDeleteClickListener,
 * and the list changes only through removeItem.
 */
class MoreScreenCsAdapter(
    private var itemList: MutableList<MoreScreenCloudItem>,
    private var itemClickListener: MoreScreenCloudItem.OnItemClickListener,
    private var permission: Int,
    private val onDeleteClickListener: (MoreScreenCloudItem) -> Unit
) : RecyclerView.Adapter<MoreScreenCsAdapter.ViewHolder>() {

    /**
     * Index of the highlighted row, or -1 when no row is highlighted.
     */
    private var selectedPosition = -1

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image : ImageView = itemView.findViewById(R.id.image)
        private val timeShowText : TextView = itemView.findViewById(R.id.time_show_text)
        private val deleteLine : LinearLayout = itemView.findViewById(R.id.delete_btn_line)
        private val personActivityText : TextView = itemView.findViewById(R.id.person_activity_text)
        private val csPlayBtn : TextView = itemView.findViewById(R.id.cs_play_btn)
        private val delete: TextView = itemView.findViewById(R.id.delete_btn)
        private val textBox : ConstraintLayout = itemView.findViewById(R.id.text_box)

        fun bind(
            item: MoreScreenCloudItem,
            position: Int,
            selectPosition: Int,
            permission: Int,
            itemClickListener: MoreScreenCloudItem.OnItemClickListener,
            onDeleteClickListener: (MoreScreenCloudItem) -> Unit
        ) {
            Glide.with(itemView.context)
                .load(item.csEvent.thumbnailURL)
                .error(R.drawable.broken_image)
                .into(image)
            if (permission != 0) {
                deleteLine.visibility = View.GONE
            }
            // Event bounds are shifted by GlobalFlags.devTimeDifference and multiplied by 1000
            // before formatting. For example, a start of 5000 with a difference of 200 passes
            // 4800000.
            val startTime = ExtendTools.format(
                ((item.csEvent.start) - GlobalFlags.devTimeDifference) * 1000,
                "HH:mm:ss"
            )
            val endTime = ExtendTools.format(
                ((item.csEvent.end) - GlobalFlags.devTimeDifference) * 1000,
                "HH:mm:ss"
            )
            timeShowText.text = startTime + "~" + endTime
            var textColor = itemView.context.getColor(R.color.my_gray)
            // selectPosition is the adapter's value at bind time, so a row changes color only when
            // it is rebound.
            if(position == selectPosition){
                textColor = itemView.context.getColor(R.color.my_red)
            }
            timeShowText.setTextColor(textColor)
            personActivityText.setTextColor(textColor)
            csPlayBtn.setTextColor(textColor)
            listOf(image,textBox,timeShowText,personActivityText,csPlayBtn).forEach{
                it.setOnClickListener {
                    itemClickListener.onItemClick(item, it)
                    // The holder has no reference to its adapter, so it finds the adapter through
                    // the parent RecyclerView. If the row is detached, the click is still reported
                    // but the selection stays as it was.
                    val parentRecyclerView = itemView.parent as? RecyclerView
                    val parentAdapter = parentRecyclerView?.adapter as? MoreScreenCsAdapter
                    parentAdapter?.let { adapter ->
                        val previousSelectedPosition = adapter.selectedPosition
                        // position is the index captured when this row was bound.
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

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList[position], position, selectedPosition, permission, itemClickListener, onDeleteClickListener)

        // 為每個項目設置點擊監聽器
        holder.itemView.setOnClickListener {
            // The position is read at click time, so inserts or removals made after binding are
            // counted. NO_POSITION and taps on the row that is already selected are ignored, and
            // itemClickListener is not called here.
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


    /**
     * A null list leaves the adapter empty. The selection is cleared because the old indices no
     * longer match the items.
     */
    fun update(newItems: List<MoreScreenCloudItem>?) {
        itemList.clear()
        newItems?.let { itemList.addAll(it) }
        selectedPosition = -1
        notifyDataSetChanged()
    }

    /**
     * Appending keeps the existing indices valid. For example, 10 items plus 3 new ones inserts
     * positions 10 to 12.
     */
    fun addItems(newItems: List<MoreScreenCloudItem>) {
        val startPosition = itemList.size
        itemList.addAll(newItems)
        notifyItemRangeInserted(startPosition, newItems.size)
    }

    fun removeItem(item: MoreScreenCloudItem) {
        val index = itemList.indexOf(item)
        if (index != -1) {
            itemList.removeAt(index)
            notifyItemRemoved(index)
        }
        // Keeps the highlight on the same item. With the selection at 5, removing index 2 moves it
        // to 4, removing index 5 clears it, and removing index 7 leaves it unchanged.
        if ( index == selectedPosition) { selectedPosition = -1 } else if (index != -1 && index < selectedPosition) { selectedPosition-- }
        notifyDataSetChanged()
    }
}
