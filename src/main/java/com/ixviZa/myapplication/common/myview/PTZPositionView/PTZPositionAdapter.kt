/*
 * Binds position items to grid cells that show a label and a background image, and reports a tap
 * on a whole cell through onItemClick. It works on the caller's list in place. addItem,
 * updateItemImage, removeItem and clear each change the list and then notify the RecyclerView so
 * the rows redraw.
 */
package com.ixviZa.myapplication.common.myview.PTZPositionView

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixviZa.myapplication.R

class PTZPositionAdapter(
    private val items: MutableList<GridSpacingItemData>,
    private val onItemClick: (GridSpacingItemData) -> Unit
) : RecyclerView.Adapter<PTZPositionAdapter.VH>() {

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.tvLabel)
        val bgImage: ImageView = view.findViewById(R.id.bgImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.ptz_position_item, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]

        holder.label.text = item.label
        // Visibility is set only for a non-null label, and no branch here hides the label.
        if (item.label != null) {
            holder.label.visibility = View.VISIBLE
        }


        // 預設背景圖
        if (item.imageUrl != null) {
            holder.bgImage.setImageBitmap(item.imageUrl)
        } else if (item.imageResId != null) {
            holder.bgImage.setImageResource(item.imageResId!!)
        } else {
            holder.bgImage.setImageDrawable(null)
        }

        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
    }

    override fun getItemCount(): Int = items.size

    fun addItem(item: GridSpacingItemData) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun updateItemImage(position: Int, setImageBitmap: Bitmap?, imageResId: Int?) {
        if (position in items.indices) {
            val item = items[position]
            // Storing either image clears the other so that binding picks it up. If both arguments
            // are null, the item stays unchanged but is still redrawn.
            if (setImageBitmap != null) {
                item.imageUrl = setImageBitmap
                item.imageResId = null
            } else if (imageResId != null) {
                item.imageResId = imageResId
                item.imageUrl = null
            }
            notifyItemChanged(position)
        }
    }

    fun removeItem(position: Int) {
        if (position in items.indices) {
            items.removeAt(position)
            notifyItemRemoved(position)
            // Shifted rows are rebound so their listeners capture the item now at each position.
            notifyItemRangeChanged(position, items.size - position)
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }
}
