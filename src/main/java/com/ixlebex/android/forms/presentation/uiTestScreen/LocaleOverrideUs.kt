package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableIntState

/**
 * A USA Locale override
 *
 * @property localeOverride The locale override state
 */
private class LocaleOverrideUs(
    val localeOverride: MutableIntState,
) :() -> Unit {
    override fun invoke() {
        // WeatherTabItem turns the value 1 into Locale.US.
        localeOverride.intValue = 1
    }
}
