/*
 * Stores a dismissal flag per key in a private SharedPreferences file. A key that was never
 * written reads as not dismissed, and nothing here clears a flag once it is set.
 */
package com.ixlebex.android.schedule.timeline.homepage.banner

import android.content.Context
import com.ixlebex.android.domain.di.AppContext
import javax.inject.Inject

class ScheduleTimelinePreferences @Inject constructor(
    @AppContext private val context: Context
) {
    private val bannerPrefs = context.getSharedPreferences("ScheduleTimelineBannerDismissed", Context.MODE_PRIVATE)

    fun getBannerDismissed(key: String): Boolean {
        return bannerPrefs.getBoolean(key, false)
    }

    fun setBannerDismissed(key: String) {
        // apply() writes to disk asynchronously, but getBannerDismissed sees the new value at
        // once.
        bannerPrefs.edit().putBoolean(key, true).apply()
    }
}
