/*
 * Hosts the add-device flow: it puts AddOneFragment in its child container, shows the action bar
 * with a title and hides the bottom navigation. At the end, child steps call
 * navigateToOtherFragment, which swaps in ShowSQRFragment with the collected data.
 */
package com.ixviZa.myapplication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ixviZa.myapplication.databinding.FragmentAdeviceBinding

class AdeviceFragment : Fragment() {
    private lateinit var binding: FragmentAdeviceBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_adevice, container, false)

        val myFragment = AddOneFragment()
        // Committed without addToBackStack, so this first step is the base that the later steps'
        // popBackStack calls return to.
        childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, myFragment).commit()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).supportActionBar?.show()
        (activity as MainActivity).supportActionBar?.title = "添加设备"
        (activity as MainActivity).setBottomNavigationBarVisibility(View.GONE)
    }

    fun navigateToOtherFragment(data: String) {
        val fragment = ShowSQRFragment()
        val bundle = Bundle()
        bundle.putString("data", data)
        fragment.arguments = bundle

        // Uses this fragment's parent manager, because myNavHostFragment lies outside the child
        // container, and the back-stack entry lets back return to the flow.
        val parentFragmentManager = parentFragmentManager
        parentFragmentManager.beginTransaction()
            .replace(R.id.myNavHostFragment, fragment)
            .addToBackStack(null) // 可选，将 Fragment 添加到返回堆栈
            .commit()
    }
}
