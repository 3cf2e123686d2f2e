package com.yandex.pay.inapps.base.presentation.activity.localization

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity

import com.safedk.android.analytics.brandsafety.DetectTouchUtils

import language.Language
import mapper.toLanguage
import mapper.toStyleIndex
import settings.AppSettings
import settings.LanguageSetting

import java.util.Locale

/**
 * Activity that applies the language from [AppSettings] to its base context.
 */
open class LocalizedActivity : AppCompatActivity() {

    private fun createLocalizedContext(
        context: Context,
        language: Language?,
        styleIndex: Int,
    ): Context {
        // The configuration of the given context is updated in place.
        val config = context.resources.configuration
        // With a null language, both the configuration locale and the default locale stay as they
        // were.
        if (language != null) {
            val locale = Locale(language.value)
            // This changes the process-wide default locale, not only this activity's, so
            // formatting elsewhere in the app follows it.
            Locale.setDefault(locale)
            config.setLocale(locale)
        }
        delegate.setLocalNightMode(styleIndex)
        return context.createConfigurationContext(config)
    }

    private fun wrapWithLocale(context: Context): Context {
        return createLocalizedContext(
            context = context,
            language = AppSettings.languageSetting.toLanguage(),
            styleIndex = AppSettings.themeMode.toStyleIndex(),
        )
    }

    /**
     * Stores the locale overlay passed with the launching intent, if any.
     */
    private fun applyOverlayFromIntent() {
        val overlay = intent?.getStringExtra(EXTRA_LOCALE_OVERLAY)
        if (overlay != null) {
            // valueOf throws IllegalArgumentException unless the extra exactly matches a
            // LanguageSetting constant name.
            AppSettings.setLanguageOverlay(LanguageSetting.valueOf(overlay))
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(wrapWithLocale(newBase))
    }

    /**
     * The intent is set only after attachBaseContext, so the overlay it carries is stored here and
     * applied to this activity's resources before any view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        applyOverlayFromIntent()
        wrapWithLocale(this)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        super.onCreate(savedInstanceState)
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch(this, "com.yandex.mobile.ads", me)
        return super.dispatchTouchEvent(me)
    }

    private companion object {
        private const val EXTRA_LOCALE_OVERLAY = "locale_overlay"
    }
}
