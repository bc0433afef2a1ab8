/*
 * Shows groups of VideoTask time ranges in a RecyclerView. Each row is one map from channel name
 * to tasks. It is drawn as a bold channel label followed by one "start ~ end" line per task.
 * Tapping a task makes it the selected task and highlights it yellow across all rows.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixviZa.myapplication.R

class MoreScreenCsAdapter : RecyclerView.Adapter<MoreScreenCsAdapter.GroupViewHolder>() {

    private var selectedTask: VideoTask? = null  // 选中的任务

    /**
     * Each element is one row; a map with several channels stacks all of them inside that row's
     * container.
     */
    private val playDataList =
        mutableListOf<Map<String, List<VideoTask>>>()

    /**
     * Replaces every row and redraws the whole list, whereas addDataItem appends one row at the
     * end.
     */
    fun submitData(newData: List<Map<String, List<VideoTask>>>) {
        playDataList.clear()
        playDataList.addAll(newData)
        notifyDataSetChanged()
    }

    fun addDataItem(item: Map<String, List<VideoTask>>) {
        playDataList.add(item)
        notifyItemInserted(playDataList.size - 1)
    }

    inner class GroupViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val container: LinearLayout = view.findViewById(R.id.channelContainer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.more_screen_cloud_group, parent, false)
        return GroupViewHolder(view)
    }

    override fun getItemCount() = playDataList.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val map = playDataList[position]
        // Holders are recycled, so views left from an earlier binding are cleared before this
        // row's labels and tasks are rebuilt.
        holder.container.removeAllViews()

        for ((channel, taskList) in map) {
            val channelLabel = TextView(holder.itemView.context).apply {
                text = channel
                setTypeface(null, Typeface.BOLD)
                setPadding(0, 8, 0, 4)
            }
            holder.container.addView(channelLabel)

            for (task in taskList) {
                val taskItem = TextView(holder.itemView.context).apply {
                    text = "${task.start} ~ ${task.end}"
                    setPadding(16, 8, 16, 8)
                    // A tap moves the highlight: the previously selected task goes back to
                    // transparent when the full redraw rebinds it.
                    setBackgroundColor(
                        if (task == selectedTask) Color.YELLOW else Color.TRANSPARENT
                    )
                    setOnClickListener {
                        selectedTask = task
                        notifyDataSetChanged()  // 更新所有 item，改变颜色
                    }
                }
                holder.container.addView(taskItem)
            }
        }
    }
}
