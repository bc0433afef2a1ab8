package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import android.view.TextureView
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.TcCsTimeResponse
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.myview.ZoomTextureView
import com.ixviZa.myapplication.databinding.ActivityDomesticMoreScreenCloudBinding
import com.ixviZa.myapplication.main.cloudStorageBenefits.CloudStorageBenefitsFragment
import com.ixviZa.myapplication.main.device.plackBack.offlineBottomSheet.OfflineBottomSheet
import java.util.HashMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.ijk.media.player.IMediaPlayer

class DomesticMoreScreenCloudActivity:AppCompatActivity(),View.OnClickListener,CalendarView.OnSelectorListener, TextureView.SurfaceTextureListener,
    IMediaPlayer.OnPreparedListener,IMediaPlayer.OnCompletionListener,
    ZoomTextureView.Listener,OfflineBottomSheet.OnSubmitClickListener,
    MoreScreenCloudItem.OnItemClickListener,SeekBar.OnSeekBarChangeListener{
    private lateinit var binding:ActivityDomesticMoreScreenCloudBinding
    private lateinit var  adapter: MoreScreenCsAdapter
    private lateinit var sn: String
    private lateinit var currentDate: String
    private var isExpire = false
    private var permission = 1
    private var currentCS = 0
    private var dateTimelineMap = HashMap<String,TcCsTimeResponse?>()

    private fun initTcCsData() {
        lifecycleScope.launch(Dispatchers.IO) {
            showLoadingLayout2()
            // Snapshot the date now so the segment loaded below is the day selected when this
            // started, even if currentDate changes during the requests.
            val date = currentDate
            val response = ApiTools.tcCsPackageInfo(this@DomesticMoreScreenCloudActivity,sn)
            if (response == null) {
                // lifecycleScope.launch runs on the main thread, so the handler may touch views
                // while this block stays on IO.
                lifecycleScope.launch{
                    handleMissingPackage(context = this@DomesticMoreScreenCloudActivity)
                }

                hideLoadingLayout2()
            } else if (response.error != null && !isFinishing && isActive) {
                lifecycleScope.launch{
                    handlePackageError(this@DomesticMoreScreenCloudActivity,response)
                }
                hideLoadingLayout2()
            } else {
                // expire is a Unix timestamp in seconds
                if (response.expire > (System.currentTimeMillis() / 1000)) {
                    // Seconds left, e.g. expire = now + 3600 gives 3600.
                    val remainingTime = response.expire - (System.currentTimeMillis() / 1000)
                    withContext(Dispatchers.Main) {
                        updateExpireCountdown(remainingTime)
                    }
                    val info = CameraTools.GetSysConfigs(this@DomesticMoreScreenCloudActivity,sn)
                    val tz = info?.tz?:DeviceListSharedPreferenceHelper.loadDeviceTZ(this@DomesticMoreScreenCloudActivity,sn)
                    ExtendTools.getTimeZone(tz)
                    GlobalFlags.devTZ = tz
                    val packageInfo = ApiTools.tcCsDate(this@DomesticMoreScreenCloudActivity,sn,0)
                    if (packageInfo!=null){
                        val startDate :Array<String> = packageInfo.date
                        // Every available date gets a key with a null timeline; duplicate dates
                        // collapse into one key.
                        for (day in startDate){
                            dateTimelineMap[day] = null
                        }
                        loadCsSegment(date,true)
                    }

                }
                delay(1000.toDuration(DurationUnit.MILLISECONDS))

                if(permission == 0){
                    if(response.giftState==0){
                        // The benefits fragment is attached only when permission is 0, giftState
                        // is 0, currentCS is non-zero and the activity is still alive.
                        if (!isFinishing && isActive && currentCS!=0) {
                            val csBenefitsFragment =
                                CloudStorageBenefitsFragment.newInstance(
                                    sn
                                )
                            withContext(Dispatchers.Main) {
                                attachCloudBenefits(csBenefitsFragment)
                            }
                        }
                    }
                }
                if (response.expire < 0L) {
                    hideLoadingLayout2()
                }
                // An expire equal to the current second matches neither this check nor the
                // countdown branch, so isExpire stays false and no countdown is shown.
                if (response.expire < (System.currentTimeMillis() / 1000) && !isFinishing && isActive) {
                    isExpire = true
                    // A past expire above 1 means a subscription that has run out; 0, 1 or
                    // negative means none was ever created.
                    val message = if (response.expire > 1) {
                        R.string.cs_expired
                    } else {
                        R.string.cs_never_create
                    }
                    csNoticeShow(message)
                    hideLoadingLayout2()

                } else {
                    hideLoadingLayout2()
                }
            }
        }
    }

    /**
     * Posted through lifecycleScope so it can be called from the IO coroutine and still change
     * views on the main thread.
     */
    fun showLoadingLayout2() {
        lifecycleScope.launch {
            binding.loadingLayout2.visibility = View.VISIBLE
        }

    }
    fun hideLoadingLayout2() {
        lifecycleScope.launch {
            binding.loadingLayout2.visibility = View.GONE
        }
    }

    /**
     * string is a string resource id; the list is emptied before the notice replaces it.
     */
    private fun csNoticeShow(string: Int) {
        lifecycleScope.launch {
            adapter.update(null)
            binding.notice.visibility = View.VISIBLE
            binding.notice.text = getString(string)
        }

    }


}
