/*
 * Models a single-field edit to an RFI as a closed set of update types, each carrying the RFI uid
 * and a customId along with the new value for one field. Callers build one variant per change.
 * They then read `toRfiAttribute` to learn which attribute the change touches, and
 * `toRfiV3FieldValue` to get the payload for that field. Custom attributes go through a private
 * helper that chooses between entered text and selected value ids. Two variants have an attribute
 * mapping but no payload mapping.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.RfiCustomAttributePossibleValuesUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.CustomAttribute
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCostImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCustomAttributeType
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiPriority
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiScheduleImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute

/**
 * Because the class is sealed, both `when` expressions below must name every subclass, so adding a
 * variant fails to compile until each mapping handles it. Every subclass overrides `uid` and
 * `customId` and gives `customId` a default.
 */
sealed class RfiUpdateModel(
    open val uid: RfiUid,
    open val customId: String
) {

    data class Title(override val uid: RfiUid, val title: String, override val customId: String = "") :
        RfiUpdateModel(uid, customId)
    data class Question(override val uid: RfiUid, val question: String, override val customId: String = "") :
        RfiUpdateModel(uid, customId)
    data class SuggestedAnswer(
        override val uid: RfiUid,
        val suggestedAnswer: String,
        override val customId: String = ""
    ) : RfiUpdateModel(uid, customId)
    /**
     * A null `dueDate` is passed through unchanged to `RfiV3FieldValue.DueDate`.
     */
    data class DueDate(override val uid: RfiUid, val dueDate: AbsoluteDateTime?, override val customId: String = "") :
        RfiUpdateModel(uid, customId)
    data class Disciplines(
        override val uid: RfiUid,
        val disciplines: List<RfiDiscipline>,
        override val customId: String = ""
    ) : RfiUpdateModel(uid, customId)
    data class Categories(
        override val uid: RfiUid,
        val categories: List<RfiCategory>,
        override val customId: String = ""
    ) : RfiUpdateModel(uid, customId)
    /**
     * Maps to `ASSIGNED_TO` like `AssignedToList`, but `toRfiV3FieldValue` throws for this
     * variant. Only `AssignedToList` can produce a payload.
     */
    data class AssignedTo(override val uid: RfiUid, val assignedTo: String, override val customId: String = "") :
        RfiUpdateModel(uid, customId)
    /**
     * The status travels with the assignee list and is forwarded together with it into
     * `RfiV3FieldValue.AssignedTo`.
     */
    data class AssignedToList(
        override val uid: RfiUid,
        val assignedToList: List<String>,
        val status: RfiStatus,
        override val customId: String = ""
    ) :
        RfiUpdateModel(uid, customId)
    /**
     * `CostImpact`, `ScheduleImpact` and `Priority` all accept null and forward it as is into
     * their matching field value.
     */
    data class CostImpact(
        override val uid: RfiUid,
        val costImpact: RfiCostImpact?,
        override val customId: String = ""
    ) : RfiUpdateModel(uid, customId)
    data class ScheduleImpact(
        override val uid: RfiUid,
        val scheduleImpact: RfiScheduleImpact?,
        override val customId: String = ""
    ) : RfiUpdateModel(uid, customId)
    data class Priority(
        override val uid: RfiUid,
        val priority: RfiPriority?,
        override val customId: String = ""
    ) : RfiUpdateModel(uid, customId)
    data class Reference(override val uid: RfiUid, val reference: String, override val customId: String = "") :
        RfiUpdateModel(uid, customId)
    /**
     * Has an attribute mapping, but `toRfiV3FieldValue` throws `IllegalArgumentException` for it.
     */
    data class OfficialResponse(
        override val uid: RfiUid,
        val officialResponse: String,
        override val customId: String = ""
    ) : RfiUpdateModel(uid, customId)

    /**
     * This is free text mapped to `RfiAttribute.LOCATION` and wrapped in the domain `Location`.
     * The id-list variant `Location` below maps to `LBS_IDS` instead.
     */
    data class LocationDetails(
        override val uid: RfiUid,
        val location: String,
        override val customId: String = ""
    ) : RfiUpdateModel(uid, customId)

    data class CustomAttributes(
        override val uid: RfiUid,
        val customAttributeModel: RfiCustomAttributeModel,
        override val customId: String = ""
    ) : RfiUpdateModel(uid, customId)

    /**
     * The users, roles and companies lists are each nullable and are forwarded unchanged.
     */
    data class CoReviewers(
        override val uid: RfiUid,
        val users: List<String>?,
        val roles: List<String>?,
        val companies: List<String>?,
        override val customId: String = ""
    ) : RfiUpdateModel(uid, customId)

    /**
     * Same shape as `CoReviewers`, but it maps to `DISTRIBUTION_LIST` and converts to
     * `RfiV3FieldValue.Watchers`.
     */
    data class DistributionList(
        override val uid: RfiUid,
        val users: List<String>?,
        val roles: List<String>?,
        val companies: List<String>?,
        override val customId: String = ""
    ) : RfiUpdateModel(uid, customId)

    data class Location(
        override val uid: RfiUid,
        val locationId: List<String>,
        override val customId: String = ""
    ) : RfiUpdateModel(uid, customId)

    /**
     * This mapping is not reversible, because `AssignedTo` and `AssignedToList` both yield
     * `ASSIGNED_TO`.
     */
    fun toRfiAttribute(): RfiAttribute = when (this) {
        is Title -> RfiAttribute.TITLE
        is Question -> RfiAttribute.QUESTION
        is SuggestedAnswer -> RfiAttribute.SUGGESTED_ANSWER
        is DueDate -> RfiAttribute.DUE_DATE
        is Disciplines -> RfiAttribute.DISCIPLINE
        is Categories -> RfiAttribute.CATEGORY
        is AssignedTo -> RfiAttribute.ASSIGNED_TO
        is AssignedToList -> RfiAttribute.ASSIGNED_TO
        is CostImpact -> RfiAttribute.COST_IMPACT
        is ScheduleImpact -> RfiAttribute.SCHEDULE_IMPACT
        is Priority -> RfiAttribute.PRIORITY
        is Reference -> RfiAttribute.REFERENCE
        is OfficialResponse -> RfiAttribute.OFFICIAL_RESPONSE
        is LocationDetails -> RfiAttribute.LOCATION
        is CustomAttributes -> RfiAttribute.CUSTOM_ATTRIBUTES
        is CoReviewers -> RfiAttribute.CO_REVIEWERS
        is DistributionList -> RfiAttribute.DISTRIBUTION_LIST
        is Location -> RfiAttribute.LBS_IDS
    }

    /**
     * `AssignedTo` and `OfficialResponse` throw `IllegalArgumentException` with no message, so
     * callers must convert only the other variants. `CustomAttributes` is delegated to the private
     * helper, and the RFI uid and `customId` are not part of any produced value.
     */
    fun toRfiV3FieldValue(): RfiV3FieldValue = when (this) {
        is Title -> RfiV3FieldValue.Title(this.title)
        is Question -> RfiV3FieldValue.Question(this.question)
        is SuggestedAnswer -> RfiV3FieldValue.SuggestedAnswer(this.suggestedAnswer)
        is DueDate -> RfiV3FieldValue.DueDate(this.dueDate)
        is Disciplines -> RfiV3FieldValue.Disciplines(this.disciplines)
        is Categories -> RfiV3FieldValue.Categories(this.categories)
        is AssignedToList -> RfiV3FieldValue.AssignedTo(this.assignedToList, this.status)
        is CostImpact -> RfiV3FieldValue.CostImpact(this.costImpact)
        is ScheduleImpact -> RfiV3FieldValue.ScheduleImpact(this.scheduleImpact)
        is Priority -> RfiV3FieldValue.Priority(this.priority)
        is Reference -> RfiV3FieldValue.Reference(this.reference)
        is LocationDetails -> RfiV3FieldValue.Location(
            com.ixlebex.pgfoundation.domain.models.rfi.Location(this.location)
        )
        is CustomAttributes -> rfiV3FieldValue(this.customAttributeModel)
        is CoReviewers -> RfiV3FieldValue.CoReviewers(this.users, this.roles, this.companies)
        is DistributionList -> RfiV3FieldValue.Watchers(this.users, this.roles, this.companies)
        is Location -> RfiV3FieldValue.LocationLBS(this.locationId)
        is AssignedTo -> throw IllegalArgumentException()
        is OfficialResponse -> throw IllegalArgumentException()
    }

    // Text and numeric attributes send the entered value itself; other types send the selected value ids.
    private fun rfiV3FieldValue(customAttribute: RfiCustomAttributeModel): RfiV3FieldValue {
        // The result uses the custom attribute's own uid, not the RFI uid held by this update.
        val attribute =
            if (customAttribute.type == RfiCustomAttributeType.TEXT || customAttribute.type == RfiCustomAttributeType.NUMERIC) {
                // Each selected value's name is wrapped in `RfiCustomAttributePossibleValuesUid`.
                // For example, a selected value named "42" becomes an id holding "42", so the
                // entered text travels in the id slot.
                CustomAttribute(
                    customAttribute.uid,
                    customAttribute.selectedValues.map { RfiCustomAttributePossibleValuesUid(it.name) })
            } else {
                // The ids are used directly, keeping the order and count of `selectedValues`. An
                // empty selection gives an empty list.
                CustomAttribute(
                    customAttribute.uid,
                    customAttribute.selectedValues.map { it.id })
            }
        // The same `CustomAttributes` payload type is returned for both branches, so the receiver
        // cannot tell from the wrapper whether the list holds names or ids.
        return RfiV3FieldValue.CustomAttributes(attribute)
    }


}
