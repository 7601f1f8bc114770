package com.pspdfkit.ui.settings

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.settings.SettingsMenuItemType

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * ViewModel holding the settings state and the settings options.
 */
class SettingsViewModel : ViewModel() {

    private val _state = MutableStateFlow(SettingsState())
    val state: StateFlow<SettingsState> = _state.asStateFlow()

    /**
     * Until init runs, the baseline is the default options from SettingsState().
     */
    private var originalSettingsOptions = state.value.options

    fun init(settingsOptions: SettingsOptions, currentOptions: SettingsOptions?, context: Context) {
        // Check if there should be a screen awake option visible.
        if (!shouldShowScreenTimeoutSwitch(settingsOptions.screenTimeoutMillis)) {
            // This changes the visibleItems of the caller's object. The screen awake item stays
            // only when the timeout is 0 or Long.MAX_VALUE.
            settingsOptions.visibleItems.remove(SettingsMenuItemType.SCREEN_AWAKE)
        }
        // This runs before the options are stored as the baseline, so the baseline already has
        // layoutMode AUTO.
        preventUiReflectingIncompatibleModes(settingsOptions)

        // Without current options, the provided settings options are used.
        val optionsToUse = currentOptions ?: settingsOptions
        // The baseline is always settingsOptions, even when currentOptions is used. Restored
        // options that differ mark settingsChanged as true.
        originalSettingsOptions = settingsOptions

        _state.update {
            state.value.copy(
                options = optionsToUse,
                settingsChanged = originalSettingsOptions.compare(optionsToUse).not(),
                theme = SettingsThemeConfiguration(context)
            )
        }
    }

    fun updateOptions(settingsOptions: SettingsOptions) {
        _state.update {
            // To synchronise the setting diffs, a comparison is made against the original options provided on init.
            state.value.copy(
                options = settingsOptions,
                settingsChanged = originalSettingsOptions.compare(settingsOptions).not()
            )
        }
    }

    /**
     * If continuous scrolling is enabled, the layout mode is reset to AUTO.
     */
    private fun preventUiReflectingIncompatibleModes(settingsOptions: SettingsOptions) {
        if (settingsOptions.scrollMode == PageScrollMode.CONTINUOUS) {
            settingsOptions.layoutMode = PageLayoutMode.AUTO
        }
    }

    private fun shouldShowScreenTimeoutSwitch(screenTimeoutMillis: Long): Boolean {
        return screenTimeoutMillis == 0L || screenTimeoutMillis == Long.MAX_VALUE
    }

    companion object {
        /**
         * This factory ignores modelClass and extras and always builds a SettingsViewModel.
         */
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                return SettingsViewModel() as T
            }
        }
    }
}
