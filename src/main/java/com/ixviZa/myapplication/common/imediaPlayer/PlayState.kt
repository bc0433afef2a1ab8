package com.ixviZa.myapplication.common.imediaPlayer

/**
 * Playback state published by IMediaPlayerWrapper.playState. Not sealed, so a `when` over it may
 * list only the states it reacts to.
 */
abstract class PlayState {
    object Idle : PlayState()
    object Preparing : PlayState()
    object Buffering : PlayState()
    object Playing : PlayState()
    object Paused : PlayState()
    object Completed : PlayState()
    data class Error(val throwable: Throwable) : PlayState()
}
