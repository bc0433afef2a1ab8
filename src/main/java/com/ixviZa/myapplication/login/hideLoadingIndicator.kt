/*
 * Hides the loading spinner with GONE, which frees its layout space.
 */
package com.ixviZa.myapplication.login

import android.view.View

/**
 * 隐藏加载指示（转圈圈)
 */
fun hideLoadingIndicator(activity: LoginActivity)
{
  activity.binding.loading.visibility = View.GONE
}
