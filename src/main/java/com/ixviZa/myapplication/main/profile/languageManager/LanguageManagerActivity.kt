/*
 * Lets the user pick the app language from four choices: follow the system, Simplified Chinese,
 * Traditional Chinese or English. The choice is stored through AppCompat's per-app locale API.
 * Each row tap stamps LanguageChangeState, sets the application locales and then redraws the
 * screen, and onCreate and onResume also redraw it. A redraw derives the checked row from the
 * stored locale tags. It separately shows the locale actually in effect, falling back to the
 * system locale and folding any locale into one of the three supported languages.
 */
package com.ixviZa.myapplication.main.profile.languageManager

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityLanguageManagerBinding
import java.util.Locale

/**
 * 多语言管理
 */
class LanguageManagerActivity : AppCompatActivity() {

    /**
     * Each tag goes to LocaleListCompat.forLanguageTags. The empty tag of FOLLOW_SYSTEM yields an
     * empty list, which clears the app-specific locale so the system locale applies.
     */
    private enum class LanguageMode(val tag: String) {
        FOLLOW_SYSTEM(""),
        SIMPLIFIED_CHINESE("zh-CN"),
        TRADITIONAL_CHINESE("zh-TW"),
        ENGLISH("en")
    }

    private lateinit var myToolbar: MyToolBar
    private lateinit var binding: ActivityLanguageManagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.more_language_setting))
        myToolbar.setOnBackClick { finish() }

        initClickListeners()
        refreshLanguageState()
    }

    /**
     * Redrawn on every return to the foreground so the checks and labels match the locale, for
     * example after the system language was changed elsewhere.
     */
    override fun onResume() {
        super.onResume()
        refreshLanguageState()
    }

    private fun initClickListeners() {
        binding.followSystemRow.setOnClickListener { applyLanguage(LanguageMode.FOLLOW_SYSTEM) }
        binding.simplifiedChineseRow.setOnClickListener { applyLanguage(LanguageMode.SIMPLIFIED_CHINESE) }
        binding.traditionalChineseRow.setOnClickListener { applyLanguage(LanguageMode.TRADITIONAL_CHINESE) }
        binding.englishRow.setOnClickListener { applyLanguage(LanguageMode.ENGLISH) }
    }

    private fun applyLanguage(mode: LanguageMode) {
        // The stamp is taken before the locale is applied, so isChanging() already returns true
        // while the switch on the next line is being processed.
        LanguageChangeState.markChanged()
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(mode.tag))
        refreshLanguageState()
    }

    private fun refreshLanguageState() {
        val selectedMode = currentLanguageMode()
        binding.followSystemCheck.visibility =
            if (selectedMode == LanguageMode.FOLLOW_SYSTEM) View.VISIBLE else View.INVISIBLE
        binding.simplifiedChineseCheck.visibility =
            if (selectedMode == LanguageMode.SIMPLIFIED_CHINESE) View.VISIBLE else View.INVISIBLE
        binding.traditionalChineseCheck.visibility =
            if (selectedMode == LanguageMode.TRADITIONAL_CHINESE) View.VISIBLE else View.INVISIBLE
        binding.englishCheck.visibility =
            if (selectedMode == LanguageMode.ENGLISH) View.VISIBLE else View.INVISIBLE

        val appliedLocale = effectiveAppLocale()
        binding.currentLanguageValue.text = languageName(appliedLocale)
        binding.currentLanguageCodeValue.text = languageCode(appliedLocale)
        // The title is read again so it reflects the resources in effect each time the state is
        // redrawn.
        myToolbar.setTitle(getString(R.string.more_language_setting))
    }

    /**
     * Only the start of the whole tag string is tested, so with several app locales the first one
     * decides. Tags outside the listed Chinese prefixes, such as "fr", fall through to ENGLISH,
     * while "zh-Hant-TW" matches TRADITIONAL_CHINESE.
     */
    private fun currentLanguageMode(): LanguageMode {
        val languageTags = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        return when {
            languageTags.isBlank() -> LanguageMode.FOLLOW_SYSTEM
            languageTags.startsWith("zh-Hans", ignoreCase = true) ||
                languageTags.startsWith("zh-CN", ignoreCase = true) ||
                languageTags.startsWith("zh-SG", ignoreCase = true) -> {
                LanguageMode.SIMPLIFIED_CHINESE
            }
            languageTags.startsWith("zh-Hant", ignoreCase = true) ||
                languageTags.startsWith("zh-TW", ignoreCase = true) ||
                languageTags.startsWith("zh-HK", ignoreCase = true) ||
                languageTags.startsWith("zh-MO", ignoreCase = true) -> {
                LanguageMode.TRADITIONAL_CHINESE
            }
            else -> {
                LanguageMode.ENGLISH
            }
        }
    }

    /**
     * Uses the first app locale, or the device's first locale when none is set. For example,
     * FOLLOW_SYSTEM on a device set to zh-HK ends up as Traditional Chinese.
     */
    private fun effectiveAppLocale(): Locale {
        val appLocales = AppCompatDelegate.getApplicationLocales()
        val resolved = if (appLocales.isEmpty) {
            systemLocale()
        } else {
            appLocales[0] ?: systemLocale()
        }
        return normalizeSupportedLocale(resolved)
    }

    private fun systemLocale(): Locale {
        // Falls back to English when the configuration gives no first locale.
        return resources.configuration.locales[0] ?: Locale.ENGLISH
    }

    /**
     * Any language other than Chinese becomes English, and Chinese is split by
     * isTraditionalChinese. A plain "zh" with no script or region becomes Simplified.
     */
    private fun normalizeSupportedLocale(locale: Locale): Locale {
        if (!locale.language.equals(Locale.CHINESE.language, ignoreCase = true)) {
            return Locale.ENGLISH
        }
        return if (isTraditionalChinese(locale)) {
            Locale.TRADITIONAL_CHINESE
        } else {
            Locale.SIMPLIFIED_CHINESE
        }
    }

    /**
     * A Hant script or a TW, HK or MO region each counts as Traditional. Since either one is
     * enough, zh-Hans-HK is also treated as Traditional.
     */
    private fun isTraditionalChinese(locale: Locale): Boolean {
        val script = locale.script.orEmpty()
        val country = locale.country.orEmpty().uppercase(Locale.ROOT)
        return script.equals("Hant", ignoreCase = true) ||
            country in setOf("TW", "HK", "MO")
    }

    /**
     * The English name is a fixed string, while the Chinese names come from string resources.
     */
    private fun languageName(locale: Locale): String {
        if (!locale.language.equals(Locale.CHINESE.language, ignoreCase = true)) {
            return "English"
        }
        return if (isTraditionalChinese(locale)) {
            getString(R.string.language_traditional_chinese)
        } else {
            getString(R.string.language_simplified_chinese)
        }
    }

    /**
     * Reports script-based codes rather than the region tags that applyLanguage stores, so a zh-TW
     * choice is displayed as zh-Hant.
     */
    private fun languageCode(locale: Locale): String {
        if (!locale.language.equals(Locale.CHINESE.language, ignoreCase = true)) {
            return "en"
        }
        return if (isTraditionalChinese(locale)) "zh-Hant" else "zh-Hans"
    }
}
