/*
 * Lists timeline segments in a RecyclerView, one row per segment showing its time range, a type
 * icon, a play label and an optional download label. Rows are diffed by start and end, so
 * submitting a new list rebinds only the changed rows. A single highlighted start time, set from
 * outside or by tapping a row, turns red the row whose range contains it. Each tap is reported as
 * a play or download to the DialogCallbackMoreScreen given at construction.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.myview.TimelineView
import com.ixviZa.myapplication.main.device.plackBack.moreScreen.moreScreenDialogV2.DialogCallbackMoreScreen

class TimeLineAdapter(
    private val callback: DialogCallbackMoreScreen
) : ListAdapter<TimelineView.Segment, TimeLineAdapter.ViewHolder>(DiffCallback()) {
    /**
     * Null means no row is highlighted; otherwise it is a timestamp compared against Segment.start
     * and end.
     */
    private var currentHighlightStart: Long? = null
    private var downLoadState: Boolean = false

    fun updateData(newItems: List<TimelineView.Segment>) {
        submitList(newItems) // 自動 diff → 只更新變更的 item
    }

    fun setHighlightStart(start: Long?) {
        currentHighlightStart = start
        // A full refresh is used because the highlight can leave one row and land on any other,
        // and a diff would see no change in the list itself.
        notifyDataSetChanged()
    }

    fun showDownLoadFile(state: Boolean = false){
        // Nothing is notified here, so rows that are already bound keep their old download
        // visibility until they are bound again.
        downLoadState = state
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sd_fragment, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, currentHighlightStart)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.timeText)
        private val normalType: ImageView  = itemView.findViewById(R.id.normal_type)
        private val peopleType: ImageView  = itemView.findViewById(R.id.people_type)
        private val aovType: ImageView  = itemView.findViewById(R.id.aov_type)
        private val downLoad: TextView  = itemView.findViewById(R.id.downLoad)
        private val playText: TextView = itemView.findViewById(R.id.playText)
        private val typeBox: LinearLayout = itemView.findViewById(R.id.typeBox)

        @SuppressLint("SetTextI18n")
        fun bind(item: TimelineView.Segment, highlightStart: Long?) {
            val context = itemView.context

            // 只有在 downloadState true 時顯示 downLoad
            if (downLoadState && item.type == TimelineView.SegmentType.ACTIVITY) {
                downLoad.visibility = View.VISIBLE
            } else {
                downLoad.visibility = View.GONE
            }

            // 只顯示起始 ~ 結束時間
            textView.text = "${ExtendTools.convertTimestampToDateTimeHMS(item.start)} ~ ${ExtendTools.convertTimestampToDateTimeHMS(item.end)}"

            when (item.type) {
                TimelineView.SegmentType.ACTIVITY -> {
                    peopleType.visibility = View.VISIBLE
                    normalType.visibility = View.GONE
                    aovType.visibility = View.GONE
                }
                TimelineView.SegmentType.NORMAL -> {
                    normalType.visibility = View.VISIBLE
                    peopleType.visibility = View.GONE
                    aovType.visibility = View.GONE
                }
                TimelineView.SegmentType.AOV -> {
                    aovType.visibility = View.VISIBLE
                    normalType.visibility = View.GONE
                    peopleType.visibility = View.GONE
                }
                else -> {
                    // Any type not matched above shows all three icons at once.
                    normalType.visibility = View.VISIBLE
                    peopleType.visibility = View.VISIBLE
                    aovType.visibility = View.VISIBLE
                }
            }


            // 狀態高亮
            val isHighlight = highlightStart != null &&
                    highlightStart >= item.start && highlightStart < item.end
            // The range is half-open: for start 1000 and end 2000, a highlight of 1000 or 1999
            // turns the row red but 2000 does not, so two adjacent segments never light up
            // together.
            textView.setTextColor(if (isHighlight) context.getColor(R.color.my_red) else context.getColor(R.color.black))
            playText.setTextColor(if (isHighlight) context.getColor(R.color.my_red) else context.getColor(R.color.black))
            downLoad.setTextColor(if (isHighlight) context.getColor(R.color.my_red) else context.getColor(R.color.black))

            // 點擊事件
            val clickListener = View.OnClickListener {
                // Reports the play first, then moves the highlight to this segment's start, which
                // rebinds every row.
                callback.onPlayClick(item)
                setHighlightStart(item.start)
            }
            itemView.setOnClickListener(clickListener)
            typeBox.setOnClickListener(clickListener)
            playText.setOnClickListener(clickListener)
            // The download label has its own listener and leaves the highlight unchanged.
            downLoad.setOnClickListener {
                callback.onDownloadClick(item)
            }
        }
    }

    /**
     * Two segments count as the same item when both start and end match; areContentsTheSame then
     * uses Segment's equals to decide whether that row needs a rebind.
     */
    class DiffCallback : DiffUtil.ItemCallback<TimelineView.Segment>() {
        override fun areItemsTheSame(oldItem: TimelineView.Segment, newItem: TimelineView.Segment): Boolean {
            return oldItem.start == newItem.start && oldItem.end == newItem.end
        }

        override fun areContentsTheSame(oldItem: TimelineView.Segment, newItem: TimelineView.Segment): Boolean {
            return oldItem == newItem
        }
    }
}
