/*
 * Extracts the stamp from an optional that is expected to be present, as after
 * PublishPresenceFilter.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional

internal object PublishStampUnwrapper : (Optional<Punch>) -> Punch {
    override fun invoke(it: Optional<Punch>) = it.get()
}
