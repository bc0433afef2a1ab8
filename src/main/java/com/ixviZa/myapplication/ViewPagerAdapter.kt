/*
 * Turns two parallel lists into pages: page i shows titles[i] and two drawables from images[i].
 * The page count comes from images alone, so titles must be at least as long.
 */
package com.ixviZa.myapplication

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ViewPagerAdapter(private val images: List<List<Int>>, private val titles: List<String>) :
    RecyclerView.Adapter<ViewPagerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.activity_add_device_tow_qrcode_adpater, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val image = images[position]
        val title = titles[position]
        holder.bind(image, title)
    }

    override fun getItemCount(): Int {
        // If titles is shorter than images, onBindViewHolder throws IndexOutOfBoundsException on
        // the missing positions.
        return images.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each inner list needs at least two resource ids: index 0 goes to imageViewPager and
         * index 1 to imagePagerLider.
         */
        fun bind(imageResId: List<Int>, title: String) {
            val imageView: ImageView = itemView.findViewById(R.id.imageViewPager)
            val textView: TextView = itemView.findViewById(R.id.textViewPager)
            val liderImg = itemView.findViewById<ImageView>(R.id.imagePagerLider)
            // Both images are cleared before the new resources are set, because a recycled holder
            // still shows the previous page's drawables.
            imageView.setImageDrawable(null)
            liderImg.setImageDrawable(null)
            imageView.setImageResource(imageResId[0])
            liderImg.setImageResource(imageResId[1])

            textView.text = title
        }
    }
}
