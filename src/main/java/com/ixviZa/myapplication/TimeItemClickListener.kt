/*
 * Hands a click on a time entry to PlayBackActivity.onTimeItemClick, passing the three refs, text
 * view and activity it was built with.
 */
package com.ixviZa.myapplication

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref

class TimeItemClickListener(
    val firstRef: Ref.ObjectRef<*>,
    val textView: TextView,
    val activity: PlayBackActivity,
    val secondRef: Ref.ObjectRef<*>,
    val thirdRef: Ref.ObjectRef<*>
) : View.OnClickListener {
    public override fun onClick(view: View?) {
        // The clicked view, which may be null, is appended after the stored values.
        PlayBackActivity.onTimeItemClick(
            this.firstRef,
            this.textView,
            this.activity,
            this.secondRef,
            this.thirdRef,
            view
        )
    }
}
