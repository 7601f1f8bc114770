/*
 * Pairs an optional location uid with an optional display name, both defaulting to null.
 */
package com.ixlebex.android.schedule.timeline.workplan.util

import com.ixlebex.pgfoundation.GGLocationUid

data class DomainLocation(val locationId: GGLocationUid? = null,
                          val locationName: String? = null
)
