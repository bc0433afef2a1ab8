/*
 * Same synchronous XP2P send as postCommandSync, returning "null" text on no reply.
 */
package com.ixviZa.myapplication

import com.tencent.xnet.XP2P

//同步请求回放
fun verifyCommandSync(id: String, cmd: String): String {
	val cmdData = cmd.toByteArray()
	return XP2P.postCommandRequestSync(id, cmdData, cmdData.size, 2000000) ?: "null"
}
