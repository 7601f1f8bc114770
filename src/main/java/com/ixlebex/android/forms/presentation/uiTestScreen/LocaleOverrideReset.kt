package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableIntState

/**
 * A default Locale override
 *
 * @property localeOverride The locale override state
 */
private class LocaleOverrideReset(
    val localeOverride: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // Zero makes WeatherTabItem pass a null locale to Weather.
        localeOverride.intValue = 0
    }
}
