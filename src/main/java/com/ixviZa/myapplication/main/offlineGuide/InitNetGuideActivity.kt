/*
 * Shows a one-step guide screen whose Next button works only while its checkbox is ticked, and
 * which passes the incoming "sn" extra on to NetOnlineActivity together with an onlineStatus of 0.
 * The toolbar back button and the home menu item both leave the screen.
 */
package com.ixviZa.myapplication.main.offlineGuide

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.main.device.settings.distributionNetwork.NetOnlineActivity

class InitNetGuideActivity : AppCompatActivity() {

    private lateinit var myToolbar: MyToolBar
    /**
     * Set in onCreate before any listener can run; the Next click copies it into the outgoing
     * intent.
     */
    private lateinit var sn:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init_net_guide)
        sn = intent.getStringExtra("sn").toString()
        supportActionBar?.hide()
        ExtendTools.controllWindow(
            this, this, findViewById(R.id.init_net_guide_root)
        )

        myToolbar = findViewById(R.id.myToolbar)
        myToolbar.setTitle(getString(R.string.reset_wifi))
        myToolbar.setOnBackClick {
            finish()
        }

        // Until the checkbox first changes, the Next button keeps whatever enabled state the
        // layout gives it; after that it follows the tick.
        findViewById<CheckBox>(R.id.step1_checkbox).setOnCheckedChangeListener { _, isChecked ->
            findViewById<Button>(R.id.step1_next).isEnabled = isChecked
        }

        findViewById<Button>(R.id.step1_next).setOnClickListener {
            val intent = Intent(this, NetOnlineActivity::class.java)
            intent.putExtra("sn", sn)
            // The value 0 is sent as onlineStatus; what it means is decided by NetOnlineActivity.
            intent.putExtra("onlineStatus", 0)
            // This screen is not finished here, so going back from NetOnlineActivity shows the
            // guide again.
            startActivity(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Sends the home item through the same back handling as the system back key.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else ->{super.onOptionsItemSelected(item)}
        }
    }
}
