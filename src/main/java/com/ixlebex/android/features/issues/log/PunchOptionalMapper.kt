/*
 * A function object that wraps a non-null Punch in a present Optional, for places that expect a
 * mapping function.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional

/**
 * Convert punch to optional punch
 */
private object PunchOptionalMapper : (Punch) -> Optional<Punch> {
    override fun invoke(it: Punch): Optional<Punch> {
        return Optional.of(it)
    }
}
