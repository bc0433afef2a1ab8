/*
 * Shows TZItem rows in a RecyclerView: each row is inflated from one layout, filled with the
 * item's three strings, and reports a tap anywhere on the row to the caller's onItemClick.
 * setItems replaces the whole list and redraws every row.
 */
package com.ixviZa.myapplication.main.device.settings.otherSetting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixviZa.myapplication.R

class TZAdapter(
    private var itemList: List<TZItem>,
    private val onItemClick: (TZItem) -> Unit
) : RecyclerView.Adapter<TZAdapter.TZViewHolder>() {

    inner class TZViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val font01: TextView = itemView.findViewById(R.id.TZ_font01)
        val font02: TextView = itemView.findViewById(R.id.TZ_font02)
        val rightText: TextView = itemView.findViewById(R.id.SettingTextRight)

        fun bind(item: TZItem) {
            font01.text = item.font01
            font02.text = item.font02
            rightText.text = item.rightText
            // Reset on every bind, so a recycled view always reports the item it now shows.
            itemView.setOnClickListener { onItemClick(item) }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TZViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_t_z_list, parent, false)
        return TZViewHolder(view)
    }

    override fun onBindViewHolder(holder: TZViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int = itemList.size

    fun setItems(newList: List<TZItem>) {
        itemList = newList
        // Redraws all rows, because no per-item difference is computed.
        notifyDataSetChanged()
    }

}
