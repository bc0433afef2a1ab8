/*
 * Screen in the add-device flow that receives an AddDevice object from the previous screen and
 * forwards it to AddEthAndWifiStep3Activity with connectType "AP" when Next is tapped. The object
 * is read once in onCreate and kept in a field for the click handler. The toolbar's back action
 * closes this screen. After a configuration change, the guide image is swapped according to the
 * current locale.
 */
package com.ixviZa.myapplication.main.device.add.wifi

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityAddDeviceStep4Binding
import com.ixviZa.myapplication.main.device.add.ethAndWifi.AddEthAndWifiStep3Activity
import com.ixviZa.myapplication.main.device.add.ethAndWifi.BlueConnectActivity

class AddDeviceStep4Activity : AppCompatActivity() {

    private val TAG = this::class.simpleName


    private lateinit var binding:ActivityAddDeviceStep4Binding

    private lateinit var myToolbar: MyToolBar


    /**
     * Set in onCreate from the launching intent; the Next click handler reads it, so it must be
     * set before that listener can fire.
     */
    private lateinit var addDevice: BlueConnectActivity.AddDevice
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddDeviceStep4Binding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        ExtendTools.controllWindow(this,this,
            findViewById(R.id.add_device_step04_root))

        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.add_device))
        myToolbar.setOnBackClick {
            finish()
        }

        // Android 13 and later need the typed overload of getSerializableExtra. Both branches cast
        // with "as", so a missing extra makes onCreate throw.
        addDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(BlueConnectActivity.AddDevice::class.java.simpleName,
                BlueConnectActivity.AddDevice::class.java) as BlueConnectActivity.AddDevice
        }else{
            intent.getSerializableExtra(BlueConnectActivity.AddDevice::class.java.simpleName) as BlueConnectActivity.AddDevice
        }


        binding.step4Next.setOnClickListener {
            var intent = Intent(this, AddEthAndWifiStep3Activity::class.java)
            // The key comes from AddDevice's simple name, the same key used to read it in
            // onCreate, so the next screen can read it the same way.
            intent.putExtra(BlueConnectActivity.AddDevice::class.simpleName,
                addDevice)
            intent.putExtra("connectType","AP")
            startActivity(intent)
            // Passing 0 for both animations makes the switch to the next screen appear without a
            // transition.
            overridePendingTransition(0, 0)
        }


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            // Sends the home button through the back dispatcher, so any registered back callbacks
            // run before the default back handling.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        updateImageView()
    }

    // Shows the Chinese or English connection guide depending on the current locale
    private fun updateImageView(){
        // Only the first locale in the list is used, so a device whose first language is Chinese
        // gets the Chinese image and every other first language gets the English one.
        var lang = resources.configuration.locales[0].language
        if (lang == "zh"){
            binding.step4Id3.setImageResource(R.drawable.connect_device_china)
        }else{
            binding.step4Id3.setImageResource(R.drawable.connect_device_en)
        }
    }

}
