/*
 * Maps the stored codes "1" and "2" to a sequence type; any other string becomes UNKNOWN.
 */
package com.ixlebex.pgfoundation.feature.feature_settings

enum class CustomIdSequenceType(
    val value: String?
) {
    GLOBAL("1"),

    SPEC("2"),

    UNKNOWN(null);

    companion object {
        fun fromString(str: String): CustomIdSequenceType {
            return entries.find {
                it.value == str
            } ?: UNKNOWN
        }
    }
    
    val dbInt: Int
        get() = when (this) {
            GLOBAL -> 1
            SPEC -> 2
            // UNKNOWN gives 1, the same database value as GLOBAL.
            UNKNOWN -> 1
        }
}
