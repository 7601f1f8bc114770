package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class FormWeatherSummaryKeySerializer : KSerializer<WireEnum<FormWeatherSummaryKey>> {
    private val standardSerializer = FormWeatherSummaryKey.serializer()
    private val darkSkySerializer = DarkSkyWeatherSummaryKey.serializer()
    private val weatherKitSerializer = WeatherKitWeatherSummaryKey.serializer()

    /**
     * Mirrors the descriptor of the nullable standard enum serializer, since the wire value is only the primitive
     * string value rather than a WireEnum structure.
     */
    override val descriptor: SerialDescriptor =
        SerialDescriptor("FormWeatherSummaryKey", standardSerializer.nullable.descriptor)

    /**
     * An Unknown keeps its raw string. A Value is written in standard form, so a key read as Dark
     * Sky WIND is written back as WINDY.
     */
    override fun serialize(encoder: Encoder, value: WireEnum<FormWeatherSummaryKey>) {
        when (value) {
            is WireEnum.Unknown -> encoder.encodeString(value.raw)
            is WireEnum.Value -> standardSerializer.serialize(encoder, value.enum)
        }
    }

    // Falls back to the Dark Sky names when the value is not a standard one.
    override fun deserialize(decoder: Decoder): WireEnum<FormWeatherSummaryKey> =
        decoder.decodeString().let { encodedString ->
            try {
                // Quoting makes the raw string a JSON literal so PG_JSON can apply the enum
                // serializer. Any Throwable sends it to the fallback.
                WireEnum.Value(PG_JSON.decodeFromString(standardSerializer, "\"$encodedString\""))
            } catch (t: Throwable) {
                // If this decode also fails, its exception leaves deserialize.
                WireEnum.Value(PG_JSON.decodeFromString(darkSkySerializer, "\"$encodedString\"").toFormWeatherSummaryKey())
            }
        }
}
