/*
 * Builds a tappable grid of square cells, fills it from the device's current detection settings
 * and writes it back on save. The cells array is the single state: taps, loadArea and decode write
 * it, renderCell reads it, and encode turns it into the two masks. loadArea runs only after every
 * cell view exists, so its result can be painted over the whole grid at once. A successful save
 * sets GlobalFlags.resetSetting and closes the page.
 */
package com.ixviZa.myapplication.main.device.settings.settingGridDetection

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.GridLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.myview.MyToolBar
import kotlinx.coroutines.launch

/**
 * Edits a detection area as an 8 x 8 grid. The area travels as two 32-bit masks, rows 0-3 in the
 * first and rows 4-7 in the second, most significant bit = top-left cell of that half. MODEL edits
 * roi/roi1 (model detection), MOVE edits mdRoi/mdRoi1 (motion detection). Opened from
 * DetectionActivity with the extras "sn" and "detectionType".
 */
class GridDetectionActivity : AppCompatActivity() {

    enum class GridDetectionType { MODEL, MOVE }

    private var sn = ""
    private var detectionType = GridDetectionType.MODEL
    /**
     * Row-major cell states, index = row * 8 + col, so indices 0-31 feed the first mask and 32-63
     * the second.
     */
    private val cells = BooleanArray(ROWS * COLS)
    /**
     * Kept in the same order as cells, so one index addresses both the state and its view.
     */
    private val cellViews = ArrayList<View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grid_detection)
        supportActionBar?.hide()
        // A missing extra becomes the text "null" here, not an empty string.
        sn = intent.getStringExtra("sn").toString()
        // A missing or mismatched extra falls back to MODEL instead of failing.
        detectionType = (intent.getSerializableExtra("detectionType") as? GridDetectionType) ?: GridDetectionType.MODEL

        val myToolbar = findViewById<MyToolBar>(R.id.myToolbar)
        myToolbar.setTitle(getString(R.string.gridDetection))
        myToolbar.setOnBackClick { finish() }
        myToolbar.setRightButtonText(getString(R.string.save_text))
        myToolbar.setOnRightClick { saveArea() }

        val grid = findViewById<GridLayout>(R.id.grid_detection_grid)
        // One ninth of the screen width per side leaves room for the margins, e.g. 1080 px gives
        // 120 px cells.
        val size = resources.displayMetrics.widthPixels / (COLS + 1)
        for (index in 0 until ROWS * COLS) {
            val cell = View(this)
            val params = GridLayout.LayoutParams()
            params.width = size
            params.height = size
            params.setMargins(1, 1, 1, 1)
            cell.layoutParams = params
            // A tap flips the cell in or out of the area.
            cell.setOnClickListener {
                cells[index] = !cells[index]
                renderCell(index)
            }
            cellViews.add(cell)
            grid.addView(cell)
            // Painting at creation shows every cell as empty until loadArea answers.
            renderCell(index)
        }
        loadArea()
    }

    private fun renderCell(index: Int) {
        cellViews[index].setBackgroundColor(if (cells[index]) Color.argb(160, 255, 64, 64) else Color.LTGRAY)
    }

    /** Reads the current masks from the device; on failure the grid stays empty. */
    private fun loadArea() {
        lifecycleScope.launch {
            val response = CameraTools.detectionGET(this@GridDetectionActivity, sn)
            // A null errcode counts as success here; only a nonzero code is rejected.
            if (response == null || (response.errcode != null && response.errcode != 0)) {
                IOTApplication.showToast(2, this@GridDetectionActivity, getString(R.string.data_error))
                return@launch
            }
            val first = if (detectionType == GridDetectionType.MODEL) response.roi else response.mdRoi
            val second = if (detectionType == GridDetectionType.MODEL) response.roi1 else response.mdRoi1
            // A missing mask reads as 0, so that half of the grid stays all off.
            decode(first ?: 0L, 0)
            decode(second ?: 0L, HALF)
            for (index in cells.indices) renderCell(index)
        }
    }

    /**
     * Cell offset+bit takes mask bit 31-bit, so 0x80000000 turns on only the first cell of the
     * half (row 0 col 0 at offset 0, row 4 col 0 at offset 32); bits above 31 of the Long are
     * ignored.
     */
    private fun decode(mask: Long, offset: Int) {
        for (bit in 0 until HALF) {
            cells[offset + bit] = (mask shr (HALF - 1 - bit)) and 1L == 1L
        }
    }

    /**
     * Inverse of decode: only bits 0-31 can be set, so the result stays non-negative and fits a
     * 32-bit mask.
     */
    private fun encode(offset: Int): Long {
        var mask = 0L
        for (bit in 0 until HALF) {
            if (cells[offset + bit]) mask = mask or (1L shl (HALF - 1 - bit))
        }
        return mask
    }

    /** Sends both masks of the edited area; the other area is left untouched (null). */
    private fun saveArea() {
        lifecycleScope.launch {
            val first = encode(0)
            val second = encode(HALF)
            val response = if (detectionType == GridDetectionType.MODEL) {
                CameraTools.detectionUPDATE(this@GridDetectionActivity, sn, roi = first, roi1 = second)
            } else {
                CameraTools.detectionUPDATE(this@GridDetectionActivity, sn, mdRoi = first, mdRoi1 = second)
            }
            // Only an explicit errcode of 0 is success; any other answer shows its errcode as the
            // toast text.
            if (response != null && response.errcode == 0) {
                GlobalFlags.resetSetting = true
                IOTApplication.showToast(2, this@GridDetectionActivity, getString(R.string.modificationSuccess))
                finish()
            } else if (response != null) {
                IOTApplication.showToast(1, this@GridDetectionActivity, response.errcode.toString())
            } else {
                IOTApplication.showToast(2, this@GridDetectionActivity, getString(R.string.modificationFail))
            }
        }
    }

    companion object {
        private const val ROWS = 8
        private const val COLS = 8
        /**
         * 32 cells per mask.
         */
        private const val HALF = ROWS * COLS / 2
    }
}
