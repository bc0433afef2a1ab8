/*
 * Shows a horizontal, scrollable row of toggle buttons with a custom scroll indicator underneath.
 * Callers replace the whole list with setButtons, or change some items with updateButtons or
 * selectButtonById. All of these go through the inner adapter, which keeps every item but displays
 * only those whose isShow is true. The ButtonItem objects are changed in place, so the caller's
 * instances see the same selection and icon changes. After each change, a posted check compares
 * scroll range with extent to show or hide the indicator track. A scroll listener turns the
 * current offset into the thumb's horizontal translation.
 */
package com.ixviZa.myapplication.common.myview.ScrollButtonListView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools

class ScrollButtonListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val recyclerView: RecyclerView
    private val indicatorThumb: View
    private val indicatorTrack: FrameLayout
    private val adapter = InternalAdapter()
    private var hasNudged = false

    // 对外按钮对象覆盖更新
    fun setButtons(items: List<ButtonItem>) {
        // The scroll range and extent are only valid after the next layout pass, so the check
        // below is posted rather than run right away.
        adapter.setData(items)
        post {
            val range = recyclerView.computeHorizontalScrollRange()
            val extent = recyclerView.computeHorizontalScrollExtent()
            // For example, range 1200 and extent 1000 means the content is 200px wider than the
            // viewport, so the track is shown.
            val isScrollable = range > extent
            indicatorTrack.visibility = if (isScrollable) View.VISIBLE else View.GONE
            // Nothing in this class resets hasNudged, so the hint runs at most once per view
            // instance, even if later setButtons calls make the list scrollable again.
            if (isScrollable && !hasNudged) {
                hasNudged = true
                nudgeScrollHint()
            }
        }
    }

    /**
     * 局部更新数组方法
     * @param updates 局部更新列表，为 null 或空数组时不做任何处理
     */
    fun updateButtons(updates: List<ButtonItemUpdate>? = null) {
        // A null or empty list skips both the adapter update and the indicator re-check.
        if (!updates.isNullOrEmpty()) {
            // 按数组更新：查找目标视图，仅改变数组内携带的路径指定状态，没提及的按钮状态不变
            adapter.updateItemsByUpdates(updates)
            // 局部更新后如果长度可能导致滚动器消失/出现，重新校对一下
            updateIndicatorVisibility()
        }
    }

    /**
     * @param isSelected 控制是设置为“按下”还是“取消”按下状态；如果派发重复的外部修改，在 Adapter 中会拦截避免重绘
     */
    fun selectButtonById(buttonId: String, isSelected: Boolean) {
        // The returned display index is ignored here, and the indicator re-check runs even when
        // the adapter made no change.
        adapter.setItemSelectionById(buttonId, isSelected)
        updateIndicatorVisibility()
    }
    /**
     * Does the same posted range-versus-extent check as setButtons, but never starts the nudge
     * hint.
     */
    private fun updateIndicatorVisibility() {
        this.post {
            val range = recyclerView.computeHorizontalScrollRange()
            val extent = recyclerView.computeHorizontalScrollExtent()
            indicatorTrack.visibility = if (range > extent) View.VISIBLE else View.GONE
        }
    }

    private fun nudgeScrollHint() {
        // Both delays count from this call, so the scroll back to the left starts 800ms after the
        // scroll to the right and covers the same 120dp.
        val distance = ExtendTools.dpToPx(context, 120)
        postDelayed({ recyclerView.smoothScrollBy(distance, 0) }, 450L)
        postDelayed({ recyclerView.smoothScrollBy(-distance, 0) }, 1250L)
    }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_scroll_button_list, this, true)
        recyclerView = findViewById(R.id.rv_internal)
        indicatorThumb = findViewById(R.id.indicator_thumb)
        indicatorTrack = findViewById(R.id.indicator_track)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
        // Attaches the scroll listener only after the adapter and layout manager are in place.
        setupIndicatorLinkage()
    }

    private fun setupIndicatorLinkage() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val totalScrollRange = recyclerView.computeHorizontalScrollRange()
                val visibleScrollExtent = recyclerView.computeHorizontalScrollExtent()
                val currentOffset = recyclerView.computeHorizontalScrollOffset()
                val scrollableWidth = totalScrollRange - visibleScrollExtent
                // When nothing is scrollable, the thumb keeps its current translation, and the
                // division below never divides by zero.
                if (scrollableWidth <= 0) return

                val trackWidth = indicatorTrack.width
                val thumbWidth = indicatorThumb.width
                val maxScrollPx = (trackWidth - thumbWidth).toFloat()
                // Example: range 2000, extent 1000 and offset 250 give progress 0.25. With a 200px
                // track and a 50px thumb, maxScrollPx is 150, so translationX is 37.5.
                val scrollProgress = currentOffset.toFloat() / scrollableWidth.toFloat()

                indicatorThumb.translationX = scrollProgress * maxScrollPx
            }
        })
    }

    private inner class InternalAdapter : RecyclerView.Adapter<InternalAdapter.ButtonViewHolder>() {

        // 将描述按钮原始数据的 allItems 和当前显示的按钮专用 displayItems 拆分开
        private var allItems = mutableListOf<ButtonItem>()
        private var displayItems = mutableListOf<ButtonItem>()

        fun setData(newItems: List<ButtonItem>) {
            // Copies the list but not the items, so later changes to the caller's list do not
            // reach the adapter, while changes to the items are shared.
            this.allItems = newItems.toMutableList()
            applyFilterAndNotify()
        }

        /**
         * 找到指定 id 的按钮设置选中状态。
         * 如果不同，则改变状态并返回该按钮在 displayItems 中的下标，用于局部刷新。
         */
        fun setItemSelectionById(id: String, isSelected: Boolean): Int {
            // Returns -1 when the id is unknown, when the state is already equal, or when the item
            // is hidden. Otherwise it returns the item's row in displayItems.
            var result = -1
            val item = allItems.find { it.id == id }
            val displayIndex = displayItems.indexOfFirst { it.id == id }
            // A hidden item still gets its new selection stored in allItems, and the change
            // appears once the item is shown and bound again.
            if (item != null && item.isSelected != isSelected) {
                item.isSelected = isSelected
                if (displayIndex != -1) {
                    notifyItemChanged(displayIndex)
                }
                result = displayIndex
            }
            return result
        }

        /**
         * 当外部传入指定数组时，按照数组内描述的名单逐个查找对应项进行替换；
         * 未加入到数组的其它项保持原样状态不变。
         */
        fun updateItemsByUpdates(updates: List<ButtonItemUpdate>) {
            // Unknown ids are skipped. If an id appears more than once, the updates run in order,
            // so for each field the last non-null value wins.
            for (update in updates) {
                val item = allItems.find { it.id == update.id }
                if (item != null) {
                    update.isSelected?.let { item.isSelected = it }
                    update.isShow?.let { item.isShow = it }
                    update.selectedIconRes?.let { item.selectedIconRes = it }
                    update.unSelectedIconRes?.let { item.unSelectedIconRes = it }
                }
            }
            // 刷新显隐情况及内容映射
            applyFilterAndNotify()
        }

        // 筛选控制 UI 显示与否，过滤出 isShow = true 集合并刷新列表
        private fun applyFilterAndNotify() {
            // Rebuilt from allItems every time, keeping the original order. Indexes from earlier
            // calls may therefore be out of date after this runs.
            displayItems = allItems.filter { it.isShow }.toMutableList()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scroll_button, parent, false)
            return ButtonViewHolder(view)
        }

        override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
            // 绑定操作只针对真正显示给用户的 displayItems
            val item = displayItems[position]
            holder.tvLabelNew.text = item.label
            holder.itemView.isSelected = item.isSelected
            holder.tvAiBadgeNew.visibility = if (item.hasAiBadge) View.VISIBLE else View.GONE

            // Forces the icon to a 26dp square on every bind, whatever size the item layout sets.
            val size = ExtendTools.dpToPx(context, 26)
            holder.ivIconNew.layoutParams = holder.ivIconNew.layoutParams.apply {
                width = size
                height = size
            }
            holder.ivIconNew.setImageResource(if (item.isSelected) item.selectedIconRes else item.unSelectedIconRes)

            // The listener captures this bind's item object. It toggles the stored state, which
            // also rebinds this row, and only then calls onClick, so the callback sees the new
            // isSelected value.
            holder.itemView.setOnClickListener {
                val targetSelectedState = !item.isSelected
                setItemSelectionById(item.id, targetSelectedState)
                item.onClick(item)
            }
        }

        override fun getItemCount(): Int = displayItems.size

        inner class ButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivIconNew: ImageView = itemView.findViewById(R.id.iv_icon_new)
            val tvLabelNew: TextView = itemView.findViewById(R.id.tv_label_new)
            val tvAiBadgeNew: TextView = itemView.findViewById(R.id.tv_ai_badge_new)
            val iconWrapper: View = itemView.findViewById(R.id.icon_wrapper_new)
        }
    }
}
