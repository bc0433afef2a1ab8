/*
 * Shows record type options in a popup list, reusing the platform's single-text row and placing
 * each option's icon before its text.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.moreScreenDialogV2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Rows of the record type popup: the option's icon before its text.
 */
class OptionAdapter(context: Context, items: List<OptionItem>) :
    ArrayAdapter<OptionItem>(context, android.R.layout.simple_list_item_1, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast holds because simple_list_item_1 is a lone TextView, and a bound position
        // always has an item.
        val view = super.getView(position, convertView, parent) as TextView
        val item = getItem(position)!!
        view.text = item.text
        // Zero ids leave the top, right and bottom without drawables.
        view.setCompoundDrawablesWithIntrinsicBounds(item.imageRes, 0, 0, 0)
        return view
    }
}
