/*
 * Applies the app-wide day/night mode through AppCompatDelegate from a stored preference, while
 * the injected feature switch can force day mode. toggleDarkMode flips the stored preference and
 * reapplies it right away.
 */
package com.ixlebex.android.app

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.android.domain.di.NightModeFeatureIsEnabled
import com.ixlebex.android.io.preferences.Preferences
import javax.inject.Inject

@ApplicationScope
public class NightModeUpdater @Inject constructor(
  @NightModeFeatureIsEnabled private val nightModeIsEnabled: Boolean,
  private val preferences: Preferences
) {

  public fun updateDayNightTheme() {
    // When the feature is disabled, night mode is forced off whatever preference is saved.
    if (nightModeIsEnabled) {
      val nightMode: Boolean = preferences.nightMode
      AppCompatDelegate.setDefaultNightMode(
        if (nightMode) {
          MODE_NIGHT_YES
        } else {
          MODE_NIGHT_NO
        }
      )
    } else {
      AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO)
    }
  }

  public fun toggleDarkMode() {
    setNightMode(!preferences.nightMode)
  }

  /**
   * The preference is written before updateDayNightTheme runs, so the theme reads the new value.
   * If the feature is disabled, the stored value still changes but the theme stays in day mode.
   */
  private fun setNightMode(nightMode: Boolean) {
    preferences.nightMode = nightMode
    updateDayNightTheme()
  }
}
