/*
 * The target position is read from the shared Ref only when the layout callback fires, so a value
 * set before layout completes is the one used.
 */
package com.ixviZa.myapplication

import android.util.Log
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

// Scrolls the playback list to the selected entry once it is laid out, then unregisters itself.
class PlaybackListScrollListener(
    private val dingWeiIndex: Ref.ObjectRef<Int>,
    private val activity: PlayBackActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
        public override fun onGlobalLayout() {
            Log.d("TAG", "定位: ${this.dingWeiIndex.element - 1}")
            // The index is one-based, so an index of 3 reads the child at position 2.
            val topPosition = activity.binding!!.playbackListLayout.getChildAt(this.dingWeiIndex.element - 1).top
            Log.d("TAG", "定位: $topPosition")
            activity.binding!!.scrollView3.post(Runnable {
                // Posted so the scroll runs after the current pass, ending 180 pixels above the
                // child's top: a top of 500 scrolls to 320.
                activity.binding!!.scrollView3.smoothScrollTo(0, topPosition - 180)
            })
            // Unregistering makes the scroll happen once rather than on every later layout.
            activity.binding!!.playbackListLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this)
        }

}
