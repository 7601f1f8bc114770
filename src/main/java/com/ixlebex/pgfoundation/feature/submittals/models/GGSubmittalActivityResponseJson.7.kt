package com.ixlebex.pgfoundation.feature.submittals.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
class GGSubmittalActivityResponseJson(
) {

    /**
     * Subtypes are picked by the JSON field "__" instead of the default "type".
     */
    @Serializable
    @JsonClassDiscriminator("__")
    sealed class ChangeJson {

        abstract fun isEmpty(): Boolean

        @Serializable
        data class CustomIdentifier(
            val sequenceType: String,
            val specIdentifier: String,
            val value: String?
        ) : ChangeJson() {
            /**
             * A custom identifier always counts as a change, even with a null value.
             */
            override fun isEmpty(): Boolean = false
        }

        /**
         * The JSON key "package" is a Kotlin keyword, so it maps to _package.
         */
        @Serializable
        data class ItemJson(
            val id: String,
            val identifier: String,
            val objectType: String,
            @SerialName("package") val _package: String?,
            val spec: String?,
            val title: String
        )
    }
}
