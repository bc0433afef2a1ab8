/*
 * When invoked, sets the shared BooleanRef so its holder sees a rendered frame, then hides loading
 * and calls liveSleep; the Int is unused.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import kotlin.jvm.internal.Ref

/**
 * Handles first frame rendered from MyMediaPlayer.
 */
internal class FirstFrameListener(
  private val firstFrameRendered: Ref.BooleanRef,
  private val activity: MoreScreenSdActivity
) : (Int) -> Unit {
  override fun invoke(p1: Int) {
    firstFrameRendered.element = true
    activity.hideLoadingLayout2()
    activity.liveSleep()
  }
}
