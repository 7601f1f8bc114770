/*
 * Maps a pulled RFI record from JSON with snake_case keys onto an immutable Kotlin data class for
 * Jackson to build. Each `Instant` field goes through the custom `InstantDeserializer`, while
 * `answerDueDate` is a plain `LocalDate` and uses no custom deserializer. People and groups are
 * nested as `RfiV2UserOrGroupPullJson`, and references as `RfiV2ReferencePullJson`. Most lifecycle
 * steps come as a pair of fields: a nullable timestamp and a nullable actor, such as
 * `distributedAt` and `distributedBy` or `voidedAt` and `voidedBy`.
 */
package com.ixlebex.android.features.rfiv2.json

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.ixlebex.android.io.json.datetime.InstantDeserializer
import java.time.Instant
import java.time.LocalDate
import java.util.UUID

/**
 * Because `ignoreUnknown` is set, keys in the payload that match no property are dropped instead
 * of failing the read. Fields declared non-null are `uid`, `projectUid`, `statusUid`, `revision`,
 * the created, updated and user-created timestamps, `createdBy`, `updatedBy`, and every list. Code
 * reading these fields can rely on that, but it must null-check `number`, `title`, `question` and
 * every optional timestamp and actor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RfiV2PullJson(
    @JsonProperty("answer_due_date")
    val answerDueDate: LocalDate?,
    @JsonProperty("answered_at")
    @JsonDeserialize(using = InstantDeserializer::class)
    val answeredAt: Instant?,
    @JsonProperty("answered_directly_at")
    @JsonDeserialize(using = InstantDeserializer::class)
    val answeredDirectlyAt: Instant?,
    @JsonProperty("answered_directly_by")
    val answeredDirectlyBy: RfiV2UserOrGroupPullJson?,
    @JsonProperty("ball_in_court")
    val ballInCourt: List<RfiV2UserOrGroupPullJson>,
    @JsonProperty("created_at")
    @JsonDeserialize(using = InstantDeserializer::class)
    val createdAt: Instant,
    @JsonProperty("created_by")
    val createdBy: RfiV2UserOrGroupPullJson,
    @JsonProperty("deleted_at")
    @JsonDeserialize(using = InstantDeserializer::class)
    val deletedAt: Instant?,
    @JsonProperty("directions")
    val directions: String?,
    @JsonProperty("distributed_at")
    @JsonDeserialize(using = InstantDeserializer::class)
    val distributedAt: Instant?,
    @JsonProperty("distributed_by")
    val distributedBy: RfiV2UserOrGroupPullJson?,
    @JsonProperty("managers")
    val managers: List<RfiV2UserOrGroupPullJson>,
    @JsonProperty("number")
    val number: Int?,
    @JsonProperty("project_uid")
    val projectUid: String,
    @JsonProperty("question")
    val question: String?,
    @JsonProperty("references")
    val references: List<RfiV2ReferencePullJson>,
    @JsonProperty("revision")
    val revision: Int,
    @JsonProperty("reviewers")
    val reviewers: List<RfiV2UserOrGroupPullJson>,
    @JsonProperty("sent_for_review_at")
    @JsonDeserialize(using = InstantDeserializer::class)
    val sentForReviewAt: Instant?,
    @JsonProperty("sent_for_review_by")
    val sentForReviewBy: RfiV2UserOrGroupPullJson?,
    @JsonProperty("status_uid")
    val statusUid: UUID,
    @JsonProperty("sub_number")
    val subNumber: String?,
    @JsonProperty("submitted_at")
    @JsonDeserialize(using = InstantDeserializer::class)
    val submittedAt: Instant?,
    @JsonProperty("submitter")
    val submitter: RfiV2UserOrGroupPullJson?,
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("uid")
    val uid: UUID,
    @JsonProperty("updated_at")
    @JsonDeserialize(using = InstantDeserializer::class)
    val updatedAt: Instant,
    @JsonProperty("updated_by")
    val updatedBy: RfiV2UserOrGroupPullJson,
    @JsonProperty("user_created_at")
    @JsonDeserialize(using = InstantDeserializer::class)
    val userCreatedAt: Instant,
    @JsonProperty("voided_at")
    @JsonDeserialize(using = InstantDeserializer::class)
    val voidedAt: Instant?,
    @JsonProperty("voided_by")
    val voidedBy: RfiV2UserOrGroupPullJson?,
    @JsonProperty("watchers")
    val watchers: List<RfiV2UserOrGroupPullJson>
)
