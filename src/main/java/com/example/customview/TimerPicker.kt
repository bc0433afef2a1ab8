/*
 * A compound LinearLayout that inflates a layout holding two NumberPickers, one for hours and one
 * for minutes, and attaches it to itself. The constructor reads optional XML attributes for each
 * wheel's default, minimum and maximum, and clamps the default into that range. setTime clamps new
 * values to the wheels' current bounds. getTime reads both wheels as an (hour, minute) pair.
 * setOnTimeChangedListener reports a change on either wheel as the full pair.
 */
package com.example.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.databinding.FragmentTimePickerBinding

class TimerPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    // Inflate the layout via ViewBinding and attach it to this view
    private val binding: FragmentTimePickerBinding =
        FragmentTimePickerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Load custom attributes
        if (attrs != null) {
            // The TypedArray is recycled at the end of this block, so every attribute must be read
            // before that.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.TimerPicker, defStyleAttr, 0)

            // Default values
            val defaultHour = ta.getInt(R.styleable.TimerPicker_defaultHour, 0)
            val defaultMinute = ta.getInt(R.styleable.TimerPicker_defaultMinute, 0)

            // Min/Max values
            val minHour = ta.getInt(R.styleable.TimerPicker_minHour, 0)
            val maxHour = ta.getInt(R.styleable.TimerPicker_maxHour, 23)
            val minMinute = ta.getInt(R.styleable.TimerPicker_minMinute, 0)
            val maxMinute = ta.getInt(R.styleable.TimerPicker_maxMinute, 59)

            ta.recycle()

            // Apply settings
            binding.numberPickerHour.apply {
                // min and max are set before value so the value lands inside the new range.
                // coerceIn needs min ≤ max, so minHour must not exceed maxHour.
                minValue = minHour
                maxValue = maxHour
                // For example, defaultHour 30 with maxHour 20 becomes 20.
                value = defaultHour.coerceIn(minHour, maxHour)
            }

            binding.numberPickerMinute.apply {
                minValue = minMinute
                maxValue = maxMinute
                value = defaultMinute.coerceIn(minMinute, maxMinute)
            }

            // Disable wrap-around
            binding.numberPickerHour.wrapSelectorWheel = false
            binding.numberPickerMinute.wrapSelectorWheel = false
        }
    }

    // Set time
    fun setTime(hour: Int, minute: Int) {
        // For example, setTime(25, 70) on wheels of 0..23 and 0..59 stores 23:59.
        val validHour = hour.coerceIn(
            binding.numberPickerHour.minValue,
            binding.numberPickerHour.maxValue
        )
        val validMinute = minute.coerceIn(
            binding.numberPickerMinute.minValue,
            binding.numberPickerMinute.maxValue
        )

        binding.numberPickerHour.value = validHour
        binding.numberPickerMinute.value = validMinute
    }

    // Get time
    fun getTime(): Pair<Int, Int> {
        return Pair(
            binding.numberPickerHour.value,
            binding.numberPickerMinute.value
        )
    }

    // Set time change listener
    fun setOnTimeChangedListener(listener: (hour: Int, minute: Int) -> Unit) {
        // Each callback reads the other wheel's current value so the listener always gets both
        // fields. Calling this again replaces the earlier listener on both wheels.
        binding.numberPickerHour.setOnValueChangedListener { _, _, newVal ->
            listener(newVal, binding.numberPickerMinute.value)
        }

        binding.numberPickerMinute.setOnValueChangedListener { _, _, newVal ->
            listener(binding.numberPickerHour.value, newVal)
        }
    }
}
