package com.ixviZa.myapplication.main.device.settings.otherSetting

import android.content.Intent
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Other settings: the camera's time zone is shown and leads to the time zone list. */
@RunWith(RobolectricTestRunner::class)
class OthersSettingTest {
    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stopWakeUp() {
        GlobalFlags.settingSign = false
        GlobalFlags.flag1 = false
        GlobalFlags.flag2 = false
    }

    @Test
    fun cameraTimeZoneIsShownAndOpensTheZoneList() {
        backend.signIn()
        val pid = backend.bindCamera(SN)
        await { CacheTools.getConfigs(app) }
        CacheTools.setDevice(SN, "BM1", "BM1", "cam", "02:00:00:00:00:01", "1.0.0", "1.0.0", 1, 0, pid, 0, 0)
        assertEquals(0, await { CameraTools.SetSysConfigs(app, SN, tz = "UTC+09:00") }.errcode)

        // Opened as the settings hub does when it has no device info to pass.
        val activity = Robolectric.buildActivity(OthersSetting::class.java,
            Intent(app, OthersSetting::class.java).putExtra("sn", SN)).setup().get()
        assertTrue(waitUntil { activity.binding.tzBtn.text.toString() == "UTC+09:00" })
        activity.binding.tzBox.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TZSelectList::class.java.name, started.component!!.className)
        assertEquals(SN, started.getStringExtra("sn"))
    }

    companion object {
        const val SN = "SNOTHERS1"
    }
}
