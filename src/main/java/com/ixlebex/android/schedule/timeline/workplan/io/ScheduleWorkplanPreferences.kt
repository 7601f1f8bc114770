/*
 * Stores per-key flags, in a private preferences file, that record whether the plan-creating
 * banner was dismissed.
 */
package com.ixlebex.android.schedule.timeline.workplan.io

import android.content.Context
import com.ixlebex.android.domain.di.AppContext
import javax.inject.Inject

class ScheduleWorkplanPreferences @Inject constructor(
  @AppContext private val context: Context
) {
  private val creatingBannerPrefs =
      context.getSharedPreferences(PREF_SCHEDULE_PLANS_CREATING_BANNER_DISMISSED, Context.MODE_PRIVATE)

  /**
   * A key that was never set reads as false, meaning not dismissed.
   */
  fun getCreatingBannerDismissed(key: String) = creatingBannerPrefs.getBoolean(key, false)

  /**
   * The flag can only be set to true, and apply() writes it in the background without waiting.
   */
  fun setCreatingBannerDismissed(key: String) {
    creatingBannerPrefs.edit().putBoolean(key, true).apply()
  }

  companion object {
    private const val PREF_SCHEDULE_PLANS_CREATING_BANNER_DISMISSED =
        "SchedulePlansCreatingBannerDismissed"
  }
}
