/*
 * Both code sources end in sendResult: continuous camera decoding from barcodeScanner, and album
 * images decoded with ZXing off the main thread. The camera preview runs only with the CAMERA
 * permission. It is resumed in onResume or when the permission request is granted, and paused in
 * onPause. The torch is toggled by hand and tracked in torchOn.
 */
package com.ixviZa.myapplication.main.device.add

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.databinding.ActivityScanBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * QR scan screen. Started for a result; on success it returns RESULT_OK with the decoded text in
 * the "SCAN_RESULT" extra (read by AddDeviceStep2Activity, ResetDevNetActivity, BlueConnectActivity).
 * The code comes from the camera or from a picture picked in the album.
 */
class ScanActivity : AppCompatActivity() {
    private lateinit var binding: ActivityScanBinding
    private lateinit var albumLauncher: ActivityResultLauncher<String>
    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<String>
    private var torchOn = false
    /**
     * Continuous decoding can report several results before the activity finishes; this flag lets
     * only the first one through.
     */
    private var resultSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        ExtendTools.controllWindow(this, this, binding.scanActivityRoot)

        binding.myToolbar.setTitle(getString(R.string.use_scan))
        binding.myToolbar.setOnBackClick {
            finish()
        }

        // Results with no text are skipped.
        binding.barcodeScanner.decodeContinuous { result ->
            result?.text?.let { sendResult(it) }
        }

        binding.openFlashlightToggle.setOnClickListener {
            // Starts false and flips on every tap, choosing which torch call to make.
            torchOn = !torchOn
            if (torchOn) binding.barcodeScanner.setTorchOn() else binding.barcodeScanner.setTorchOff()
        }

        // Registered in onCreate, because result launchers must be registered before the activity
        // starts. A cancelled pick gives a null uri and does nothing.
        albumLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) decodeImage(uri)
        }
        binding.openAlbum.setOnClickListener { albumLauncher.launch("image/*") }
        binding.openOpenAlbumBox.setOnClickListener { albumLauncher.launch("image/*") }

        // A denied request leaves the scanner not started and shows no message.
        cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) binding.barcodeScanner.resume()
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked again here so the preview also starts when the permission was granted outside
        // this screen.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            binding.barcodeScanner.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeScanner.pause()
    }

    private fun sendResult(text: String) {
        // Later results and empty text are ignored.
        if (resultSent || text.isEmpty()) return
        resultSent = true
        setResult(RESULT_OK, Intent().putExtra("SCAN_RESULT", text))
        finish()
    }

    private fun decodeImage(uri: Uri) {
        lifecycleScope.launch {
            val text = withContext(Dispatchers.IO) {
                try {
                    // An unreadable stream, or an image BitmapFactory cannot decode, yields null
                    // rather than an exception.
                    val bitmap: Bitmap = contentResolver.openInputStream(uri)?.use {
                        BitmapFactory.decodeStream(it)
                    } ?: return@withContext null
                    // One ARGB int per pixel; for example, a 1000 by 800 image needs 800,000
                    // entries.
                    val pixels = IntArray(bitmap.width * bitmap.height)
                    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                    val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
                    // MultiFormatReader throws when no code is found; the catch below turns that,
                    // and any other failure, into null.
                    MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
                } catch (e: Exception) {
                    null
                }
            }
            // Null and empty text both show the no-code toast and keep the screen open.
            if (text.isNullOrEmpty()) {
                IOTApplication.showToast(2, this@ScanActivity, R.string.adddev_scan_no_code)
            } else {
                sendResult(text)
            }
        }
    }
}
