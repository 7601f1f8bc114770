package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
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
public data class GGSubmittalActivityResponseJson(
    val results: List<ActivityResultJson>,
    val pagination: Pagination
) {
    /**
     * Subtypes are told apart by a field named "__" rather than the default "type".
     */
    @JsonClassDiscriminator("__")
    @Serializable
    public sealed class ChangeJson {

        @Serializable(with = AbsoluteDateValue.AbsoluteDateValueSerializer::class)
        public data class AbsoluteDateValue(
            val value: AbsoluteDateTime?
        ) : ChangeJson(
        ) {
            override fun isEmpty() : Boolean {
                // A date at the Unix epoch (0 ms) counts as empty too, so a zero timestamp is
                // treated the same as a missing one.
                return value == null || value.unixMillis() == 0L
            }

            // Reads and writes the date as a plain string; an empty string decodes to a null date.
            public object AbsoluteDateValueSerializer : KSerializer<AbsoluteDateValue> {
                override val descriptor: SerialDescriptor =
                    buildClassSerialDescriptor("ChangeJsonAbsoluteDateValue")

                override fun deserialize(decoder: Decoder) : AbsoluteDateValue {
                    // Only JSON decoding is supported; any other format gets an
                    // IllegalArgumentException.
                    if (!(decoder is JsonDecoder)) {
                        throw IllegalArgumentException("Failed requirement.".toString())
                    } else {
                        val jsonElement = decoder.decodeJsonElement()
                        // Throws if the value is a JSON object or array rather than a primitive.
                        val jsonPrimitive = jsonElement.jsonPrimitive
                        val isoDate = jsonPrimitive.content
                        return if (isoDate.isEmpty()) {
                            AbsoluteDateValue(null as AbsoluteDateTime?)
                        } else {
                            val dateTime = AbsoluteDateTime(isoDate)
                            AbsoluteDateValue(dateTime)
                        }
                    }
                }

                override fun serialize(encoder: Encoder, value: AbsoluteDateValue) {
                    val date = value.value
                    if (null != date) {
                        encoder.encodeString(date.databaseString())
                    } else {
                        // A null date is written as JSON null, not as an empty string.
                        encoder.encodeNull()
                    }

                }
            }
        }

        @Serializable
        public data class ActorArrayJson(
            val actors: List<ActorJson>
        ) : ChangeJson(
        ) {
            override fun isEmpty() : Boolean {
                // An empty actor list counts as empty.
                return this.actors.isEmpty()
            }
        }
    }
}
