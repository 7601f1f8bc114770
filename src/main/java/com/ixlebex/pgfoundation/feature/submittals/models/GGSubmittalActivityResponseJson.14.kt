package com.ixlebex.pgfoundation.feature.submittals.models

import kotlinx.serialization.Serializable

@Suppress("NestedBlockDepth")
@Serializable
class GGSubmittalActivityResponseJson {

    @Serializable
    data class StepJson(
        val id: String,
        val number: String
    ) {
        // Two-digit step number; blank numbers fall back to the default.
        val formattedNumber: String = when {
            number.isBlank() -> DEFAULT_STEP_NUMBER
            // Only one-character numbers are padded, so "7" becomes "07" while "123" passes
            // through unchanged.
            number.length < 2 -> "0$number"
            else -> number
        }

        companion object {
            const val DEFAULT_STEP_NUMBER = "01"

            /**
             * Works on a null receiver, so a missing step still yields "01".
             */
            fun StepJson?.formattedNumber(): String {
                return this?.formattedNumber ?: DEFAULT_STEP_NUMBER
            }
        }
    }

    @Serializable
    data class TaskJson(val id: String, val assignedTo: ChangeJson.ActorJson)

}
