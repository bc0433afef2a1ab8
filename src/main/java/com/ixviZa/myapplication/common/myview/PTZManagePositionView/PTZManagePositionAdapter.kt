/*
 * Binds a mutable list of position items to rows that show a label and a background image, and
 * reports rename and delete taps to the caller through onItemClick with a ClickType. The adapter
 * edits the caller's list in place. Rows stay in step with the list only while changes go through
 * addItem, removeItem, updateItemLabel or removeItemById, since each of these follows its change
 * with the matching notify call.
 */
package com.ixviZa.myapplication.common.myview.PTZManagePositionView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.myview.PTZPositionView.GridSpacingItemData
import com.ixviZa.myapplication.common.myview.PTZPositionView.PTZPositionRatioView

class PTZManagePositionAdapter(
    private val items: MutableList<GridSpacingItemData>,
    private val onItemClick: (item: GridSpacingItemData, type: ClickType) -> Unit
) : RecyclerView.Adapter<PTZManagePositionAdapter.VH>() {

    //    定義類型
    enum class ClickType {
        CHANGE_NAME,
        DELETE,
        ITEM
    }


    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val positionName: TextView = view.findViewById(R.id.position_name)
        val changePositionName: ImageView = view.findViewById(R.id.change_position_name)
        val bgImage: PTZPositionRatioView = view.findViewById(R.id.manage_positionbgImage)

        val positionImage: ImageView = view.findViewById(R.id.position_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.ptz_manage_position_item, parent, false)
        return VH(v)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]

        holder.positionName.text = item.label
        // A bitmap takes precedence over a resource id. With neither, the image is cleared so a
        // recycled row does not keep the previous item's picture.
        if (item.imageUrl != null) {
            holder.bgImage.setImageBitmap(item.imageUrl)
        } else if (item.imageResId != null) {
            holder.bgImage.setImageResource(item.imageResId!!)
        } else {
            holder.bgImage.setImageDrawable(null)
        }

        // 重命名按鈕
        holder.changePositionName.setOnClickListener {
            onItemClick(item, ClickType.CHANGE_NAME)
        }

        // 刪除按鈕
        holder.positionImage.setOnClickListener {
            onItemClick(item, ClickType.DELETE)
        }
    }

    fun addItem(item: GridSpacingItemData) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun removeItem(position: Int) {
        if (position in items.indices) {
            items.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds the rows that shifted up so their listeners capture the items now at those
            // positions. For example, removing index 1 from 4 items refreshes positions 1 and 2.
            notifyItemRangeChanged(position, items.size - position)
        }
    }

    // 更新 GridSpacingItemData 內容
    fun updateItemLabel(position: Int, newLabel: String) {
        if (position in items.indices) {
            items[position].label = newLabel
            items[position].ptzCollectName = newLabel
            notifyItemChanged(position) // 通知更新該項目
        }
    }

    fun removeItemById(id: Int) {
        // Removes only the first item with a matching id, and an unknown id does nothing.
        val index = items.indexOfFirst { it.id == id }
        if (index >= 0) {
            removeItem(index)
        }
    }
}
