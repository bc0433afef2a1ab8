/*
 * Forwards a click on a server time entry to PlayBackActivity.onServerTimeItemClick, together with
 * the refs, text view and activity captured at construction.
 */
package com.ixviZa.myapplication

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref

class ServerTimeItemClickListener(
    val firstRef: Ref.ObjectRef<*>,
    val textView: TextView,
    val activity: PlayBackActivity,
    val secondRef: Ref.ObjectRef<*>,
    val thirdRef: Ref.ObjectRef<*>
) : View.OnClickListener {
    public override fun onClick(view: View?) {
        // Arguments keep the constructor order, with the clicked view last; that view may be null.
        PlayBackActivity.onServerTimeItemClick(
            this.firstRef,
            this.textView,
            this.activity,
            this.secondRef,
            this.thirdRef,
            view
        )
    }
}
