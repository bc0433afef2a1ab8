/*
 * Supplies a fragment whose whole view is the fragment_share_list layout inflated through data
 * binding, with no further setup.
 */
package com.ixviZa.myapplication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ixviZa.myapplication.databinding.FragmentShareListBinding

class ShareListFragment : Fragment() {

    private lateinit var binding: FragmentShareListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment manager, which adds it to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_list, container, false)
        return binding.root
    }
}
