package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherPrecipitationType
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class FormWeatherPrecipitationTypeSerializer : KSerializer<WireEnum<FormWeatherPrecipitationType>> {
    private val standardSerializer = FormWeatherPrecipitationType.serializer()
    private val darkSkySerializer = DarkSkyPrecipitationType.serializer()
    private val weatherKitSerializer = WeatherKitPrecipitationType.serializer()

    /**
     * Mirrors the descriptor of the nullable standard enum serializer, since the wire value is only the primitive
     * string value rather than a WireEnum structure.
     */
    override val descriptor: SerialDescriptor =
        SerialDescriptor("FormWeatherSummaryKey", standardSerializer.nullable.descriptor)

    /**
     * An Unknown is written back as its raw string, so an unrecognised value survives a round
     * trip. A Value always goes out through the standard serializer.
     */
    override fun serialize(encoder: Encoder, value: WireEnum<FormWeatherPrecipitationType>) {
        when (value) {
            is WireEnum.Unknown -> encoder.encodeString(value.raw)
            is WireEnum.Value -> standardSerializer.serialize(encoder, value.enum)
        }
    }

    // Falls back to the Dark Sky names when the value is not a standard one.
    override fun deserialize(decoder: Decoder): WireEnum<FormWeatherPrecipitationType> =
        decoder.decodeString().let { encodedString ->
            try {
                // The quotes turn the bare string into a JSON string literal for PG_JSON. Any
                // Throwable here, not only an unknown name, moves on to the Dark Sky attempt.
                WireEnum.Value(PG_JSON.decodeFromString(standardSerializer, "\"$encodedString\""))
            } catch (t: Throwable) {
                // A string in neither enum throws out of deserialize from here. This method only
                // builds WireEnum.Value.
                WireEnum.Value(PG_JSON.decodeFromString(darkSkySerializer, "\"$encodedString\"").toFormWeatherPrecipitationType())
            }
        }
}
