/*
 * Maps priority identifier strings to enum constants, each of which carries a display string
 * resource.
 */
package com.ixlebex.android.acc.submittals

import com.ixlebex.android.submittals.R
import timber.log.Timber

enum class AcsSubmittalPriority(val identifier: String, val displayString: Int) {
    High("High", R.string.priority_high),
    Normal("Normal", R.string.priority_normal),
    Low("Low", R.string.priority_low),
    Unspecified("Unspecified", R.string.unspecified);

    companion object {
        /**
         * Matching is exact and case-sensitive. Null or empty input returns Unspecified. For
         * example, "high" matches nothing, logs an error and returns null.
         */
        fun findByValue(value: String?): AcsSubmittalPriority? {
            for (priority in values()) {
                if (priority.identifier == value) {
                    return priority
                }
            }

            if (value.isNullOrEmpty()) {
                return Unspecified
            }

            Timber.e("Submittal priority not found for value: $value")
            return null
        }
    }
}
