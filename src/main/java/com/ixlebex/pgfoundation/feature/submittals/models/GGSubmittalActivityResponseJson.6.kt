package com.ixlebex.pgfoundation.feature.submittals.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
data class GGSubmittalActivityResponseJson(
    val results: List<ActivityResultJson>,
    val pagination: Pagination
) {

    @JsonClassDiscriminator("__")
    @Serializable
    sealed class ChangeJson {
        /**
         * Both subclasses shown always report false.
         */
        abstract val isEmpty: Boolean


        @Serializable
        data class Comment(
            val body: String,
            val id: String,
            val item: ItemJson,
            val objectType: String
        ) : ChangeJson() {
            override val isEmpty: Boolean
                get() = false
        }

        @Serializable
        data class AttachmentJson(
            val id: String,
            val name: String,
            val objectType: String
        ) : ChangeJson() {
            override val isEmpty: Boolean
                get() = false
        }

    }
}
