/*
 * Draws a red outlined rectangle over the view, either dragged out by the user or placed from
 * JSON. The touch listener fixes the rectangle's top-left corner at the down point and moves its
 * bottom-right corner with the finger, redrawing at each step. setMosaicData replaces the
 * rectangle outright. mosaicXY reports the last touch coordinates together with the rectangle's
 * size, and onDraw draws whichever rectangle is current.
 */
package com.ixviZa.myapplication

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import org.json.JSONObject

class DrawingView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val paint: Paint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 10f
    }
    private var rect: Rect? = null
    private var downX = 0f
    private var downY = 0f
    private var upX = 0f
    private var upY = 0f

    private var getX =0
    private var getY = 0
    private var getWid = 0
    private var getHei = 0

    init {
        // Returning true consumes every event, so the view keeps receiving the move and up events
        // of the same gesture.
        setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    // Starts as a zero-size rectangle at the touch point; later moves change only
                    // right and bottom.
                    rect = Rect(downX.toInt(), downY.toInt(), downX.toInt(), downY.toInt())
                    invalidate()
                }
                MotionEvent.ACTION_MOVE-> {
                    rect?.apply {
                        right = event.x.toInt()
                        bottom = event.y.toInt()
                    }
                    invalidate()
                }
                MotionEvent.ACTION_UP -> {
                    // Lifting records the end point for mosaicXY but does not redraw.
                    upX = event.x
                    upY = event.y

                }


            }
            true
        }
    }

    public fun setMosaicData(mosaicData: String){
        // The JSON gives an origin plus a size, which are turned into edges: getX 10, getY 20,
        // getWid 100, getHei 50 give Rect(10, 20, 110, 70).
        getX = JSONObject(mosaicData).getInt("getX")
        getY = JSONObject(mosaicData).getInt("getY")
        getWid = JSONObject(mosaicData).getInt("getWid")+ JSONObject(mosaicData).getInt("getX")
        getHei = JSONObject(mosaicData).getInt("getHei")+ JSONObject(mosaicData).getInt("getY")
        Log.d("TAG", "setMosaicData: "+mosaicData)
        rect = Rect(getX, getY, getWid, getHei)
        invalidate()
    }

    public fun mosaicXY():JSONObject{

        // The "right" and "bottom" entries hold the rectangle's width and height, not its edge
        // coordinates.
        return JSONObject().put("downX",downX).put("downY",downY).put("upX",upX).put("upY",upY).put("right",rect?.width()).put("bottom",rect?.height())

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect?.let { canvas.drawRect(it, paint) }
    }
}
