/*
 * Draws a single-month calendar on a grid 8 columns wide and 9 rows high and handles taps and
 * horizontal swipes on it. Each draw places the month arrows and title on row 1, the weekday names
 * on row 2 and the days from row 3 on. While drawing, it records the centre of every tappable spot
 * in regionInfos, and onTouchEvent hit-tests against that list, so touches follow the last drawn
 * layout. Navigation cannot go past the month the view started in, and only dates up to today can
 * be selected. Selection and month changes are reported through OnSelectorListener, and
 * setRedPointDate marks dates with a red dot.
 */
package com.ixviZa.myapplication.common.myview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.ixviZa.myapplication.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.math.pow

class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * Used only when the parent measures with AT_MOST, as with wrap_content.
     */
    private val minWidthPx = 600
    private val minHeightPx = 600
    private val paintArrow = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    private val paintText = Paint().apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }
    private val paintToday = Paint().apply {
        color = context.getColor(R.color.dark_white)
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val paintSelect = Paint().apply {
        color = context.getColor(R.color.green_light)
        style = Paint.Style.FILL
        alpha = 200
        isAntiAlias = true
    }
    private val paintRead = Paint().apply {
        color = Color.RED
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * Items are centred on multiples of hStep, so the seven weekday columns sit at 1 to 7 steps,
     * with one step of margin on each side.
     */
    private val hStep get() = width / 8f
    private val vStep get() = height / 9f

    private val calendar = Calendar.getInstance()
    private var textSize = 30f
    /**
     * Cleared and refilled on every draw. Entries hold the arrows as -2 (previous) and -1 (next),
     * and days as the day number.
     */
    private val regionInfos = ArrayList<RegionInfo>(42)
    private val isChinese = Locale.getDefault().language == Locale.CHINESE.language

    /**
     * Formatted once at construction as zero-padded yyyy-MM-dd, so plain string comparison orders
     * dates correctly.
     */
    private val today: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
    private var selectDate: String = today

    init {
        // Pinning the day to 1 makes DAY_OF_WEEK give the weekday of the month's first day. It
        // also stops month arithmetic from spilling over, since setting the month on a 31st could
        // land in the month after the target.
        calendar.set(Calendar.DATE, 1)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Any mode other than AT_MOST takes the spec size as given.
        setMeasuredDimension(
                if (widthMode == MeasureSpec.AT_MOST) minWidthPx else widthSize,
                if (heightMode == MeasureSpec.AT_MOST) minHeightPx else heightSize
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawCalendar(canvas)
    }

    private fun drawCalendar(canvas: Canvas) {
        regionInfos.clear()

        // 绘制前一个月和后一个月
        textSize = Math.min(hStep, vStep) / 2.5f
        paintArrow.strokeWidth = textSize / 8
        val ax = 2 * hStep
        val ay = vStep
        // Each chevron is aSize tall above and below the row centre and offset wide on either side
        // of its anchor.
        val aSize = textSize / 2
        val offset = aSize / 2
        val previousPath = Path().apply {
            moveTo(ax + offset, ay - aSize)
            lineTo(ax - offset, ay)
            lineTo(ax + offset, ay + aSize)
        }
        canvas.drawPath(previousPath, paintArrow)

        // 注册点击事件的区域
        regionInfos.add(RegionInfo(ax, ay, -2))

        val bx = 6 * hStep
        val by = vStep
        val nextPath = Path().apply {
            moveTo(bx - offset, by - aSize)
            lineTo(bx + offset, by)
            lineTo(bx - offset, by + aSize)
        }
        canvas.drawPath(nextPath, paintArrow)

        // 注册点击事件的区域
        regionInfos.add(RegionInfo(bx, by, -1))

        // 绘制标题
        paintText.color = Color.BLACK
        paintText.textSize = textSize
        val rect = Rect()
        paintText.getTextBounds("T", 0, 1, rect)
        // Half the height of a capital letter, added to each baseline so text appears vertically
        // centred on its row.
        val sy = (rect.height() / 2)
        val header = getYearMonth()
        canvas.drawText(header, (width / 2).toFloat(), vStep + sy, paintText)

        // 绘制周日到周六
        var weekDayLeft = hStep
        val weekDayTop = vStep + vStep + sy
        paintText.color = Color.GRAY
        for (weekDay in getWeekDay()) {
            canvas.drawText(weekDay, weekDayLeft, weekDayTop, paintText)
            weekDayLeft += hStep
        }

        // 获得周
        val todayWeek = calendar.get(Calendar.DAY_OF_WEEK)

        // 绘制天
        val maxDay = calendar.getActualMaximum(Calendar.DATE)
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, matching the header order. For
        // example, a month starting on Wednesday (4) puts day 1 at x = 4 * hStep.
        var left = todayWeek * hStep
        var top = vStep + vStep + vStep
        var day = 1
        var week = todayWeek
        while (day <= maxDay) {
            // 记录区域
            regionInfos.add(RegionInfo(left, top, day))
            // 获得当前日期
            val today = String.format(Locale.getDefault(), "%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, day)
            // 绘制今天
            if (this.today == today) {
                canvas.drawCircle(left, top, textSize, paintToday)
            }
            if (selectDate == today) {
                canvas.drawCircle(left, top, textSize, paintSelect)
            }
            // A small dot just under the day number.
            if (dates?.contains(today) == true) {
                canvas.drawCircle(left, top + textSize * 0.8f, textSize / 6, paintRead)
            }
            // 绘制日期文字
            canvas.drawText(day.toString(), left, top + sy.toFloat(), paintText)
            // 处理周
            week++
            if (week > 7) {
                week = 1
                left = hStep
                top += vStep
            } else {
                left += hStep
            }
            // 日期处理
            day++
        }
    }

    /**
     * Starts at 0 for the starting month. nextMonth refuses to move while flag is 0 or more, so
     * the view never shows a month after that one.
     */
    private var flag = 0 //相对当前月份的偏移，负数为之前的月份
    private var dx = 0f
    private var dy = 0f
    /**
     * DOWN records the start point, and the decision is made on UP. If the finger lifts within 20
     * px of where it went down, the touch counts as a tap. Otherwise a horizontal move over 150 px
     * changes month: a rightward swipe goes back, a leftward one goes forward. Returning true
     * keeps the view receiving the UP event.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dx = event.x
                dy = event.y
            }

            MotionEvent.ACTION_UP -> {
                val ux = event.x
                val uy = event.y

                // A release outside the view's bounds is ignored.
                if (ux < 0 || ux > width || uy < 0 || uy > height) {
                    return true
                }
                //判断点击了哪里
                if (isPointInCircle(dx, dy, 20f, ux, uy)) {
                    //当前区域
                    for (region in regionInfos) {
                        // The first region within textSize of the release point wins, and the loop
                        // stops there.
                        if (isPointInCircle(region.cx, region.cy, textSize, ux, uy)) {
                            //点击了哪里
                            when (region.attr) {
                                -2 -> previousMonth()
                                -1 -> nextMonth()
                                else -> {
                                    //获得当前日期
                                    val year = calendar.get(Calendar.YEAR)
                                    val month = calendar.get(Calendar.MONTH) + 1
                                    val day = region.attr
                                    val today = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month, day)
                                    // 回调选中
                                    if (today.compareTo(this.today) <= 0 && today != selectDate) {
                                        selectDate = today
                                        invalidate()
                                        listener?.onDaySelect(year, month, day)
                                    }
                                }
                            }
                            break
                        }
                    }
                } else {
                    val diff = ux - dx
                    if (diff > 150) {
                        previousMonth()
                    } else if (diff < -150) {
                        nextMonth()
                    }
                }
            }
        }
        return true
    }

    private fun previousMonth() {
        flag--
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1)
        invalidate()

        // 回调
        listener?.onMonthSelect(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
    }

    private fun nextMonth() {
        // At the starting month or later the call returns with no redraw and no callback.
        if (flag >= 0) return
        flag++
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1)
        invalidate()
        // 回调
        listener?.onMonthSelect(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
    }

    private fun isPointInCircle(centerX: Float, centerY: Float, radius: Float, pointX: Float, pointY: Float): Boolean {
        // Compares squared distances, which avoids a square root.
        val distance = (pointX - centerX).pow(2) + (pointY - centerY).pow(2)
        return distance <= radius.pow(2)
    }

    private fun getYearMonth(): String {
        val dateFormat = if (isChinese) SimpleDateFormat("yyyy年MM月", Locale.getDefault())
        else SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        return dateFormat.format(calendar.time)
    }

    private fun getWeekDay(): Array<String> {
        // Chinese locales use string resources for the weekday names; every other locale gets
        // fixed English abbreviations.
        return if (isChinese) Array(7) {
            when (it) {
                0 -> context.getString(R.string.material_calendar_sunday)
                1 -> context.getString(R.string.material_calendar_monday)
                2 -> context.getString(R.string.material_calendar_tuesday)
                3 -> context.getString(R.string.material_calendar_wednesday)
                4 -> context.getString(R.string.material_calendar_thursday)
                5 -> context.getString(R.string.material_calendar_friday)
                6 -> context.getString(R.string.material_calendar_saturday)
                else -> ""
            }
        }
        else arrayOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
    }

    // 记录区域
    private data class RegionInfo(
            val cx: Float, val cy: Float, val attr: Int
    )

    /**
     * Entries must use the zero-padded yyyy-MM-dd form to match the day strings built in
     * drawCalendar. A null set shows no dots.
     */
    private var dates: Set<String>? = null
    fun setRedPointDate(dates: Set<String>?) {
        this.dates = dates
        invalidate()
    }

    // *************************
    // 公开的方法
    // *************************
    interface OnSelectorListener {
        /**
         * 选中时触发
         * @param year
         * @param month
         * @param dayOfMonth
         */
        fun onDaySelect(year: Int, month: Int, dayOfMonth: Int)

        /**
         * 月份选择时触发
         * @param year
         * @param month
         */
        fun onMonthSelect(year: Int, month: Int)
    }

    /**
     * Both public methods only call invalidate.
     */
    fun update() {
        invalidate()
    }

    fun postUpdate() {
        invalidate()
    }

    private var listener: OnSelectorListener? = null
    fun setOnSelectorListener(listener: OnSelectorListener) {
        this.listener = listener
    }

    /**
     * Dates after today are ignored. The method does not redraw, so the new selection appears only
     * after the next invalidate, such as one from update().
     */
    fun setSelectDate(date: String) {
        if (date.compareTo(today) > 0) {
            return
        }
        selectDate = date
    }

    fun getSelectDate() = selectDate
}
