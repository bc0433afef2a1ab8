/*
 * Inflates the fragment_pay_yunsave layout through data binding and returns its root, setting no
 * listeners or data.
 */
package com.ixviZa.myapplication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.ixviZa.myapplication.databinding.FragmentPayYunsaveBinding

class PayYunsaveFragment : Fragment() {
    private lateinit var binding:FragmentPayYunsaveBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager attaches the view itself.
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_pay_yunsave, container, false)


        return binding.root
    }

}
