/*
 * Writes the anonymous id into preferences, then sets analytics user data. When a user id is
 * stored, it passes the stored profile fields. Otherwise it passes only the anonymous id and the
 * environment.
 */
package com.ixlebex.android.init

import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.io.preferences.Preferences
import javax.inject.Inject

class SegmentIdentifyInitializer @Inject constructor(
    private val preferences: Preferences,
    private val analytics: AnalyticsFacade,
    private val segmentId: SegmentId
) : Initializer {

    override fun execute() {
        preferences.analyticsAnonymousId = segmentId.anonymousId
        // orEmpty treats both a null and an empty stored id as no current user.
        val userId = preferences.currentUserId.orEmpty()
        if (userId.isNotEmpty()) {
            analytics.setUserData(
                preferences.currentUserEmail,
                userId,
                preferences.currentUserPaymentType,
                preferences.currentUserPlan,
                preferences.oxygenUserId,
                preferences.oxygenAnalyticsId,
                segmentId.anonymousId,
                preferences.environment
            )
        } else {
            // With no user, nulls go in every profile slot, so only the anonymous id and the
            // environment are passed.
            analytics.setUserData(
                null,
                null,
                null,
                null,
                null,
                null,
                segmentId.anonymousId,
                preferences.environment
            )
        }
    }
}
