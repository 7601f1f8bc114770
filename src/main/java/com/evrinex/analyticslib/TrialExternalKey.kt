package com.evrinex.analyticslib

/**
 * Holds a single trial key whose rawValue is uppercase and hyphenated, unlike most strings here.
 */
enum class TrialExternalKey(val rawValue: String) {
    TRIAL_BLDUNLT("TRIAL-BLDUNLT")
}
