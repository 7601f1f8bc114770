package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableIntState

/**
 * A Canada Locale override
 *
 * @property localeOverride The locale override state
 */
private class LocaleOverrideCanada(
    val localeOverride: MutableIntState,
) :() -> Unit {
    override fun invoke() {
        // WeatherTabItem turns the value 2 into Locale.CANADA.
        localeOverride.intValue = 2
    }
}
