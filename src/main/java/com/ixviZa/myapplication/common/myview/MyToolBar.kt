/*
 * Builds a title bar by inflating a layout with a back icon, a title and a right-hand text button
 * into itself, then fixing its own height and the child sizes in dp and sp so they scale with
 * screen density. The back icon finishes the hosting Activity by default until setOnBackClick
 * replaces that handler. Right-button clicks are forwarded to a swappable callback.
 */
package com.ixviZa.myapplication.common.myview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixviZa.myapplication.R

class MyToolBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val backButton: ImageView
    private val titleText: TextView
    private val rightButton: TextView
    private var rightClickListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.my_tool_bar, this, true)

        backButton = findViewById(R.id.backButton)
        titleText = findViewById(R.id.titleText)
        rightButton = findViewById(R.id.rightButton)

        adjustSizeByScreen()

        // 默认返回行为
        backButton.setOnClickListener {
            (context as? Activity)?.finish()
        }

        // The click handler is set once and reads rightClickListener at click time, so
        // setOnRightClick can swap or clear it; null makes the click do nothing.
        rightButton.setOnClickListener {
            rightClickListener?.invoke()
        }
    }

    private fun adjustSizeByScreen() {
        //toolBar高度
        val toolbarHeightPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 56f, resources.displayMetrics
        ).toInt()
        // Replaces the view's own layout params with full width and 56 dp height; at density 2
        // that is 112 px, truncated by toInt().
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, toolbarHeightPx
        )

        //返回按钮尺寸
        val iconSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics
        ).toInt()
        backButton.layoutParams.width = iconSizePx
        backButton.layoutParams.height = iconSizePx

        // 标题字体
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    fun setTitle(title: String) {
        titleText.text = title
    }

    fun setRightButtonText(text: String) {
        rightButton.text = text
        rightButton.visibility = VISIBLE
    }

    fun getRightButton(): TextView {
        return rightButton
    }

    fun setOnRightClick(listener: (() -> Unit)?) {
        rightClickListener = listener
    }

    fun setOnBackClick(listener: () -> Unit) {
        backButton.setOnClickListener {
            listener.invoke()
        }
    }

    fun hideBackButton() {
        backButton.visibility = GONE
    }
}
