/*
 * Refreshes the progress bar once a second by posting itself again on handlerSeekBar.
 */
package com.ixviZa.myapplication

// 更新进度条
class SetEXOPlayerServerRunnable(private val activity: BackPlayerActivity):Runnable {
    override fun run() {
        activity.updateProgressBar()
        activity.handlerSeekBar.postDelayed(this,1000)
    }

}
