/*
 * Shows feature, help and device search results together in one RecyclerView list. getItemViewType
 * turns each SearchItem subtype into a type constant, onCreateViewHolder inflates the matching
 * layout for that constant, and onBindViewHolder casts the recycled holder back and fills it. The
 * list passed to the constructor is the adapter's only data. updateData empties and refills that
 * same list, then redraws every row. Clicking a row hands its SearchItem to the onItemClick
 * callback.
 */
package com.ixviZa.myapplication.main.device.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixviZa.myapplication.R

class SearchResultAdapter(private val items: MutableList<SearchItem>,
                          private val onItemClick: (SearchItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These three constants must stay in step across getItemViewType and onCreateViewHolder,
     * because onBindViewHolder's casts depend on each holder having been built for its item's
     * type.
     */
    companion object {
        private const val TYPE_FEATURE = 0
        private const val TYPE_HELP = 1
        private const val TYPE_DEVICE = 2  // 设备类型
    }

    override fun getItemViewType(position: Int): Int {
        // A when used as a returned value must cover every case, so these three branches cover
        // every SearchItem subtype and no else branch is needed.
        return when (items[position]) {
            is SearchItem.Feature -> TYPE_FEATURE
            is SearchItem.Help -> TYPE_HELP
            is SearchItem.Device -> TYPE_DEVICE
        }
    }

    /**
     * The list instance itself is changed here rather than replaced, so the caller's reference to
     * the constructor list sees the new items too.
     */
    fun updateData(newItems: List<SearchItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_FEATURE -> FeatureViewHolder(inflater.inflate(R.layout.item_feature, parent, false))
            TYPE_HELP -> HelpViewHolder(inflater.inflate(R.layout.item_help, parent, false))
            TYPE_DEVICE -> DeviceViewHolder(inflater.inflate(R.layout.fragment_share_device_item, parent, false))
            else -> throw IllegalStateException("未知类型")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The cast cannot fail as long as the holder was created for this position's view type, which
     * RecyclerView guarantees by calling getItemViewType first.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is SearchItem.Feature -> (holder as FeatureViewHolder).bind(item)
            is SearchItem.Help -> (holder as HelpViewHolder).bind(item)
            is SearchItem.Device -> (holder as DeviceViewHolder).bind(item)
        }

        // 添加点击事件
        holder.itemView.setOnClickListener {
            onItemClick(items.get(position))
        }
    }

    // 设备ViewHolder
    class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder and then reused each time the holder is bound to
         * a different device.
         */
        private val name: TextView = itemView.findViewById(R.id.share_name)
        private val sn: TextView = itemView.findViewById(R.id.devSN)
        private val permission: TextView = itemView.findViewById(R.id.permission_text)
        private val image: ImageView = itemView.findViewById(R.id.share_image)

        fun bind(item: SearchItem.Device) {
            name.text = item.device.name
            sn.text = item.device.sn

            // 设置设备图标
            val iconRes = when {
                // Prefixes are checked from top to bottom and the first match wins. For example, a
                // baseModel beginning with "IZ601" gets icon_iz683. Any model that matches none of
                // the prefixes falls back to camera_icon.
                item.device.baseModel.startsWith("IBZ472") -> R.drawable.icon_472
                item.device.baseModel.startsWith("IBG31") || item.device.baseModel.startsWith("C223") -> R.drawable.icon_31
                item.device.baseModel.startsWith("IBG32") -> R.drawable.icon_32
                item.device.baseModel.startsWith("IBZ683") || item.device.baseModel.startsWith("IZ601") -> R.drawable.icon_iz683
                item.device.baseModel.startsWith("IZ621") -> R.drawable.icon_iz621
                item.device.baseModel.startsWith("IZ301") -> R.drawable.icon_iz301
                item.device.baseModel.startsWith("IBZ331") -> R.drawable.icon_331
                else -> R.drawable.camera_icon
            }
            image.setImageResource(iconRes)

            // 设备搜索结果默认不显示权限信息
            permission.text = ""
        }
    }

    class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: SearchItem.Feature) {
            // Both item_feature and item_help hold a tvTitle view. The view is looked up again on
            // every bind instead of being cached in the holder.
            itemView.findViewById<TextView>(R.id.tvTitle).text = item.feature.title
        }
    }

    class HelpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: SearchItem.Help) {
            // A help row shows the question text as its title.
            itemView.findViewById<TextView>(R.id.tvTitle).text = item.help.question
        }
    }
}
