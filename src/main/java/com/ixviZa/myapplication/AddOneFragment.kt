/*
 * First add-device step, where the next button is enabled only while checkBox2 is ticked and its
 * target depends on the type argument. Type "1" opens AddThereFragment with type and sn in the
 * online container, and any other value opens AddTowFragment in fragmentContainer.
 */
package com.ixviZa.myapplication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ixviZa.myapplication.databinding.FragmentAddOneBinding

class AddOneFragment : Fragment() {

    private lateinit var binding: FragmentAddOneBinding
    private var type:String = "0" //是否是在线设备 0否, 1是
    private var sn:String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_one, container, false)

        binding.checkBox2.setOnClickListener {
            // Keeps the button in step with each tick or untick of the box.
            binding.btnOneToTow.isEnabled = binding.checkBox2.isChecked
        }

        binding.btnOneToTow.setOnClickListener {
            // With no type argument, type holds the text "null", so the AddTowFragment branch
            // runs.
            if((type == "1")){
                val fragment = AddThereFragment()
                val bundle = Bundle()
                bundle.putString("type", "1")
                bundle.putString("sn", sn)
                fragment.arguments = bundle
                parentFragmentManager.beginTransaction().replace(R.id.fragment_container_netOnline, fragment).addToBackStack(null).commit()
            }else{
                parentFragmentManager.beginTransaction().replace(R.id.fragmentContainer, AddTowFragment()).addToBackStack(null).commit()
            }
        }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getString("type").toString()
        sn = arguments?.getString("sn").toString()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the checkbox rule on each resume, so the button matches the box even when no
        // click has happened since the view was created.
        binding.btnOneToTow.isEnabled = binding.checkBox2.isChecked
    }
}
