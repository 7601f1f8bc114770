package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class GGSubmittalActivityResponseJson(
    val results: List<ActivityResultJson>,
    val pagination: Pagination
) {

    @Serializable
    @JsonClassDiscriminator("__")
    sealed class ChangeJson {

        abstract val isEmpty: Boolean

        /**
         * Relative date value, empty when missing or when year, month and day are all zero.
         */
        @Serializable(RelativeDateValueSerializer::class)
        data class RelativeDateValue(val value: RelativeDate?) : ChangeJson() {
            /**
             * A date with year, month and day all 0 counts as empty, the same as a null date.
             */
            override val isEmpty: Boolean
                get() = value == null || (value.year == 0 && value.month == 0 && value.day == 0)

            object RelativeDateValueSerializer : KSerializer<RelativeDateValue> {
                override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ChangeJsonRelativeDateValue")

                override fun deserialize(decoder: Decoder): RelativeDateValue {
                    // Only JSON decoding is supported, because the value is read as a raw JSON
                    // element. Any other decoder fails with IllegalArgumentException.
                    require(decoder is JsonDecoder)
                    val element = decoder.decodeJsonElement()
                    // An empty string in the payload becomes a null date, so isEmpty is true. Any
                    // other content is passed unchanged to the RelativeDate constructor.
                    return when (element.jsonPrimitive.content.isEmpty()) {
                        true -> RelativeDateValue(null)
                        false -> RelativeDateValue(RelativeDate(element.jsonPrimitive.content))
                    }
                }

                override fun serialize(encoder: Encoder, value: RelativeDateValue) {
                    value.value?.let {
                        encoder.encodeString(it.databaseString())
                    } ?: kotlin.run {
                        encoder.encodeNull()
                    }
                }
            }
        }

        /**
         * Submittal spec object
         */
        @Serializable
        data class Spec(
            val id: String,
            val identifier: String,
            val objectType: String,
            val title: String
        ) : ChangeJson() {
            /**
             * A spec always carries its fields, so it is never treated as empty.
             */
            override val isEmpty: Boolean
                get() = false
        }

        /**
         * String value
         */
        @Serializable(StringValueSerializer::class)
        data class StringValue(val value: String?) : ChangeJson() {
            override val isEmpty: Boolean
                get() = value == null || value.isEmpty()

            object StringValueSerializer : KSerializer<StringValue> {
                override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ChangeJsonStringValue")

                override fun deserialize(decoder: Decoder): StringValue {
                    require(decoder is JsonDecoder)
                    val element = decoder.decodeJsonElement()
                    // jsonPrimitive throws if the element is an object or array. Decoding never
                    // produces a null value, but an empty string still counts as empty.
                    return StringValue(element.jsonPrimitive.content)
                }

                override fun serialize(encoder: Encoder, value: StringValue) {
                    value.value?.let {
                        encoder.encodeString(it)
                    }
                }
            }
        }
    }
}
