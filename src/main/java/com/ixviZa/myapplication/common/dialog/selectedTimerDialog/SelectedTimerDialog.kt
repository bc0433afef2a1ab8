/*
 * Shows a bottom-sheet time picker that returns the hour and minute the user chose. newInstance
 * stores the starting time in the fragment's arguments. onViewCreated reads those arguments to set
 * up an hour picker (0–23) and a minute picker (0–59). Confirm sends the picker values to
 * OnTimeSelectedListener and then dismisses. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.ixviZa.myapplication.common.dialog.selectedTimerDialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.databinding.FragmentTimePickerBinding

class SelectedTimerDialog : BottomSheetDialogFragment() {
    private var _binding: FragmentTimePickerBinding? = null
    /**
     * Throws if used outside the window between onCreateView and onDestroyView, since _binding is
     * null there.
     */
    private val binding get() = _binding!!

    /**
     * This is not part of the arguments, so after recreation it is null and confirm only
     * dismisses.
     */
    private var timeSelectedListener: OnTimeSelectedListener? = null

    companion object {
        /**
         * Arguments survive recreation. For example, newInstance(7, 30) opens the pickers at 7 and
         * 30.
         */
        fun newInstance(defaultHour: Int, defaultMinute: Int): SelectedTimerDialog {
            val dialog = SelectedTimerDialog()
            val args = Bundle()
            args.putInt("defaultHour", defaultHour)
            args.putInt("defaultMinute", defaultMinute)
            dialog.arguments = args
            return dialog
        }
    }

    fun setOnTimeSelectedListener(listener: OnTimeSelectedListener) {
        this.timeSelectedListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTimePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialogTheme)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to 0, so a dialog built with the plain constructor opens at
        // 0:00.
        val defaultHour: Int = getArguments()?.getInt("defaultHour", 0) ?: 0
        val defaultMinute: Int = getArguments()?.getInt("defaultMinute", 0) ?: 0

        // 설정 시간 피커 설정
        binding.numberPickerHour.run {
            minValue = 0
            maxValue = 23

            value = defaultHour

        }

        // 분 설정 (NumberPicker 사용)
        binding.numberPickerMinute.run {
            minValue = 0
            maxValue = 59

            value = defaultMinute
        }


        binding.timerCancel.setOnClickListener {
            dismiss()
        }

        binding.timerConfirm.setOnClickListener {
            // Reads the values the pickers show at the moment of the tap.
            val selectedHour = binding.numberPickerHour.value
            val selectedMinute = binding.numberPickerMinute.value

            timeSelectedListener?.onTimeSelected(selectedHour, selectedMinute)
            dismiss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    // 선택 리스너 인터페이스
    interface OnTimeSelectedListener {
        /**
         * Receives hour and minute within the pickers' bounds: 0–23 and 0–59.
         */
        fun onTimeSelected(hour: Int, minute: Int)
    }

}
