/*
 * Returns true only when the optional holds a stamp, so it can guard a later get call.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional

internal object PublishPresenceFilter : (Optional<Punch>) -> Boolean {
    override fun invoke(it: Optional<Punch>) = it.isPresent
}
