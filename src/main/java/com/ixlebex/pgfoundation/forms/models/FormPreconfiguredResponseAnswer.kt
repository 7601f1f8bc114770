/*
 * Converts a preconfigured answer between an integer code, a display string and a wire string.
 * NONE displays as "None" but is sent as null. fromString reads the wire form back, turning null
 * into NONE and throwing on any other unknown text.
 */
package com.ixlebex.pgfoundation.forms.models

enum class FormPreconfiguredResponseAnswer(val value: Int) {
    NONE(-1),
    FALSY(0),
    TRUTHY(1),
    NOT_APPLICABLE(2),
    ;

    override fun toString(): String {
        return when (this) {
            NONE -> "None"
            FALSY -> "False"
            TRUTHY -> "True"
            NOT_APPLICABLE -> "NA"
        }
    }

    fun toWireValue(): String? {
        return when (this) {
            NONE -> null
            FALSY -> "False"
            TRUTHY -> "True"
            NOT_APPLICABLE -> "NA"
        }
    }

    companion object {
        /**
         * This reverses toWireValue, not toString. For example, "True" gives TRUTHY, but "None"
         * throws because NONE is only read back from null.
         */
        fun fromString(valueName: String?): FormPreconfiguredResponseAnswer {
            return when (valueName) {
                "False" -> FALSY
                "True" -> TRUTHY
                "NA" -> NOT_APPLICABLE
                null -> NONE
                else -> throw IllegalArgumentException("Unexpected value: $valueName")
            }
        }
    }
}
