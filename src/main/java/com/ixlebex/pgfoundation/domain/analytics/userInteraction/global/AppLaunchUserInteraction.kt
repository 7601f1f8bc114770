/*
 * Builds app-launch analytics events: the companion factory wraps a measured time in a private
 * subclass pinned to APP_LAUNCH, hiding the concrete class behind the base global event type.
 */
package com.ixlebex.pgfoundation.domain.analytics.userInteraction.global

import com.ixlebex.pgfoundation.domain.EncodableAttribute
import com.ixlebex.pgfoundation.domain.analytics.userInteraction.GlobalUserInteractionEventRepresentable
import com.ixlebex.pgfoundation.domain.analytics.userInteraction.GlobalUserInteractionFeatureType

class AppLaunchUserInteraction private constructor() {

    companion object {
        /**
         * Every call names the event "app_launch", hands timeInMilliseconds to the base
         * constructor as the latency override, and leaves attributes at their empty default.
         */
        fun appLaunch(timeInMilliseconds: Long): GlobalUserInteractionEventRepresentable {
            return AppLaunchEventRepresentable(
                    "app_launch",
                    timeInMilliseconds
            )
        }
    }

    private class AppLaunchEventRepresentable(
            override val name: String,
            latencyMillisecondsOverride: Long,
            override val attributes: List<EncodableAttribute> = listOf()
    ) : GlobalUserInteractionEventRepresentable(
            name,
            GlobalUserInteractionFeatureType.APP_LAUNCH,
            attributes,
            latencyMillisecondsOverride)

}
