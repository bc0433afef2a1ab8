/*
 * Passes the four setup values (sn, key, ssid, pw) from the previous screen on to
 * AddDeviceEndActivity when btnForToFive is tapped. The toolbar is transparent and has no title,
 * and its up arrow acts as back.
 */
package com.ixviZa.myapplication

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ixviZa.myapplication.databinding.ActivityAddDeviceForeBinding

class AddDeviceForeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAddDeviceForeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_device_fore)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.background = ColorDrawable(Color.TRANSPARENT)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // These extras are read once here and captured by the click listener below. toString()
        // turns a missing extra into the text "null" rather than null, so the next screen always
        // receives a non-null string.
        val sn = intent.getStringExtra("sn").toString()
        val key = intent.getStringExtra("key").toString()
        val ssid = intent.getStringExtra("ssid").toString()
        val pw = intent.getStringExtra("pw").toString()
        val activity = this
        binding.btnForToFive.setOnClickListener {
            val intent = Intent(activity,AddDeviceEndActivity::class.java)
            intent.putExtra("sn",sn)
            intent.putExtra("key",key)
            intent.putExtra("ssid",ssid)
            intent.putExtra("pw",pw)
            activity.startActivity(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the system back action.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
