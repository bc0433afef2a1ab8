/*
 * Inflates the share-list layout through data binding and hands its root back as the fragment's
 * view, with no other logic.
 */
package com.ixviZa.myapplication.main.device.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.databinding.FragmentShareListBinding

//设备分享列表fragment
class ShareListFragment : Fragment() {
    /**
     * Assigned only in onCreateView; reading it earlier throws, since it is lateinit.
     */
    private lateinit var binding: FragmentShareListBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false lets the fragment attach the view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_share_list,
            container,
            false
        )

        return binding.root
    }
}
