/*
 * Shows every time zone known to java.time with its current UTC offset, lets the user filter them,
 * and writes the tapped zone's offset to the camera. onCreate starts two coroutines that run side
 * by side: getTZList builds the list and the search box, while the other fetches the camera's
 * current system config into devData. A tap sends the chosen offset, prefixed with "UTC", through
 * CameraTools.SetSysConfigs with the timer fields copied from devData. On errcode 0 it closes the
 * screen and raises GlobalFlags.resetSetting. A tap made before the config has arrived only shows
 * an error toast.
 */
package com.ixviZa.myapplication.main.device.settings.otherSetting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraGetSysConfigsResponse
import com.ixviZa.myapplication.common.dialog.loadingDialog.LoadingDialog
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.main.device.settings.DeviceManager
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TZSelectList : AppCompatActivity(), DeviceManager.DeviceStateListener {
    lateinit var recyclerView: RecyclerView
    lateinit var tzAdapter: TZAdapter
    private lateinit var myToolbar: MyToolBar
    /**
     * Stays null until GetSysConfigs returns errcode 0; a null response or any other errcode
     * leaves it null, so every later tap is refused.
     */
    var devData : CameraGetSysConfigsResponse? =null
    /**
     * Assigned in the coroutine just before the fetch, so sn is always set whenever devData is
     * non-null. A missing "sn" extra becomes the text "null" through toString().
     */
    lateinit var sn:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tzselect_list)
        supportActionBar?.hide()
        ExtendTools.controllWindow(this,this,findViewById(R.id.tz_select_list_root))
        myToolbar = findViewById(R.id.myToolbar)
        myToolbar.setTitle(getString(R.string.other_settings))
        myToolbar.setOnBackClick {
            finish()
        }
        recyclerView = findViewById(R.id.timezoneRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Builds the list on an IO coroutine; the config fetch below does not wait for it.
        getTZList()
        lifecycleScope.launch {
            sn = intent.getStringExtra("sn").toString()
            val res = CameraTools.GetSysConfigs(this@TZSelectList, sn)
            // A null response shows no toast and leaves devData null.
            res?.let {
                if (it.errcode == 0) {
                    devData = it
                }else{
                    IOTApplication.showToast(
                        2,
                        this@TZSelectList,
                        getString(R.string.data_error)
                    )
                }
            }
        }
    }

    private fun getTZList() {
        val loadingDialog = LoadingDialog(this)
        loadingDialog.show()
        lifecycleScope.launch(Dispatchers.IO) {
            val availableZoneIds = ZoneId.getAvailableZoneIds()
            // Zone IDs are sorted alphabetically, not by offset. Each offset comes from
            // ZonedDateTime.now, so it reflects whether daylight saving applies at the moment the
            // list is built.
            val sortedZones: List<TZItem> = availableZoneIds.sorted()
                .map { tzString ->
                    val zone = ZoneId.of(tzString)

                    // 取得地區名稱（依系統語系）
                    val displayName = zone.getDisplayName(TextStyle.FULL, Locale.getDefault())

                    // 取得目前時間偏移量
                    val offsetString = ZonedDateTime.now(zone).offset.id.let {
                        // java.time gives zero offset the ID "Z"; mapping it to "+00:00" makes the
                        // sent value "UTC+00:00" instead of "UTCZ".
                        if (it == "Z") "+00:00" else it
                    }
                    // 例: "+09:00"

                    TZItem(displayName, tzString, offsetString)
                }

            // The adapter and views may only be touched on the main thread.
            withContext(Dispatchers.Main) {
                tzAdapter = TZAdapter(sortedZones) { selectedItem ->
                    val lastTz = "UTC" + selectedItem.rightText//格式為 UTC+08:00
                    lifecycleScope.launch {
                        if (devData == null){//沒有資料就跳出
                            IOTApplication.showToast(
                                2,
                                this@TZSelectList,
                                getString(R.string.data_error) + "," + getString(R.string.limit_exceeded)
                            )
                            return@launch
                        }
                        // Plain string comparison: two zones with the same current offset produce
                        // the same value, so the second one counts as unchanged.
                        if (devData!!.tz == lastTz){//時區和目前相同就跳出
                            IOTApplication.showToast(
                                2,
                                this@TZSelectList,
                                getString(R.string.change_tz_error)
                            )
                            return@launch
                        }
                        // Only the time zone changes; the timer settings are sent back exactly as
                        // they were read.
                        val res = CameraTools.SetSysConfigs(this@TZSelectList,sn,lastTz,devData!!.timer,devData!!.timerDay,devData!!.timerStart,devData!!.timerEnd)
                        // On a null response or a nonzero errcode nothing is shown and the screen
                        // stays open.
                        if (res?.errcode == 0){
                            finish()
                            // finish() does not end this coroutine immediately, so the flag is
                            // still set.
                            GlobalFlags.resetSetting = true
                        }
                    }
                }

                // Replaces the layout manager already set in onCreate.
                recyclerView.layoutManager = LinearLayoutManager(this@TZSelectList)
                recyclerView.adapter = tzAdapter


                // The watcher is attached only after the list exists, so text typed earlier is not
                // applied until the next edit.
                val etSearch = findViewById<EditText>(R.id.searchEditText)
                etSearch.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Each query filters the full sortedZones list rather than the previous
                        // result. The match is case-insensitive on either text field, and an empty
                        // or blank query restores every zone.
                        val query = s.toString().trim()
                        val results = if (query.isEmpty()) {
                            sortedZones
                        } else {
                            sortedZones.filter {
                                it.font01.contains(query, true) || it.font02.contains(query, true)
                            }
                        }
                        tzAdapter.setItems(results)
                    }
                })
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Treats the platform home button like the toolbar back button and closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun onWakeupSuccess(elapsedTime: Long) {
        TODO("Not yet implemented")
    }

    override fun onWakeupFailed() {
        TODO("Not yet implemented")
    }

    override fun onDeviceStandby() {
        TODO("Not yet implemented")
    }
}
