/*
 * Persists two kinds of per-schedule state, each in its own private SharedPreferences file: the
 * last viewed sync version for each schedule uid, and whether a suggestion banner was dismissed on
 * a given screen. Sync versions can be written one at a time or in bulk, and are read back as one
 * map keyed by uid string. Banner flags use a key that joins the screen prefix and the uid.
 */
package com.ixlebex.android.schedule.timeline.schedule.io

import android.content.Context
import android.content.Context.MODE_PRIVATE
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.pgfoundation.ScheduleUid
import javax.inject.Inject

class SchedulePreferences @Inject constructor(@AppContext private val context: Context) {

    private val lastViewedPrefs = context.getSharedPreferences("ScheduleLastViewedSyncVersion", MODE_PRIVATE)
    private val suggestionBannerPrefs = context.getSharedPreferences("ScheduleSuggestionBannerDismissed", MODE_PRIVATE)

    /**
     * Returns every entry in the sync-version file, keyed by uid string, including entries written
     * through any of the setters below.
     */
    fun scheduleLastViewedSyncVersionsMap(): Map<String, Long> = lastViewedPrefs.all as Map<String, Long>

    fun updateScheduleLastViewedSyncVersion(scheduleUid: ScheduleUid, lastViewedSyncVersion: Long) {
        // Delegates to the String overload, so both overloads write under the same key.
        updateScheduleLastViewedSyncVersion(scheduleUid.uidString, lastViewedSyncVersion)
    }

    fun updateScheduleLastViewedSyncVersion(scheduleUid: String, lastViewedSyncVersion: Long) {
        lastViewedPrefs.edit().putLong(scheduleUid, lastViewedSyncVersion).apply()
    }

    /**
     * Stores the starting sync version for each schedule uid in [map].
     */
    fun setScheduleInitialSyncVersions(map: Map<String, Long>) {
        // An empty map skips opening an editor; otherwise every entry goes into one editor and is
        // committed by a single apply.
        if (!map.isNullOrEmpty()) {
            lastViewedPrefs.edit().apply {
                map.map {
                    putLong(it.key, it.value)
                }
            }.apply()
        }
    }

    /**
     * The key looks like "SUGGESTION_LOG-abc" for uid abc, and it reads false until
     * setBannerDismissed has stored true for that screen and uid.
     */
    fun getBannerDismissed(screen: Screen, scheduleUid: String): Boolean =
        suggestionBannerPrefs.getBoolean("${screen.prefix}-$scheduleUid", false)

    fun setBannerDismissed(screen: Screen, scheduleUid: String) {
        suggestionBannerPrefs.edit().putBoolean("${screen.prefix}-$scheduleUid", true).apply()
    }

    /**
     * The prefix keeps dismissal flags separate for each screen, so dismissing on one screen
     * leaves the other screen's flag unset.
     */
    enum class Screen(val prefix: String) {
        SUGGESTION_LOG("SUGGESTION_LOG"),
        SUGGESTION_DETAILS("SUGGESTION_DETAILS")
    }
}
