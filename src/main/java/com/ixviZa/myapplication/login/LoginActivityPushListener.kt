/*
 * Receives the result of the vivo push registration-id query. On success with a non-null id, it
 * creates the notification channel and then stores the id in GlobalFlags.vRegId. On failure it
 * only logs the error code.
 */
package com.ixviZa.myapplication.login

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.vivo.push.listener.IPushQueryActionListener

/**
 * 这是一个回调监听器，可以获取push的*regid*
 */
class LoginActivityPushListener(
  private val activity: LoginActivity
) : IPushQueryActionListener
{
  override fun onSuccess(regid: String?)
  {
    // This is logged even when the id is null. A null id then skips all setup below.
    println("通知: ${regid}")
    if (regid != null)
    {
      // 必须要有 NotificationChannel 才能给通知用，因此直接把channel创造放在这个回调里面了
      val name = activity.getString(R.string.channel_testing)
      val descriptionText = activity.getString(R.string.notification_channel_test)
      val importance = NotificationManager.IMPORTANCE_DEFAULT
      // Notifications meant for this channel must be posted with this same channel id string.
      val mChannel = NotificationChannel("QuDaoDemo", name, importance)
      mChannel.description = descriptionText
      // Register the channel with the system. You can't change the importance
      // or other notification behaviors after this.
      val notificationManager =
        activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      notificationManager.createNotificationChannel(mChannel)
      // The id is stored only after the channel exists.
      GlobalFlags.vRegId = regid
    }
  }

  // Failure leaves GlobalFlags.vRegId unchanged and creates no channel.
  override fun onFail(errerCode: Int?)
  {
    println("通知: ${errerCode}")
  }
}
