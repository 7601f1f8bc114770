package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

/**
 * Names the possible outcomes of checking a user's free-text entry.
 */
enum class UserEntryValidationResult {
    BLANK, VALID, EXISTS, UNKNOWN, RESERVED
}
