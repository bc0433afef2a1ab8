/*
 * Requests a signed playback URL via requestALL with the Getcldurl address. On errcode 0 it swaps
 * surfaceView2 for the ExoPlayer surface and hands the URL to setEXOPlayerServer; otherwise it
 * alerts.
 */
package com.ixviZa.myapplication

import android.view.View
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal suspend fun PlayBackActivity.playbackServerPlayer(dt: Ref.ObjectRef<JSONObject>) {
    val mainAct = MainActivity.meiJuACT()
    val cldtsJson = MainActivity.requestALL(
        mainAct.getString("Getcldurl"),
        dt.element,
        false,
        true,
        this
    )

    if (cldtsJson.getInt("errcode") == 0) {
        binding.surfaceView2.visibility = View.GONE
        binding.surfaceViewEXO.visibility = View.VISIBLE

        // Without signedvideourl the surfaces are still swapped, but no player source is set.
        if (cldtsJson.has("signedvideourl")) {
            setEXOPlayerServer(cldtsJson.getString("signedvideourl"))
        }
    } else {
        showAlert(this, "提示", "获取播放链接失败")
    }
}
