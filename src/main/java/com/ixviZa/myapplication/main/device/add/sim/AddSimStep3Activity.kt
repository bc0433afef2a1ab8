/*
 * Holds the user on a waiting screen while a newly added SIM-connected device comes online, then
 * registers it with the current project. The AddDevice passed in the intent supplies the serial
 * and name. onCreate starts onlineCheck, which polls the device state on the IO dispatcher. Once
 * the device is online, bindDevice sends one project-add request and hands the reply to
 * bindDeviceCoroutine. The retry and failure paths share retryAddProjectJob, which errorBind and
 * onDestroy cancel.
 */
package com.ixviZa.myapplication.main.device.add.sim

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.ProjectAddDeviceResponse
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.LoadingView
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityAddSimStep3Binding
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.add.AddDeviceStep2Activity.AddDevice
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AddSimStep3Activity : AppCompatActivity() {
    lateinit var binding: ActivityAddSimStep3Binding
    val TAG = this::class.simpleName.toString()
    private lateinit var myToolbar: MyToolBar
    lateinit var addDevice: AddDevice
    lateinit var loadingView: LoadingView
    var retryAddProjectJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddSimStep3Binding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide()
        ExtendTools.controllWindow(this, this, findViewById(R.id.add_sim_step03_root))

        myToolbar = binding.myToolbar
        val title = getString(R.string.add_device)
        myToolbar.setTitle(title)
        myToolbar.setOnBackClick{
            finish()
        }

        // Keeps the display awake while this window is showing, since polling can take about three
        // minutes.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // On API 33 and later the typed lookup is used. Either branch throws if the extra is
        // missing, and the sender must use the class simple name as the key.
        addDevice = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(AddDevice::class.simpleName,AddDevice::class.java)!!
        } else {
            intent.getSerializableExtra(AddDevice::class.simpleName) as AddDevice
        }

        // color
        binding.step5Animation.startCircleAnimation(getColor(R.color.gray))

        loadingView = binding.step5ConnectLoading
        loadingView.start()

        // poll until the device reports online
        onlineCheck()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        retryAddProjectJob?.cancel()
        binding.step5Animation.stopAnimation()
        loadingView.stop()
    }

    fun onlineCheck() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Up to 180 polls with a 1000 ms delay between them, so the wait is roughly three
            // minutes.
            for (i in 0 until 180) {
                val deviceData = ApiTools.deviceState(
                    this@AddSimStep3Activity,
                    ApiTools.getProductIdCamera(),
                    addDevice.sn
                )
                // A reply only counts when it is non-null, has no error and has a non-null online
                // field. Any other value keeps polling.
                if (deviceData != null && deviceData.error == null && deviceData.online != null) {
                    if (deviceData.online == 1) {
                        // If the device is online but the activity is finishing, binding is
                        // skipped and the poll continues.
                        if (!isFinishing && this.isActive) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                showStep5BindLoading()
                            }
                            bindDevice()
                            break
                        }
                    }
                }
                // Warns at i = 30, 60, 90, 120 and 150. The warning never fires on the first poll,
                // and i never reaches 180.
                if (i != 0 && i % 30 == 0) {
                    IOTApplication.showToast(2, this@AddSimStep3Activity, getString(R.string.ibz472_bind_warn))
                }
                // On the last round (i = 179) the loop hands off to onlineCheckCoroutine and exits
                // without the final delay.
                if (i>=179) {
                    launch(Dispatchers.IO) {
                        onlineCheckCoroutine()
                    }
                    break
                }
                delay(1000)
            }
        }
    }

    suspend fun bindDevice() {
        // GlobalFlags.bindingPid must already be set, or the call throws. A missing device name
        // falls back to the default camera name.
        val response = ApiTools.projectAddDevice(
            this@AddSimStep3Activity,
            ApiTools.getProductIdCamera(),
            GlobalFlags.bindingPid!!,
            addDevice.sn,
            addDevice.name ?: getString(R.string.default_camera_name),
            1
        )

        lifecycleScope.launch(Dispatchers.Main) {
            bindDeviceCoroutine(this@AddSimStep3Activity, response)
        }
    }

    /**
     * The default of 50 attempts applies unless bindFail passes 180.
     */
    private fun retryAddProject(tryNum: Int = 50) {
        // The counter lives in a shared IntRef so that retryAddProjectCoroutine can see the same
        // value each round.
        val saveTryNum = Ref.IntRef()
        retryAddProjectJob = lifecycleScope.launch {
            while (true) {
                val response = ApiTools.projectAddDevice(
                    this@AddSimStep3Activity,
                    ApiTools.getProductIdCamera(),
                    GlobalFlags.bindingPid!!,
                    addDevice.sn,
                    addDevice.name ?: getString(R.string.default_camera_name)
                )
                // The loop ends only when the counter equals tryNum. A null final response exits
                // silently, without a dialog.
                if (saveTryNum.element == tryNum) {
                    if (response != null) {
                        errorBind(response)
                    }
                    break
                } else {
                    // join makes each round wait for the main-thread handling before the request
                    // is sent again.
                    lifecycleScope.launch(Dispatchers.Main) {
                        retryAddProjectCoroutine(this, response, saveTryNum)
                    }.join()
                }
            }
        }
    }

    /**
     * This is called from inside retryAddProjectJob, so the cancel stops that same coroutine.
     */
    fun errorBind(response: ProjectAddDeviceResponse) {
        retryAddProjectJob?.cancel()
        IOTApplication.showDialog(this,
            R.string.notice,
            getString(R.string.device_bind_fail) + (response.error?.code ?: ""),
            R.string.xml_changembl_btnY,
            { _:DialogInterface?, _:Int ->
                val intent = Intent(this, MainActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity and drops the
                // add-device screens above it.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                overridePendingTransition(0, 0) // no transition animation
                finish()
            },
            null,
            null,
            Color.BLACK,
            Color.BLACK
        )

    }

    fun bindFail(msg: String) {
        // The branch is chosen by comparing localized message text. The offline warning starts a
        // 180-attempt retry, and every other message shows a dialog.
        if (msg == getString(R.string.device_offline_warn)) {
            retryAddProject(180)
        } else {
            IOTApplication.showDialog(this,
                R.string.notice,
                msg,
                R.string.xml_changembl_btnY,
                { _:DialogInterface?, _:Int ->
                    val intent = Intent(this, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    // Only this failure path clears GlobalFlags.resetIndex before returning to
                    // MainActivity.
                    GlobalFlags.resetIndex = false
                    overridePendingTransition(0, 0) // no transition animation
                    finish()
                },
                null,
                null,
                Color.BLACK,
                Color.BLACK
            )
        }
    }
}
