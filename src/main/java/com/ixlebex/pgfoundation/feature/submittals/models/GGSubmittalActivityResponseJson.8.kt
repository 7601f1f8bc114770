package com.ixlebex.pgfoundation.feature.submittals.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

// Submittal activity response. ChangeJson variants are told apart by the "__" discriminator;
// PackageJson describes a changed package, with every field optional.
@Serializable
class GGSubmittalActivityResponseJson {
    @Serializable
    @JsonClassDiscriminator(discriminator = "__")
    sealed class ChangeJson {
        /**
         * Null defaults let decoding succeed when keys are absent; a missing isDeleted stays null,
         * not false.
         */
        @Serializable
        data class PackageJson(
            val id: String? = null,
            val identifier: String? = null,
            val objectType: String? = null,
            val specIdentifier: String? = null,
            val title: String? = null,
            val isDeleted: Boolean? = null,
        ) : ChangeJson() {
            /**
             * Always false, even when every field is null, so a decoded package change is never
             * treated as empty.
             */
            override fun isEmpty(): Boolean = false
        }

    }
}
