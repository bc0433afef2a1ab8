/*
 * Pauses playback by calling Xp2pTools.playbackPause.
 */
package com.ixviZa.myapplication.main.device.plackBack

import com.ixviZa.myapplication.common.xp2p.Xp2pTools

suspend fun pausePlayback(){
        Xp2pTools.playbackPause()
}
