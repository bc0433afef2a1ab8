/*
 * Shows CsItem events as rows with a Glide thumbnail, an HH:mm:ss start~end range and a delete
 * button, and keeps one highlighted row in selectedPosition. A tap on the row, or on its image,
 * text box, time, activity text or play button, moves the highlight. The old and new positions are
 * then notified so both rebind, and bind paints the row matching selectedPosition red and the rest
 * grey. Child taps also reach itemClickListener and delete taps reach onDeleteClickListener.
 * update, addItems and removeItem edit the constructor's list in place and keep selectedPosition
 * in step.
 */
package com.ixviZa.myapplication.main.device.plackBack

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
 * A permission other than 0 hides the delete row in every bound item.
 */
class CsAdapter(
    private var itemList: MutableList<CsItem>,
    private var itemClickListener: CsItem.OnItemClickListener,
    private var permission: Int,
    private val onDeleteClickListener: (CsItem) -> Unit
) : RecyclerView.Adapter<CsAdapter.ViewHolder>() {
    /**
     * Index of the highlighted row, or NO_POSITION when none; bind compares it with each row's
     * position to choose red or grey.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cs_fragment, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemList[position]
        holder.bind(item,position,selectedPosition,permission, itemClickListener, onDeleteClickListener)

        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than taken from the bind, since rows may
            // have shifted since then; it is NO_POSITION while the row is being removed.
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val oldPosition = selectedPosition
            // Tapping the row that is already highlighted changes nothing.
            if (oldPosition == adapterPosition) return@setOnClickListener
            selectedPosition = adapterPosition
            // Both rows rebind, the old one turning grey and the new one red; with nothing
            // highlighted before, only the new row is notified.
            if (oldPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(oldPosition)
            }
            notifyItemChanged(selectedPosition)
        }

    }

    /**
     * Null leaves the list empty, and the selection is dropped because old indexes no longer point
     * at the same rows.
     */
    fun update(newItems: List<CsItem>?) {
        itemList.clear()
        if (newItems != null) {
            itemList.addAll(newItems)
        }
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<CsItem>) {
        // New rows go after the existing ones, e.g. 10 rows plus 3 new ones notifies positions 10
        // to 12 as inserted.
        val start = itemList.size
        itemList.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    fun removeItem(item: CsItem) {
        // indexOf uses CsItem's data-class equality, so the first row equal in index, event and
        // flag is removed; an item not found leaves the list unchanged.
        val removeIndex = itemList.indexOf(item)
        if (removeIndex != -1) {
            itemList.removeAt(removeIndex)
            notifyItemRemoved(removeIndex)
        }
        // The highlight follows its row: removing the selected row clears it, and removing an
        // earlier row shifts it down, e.g. selected 5 with row 2 removed becomes 4.
        if (removeIndex == selectedPosition) {
            selectedPosition = RecyclerView.NO_POSITION
        } else if (removeIndex != -1 && removeIndex < selectedPosition) {
            selectedPosition--
        }
        // 通知数据集改变，重新绘制所有项
        this.notifyDataSetChanged()
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.findViewById(R.id.image)
        private val timeShowText: TextView = itemView.findViewById(R.id.time_show_text)

        private val deleteLine:LinearLayout = itemView.findViewById(R.id.delete_btn_line)
        private val personActivityText:TextView = itemView.findViewById(R.id.person_activity_text)
        private val csPlayBtn:TextView = itemView.findViewById(R.id.cs_play_btn)
        private val delete:TextView = itemView.findViewById(R.id.delete_btn)

        private val textBox:ConstraintLayout = itemView.findViewById(R.id.text_box)
        /**
         * The row's colour depends on whether the position it is bound at equals the
         * selectedPosition passed in.
         */
        fun bind(item: CsItem, position:Int, selectedPosition:Int, permission:Int, itemClickListener: CsItem.OnItemClickListener, onDeleteClickListener: (CsItem) -> Unit) {
            Glide.with(itemView.context)
                .load(item.csEvent.thumbnailURL)
                .error(R.drawable.broken_image)
                .into(image)



            // This only hides the row; with permission 0 the row keeps the visibility it was
            // inflated with.
            if (permission != 0) {
                deleteLine.visibility = View.GONE
            }

            // devTimeDifference is subtracted from the event's start and end before they are
            // multiplied by 1000 for ExtendTools.format, e.g. a start of 100 with a difference of
            // 40 formats 60000.
            val startTimeStr = ExtendTools.format(
                (item.csEvent.start - GlobalFlags.devTimeDifference) * 1000,
                "HH:mm:ss"
            )
            val endTimeStr = ExtendTools.format(
                (item.csEvent.end - GlobalFlags.devTimeDifference) * 1000,
                "HH:mm:ss"
            )
            val displayTime = "$startTimeStr~$endTimeStr"

            timeShowText.text = displayTime




            val greyColor = itemView.context.getColor(R.color.my_gray)
            val redColor = itemView.context.getColor(R.color.my_red)

            val targetColor = if (position == selectedPosition) {
                redColor
            } else {
                greyColor
            }

            timeShowText.setTextColor(targetColor)
            personActivityText.setTextColor(targetColor)
            csPlayBtn.setTextColor(targetColor)

            // All five views share one handler. It reports the tap, then reaches the adapter
            // through the RecyclerView parent and moves the highlight to this row's bound
            // position. This works because ViewHolder is nested in CsAdapter and may write its
            // private selectedPosition.
            listOf(image, textBox, timeShowText, personActivityText, csPlayBtn).forEach { view ->
                view.setOnClickListener {
                    itemClickListener.onItemClick(item, view)


                    // When the row is detached or the adapter is another type, the casts give null
                    // and only the listener call takes effect.
                    val recyclerView = itemView.parent as? RecyclerView
                    val adapter = recyclerView?.adapter as? CsAdapter

                    adapter?.let {
                        val oldPos = it.selectedPosition
                        it.selectedPosition = position
                        if (oldPos != RecyclerView.NO_POSITION) {
                            it.notifyItemChanged(oldPos)
                        }
                        it.notifyItemChanged(position)
                    }



                }
            }


            // Removal is left to the callback; this row does not take itself out of itemList.
            delete.setOnClickListener {
                onDeleteClickListener(item)
            }

        }



    }

}
