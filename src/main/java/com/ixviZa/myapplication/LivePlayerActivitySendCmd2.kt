/*
 * Sends a text command synchronously over XP2P and returns its reply text.
 */
package com.ixviZa.myapplication

import com.tencent.xnet.XP2P

suspend fun  sendCmd2(id:String,cmd:String):String{

    // The payload is cmd's bytes in the platform default charset, with their matching length. A
    // null reply becomes the literal string "null", never a Kotlin null.
    return XP2P.postCommandRequestSync(id, cmd.toByteArray(), cmd.toByteArray().size, 2000000L) ?: "null"

}
