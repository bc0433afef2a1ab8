/*
 * Draws a square radar view: a grey disc with three white rings and a crosshair, topped by a green
 * sweep-gradient disc that rotates. start() launches a ScanThread that repeatedly posts work to
 * the UI thread. Each posted block bumps the angle counter, rebuilds the rotation matrix around
 * the centre and invalidates. onDraw then applies that matrix to the sweep disc only. stop()
 * clears both flags so the thread loop ends, and a later start() creates a fresh thread.
 */
package com.ixviZa.myapplication.common.myview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import java.util.Random

class RadarView : View {

    private lateinit var mPaintCircle :Paint
    private lateinit var  mPaintLine :Paint
    private lateinit var mPaintSector :Paint
    /**
     * Gates the posting inside ScanThread, while threadRunning decides whether its loop continues
     * at all.
     */
    var isstart = false
    private lateinit var mThread: ScanThread

    /**
     * Degrees turned so far. It rises by one per tick and never wraps, and the sign comes from
     * direction.
     */
    private var start = 0

    /**
     * Side length in pixels of the square the view measures itself to, and the source of the
     * centre used everywhere.
     */
    private var viewSize = 800

    private lateinit var mPaintPoint: Paint

    private lateinit var pointX: IntArray

    private lateinit var pointY: IntArray


    /**
     * Stays null until the first tick builds it.
     */
    private var matrix: Matrix? = null

    private var direction = CLOCK_WISE

    private var threadRunning = true

    /**
     * The other constructors both delegate here, so initPaint runs exactly once per instance.
     */
    constructor(context: Context, attributeSet: AttributeSet? = null, defstyle: Int) : super(
        context,
        attributeSet,
        defstyle
    ) {
        initPaint()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

     private fun initPaint() {
        setBackgroundColor(Color.TRANSPARENT)
        mPaintLine = Paint()
        mPaintLine.strokeWidth = 5.0f
        mPaintLine.isAntiAlias = true
        mPaintLine.style = Paint.Style.STROKE
        mPaintLine.color = Color.WHITE

        mPaintCircle = Paint()
        mPaintCircle.strokeWidth = 5.0f
        mPaintCircle.isAntiAlias = true
        mPaintCircle.style = Paint.Style.FILL
        mPaintCircle.color = Color.LTGRAY

        mPaintSector = Paint()
        mPaintSector.isAntiAlias = true
        // The gradient centre is taken from viewSize at construction and again in setViewSize.
        // With the default 800 it sits at (400, 400).
        val gradient = SweepGradient(
            (viewSize / 2).toFloat(), (viewSize / 2).toFloat(),
            Color.TRANSPARENT, Color.GREEN
        )
        mPaintSector.shader = gradient

        mPaintPoint = Paint()
        mPaintPoint.color = Color.WHITE
        mPaintPoint.style = Paint.Style.FILL

        val random = Random()
        pointX = IntArray(15)
        (0 until pointX.size).forEach { i -> pointX[i] = random.nextInt(200) }
        pointY = IntArray(15)
        (0 until pointY.size).forEach { i -> pointY[i] = random.nextInt(200) }

    }

    /**
     * Rebuilds the gradient so its centre follows the new size. For example, 600 moves it to (300,
     * 300).
     */
    fun setViewSize(size: Int) {
        this.viewSize = size
        mPaintSector.shader = SweepGradient(
            (viewSize / 2).toFloat(), (viewSize / 2).toFloat(),
            Color.TRANSPARENT, Color.GREEN
        )
        setMeasuredDimension(this.viewSize, this.viewSize)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores both specs, so the parent always gets viewSize by viewSize, for example 800 by
        // 800.
        setMeasuredDimension(this.viewSize, this.viewSize)
    }


    public fun start(){
         mThread= ScanThread(this)
        mThread.name ="radar"
        mThread.start()
        threadRunning = true
        isstart = true
    }

    fun stop(){
        if(isstart){
            threadRunning = false;
            isstart = false;
        }
    }


    override fun onDraw(canvas: Canvas) {

        val xpoint = (viewSize / 2).toFloat()
        val ypoint = (viewSize / 2).toFloat()
        val endX = viewSize.toFloat()
        val endY = viewSize.toFloat()

        // The radii are fixed pixel values independent of viewSize. With 800 the outer ring stops
        // 50 px short of each edge.
        canvas.drawCircle(xpoint, ypoint, 350f, mPaintCircle)
        canvas.drawCircle(xpoint, ypoint, 255f, mPaintLine)
        canvas.drawCircle(xpoint, ypoint, 125f, mPaintLine)
        canvas.drawCircle(xpoint, ypoint, 350f, mPaintLine)
        canvas.drawLine(xpoint, 0f, xpoint, endY, mPaintLine)
        canvas.drawLine(0f, ypoint, endX, ypoint, mPaintLine)

        // Applied after the static rings and lines so that only the sweep disc below is rotated.
        canvas.concat(matrix)
        canvas.drawCircle(xpoint, ypoint, 350f, mPaintSector)

        super.onDraw(canvas)
    }


    @Retention(AnnotationRetention.RUNTIME)
    annotation class RADAR_DIRECTION

    // Rotates the sweep by one more degree every 10 ms while scanning is active
    private inner class ScanThread(private val view :RadarView):Thread(){
        override fun run() {
            while (threadRunning){
                if(isstart) {
                    // The body runs on the UI thread, so start and matrix are changed on the same
                    // thread that draws them.
                    view.post{
                        view.start++
                        view.matrix = Matrix()
                        // With ANTI_CLOCK_WISE after 90 ticks this rotates by -90 degrees about
                        // the centre.
                        view.matrix!!.preRotate(
                            view.direction * view.start.toFloat(),
                            (view.viewSize / 2).toFloat(),
                            (view.viewSize / 2).toFloat()
                        )
                        view.invalidate()
                    }
                    try {
                        sleep(10L)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Only -1 and 1 are accepted. The new value is picked up on the next tick, because the posted
     * block reads direction each time.
     */
    fun setDirection(@RADAR_DIRECTION direction: Int) {
        if (direction == CLOCK_WISE || direction == ANTI_CLOCK_WISE) {
            this.direction = direction
        } else {
            throw IllegalArgumentException(
                "Use @RADAR_DIRECTION constants only!"
            )
        }
    }

    companion object {
        const val ANTI_CLOCK_WISE = -1
        const val CLOCK_WISE = 1
    }
}
