/*
 * Builds app-hang analytics events: the companion factory wraps a measured duration in a private
 * subclass that fixes the APP_HANG feature type, so callers only ever see the base global event
 * type.
 */
package com.ixlebex.pgfoundation.domain.analytics.userInteraction.global

import com.ixlebex.pgfoundation.domain.EncodableAttribute
import com.ixlebex.pgfoundation.domain.analytics.userInteraction.GlobalUserInteractionEventRepresentable
import com.ixlebex.pgfoundation.domain.analytics.userInteraction.GlobalUserInteractionFeatureType

class AppHangUserInteraction private constructor() {

    companion object {
        /**
         * The name is always "app_hang"; the given milliseconds pass unchanged as the latency
         * override, and attributes stay an empty list.
         */
        fun appHang(timeInMilliseconds: Long): GlobalUserInteractionEventRepresentable {
            return AppHangEventRepresentable(
                    "app_hang",
                    timeInMilliseconds
            )
        }
    }

    private class AppHangEventRepresentable(
            override val name: String,
            latencyMillisecondsOverride: Long,
            override val attributes: List<EncodableAttribute> = listOf()
    ) : GlobalUserInteractionEventRepresentable(
            name,
            GlobalUserInteractionFeatureType.APP_HANG,
            attributes,
            latencyMillisecondsOverride)

}
