/*
 * Shows a list of MediaItem entries as gallery cards in a RecyclerView, each with a thumbnail,
 * creation date, size, and either a duration for videos or a file type for pictures. Lists are
 * submitted through ListAdapter, which uses DIFF to match entries by uri and compare them by full
 * data-class equality. Tapping a card opens PreviewActivity for a video, or a full-screen zoomable
 * dialog for a picture. The delete icon passes the bound item to onDeleteClick, which the owner
 * sets.
 */
package com.ixviZa.myapplication.main.profile.videoAndPictureManage

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags

class MediaAdapter : ListAdapter<MediaItem, MediaAdapter.VH>(DIFF){
    companion object {
        val DIFF = object : DiffUtil.ItemCallback<MediaItem>() {
            // Entries are matched by uri, so an item whose other fields change is rebound in place
            // rather than removed and re-inserted.
            override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem) = oldItem.uri == newItem.uri
            override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem) = oldItem == newItem
        }
    }

    /**
     * While this is null, delete taps do nothing. The click listener reads it at tap time, so
     * setting it after rows are bound still works.
     */
    var onDeleteClick: ((MediaItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.media_gallery_item, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        private val image= view.findViewById<ImageView>(R.id.media_image)
        private val tag = view.findViewById<TextView>(R.id.media_tag)
        private val  tv_date = view.findViewById<TextView>(R.id.tv_date)
        private val  duration_type = view.findViewById<TextView>(R.id.duration_or_type)
        private val tv_size = view.findViewById<TextView>(R.id.tv_size)
        private val deleteBtn = view.findViewById<ImageView>(R.id.media_delete)
        private var isFinishing = false

        fun bind(item: MediaItem) {
            val context = itemView.context

            // The listener is replaced on every bind, so a recycled holder reports the item it
            // currently shows, not an earlier one.
            deleteBtn.setOnClickListener { onDeleteClick?.invoke(item) }

            // Load thumbnail
            Glide.with(image).load(item.uri).centerCrop().into(image)

            tag.visibility = if (item.isVideo) View.VISIBLE else View.GONE
            // createTime is in milliseconds, so dividing by 1000 gives seconds (1700000000000
            // becomes 1700000000), formatted as a date in the zone held by GlobalFlags.devTZ.
            tv_date.text = ExtendTools.formatSecondsInTimeZone(item.createTime/1000, GlobalFlags.devTZ, "yyyy-MM-dd")
            // Milliseconds are truncated to whole seconds, so 95500 becomes 95 before formatting.
            // Both strings are built on every bind, but only one is shown.
            val durationTime = String.format(context.getString(R.string.duration_time), ExtendTools.secOfDayToTime((item.durationTime/1000).toInt()))
            val fileType = String.format(context.getString(R.string.file_type), item.imgType)

            duration_type.text = if (item.isVideo) durationTime else fileType
            tv_size.text = ExtendTools.formatSizeDecimal(item.fileSize)

            // Click to open
            itemView.setOnClickListener {
                if(item.isVideo){
                    //play video
                    val intent = Intent(itemView.context, PreviewActivity::class.java)
                    // The Uri is passed as a string because an Intent extra needs a serializable
                    // value.
                    intent.putExtra("uri", item.uri.toString())
                    intent.putExtra("isVideo", item.isVideo)
                    itemView.context.startActivity(intent)
                }else{
                    //show picture
                    val dialog = Dialog(itemView.context)
                    dialog.setContentView(R.layout.dialog_photo_view)
                    val closeBtn = dialog.findViewById<Button>(R.id.btnClosePhotoView)
                    closeBtn.setOnClickListener { dialog.dismiss() }

                    val photoView = dialog.findViewById<PhotoView>(R.id.photo_view)

                    dialog.findViewById<Button>(R.id.button2).apply {
                        setOnClickListener{
                            // Rotation is set to an absolute 90 degrees, not added to the current
                            // angle. Widening the view to 650dp gives the turned image room, and
                            // the button is disabled after the first press.
                            photoView.rotation =90f
                            val layoutParams= photoView.layoutParams
                            layoutParams.width = ExtendTools.dpToPx(itemView.context, 650)
                            photoView.layoutParams = layoutParams
                            dialog.findViewById<Button>(R.id.button2).isEnabled = false
                        }
                    }
                    if(!isFinishing)
                        Glide.with(itemView.context).load(item.uri).into(photoView)
                    // Set dialog background and size
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Combined with the transparent background, this lets the photo fill the whole
                    // screen instead of the default dialog frame.
                    dialog.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )

                    dialog.show()
                }
            }
        }
    }
}
