package com.ixlebex.pgfoundation.feature.submittals.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
class GGSubmittalActivityResponseJson(
    val results: List<ActivityResultJson>,
    val pagination: Pagination,
) {

    @Serializable
    @JsonClassDiscriminator("__")
    sealed class ChangeJson {
        abstract fun isEmpty(): Boolean

        @Serializable
        data class ActorJson(
            val humanReadableCompany: String? = null,
            val humanReadableName: String,
            val name: String,
            val objectType: String,
            val oxygenId: String,
            val roles: List<String>? = null,
            val type: String,
            val isRequired: Boolean? = null,
        ) : ChangeJson() {
            /**
             * An actor always counts as non-empty, even when its optional fields are null.
             */
            override fun isEmpty(): Boolean {
                return false
            }
        }
    }
}
