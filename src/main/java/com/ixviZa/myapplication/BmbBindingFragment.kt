/*
 * Inflates the fragment_bmb_binding data-binding layout and keeps the binding in a nullable field.
 * Its one button pops the current back-stack entry and then navigates to titleFragment3 through
 * the fragment's NavController.
 */
package com.ixviZa.myapplication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixviZa.myapplication.databinding.FragmentBmbBindingBinding

class BmbBindingFragment : Fragment() {

    private var binding: FragmentBmbBindingBinding ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bmb_binding, container, false)


        binding!!.button3.setOnClickListener {
            val controller = findNavController()
            // The pop runs first, so the navigate starts from the entry below this fragment.
            controller.popBackStack()
            //从哪里跳转回哪里
            controller.navigate(R.id.titleFragment3)
        }

        return binding!!.root
    }
}
