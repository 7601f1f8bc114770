/*
 * An annotation on a photo report that can be passed as a Parcelable and read or written as JSON
 * with snake_case keys. Unknown JSON keys are skipped on read. The frame rectangle and the
 * creation instant use custom serializers, and toMap reuses this JSON form.
 */
package com.ixlebex.android.photos

import android.graphics.RectF
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.ixlebex.android.io.json.datetime.InstantDeserializer
import com.ixlebex.android.io.json.datetime.InstantSerializer
import com.ixlebex.android.io.json.graphics.FrameRectDeserializer
import com.ixlebex.android.io.json.graphics.FrameRectSerializer

import java.time.Instant

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class PhotoReportAnnotation(
    @JsonProperty("uid") val uid: String,
    @JsonProperty("frame")
    @JsonDeserialize(using = FrameRectDeserializer::class)
    @JsonSerialize(using = FrameRectSerializer::class)
    val frame: RectF,
    @JsonProperty("color") val color: String?,
    @JsonProperty("created_by") val createdBy: String,
    @JsonProperty("user_created_at")
    @JsonDeserialize(using = InstantDeserializer::class)
    @JsonSerialize(using = InstantSerializer::class)
    val userCreatedAt: Instant,
    @JsonProperty("photos") val photoUids: List<String>,
    @JsonProperty("title") val title: String
) : Parcelable {
    /**
     * Writes the object to a JSON string and reads it back as a map, so the map has the same keys
     * and value shapes as the JSON. For example, frame and user_created_at hold whatever the
     * custom serializers produce. Serialization errors surface as JsonProcessingException.
     */
    @Throws(JsonProcessingException::class)
    fun toMap(objectMapper: ObjectMapper): Map<String, Any> =
        objectMapper.readValue<Map<String, Any>>(
            objectMapper.writeValueAsString(this),
            objectMapper.typeFactory.constructMapType(Map::class.java, String::class.java, Any::class.java)
        )
}
