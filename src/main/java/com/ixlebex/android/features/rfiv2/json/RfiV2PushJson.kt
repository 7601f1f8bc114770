/*
 * Jackson-mapped payload for pushing an RFI. Fields use snake_case JSON names, and the user
 * creation time is read and written as ISO-8601 through custom (de)serializers. toEntity builds a
 * local RfiV2Entity from the payload's own fields.
 */
package com.ixlebex.android.features.rfiv2.json

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.ixlebex.android.extensions.toUUID
import com.ixlebex.android.features.rfiv2.data.RfiV2Entity
import com.ixlebex.android.io.json.datetime.ZonedDateTimeIso8601Deserializer
import com.ixlebex.android.io.json.datetime.ZonedDateTimeIso8601Serializer

import java.time.Instant
import java.time.ZonedDateTime
import java.util.UUID

data class RfiV2PushJson(

    @field:JsonProperty("managers")
    val managers: List<RfiV2UserPushJson>?,

    @field:JsonProperty("question")
    val question: String? =  null,

    @field:JsonProperty("references_added")
    val referencesAdded: List<RfiV2ReferencePushJson>? =  null,

    @field:JsonProperty("references_removed")
    val referencesRemoved: List<RfiV2ReferencePushJson>? =  null,

    @field:JsonProperty("reviewers")
    val reviewers: List<RfiV2UserPushJson>? = null,

    @field:JsonProperty("status_uid")
    val statusUid: UUID,

    @field:JsonProperty("submitter")
    val submitter: RfiV2UserPushJson?,

    @field:JsonProperty("timezone")
    val timezone: String,

    @field:JsonProperty("title")
    val title: String? =  null,

    @field:JsonProperty("user_created_at")
    @JsonDeserialize(using = ZonedDateTimeIso8601Deserializer::class)
    @JsonSerialize(using = ZonedDateTimeIso8601Serializer::class)
    val userCreatedAt: ZonedDateTime? = null
)

{

    /**
     * Arguments are positional, so they must stay in RfiV2Entity's constructor order. Only
     * question, title, statusUid, userId and the two parsed uids come from input, and revision
     * starts at 0. References, managers, reviewers, submitter, timezone and userCreatedAt are not
     * carried over. The three Instant.now() calls are separate reads, so their timestamps can
     * differ slightly.
     */
    fun toEntity(userId: String, rfiV2Uid: String,  projectUid: String) = RfiV2Entity(
        null,
        null,
        null,
        null,
        Instant.now(),
        userId,
        null,
        null,
        null,
        null,
        null,
        projectUid.toUUID(),
        question,
        0,
        null,
        null,
        statusUid,
        null,
        null,
        null,
        title,
        rfiV2Uid.toUUID(),
        Instant.now(),
        "",
        Instant.now(),
        null,
        null
    )
}
