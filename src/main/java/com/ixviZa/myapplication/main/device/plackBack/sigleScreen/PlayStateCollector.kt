/*
 * Mirrors each emitted PlayState onto the activity. The state is first stored in
 * activity.playState, and then updatePlayUI gets a numeric code for it: Preparing 0, Playing 1,
 * Paused 2, Completed 3 and Error 4.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import com.ixviZa.myapplication.common.imediaPlayer.PlayState
import com.ixviZa.myapplication.utils.LogUtil
import kotlinx.coroutines.flow.FlowCollector

internal class PlayStateCollector(private val activity: DomesticCloudStorageActivity) :
    FlowCollector<PlayState> {
    override suspend fun emit(playState: PlayState) {
        // The state is stored before any UI call, so updatePlayUI already sees the new value when
        // it runs.
        activity.playState =playState
        when (playState) {
            is PlayState.Preparing -> {
                LogUtil.d(activity.TAG, "Preparing")
                activity.updatePlayUI(0)
            }

            is PlayState.Playing -> {
                LogUtil.d(activity.TAG, "Playing")
                activity.updatePlayUI(1)
            }

            is PlayState.Paused -> {
                LogUtil.d(activity.TAG, "Paused")
                activity.updatePlayUI(2)
            }

            is PlayState.Completed -> {
                LogUtil.d(activity.TAG, "Completed")
                activity.updatePlayUI(3)
            }

            is PlayState.Error -> {
                LogUtil.d(activity.TAG, "Error")
                activity.updatePlayUI(4)
            }
        }
    }
}
