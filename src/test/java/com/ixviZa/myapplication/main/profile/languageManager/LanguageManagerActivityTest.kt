/*
 * Opens the language screen from more settings and taps the traditional Chinese row, then the
 * English row. After each tap it checks the locale set through AppCompatDelegate, the check mark
 * shown and the current-language labels. The @After hook sets an empty locale list, so later tests
 * follow the system language again.
 */
package com.ixviZa.myapplication.main.profile.languageManager

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.openMoreSettings
import com.ixviZa.myapplication.startedFrom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Choosing the app's language. */
@RunWith(RobolectricTestRunner::class)
class LanguageManagerActivityTest {
    @get:Rule
    val backend = Backend()

    @After
    fun followTheSystemAgain() = AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())

    @Test
    fun choosingTraditionalChineseThenEnglishSetsTheAppLocale() {
        backend.signIn()
        val more = openMoreSettings()
        more.findViewById<View>(R.id.multilingual_settings).performClick()
        val activity = startedFrom<LanguageManagerActivity>(more)
        activity.findViewById<View>(R.id.traditional_chinese_row).performClick()
        // The app locale tag is zh-TW while the code label on screen reads zh-Hant. Both are
        // asserted, so the two are expected to differ.
        assertEquals("zh-TW", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.traditional_chinese_check).visibility)
        assertEquals("zh-Hant", activity.findViewById<TextView>(R.id.current_language_code_value).text.toString())

        activity.findViewById<View>(R.id.english_row).performClick()
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.english_check).visibility)
        // Only one check mark stays visible. Choosing English hides the earlier one as INVISIBLE,
        // not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.traditional_chinese_check).visibility)
        assertEquals("English", activity.findViewById<TextView>(R.id.current_language_value).text.toString())
    }
}
