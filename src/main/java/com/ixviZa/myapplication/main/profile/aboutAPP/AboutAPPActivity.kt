/*
 * Runs the about screen: a toolbar with a back action, two rows that open web pages in a browser,
 * and a version row whose label and tap action come from a version check started in onCreate.
 * hasNewVersion maps the manufacturer to a platform name, asks ApiTools for release info, stores
 * the online and installed version codes in GlobalFlags, and may prompt for an update before
 * renderAppVersion sets up the row. On error codes 1010 or 1002 it calls handleUpdate instead, so
 * a tap on the row goes straight to the update page. A separate Play Core path starts an immediate
 * in-app update with request code 1006, which onActivityResult checks, and shows a snackbar once
 * the download finishes.
 */
package com.ixviZa.myapplication.main.profile.aboutAPP

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityAboutAppactivityBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AboutAPPActivity : AppCompatActivity() {
    lateinit var appUpdateManager: AppUpdateManager
    private lateinit var binding: ActivityAboutAppactivityBinding
    private lateinit var myToolbar: MyToolBar
    /**
     * Set by googleStoreUpdate so that the install-state listener is registered only once for this
     * activity instance.
     */
    private var hasRegisteredUpdateListener = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutAppactivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be created before googleStoreUpdate or the snackbar action uses appUpdateManager,
        // since it is lateinit.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.about_us))
        myToolbar.setOnBackClick { finish() }

        binding.privacyLine.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/forum/IPC/privacyPolicy.html"))
            startActivity(intent)
        }

        binding.serviceLink.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/forum/IPC/userAgreement.html"))
            startActivity(intent)
        }

        // Only this call sets up the version row; if the check returns early, the row keeps no
        // click listener.
        hasNewVersion()
        supportActionBar?.hide()
    }


    /**
     * Returns early with no manufacturer or no network. Otherwise the release query runs in
     * lifecycleScope, so it is tied to the activity's lifetime.
     */
    private fun hasNewVersion() {
        if (GlobalFlags.manufacturer == "") {
            return
        }
        if (!ApiTools.isNetworkAvailable(this)) {
            return
        }

        // The names map one to one, except that "Google" becomes "GOOGLE" and any value not listed
        // becomes "OTHER".
        val platform = when (GlobalFlags.manufacturer) {
            "XIAOMI" -> "XIAOMI"
            "OPPO" -> "OPPO"
            "VIVO" -> "VIVO"
            "HUAWEI" -> "HUAWEI"
            "Google" -> "GOOGLE"
            else -> "OTHER"
        }
        lifecycleScope.launch {
            val releasedInfo = ApiTools.releasedInfo(this@AboutAPPActivity, platform, "com.ixviZa.myapplication", "production")
            // A null result leaves the version row as inflated, with no label change and no tap
            // action.
            if (releasedInfo == null) {
                return@launch
            } else {
                if (releasedInfo.error != null) {
                    // Other error codes are ignored, so the row is left without a tap action.
                    if (releasedInfo.error.code == 1010 || releasedInfo.error.code == 1002) {
                        handleUpdate()
                    }
                } else {
                    GlobalFlags.onlineNewAppVersion = releasedInfo.name
                    GlobalFlags.onlineCodeVersion = releasedInfo.version.toLong()

                    val currentCodeVersion = try {
                        packageManager.getPackageInfo(packageName, 0).longVersionCode
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        -1L
                    }

                    // Without the installed version code no comparison is possible, so
                    // renderAppVersion is skipped.
                    if (currentCodeVersion == -1L) {
                        return@launch
                    } else {
                        GlobalFlags.currentCodeVersion = currentCodeVersion
                        // For example, installed 41 and online 42 gives 41 < 42 and the prompt
                        // appears; equal codes give no prompt.
                        if (GlobalFlags.currentCodeVersion < GlobalFlags.onlineCodeVersion) {
                            withContext(Dispatchers.Main) {
                                // The update page opens only when the popup returns true;
                                // renderAppVersion still runs after it either way.
                                val result = IOTApplication.permissiomPopup(this@AboutAPPActivity, getString(R.string.warn), getString(R.string.update_app_warn))
                                if (result) {
                                    ExtendTools.goToUpdatePage(this@AboutAPPActivity)
                                }
                            }
                        }
                        renderAppVersion()
                    }
                }

            }
        }


    }

    /**
     * Asks Play Core for update info and starts an IMMEDIATE flow only when an update is available
     * and that type is allowed. The result comes back through onActivityResult.
     */
    private fun googleStoreUpdate() {
        // For a flexible update, use AppUpdateType.FLEXIBLE
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Request the update.
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                                // Pass the intent that is returned by 'getAppUpdateInfo()'.
                                appUpdateInfo,
                                // The type of update.
                                AppUpdateType.IMMEDIATE,
                                // The current activity making the update request.
                                this@AboutAPPActivity,
                                // Include a request code to later monitor this update request.
                                1006)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Without this flag each call would add another listener, and one download could show
        // several snackbars.
        if (!hasRegisteredUpdateListener) {
            hasRegisteredUpdateListener = true

            val listener = InstallStateUpdatedListener { state ->
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdate()
                }
            }
            appUpdateManager.registerListener(listener)
        }
    }

    /**
     * Only request code 1006, the one passed to startUpdateFlowForResult, is handled. Any result
     * other than RESULT_OK shows the cancel toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1006) {
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(this, getString(R.string.update_cancel), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar up until the user acts. Its action calls completeUpdate
     * to install the update already downloaded.
     */
    internal fun popupSnackbarForCompleteUpdate() {
        Snackbar.make(
                findViewById(android.R.id.content),
                getString(R.string.Installation_op),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.Installation)) { appUpdateManager.completeUpdate() }.show()
    }

    /**
     * Points the user to the update page to update manually.
     */
    private fun handleUpdate() {
        // Used when no version comparison is made: each tap opens the update page directly.
        binding.updateSign.setText(getString(R.string.manually_go_to_update))
        binding.versionUpdate.setOnClickListener {
            ExtendTools.goToUpdatePage(this@AboutAPPActivity)
        }
    }

    /**
     * Shows whether a newer version is available and sets what tapping the version row does.
     */
    private fun renderAppVersion() {
        // 0: up to date, 1: newer version online, 2: version unknown
        var status = 0
        // Manufacturers not in connectManufacturer skip the status logic and get the manual-update
        // row.
        if (!GlobalFlags.connectManufacturer.contains(GlobalFlags.manufacturer)) {
            handleUpdate()
            return
        } else if (GlobalFlags.onlineCodeVersion == -1L || GlobalFlags.currentCodeVersion == -1L) {
            status = 2
            binding.updateSign.text = ""
        } else if (GlobalFlags.onlineCodeVersion > GlobalFlags.currentCodeVersion) {
            status = 1
            binding.updateSign.text = getString(R.string.new_text)
            binding.updateSign.setTextColor(Color.RED)
        } else {
            status = 0
            binding.updateSign.text = ""
        }
        // The click lambda reads status as set above, and each call replaces the earlier listener.
        // With online 42 and installed 41, status is 1, the label turns red and a tap opens a
        // confirm dialog.
        binding.versionUpdate.setOnClickListener {
            when (status) {
                1 -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        IOTApplication.showDialog(
                                this@AboutAPPActivity,
                                R.string.warn,
                                R.string.update_app_warn,
                                R.string.xml_changembl_btnY,
                                {
                                    _: DialogInterface, _: Int ->
                                    ExtendTools.goToUpdatePage(this@AboutAPPActivity)
                                },
                                R.string.xml_changembl_btnN,
                                null,
                                Color.BLACK,
                                Color.BLACK)
                    }
                }
                // Equal or older online code: a tap only shows a toast.
                0 -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        IOTApplication.showToast(2, this@AboutAPPActivity, getString(R.string.none_updata))
                    }

                }
                // When either code is -1, no dialog is shown and the update page opens directly.
                2 -> {
                    ExtendTools.goToUpdatePage(this@AboutAPPActivity)
                }
            }
        }
    }
}
