/*
 * A view that draws one red stroked rectangle, either dragged out by touch or set from JSON
 * coordinates. The touch listener creates the rectangle on down, stretches its right and bottom
 * edges on move and records the lift point on up, and down and move each request a redraw.
 * setMosaicData replaces the rectangle with one built from JSON fields, optionally mirrored across
 * both screen axes. mosaicXY reports the last touch points and the current rectangle size.
 */
package com.ixviZa.myapplication.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import org.json.JSONObject

class DrawingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint: Paint = Paint()
    private var rect: Rect? = null
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var upX: Float = 0f
    private var upY: Float = 0f

    private var canvasWidth: Int = 0
    private var canvasHeight: Int = 0

    //图片位置数据，获现实位置
    private var getX =0
    private var getY =0
    private var getWid =0
    private var getHei =0

    //纯代码处翻转后的位置数据
    private var changeX =0
    private var changeY =0
    private var changeWid =0
    private var changeHei =0
    init {
        paint.color = Color.RED
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 10f
        // 设置触摸监听器
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    // The rectangle starts with zero size at the touch point; dragging left or up
                    // makes right smaller than left, so width() goes negative.
                    rect = Rect(downX.toInt(), downY.toInt(), downX.toInt(), downY.toInt())
                    invalidate() // 请求重绘
                }
                MotionEvent.ACTION_MOVE -> {
                    rect?.right = event.x.toInt()
                    rect?.bottom = event.y.toInt()
                    invalidate() // 请求重绘
                }
                MotionEvent.ACTION_UP -> {
                    upX = event.x
                    upY = event.y
                }
            }
            // Returning true consumes the down event, so the later move and up events keep
            // arriving here.
            true
        }
    }

    fun setMosaicData(mosaicData:String,screenFlipState:Boolean,screenWidth:Int,screenHeight:Int):Unit{
        //先保存基本数据，图片位置数据是根据 横屏竖屏和  带有状态栏的ui界面的数据，如果需要复原图片真实位置，需要进行计算
        getX = JSONObject(mosaicData).getInt("getX")
        getY = JSONObject(mosaicData).getInt("getY")
        // getWid and getHei hold the far edges (right and bottom), not the size: getX 100 with
        // getWid 50 gives 150.
        getWid = JSONObject(mosaicData).getInt("getWid") + JSONObject(mosaicData).getInt("getX")
        getHei = JSONObject(mosaicData).getInt("getHei") + JSONObject(mosaicData).getInt("getY")
        // 在原来的基础上重新进行变化，转成纯代码翻转的数据
        // 只需要改变变化后两个点的数据就行，相减得到一个长度然前面的点进行累加
        changeX = screenWidth - getWid
        changeY = screenHeight - getHei
        changeHei = changeY + getHei - getY
        changeWid = changeX + getWid - getX


        LogUtil.d("TAG", "setMosaicData: 轴数据  canvasWidth:"+canvasWidth+"--canvasHeight:"+canvasHeight
                +"getY："+JSONObject(mosaicData).getInt("getY")+
                "--getHei："+JSONObject(mosaicData).getInt("getHei")+
                "---getX："+JSONObject(mosaicData).getInt("getX")+
                "--getWid："+JSONObject(mosaicData).getInt("getWid")+
                "---screenWidth："+screenWidth+
                "---screenHeight："+screenHeight
        )
        if (screenFlipState){
            rect = Rect(changeX, changeY, changeWid, changeHei)
        }else{
            rect = Rect(getX, getY, getWid, getHei)
        }
        invalidate()
    }
    /**
     * The touch points come only from the last touch and are not changed by setMosaicData. right
     * and bottom carry the width and height; org.json drops a key whose value is null, so both are
     * left out when no rectangle exists.
     */
    fun mosaicXY():JSONObject{
        //这里保存的马赛克的位置数据，是在view中的数据
        return JSONObject().put("downX",downX).put("downY",downY).put("upX",upX).put("upY",upY)
            .put("right",rect?.width()).put("bottom",rect?.height())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect?.let {
            canvas.drawRect(it, paint)
        }
    }

    /**
     * canvasWidth and canvasHeight are used only in log output, here and in setMosaicData.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 获取画布的宽高
        canvasWidth = w
        canvasHeight = h
        // 打印宽高
        LogUtil.d("TAG", "Canvas Width: $canvasWidth, Canvas Height: $canvasHeight")
    }
}
