package com.ixlebex.android.schedule.timeline.homepage.banner

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureStringFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import timber.log.Timber
import javax.inject.Inject

/**
 * This class is responsible for managing the un-dismissed status of a remote string to be displayed as a banner in the Schedule Timeline Fragment.
 * When of banner is dismissed only that banner content will become 'dismissed'.
 * New banner content will still be shown to the user.
 */
class ScheduleTimelineBannerManager @Inject constructor(
    private val projectUid: ProjectUid,
    private val preferences: ScheduleTimelinePreferences,
    private val projectFeatureFlagStore: ProjectFeatureFlagsStore
) {

    // Dismiss the 0 banner
    init {
        // Runs on every construction. A flag whose prefix is "0" therefore never shows a banner.
        preferences.setBannerDismissed(projectUid.uidString + "-" + NO_CONTENT_KEY)
    }

    private fun flag() = projectFeatureFlagStore.stringValueForProjectFlag(IxleBexProjectFeatureStringFlag.SCHEDULE_HOMEPAGE_BANNER_CONTENT)

    /**
     * Key made of the project uid and the part of the flag value before the first ':'.
     */
    private fun key(flag: String): String = projectUid.uidString + "-" + flag.substring(0, flag.indexOf(":"))

    fun getBannerContent(): String? {
        return try {
            val rawFlag = flag()
            // Example: "7:Site closed" gives key "<uid>-7". Without a ':', indexOf is -1 and
            // substring throws, which the catch turns into no banner.
            val key = key(rawFlag)
            // Everything after the first ':', so later colons stay in the text ("Site closed").
            val value = rawFlag.substring(rawFlag.indexOf(":") + 1)
            if (preferences.getBannerDismissed(key)) {
                null
            }else{
                value
            }
        } catch (e: Exception) {
            // Any parse failure hides the banner instead of crashing the screen.
            Timber.e(e, "Error parsing schedule timeline banner flag value")
            null
        }
    }

    fun dismissCurrentBanner() {
        try {
            // If the flag has no ':', this throws and nothing is stored.
            val key = key(flag())
            preferences.setBannerDismissed(key)
        } catch (e: Exception) {
            Timber.e(e, "Error parsing schedule timeline banner flag value")
            // NOOP
        }
    }

    companion object {
        // Key of the banner dismissed on initialization
        private const val NO_CONTENT_KEY = "0"
    }

}
