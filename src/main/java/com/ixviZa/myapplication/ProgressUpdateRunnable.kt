package com.ixviZa.myapplication

// Refreshes the progress bar and reschedules itself every second.
class ProgressUpdateRunnable(private val activity: PlayBackActivity) : Runnable {
    override fun run() {
        activity.updateProgressBar()
        // Reposts itself every run until handlerSeekBar's callbacks are removed.
        activity.handlerSeekBar.postDelayed(this, 1000)
    }
}
