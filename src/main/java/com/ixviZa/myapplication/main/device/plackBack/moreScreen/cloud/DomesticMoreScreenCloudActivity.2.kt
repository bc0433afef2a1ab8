package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.IJKPlayerHelper02
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.ZoomTextureView
import com.ixviZa.myapplication.databinding.ActivityDomesticMoreScreenCloudBinding
import com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd.MoreScreenSdActivity
import com.ixviZa.myapplication.main.device.plackBack.offlineBottomSheet.OfflineBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer

class DomesticMoreScreenCloudActivity : AppCompatActivity(), TextureView.SurfaceTextureListener,
    IMediaPlayer.OnPreparedListener, CalendarView.OnSelectorListener,
    IMediaPlayer.OnCompletionListener, View.OnClickListener,
    ZoomTextureView.Listener, OfflineBottomSheet.OnSubmitClickListener,
    MoreScreenCloudItem.OnItemClickListener , SeekBar.OnSeekBarChangeListener {

    lateinit var binding: ActivityDomesticMoreScreenCloudBinding
    private var online: Int = 0
    private var currentStorage: Int = 0
    private var currentCS: Int = 0
    private var configs: baseModelConfig? = null
    private var currentPower: Int = 0
    private var currentMobile: Int = 0
    private var currentPir: Boolean = false
    private var permission: Int = 1

    lateinit var adapter: MoreScreenCsAdapter

    private var currentChannel: Int =1
    private var saveTcCsItem :MoreScreenCloudItem? =null
    lateinit var sn:String


    private fun refresh() {
        // Without the base model nothing below runs: no player, listeners, adapter or data load.
        // Only the toast is shown.
        if (GlobalFlags.enterLiveBaseModel==null){
            lifecycleScope.launch(Dispatchers.Main) {
                IOTApplication.showToast(2,this@DomesticMoreScreenCloudActivity,
                    String.format(getString(R.string.data_error_warn),"BaseModel"))
            }
            return
        }
        // The pool is resized to 2 before initPlayer runs.
        IJKPlayerHelper02.resizePool(2)

        //预初始化播放器
        initPlayer()

        // A missing "sn" extra becomes the text "null" through toString(), so sn is never a null
        // reference.
        sn = intent.getStringExtra("sn").toString()
        val cacheTools=CacheTools.getDevice(sn)
        online = intent.getIntExtra("online", 0)
        configs = GlobalFlags.enterLiveBaseModel?.let {
            CacheTools.checkSnAndPrintBaseModel(
                this, it,
                GlobalFlags.producetConfig)
        }
        // Without a config, channel falls back to 1 and every other field falls back to 0 or
        // false.
        currentMobile = configs?.cameraConfig?.mobile?:0
        currentPower = configs?.cameraConfig?.power?:0
        currentChannel = configs?.cameraConfig?.channel?:1
        currentCS = configs?.cameraConfig?.cs?:0
        currentPir = configs?.cameraConfig?.pir?:false
        currentStorage = configs?.cameraConfig?.storage?:0
        // With no cached device, permission stays 1 and online keeps the intent value, which
        // defaults to 0. A cached device overrides both.
        cacheTools?.let { permissioncache->
            permission=permissioncache.permission
            online = permissioncache.online
            when(permissioncache.online){
                1->{
                    binding.sdStorage.setOnClickListener(this)
                }
                else->{
                    binding.sdStorage.visibility = View.GONE
                    val params =  binding.cloudStorage.layoutParams as LinearLayout.LayoutParams
                    // 0 dp converts to 0 px, so cloudStorage loses its right margin once sdStorage
                    // is hidden.
                    val rightDp = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics
                    ).toInt()
                    params.rightMargin = rightDp

                }
            }
        }


        if (online==0){
            showBottomSheet()
        }

        // Any channel count other than 1 uses the second video layout in place of the small
        // timeline.
        if (currentChannel != 1){
            binding.littleTimelineBox.visibility = View.GONE
            binding.videoLayout2.visibility = View.VISIBLE
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This cast needs the RecyclerView to use a LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleCount = layoutManager.childCount         // 屏幕上可见的item数量
                val totalItemCount = layoutManager.itemCount        // 总的item数量
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

                // True at the bottom, e.g. first visible 10 + 5 visible >= 15 total. Every scroll
                // event there launches another load.
                if (visibleCount + firstVisiblePosition >= totalItemCount) {
                    // 滑到底部了
                    lifecycleScope.launch (Dispatchers.IO){
                        loadMoreRecords(this@DomesticMoreScreenCloudActivity)
                    }

                }
            }
        })
        binding.sdStorage.setOnClickListener {
            val intent =Intent(this, MoreScreenSdActivity::class.java)
            intent.putExtra("sn",sn)
            startActivity(intent)
        }
        binding.date.setOnClickListener(this)
        binding.notice.setOnClickListener(this)
        binding.play.setOnClickListener(this)
        binding.play1.setOnClickListener(this)
        binding.record.setOnClickListener(this)
        binding.screenshot.setOnClickListener(this)
        binding.fullscreen.setOnClickListener(this)
        binding.speed.setOnClickListener(this)
        binding.speed2.setOnClickListener(this)
        binding.progress.setOnSeekBarChangeListener(this)
        updatePlayUI(-1)

        // 初始化适配器
        adapter= MoreScreenCsAdapter(
            ArrayList(),
            object : MoreScreenCloudItem.OnItemClickListener {
                override fun onItemClick(item: MoreScreenCloudItem,view:View) {
                    // A tap on the thumbnail image opens the preview. A tap on any other view
                    // plays the clip.
                    if (view is ImageView){
                        val dialog= Dialog(this@DomesticMoreScreenCloudActivity)
                        dialog.setContentView(R.layout.dialog_photo_view)

                        dialog.findViewById<Button>(R.id.btnClosePhotoView).setOnClickListener {
                            dialog.dismiss()
                        }

                        val photo = dialog.findViewById<PhotoView>(R.id.photo_view)
                        dialog.findViewById<Button>(R.id.button2).setOnClickListener {
                            photo.rotation = 90f
                            val params = photo.layoutParams
                            params.width = ExtendTools.dpToPx(this@DomesticMoreScreenCloudActivity, 700)//设置固定尺寸（像素）
                            photo.layoutParams = params
                            // Disabling the button means the 90° turn and the 700 dp width are
                            // applied only once per dialog.
                            dialog.findViewById<Button>(R.id.button2).isEnabled = false

                        }

                        // Glide refuses loads for a destroyed activity, so the image loads only
                        // while the activity is alive.
                        if (!this@DomesticMoreScreenCloudActivity.isFinishing && !this@DomesticMoreScreenCloudActivity.isDestroyed) {
                            Glide.with(this@DomesticMoreScreenCloudActivity)
                                .load(item.csEvent.thumbnailURL)
                                .into(photo)
                        }

                        // 全屏显示
                        dialog.window?.apply {
                            // The transparent background together with MATCH_PARENT lets the
                            // preview cover the whole screen. This must happen before show().
                            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 透明背景
                            setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }

                        dialog.show()

                    }else{
                        // The item is kept before playback so later steps can refer to the last
                        // played clip.
                        saveTcCsItem=item
                        // 回放当前点击的视频
                        playCs(item)
                    }
                }

            },permission, { item ->
                lifecycleScope.launch {
                    removeCsItem(this@DomesticMoreScreenCloudActivity, item)
                }
            }
        )
        binding.recyclerView.adapter = adapter


        // Data is loaded only after the adapter is attached, so results have a list to fill.
        initTcCsData()

    }

}
