/*
 * Shows a help screen with one picture chosen by the device's primary language. The Chinese image
 * is used when the language code is "zh", and the English image is used for every other language.
 * When a configuration change reaches the activity, it recreates itself, so onCreate runs again
 * and picks the picture anew.
 */
package com.ixviZa.myapplication.main.offlineGuide

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.myview.MyToolBar

class OfflineDocumentActivity : AppCompatActivity() {

    private lateinit var myToolbar: MyToolBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_document)
        supportActionBar?.hide()
        ExtendTools.controllWindow(
            this, this, findViewById(R.id.offline_document_root)
        )

        myToolbar = findViewById(R.id.myToolbar)
        myToolbar.setTitle(getString(R.string.more_help))
        myToolbar.setOnBackClick {
            finish()
        }

        // Reads the locale from Resources.getSystem(), so the device-wide setting decides rather
        // than the activity's own resources. Only the language part is compared, so zh-TW or zh-CN
        // both give "zh" and get the Chinese image.
        val language = Resources.getSystem().configuration.locales[0].language
        if (language == "zh") {
                findViewById<ImageView>(R.id.offline_pic).setImageResource(R.drawable.offline_document_china)
        } else {
                findViewById<ImageView>(R.id.offline_pic).setImageResource(R.drawable.offline_document_en)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every change that reaches this method, such as rotation or a font-size change, leads to a
     * full recreate, not only a language change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateImageView()
    }

    // Recreating reloads the picture that matches the current language
    private fun updateImageView() {
        // The current instance is destroyed and rebuilt through onCreate, so the toolbar and
        // window setup run again too.
        recreate()
    }
}
