/*
 * Forwards broadcast countdown updates to a listener, passing on only intents whose countdownId
 * extra matches this receiver's id.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class TimerReceiver (
    private val listener: TimeUpdateListener,
    private val countdownId: Long
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        intent?.let {
            val receivedCountdownId = it.getLongExtra("countdownId", -1L)
            // A missing id reads as -1 and a missing remaining time reads as 0.
            val remainingTime = it.getLongExtra("remainingTime", 0)
            if (receivedCountdownId == countdownId) { // 检查是否匹配
                listener.onTimeUpdate(remainingTime, receivedCountdownId)
            }
        }
    }

    interface TimeUpdateListener {
        fun onTimeUpdate(remainingTime: Long, countdownId: Long)
    }
}
