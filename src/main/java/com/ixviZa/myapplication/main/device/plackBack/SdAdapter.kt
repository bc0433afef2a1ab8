/*
 * Lists SdItem recordings as rows with an HH:mm:ss start~end time and play, download, time and
 * type controls. Each control reports the item, the tapped view and a tag naming the control to
 * itemClickListener. Highlighting works two ways: a tap toggles selectedPosition through the
 * callback built in onBindViewHolder, while the red colour in bind comes from each item's
 * isUpdated flag, which updateItemStyle sets from outside. baseModel is set by update, addItems or
 * setDataAndNotify, the last reading it from GlobalFlags.enterLiveBaseModel.
 */
package com.ixviZa.myapplication.main.device.plackBack

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags

class SdAdapter(
    private var itemList: MutableList<SdItem>,
    private var itemClickListener: SdItem.OnItemClickListener,
) : RecyclerView.Adapter<SdAdapter.ViewHolder>() {

    private var selectedPosition: Int = RecyclerView.NO_POSITION
    /**
     * Stays unset until update with non-null items or addItems runs; onBindViewHolder reads it, so
     * a row bound earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var baseModel: String

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_sd_fragment, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemList[position]
        // The trailing lambda runs after a tap: tapping the selected row deselects it, tapping
        // another selects that one, and the old and new positions are both notified.
        holder.bind(item, itemClickListener, position == selectedPosition,baseModel) {

            val oldPosition = selectedPosition
            selectedPosition = if (selectedPosition == position) {
                RecyclerView.NO_POSITION
            } else {
                position
            }
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)

        }
    }

    /**
     * baseModel is replaced only when items are given, and selectedPosition is left as it was.
     */
    fun update(newItems: List<SdItem>? = null,baseModel:String) {
        itemList.clear()
        if (newItems != null) {
            itemList.addAll(newItems)
            this.baseModel = baseModel
        }
        this.notifyDataSetChanged()
    }

    /**
     * Replaces the rows when clear is set, otherwise appends them; the baseModel is the one of the
     * device being played back. Nothing changes while it is unknown.
     */
    fun setDataAndNotify(newItems: List<SdItem>, clear: Boolean) {
        val baseModel = GlobalFlags.enterLiveBaseModel ?: return
        if (clear) update(newItems, baseModel) else addItems(newItems, baseModel)
    }

    /**
     * Empties the rows but leaves selectedPosition and baseModel as they were.
     */
    fun clear() {
        itemList.clear()
        this.notifyDataSetChanged()
    }

    fun addItems(newItems: List<SdItem>,baseModel:String) {
        // Appended rows start at the old size, e.g. 4 rows plus 2 new ones notifies 4 and 5 as
        // inserted; baseModel is replaced on every call.
        val start = itemList.size
        this.baseModel = baseModel
        itemList.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }


    /**
     * Moves the isUpdated highlight, which is separate from selectedPosition; NO_POSITION on
     * either side skips that side's step.
     */
    fun updateItemStyle(oldPosition: Int, newPosition: Int) {

        if (oldPosition == newPosition){
            // 重置当前位置样式
            itemList.forEachIndexed { index, item ->
                if (index == newPosition) item.isUpdated = false
            }
            notifyItemChanged(newPosition)
        }

        // 恢复旧位置样式（仅在有效时）
        if (oldPosition != RecyclerView.NO_POSITION) {
            itemList.forEachIndexed { index, item ->
                if (index == oldPosition) item.isUpdated = false
            }
            notifyItemChanged(oldPosition)
        }



        // 更新新位置样式（仅在有效时）
        if (newPosition != RecyclerView.NO_POSITION) {
            // Every row's flag is rewritten here, so only newPosition stays set, e.g. old 2 and
            // new 5 clears row 2, then leaves only row 5 marked.
            itemList.forEachIndexed { index, item ->
                item.isUpdated = (index == newPosition)
            }
            notifyItemChanged(newPosition)
        }
    }




    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val timeText: TextView = itemView.findViewById(R.id.timeText)


        private val typeBox: LinearLayout = itemView.findViewById(R.id.typeBox)
        private val downLoad: TextView = itemView.findViewById(R.id.downLoad)
        private val playText: TextView = itemView.findViewById(R.id.playText)


        fun bind(
            item: SdItem,
            itemClickListener: SdItem.OnItemClickListener,
            isSelected: Boolean,
            baseModel:String,
            onItemSelected: () -> Unit
        ) {

            // Red marks the row that updateItemStyle last flagged; other rows get grey text in a
            // normal typeface.
            if (item.isUpdated) {
                timeText.setTextColor(itemView.context.getColor(R.color.my_red))
                downLoad.setTextColor(itemView.context.getColor(R.color.my_red))
                playText.setTextColor(itemView.context.getColor(R.color.my_red))
            } else {
                timeText.setTextColor(itemView.context.getColor(R.color.my_gray))
                timeText.setTypeface(null, Typeface.NORMAL)

                downLoad.setTextColor(itemView.context.getColor(R.color.my_gray))
                downLoad.setTypeface(null, Typeface.NORMAL)


                playText.setTextColor(itemView.context.getColor(R.color.my_gray))
                playText.setTypeface(null, Typeface.NORMAL)
            }


            // Start and end get the same division by 1000 and the same current time zone, so both
            // ends of the range are shown on one clock.
            val startTime = ExtendTools.formatSecondsInTimeZone(
                item.sdTime.start / 1000,
                ExtendTools.getCurrentTimeZone(),
                timeType = "HH:mm:ss")

            val endTime = ExtendTools.formatSecondsInTimeZone(
                item.sdTime.end / 1000,
                ExtendTools.getCurrentTimeZone(),
                timeType = "HH:mm:ss")


            val showTime = "$startTime~$endTime"
            timeText.text = showTime


            // The tag string lets one listener tell the four controls apart; each control reports
            // first and then toggles the selection.
            playText.setOnClickListener { view ->
                itemClickListener.onItemClick(item, view,"playText")
                onItemSelected.invoke()
            }

            downLoad.setOnClickListener { view ->
                itemClickListener.onItemClick(item, view,"downLoad")
                onItemSelected.invoke()
            }

            timeText.setOnClickListener { view ->
                itemClickListener.onItemClick(item, view,"timeText")
                onItemSelected.invoke()
            }

            typeBox.setOnClickListener { view ->
                itemClickListener.onItemClick(item, view,"typeBox")
                onItemSelected.invoke()
            }



        }

    }

}
