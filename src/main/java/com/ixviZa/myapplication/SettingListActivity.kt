/*
 * Reads device details from the launching intent and uses the type extra to choose one of three
 * fragments for a single shared container, setting a matching toolbar title. Each branch makes the
 * container visible before committing its fragment. An unmatched type adds no fragment, sets no
 * title and leaves the container's visibility as the layout defines it. The toolbar's up arrow is
 * routed to ordinary back navigation.
 */
package com.ixviZa.myapplication

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ixviZa.myapplication.databinding.ActivitySettingListBinding
import com.ixviZa.myapplication.fragment.CardSDFragment
import com.ixviZa.myapplication.fragment.PayYunsaveFragment
import com.ixviZa.myapplication.fragment.ShareListFragment
import kotlinx.coroutines.MainScope

class SettingListActivity : AppCompatActivity()
{
    private lateinit var binding: ActivitySettingListBinding
    private var sn = ""
    private var devOn = 0
    private var join = 0
    private var devName = ""
    private var devLoc = ""
    private val coroutineScope = MainScope()
    private var type =""
    private var settingData = ""
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_list)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        //获取设备SN
        sn = intent.getStringExtra("sn").toString()
        // A missing int extra falls back to 0.
        join = intent.getIntExtra("join",0)
        devOn = intent.getIntExtra("devOn",0)
        devName = intent.getStringExtra("devName").toString()
        devLoc = intent.getStringExtra("devLoc").toString()
        type = intent.getStringExtra("type").toString()
        settingData = intent.getStringExtra("settingData").toString()
        // Only the exact strings payYunSave, cardSD and shareList select a fragment.
        when(type){
            "payYunSave" -> {
                val payYunSave = PayYunsaveFragment()
                val args = Bundle()
                args.putString("sn",sn)
                supportActionBar?.setTitle("云存支付")
                binding.fragmentContainerPayYunSave.visibility = View.VISIBLE


                payYunSave.arguments = args
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // onCreate runs again when the activity is recreated, and replace then swaps any
                // restored fragment for the new one instead of stacking a second.
                transaction.replace(R.id.fragment_container_payYunSave, payYunSave)
                transaction.commit()
            }
            "cardSD" -> {
                val payYunSave = CardSDFragment()
                val args = Bundle()
                // This branch passes settingData and join as well as sn, while the payYunSave
                // branch passes only sn.
                args.putString("settingData",settingData)
                args.putString("sn",sn)
                args.putInt("join",join)
                supportActionBar?.setTitle("SD卡信息")
                binding.fragmentContainerPayYunSave.visibility = View.VISIBLE

                payYunSave.arguments = args

                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.fragment_container_payYunSave, payYunSave)
                transaction.commit()
            }
            "shareList" -> {
                supportActionBar?.setTitle("分享管理")
                binding.fragmentContainerPayYunSave.visibility = View.VISIBLE
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // No arguments bundle is attached, so this fragment gets none of the intent's
                // extras.
                transaction.replace(R.id.fragment_container_payYunSave, ShareListFragment())
                transaction.commit()
            }

        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        when (item.itemId)
        {
            // The up arrow acts like the back button and does not navigate to a declared parent
            // activity.
            android.R.id.home -> {
                onBackPressed() // Handle back button click
                return true
            }
        }
        // Any other item gets the default handling.
        return super.onOptionsItemSelected(item)
    }
}
