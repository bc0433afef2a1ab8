/*
 * Shows a bottom sheet with a QR code that packs a Wi-Fi name, a password and a key, each preceded
 * by its two-digit byte length. newInstance stores the three strings in the arguments bundle.
 * onViewCreated wires the close button and calls showQRcode, which builds the payload and encodes
 * it with ZXing at 300×300. It then shows the bitmap, or a broken-image drawable if encoding
 * throws WriterException. The binding exists only between onCreateView and onDestroyView.
 */
package com.ixviZa.myapplication.main.device.add.ethAndWifi

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.databinding.FragmentBlueQrConnectBinding
import java.nio.charset.StandardCharsets
import java.util.EnumMap

class BlueQRConnectFragment : BottomSheetDialogFragment() {
    private var _binding: FragmentBlueQrConnectBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * the view lifecycle.
     */
    private val binding get() = _binding!!
    /**
     * requireArguments throws when no bundle was set. A missing entry gives an empty string, which
     * encodes as length "00".
     */
    private val ssid: String get() = requireArguments().getString(ARG_SSID) ?: ""
    private val password: String get() = requireArguments().getString(ARG_PASSWORD) ?: ""
    private val key: String get() = requireArguments().getString(ARG_KEY) ?: ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBlueQrConnectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 關閉按鈕
        binding.closeButton.setOnClickListener { dismiss() }

        showQRcode()
    }

    fun showQRcode() {
        // 2位数字几位ssid＋2位数字几位密码+2位ak密码+ak密码
        val ssidLen = String.format("%02d", ssid.toByteArray().size)
        // Lengths are UTF-8 byte counts, not character counts. For example, ssid "Home", password
        // "12345678" and key "ab" give "04Home0812345678" + "02ab". %02d pads to at least two
        // digits, so a length of 100 or more is written with three.
        val pwkLen = String.format("%02d", password.toByteArray().size)
        val keyLen = String.format("%02d", key.toByteArray().size)
        val qrContent = "$ssidLen$ssid$pwkLen$password$keyLen$key"
        val hints: MutableMap<EncodeHintType, Any?> = EnumMap(
            EncodeHintType::class.java
        )
        // The UTF-8 hint makes the encoded bytes match the byte counts in the payload. Level L has
        // the least redundancy, which leaves the most room for data. A margin of 0 removes the
        // quiet zone around the code.
        hints[EncodeHintType.CHARACTER_SET] = StandardCharsets.UTF_8.name()
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L // 纠错等级
        hints[EncodeHintType.MARGIN] = 0
        try {
            val bitMatrix = MultiFormatWriter().encode(
                qrContent,
                BarcodeFormat.QR_CODE,
                300,
                300,
                hints
            )
            val barcodeEncoder = BarcodeEncoder()
            val bitmap: Bitmap = barcodeEncoder.createBitmap(bitMatrix)
            binding.qrcodeImageView.setImageBitmap(bitmap)
        }
        catch (e: WriterException) {
            // Any encoding failure, such as content too long for the symbol, leaves a placeholder
            // image instead of an empty view.
            binding.qrcodeImageView.setImageResource(R.drawable.broken_image)
        }
    }

    override fun onDestroyView() {
        // Nulling the binding releases the view hierarchy while the fragment instance may live on.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "BlueQRConnectFragment"
        private const val ARG_SSID = "ssid"
        private const val ARG_PASSWORD = "password"
        private const val ARG_KEY = "key"

        fun newInstance(ssid: String, password: String, key: String): BlueQRConnectFragment {
            val frag = BlueQRConnectFragment()
            frag.arguments = bundleOf(
                ARG_SSID to ssid,
                ARG_PASSWORD to password,
                ARG_KEY to key
            )
            return frag
        }
    }
}
