/*
 * Shows a free cloud-storage offer as a dialog for the sn that newInstance stores in the
 * arguments. The view binding lives only from onCreateView to onDestroyView, and the confirm
 * handler runs in the view's lifecycle scope. Confirm stays disabled while ApiTools.tcCsGift is
 * pending and is enabled again on any failure. On success it shows a toast, dismisses and
 * recreates the host activity.
 */
package com.ixviZa.myapplication.main.cloudStorageBenefits

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.databinding.FragmentCloudStorageBenefitsBinding
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Offers the device's free cloud-storage package (shown while giftState is 0). Confirm claims it
 * with TcCsGift for the sn and reopens the screen below; close just dismisses.
 */
class CloudStorageBenefitsFragment : DialogFragment() {
    private var _binding: FragmentCloudStorageBenefitsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var sn: String

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background lets only the layout's own drawing show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCloudStorageBenefitsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, calling toString on null yields the text "null" as the sn.
        sn = arguments?.getString(ARG_SN).toString()
        // Any locale with language zh, whatever its region, gets the Chinese image; every other
        // language gets the English one.
        binding.contentImage.setImageResource(
            if (Locale.getDefault().language == "zh") R.drawable.feel_taocan01 else R.drawable.feel_taocan01_en
        )
        binding.closeButton.setOnClickListener { dismiss() }
        binding.confirmBtn.setOnClickListener {
            // Disabled first so repeated taps cannot send a second claim while one is pending.
            binding.confirmBtn.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                val response = ApiTools.tcCsGift(requireContext(), sn)
                // No reply re-enables the button silently; a reply with an error shows its code
                // instead.
                if (response == null) {
                    binding.confirmBtn.isEnabled = true
                    return@launch
                }
                response.error?.let { error ->
                    IOTApplication.showToast(0, requireContext(), error.code.toString())
                    binding.confirmBtn.isEnabled = true
                    return@launch
                }
                IOTApplication.showToast(0, requireContext(), R.string.get_gift_success)
                dismiss()
                // The cloud screen below reads the package only as it opens, so it opens again.
                requireActivity().recreate()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog window exists, so the dialog spans the full width and
        // wraps its content in height.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val ARG_SN = "sn"

        fun newInstance(sn: String): CloudStorageBenefitsFragment {
            val fragment = CloudStorageBenefitsFragment()
            fragment.arguments = bundleOf(ARG_SN to sn)
            return fragment
        }
    }
}
