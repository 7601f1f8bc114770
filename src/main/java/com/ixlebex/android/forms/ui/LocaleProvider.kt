package com.ixlebex.android.forms.ui

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/**
 * The locale the forms format numbers and dates with: the app's own locale when one is set,
 * otherwise the device default.
 */
object LocaleProvider {

    val currentLocaleOrDefault: Locale
        @JvmName("currentLocaleOrDefaultValue")
        get() = getCurrentLocaleOrDefault()

    fun getCurrentLocaleOrDefault(): Locale =
        AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
}
