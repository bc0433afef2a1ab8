/*
 * Declares one callback, changeText, that takes an Int.
 */
package com.ixviZa.myapplication

interface ChangeTextInterface {
    fun changeText(data:Int)
}
