/*
 * Hosts the offline device network-setup screen. onCreate reads the sn extra and places an
 * AddOneFragment, given type "1" and that sn, in the container under the toolbar. Through
 * changeText, the screen switches between a full-screen mode, with the toolbar and header image
 * hidden and a 0 top margin, and the normal mode with both shown and a 228dp margin. onBackPressed
 * always restores normal mode before the default back handling.
 */
package com.ixviZa.myapplication

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.ixviZa.myapplication.databinding.ActivityNetOfflineBinding

class NetOfflineActivity : AppCompatActivity(),ChangeTextInterface {
    private lateinit var binding: ActivityNetOfflineBinding
    private var sn: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_net_offline)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title= "离线设备配网"
        // getStringExtra returns null when the extra is absent, and toString then gives the text
        // "null", so sn is never null.
        sn = intent.getStringExtra("sn").toString()

        var fragment = AddOneFragment()
        var bundle = Bundle()
        bundle.putString("type","1")
        bundle.putString("sn",sn)
        fragment.arguments = bundle
        // replace swaps out any fragment already in the container, such as one restored after
        // recreation, instead of stacking another.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container_netOnline,fragment).commit()

    }

    fun showAlert(context: Context, title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("确定") { dialog, which ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Scales by screen density and truncates. At density 2.75, 228dp gives 627px.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar's up arrow goes through the same back handling as the system back key.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun changeText(data: Int) {
        // Only 1 selects full-screen mode; any other value restores the normal layout.
        if (data==1) {
            // 将 Toolbar 布局的可见性设置为 GONE
            binding.toolbar.visibility = View.GONE
            binding.imageView2.visibility = View.GONE
            // The cast needs the container's parent to supply margin-aware params. Reassigning
            // them below makes the view lay out again.
            val layoutParams = binding.fragmentContainerNetOnline.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                layoutParams.leftMargin,
                dpToPx(this, 0),  // 更新 topMargin
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            binding.fragmentContainerNetOnline.layoutParams = layoutParams
        } else {
            binding.toolbar.visibility = View.VISIBLE
            binding.imageView2.visibility = View.VISIBLE
            val layoutParams = binding.fragmentContainerNetOnline.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                layoutParams.leftMargin,
                dpToPx(this, 228),  // 更新 topMargin
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            binding.fragmentContainerNetOnline.layoutParams = layoutParams
        }
        Log.d("TAG", "changeText: $data")
    }

    /**
     * Restoring normal mode first keeps a full-screen layout set by changeText from outliving the
     * back step.
     */
    override fun onBackPressed() {
        binding.toolbar.visibility = View.VISIBLE
        binding.imageView2.visibility = View.VISIBLE
        val layoutParams = binding.fragmentContainerNetOnline.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin,
            dpToPx(this, 228),  // 更新 topMargin
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )
        binding.fragmentContainerNetOnline.layoutParams = layoutParams
        super.onBackPressed()
    }
}
