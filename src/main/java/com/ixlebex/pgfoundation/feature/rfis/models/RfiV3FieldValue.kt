/*
 * Models one RFI field value as a closed set of typed payloads, each a subclass of one
 * serializable sealed class. kotlinx.serialization writes each subclass's @SerialName as the class
 * discriminator and reads it back to choose the subclass, so every name must be unique and must
 * match what the other side sends.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.rfi.CustomAttribute
import com.ixlebex.pgfoundation.domain.models.rfi.Location as PgLocation
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCostImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiPriority
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiScheduleImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the hierarchy is sealed, a when over a value can cover every subclass without an else
 * branch, and adding a subclass makes such whens fail to compile until they handle it.
 */
@Serializable
sealed class RfiV3FieldValue {
    /**
     * The assignee list and an RfiStatus travel together in this one payload rather than as two
     * separate field values.
     */
    @Serializable
    @SerialName("assignedTo")
    class AssignedTo(
        val value: List<String>,
        val status: RfiStatus
    ) : RfiV3FieldValue()

    @Serializable
    @SerialName("category")
    class Categories(
        val value: List<RfiCategory>
    ) : RfiV3FieldValue()

    /**
     * users, roles and companies are each nullable on their own, so a payload can fill some groups
     * and leave others null.
     */
    @Serializable
    @SerialName("coReviewers")
    class CoReviewers(
        val users: List<String>?,
        val roles: List<String>?,
        val companies: List<String>?
    ) : RfiV3FieldValue()

    @Serializable
    @SerialName("costImpact")
    class CostImpact(
        val value: RfiCostImpact?
    ) : RfiV3FieldValue()

    @Serializable
    @SerialName("customAttributes")
    class CustomAttributes(
        val customAttribute: CustomAttribute
    ) : RfiV3FieldValue()

    @Serializable
    @SerialName("discipline")
    class Disciplines(
        val value: List<RfiDiscipline>
    ) : RfiV3FieldValue()

    /**
     * The date uses ISO8601DateTimeSerializer instead of AbsoluteDateTime's default serializer,
     * and null is accepted.
     */
    @Serializable
    @SerialName("dueDate")
    class DueDate(
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val value: AbsoluteDateTime?
    ) : RfiV3FieldValue()

    /**
     * The domain Location is imported as PgLocation because this subclass's own name Location
     * would otherwise shadow it.
     */
    @Serializable
    @SerialName("location")
    class Location(
        val value: PgLocation
    ) : RfiV3FieldValue()

    @Serializable
    @SerialName("lbsIds")
    class LocationLBS(
        val value: List<String>
    ) : RfiV3FieldValue()

    @Serializable
    @SerialName("priority")
    class Priority(
        val value: RfiPriority?
    ) : RfiV3FieldValue()

    @Serializable
    @SerialName("question")
    class Question(
        val value: String
    ) : RfiV3FieldValue()

    @Serializable
    @SerialName("reference")
    class Reference(
        val value: String
    ) : RfiV3FieldValue()

    @Serializable
    @SerialName("scheduleImpact")
    class ScheduleImpact(
        val value: RfiScheduleImpact?
    ) : RfiV3FieldValue()

    @Serializable
    @SerialName("suggestedAnswer")
    class SuggestedAnswer(
        val value: String
    ) : RfiV3FieldValue()

    @Serializable
    @SerialName("title")
    class Title(
        val value: String
    ) : RfiV3FieldValue()

    /**
     * Same shape as CoReviewers, so only the watchers discriminator decides which of the two is
     * decoded.
     */
    @Serializable
    @SerialName("watchers")
    class Watchers(
        val users: List<String>?,
        val roles: List<String>?,
        val companies: List<String>?
    ) : RfiV3FieldValue()
}
