/*
 * Unwraps an optional description, giving an empty string when no value is present.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.domain.helpers.Optional

internal object DescriptionTextMapper : (Optional<String>) -> String {
    override fun invoke(optional: Optional<String>) =
            if (optional.isPresent) optional.get() else ""
}
