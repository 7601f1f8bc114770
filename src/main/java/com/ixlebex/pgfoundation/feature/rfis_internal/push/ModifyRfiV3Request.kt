/*
 * Builds a PATCH request that changes one field of one RFI through the v3 construction RFI
 * endpoint on the Forge host. The subtype of the rfiFieldValue constructor argument picks which
 * nested body class gets serialized. Each body class holds a single field key plus two optional
 * sync token strings. When selfRedBadgeEnabled is true, the tokens passed in are copied into the
 * body; otherwise the class defaults leave them null. The cosv3HeaderEnabled flag goes only to the
 * base class, and the path is built from the environment suffix, the project uid and the RFI uid.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.CustomAttribute
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiAssigneeType
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.rfis.models.RequestWithCosV3Header
import com.ixlebex.pgfoundation.feature.rfis.models.RfiV3FieldValue
import com.ixlebex.pgfoundation.feature.rfis_internal.extensions.userRoleCompaniesToRfiReviewerV3List
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiReviewerV3Json
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import kotlinx.serialization.Serializable
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCostImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiPriority
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiScheduleImpact

/**
 * PATCH request that changes a single field of an RFI. The body is built from the given
 * field value; when self red badge is enabled it also carries the sync tokens.
 */
class ModifyRfiV3Request(
    rfiUid: RfiUid,
    rfiFieldValue: RfiV3FieldValue,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment,
    selfRedBadgeEnabled: Boolean,
    cosv3HeaderEnabled: Boolean,
    syncToken: String?,
    commentSyncToken: String?
) : RequestWithCosV3Header<ModifyRfiV3Request.RfiBody>(cosv3HeaderEnabled)  {

    /**
     * Marker type shared by every body class, so body can be typed as SerializableValue<out
     * RfiBody> even though each when branch produces a different concrete class and serializer.
     */
    interface RfiBody

    /**
     * No query string is sent; the project and the RFI are identified only through path.
     */
    override val queryParameters: Map<String, String>? = null
    override val host: APIHost = APIHost.FORGE
    /**
     * Each body carries only the one changed field plus the two tokens.
     */
    override val method: Request.Method = Request.Method.PATCH
    /**
     * This when is used as an expression and has no else branch, so it must be exhaustive. Adding
     * a new RfiV3FieldValue subtype stops compilation here until a matching branch is written.
     */
    override val body: SerializableValue<out RfiBody> = when(rfiFieldValue) {
        is RfiV3FieldValue.Title -> {
            // Every branch follows this pattern. The two arms differ only in whether syncToken and
            // commentSyncToken are passed, so with the flag off both stay at their null defaults
            // even if non-null tokens were given.
            if (selfRedBadgeEnabled) {
                SerializableValue(Title(rfiFieldValue.value, syncToken, commentSyncToken), Title.serializer(), true)
            } else {
                SerializableValue(Title(rfiFieldValue.value), Title.serializer(), true)
            }
        }
        is RfiV3FieldValue.Question -> {
            // The question text is forwarded as is, including null, because the Question property
            // is nullable.
            if (selfRedBadgeEnabled) {
                SerializableValue(Question(rfiFieldValue.value, syncToken, commentSyncToken), Question.serializer(), true)
            } else {
                SerializableValue(Question(rfiFieldValue.value), Question.serializer(), true)
            }
        }
        is RfiV3FieldValue.SuggestedAnswer -> {
            if (selfRedBadgeEnabled) {
                SerializableValue(SuggestedAnswer(rfiFieldValue.value, syncToken, commentSyncToken), SuggestedAnswer.serializer(), true)
            } else {
                SerializableValue(SuggestedAnswer(rfiFieldValue.value), SuggestedAnswer.serializer(), true)
            }
        }
        is RfiV3FieldValue.DueDate -> {
            // The date is passed through unchanged, including null, and becomes ISO 8601 text
            // through the serializer declared on DueDate.dueDate.
            if (selfRedBadgeEnabled) {
                SerializableValue(DueDate(rfiFieldValue.value, syncToken, commentSyncToken), DueDate.serializer(), true)
            } else {
                SerializableValue(DueDate(rfiFieldValue.value), DueDate.serializer(), true)
            }
        }
        is RfiV3FieldValue.Disciplines -> {
            // The discipline list goes under the singular key discipline. The value is forwarded
            // without filtering, so an empty list is sent as an empty list.
            if (selfRedBadgeEnabled) {
                SerializableValue(Disciplines(rfiFieldValue.value, syncToken, commentSyncToken), Disciplines.serializer(), true)
            } else {
                SerializableValue(Disciplines(rfiFieldValue.value), Disciplines.serializer(), true)
            }
        }
        is RfiV3FieldValue.Categories -> {
            if (selfRedBadgeEnabled) {
                SerializableValue(Categories(rfiFieldValue.value, syncToken, commentSyncToken), Categories.serializer(), true)
            } else {
                SerializableValue(Categories(rfiFieldValue.value), Categories.serializer(), true)
            }
        }
        is RfiV3FieldValue.AssignedTo -> {
            if (selfRedBadgeEnabled) {
                // Each assignee id is wrapped as a reviewer of the USER assignee type, and the
                // input order is kept. For example, two ids become two RfiReviewerV3Json entries
                // both typed USER, while an empty input sends an empty assignedTo list. The else
                // arm builds the identical list.
                val assignedTo = rfiFieldValue.value.map { RfiReviewerV3Json(it, RfiAssigneeType.USER.type) }
                SerializableValue(AssignedTo(assignedTo, syncToken, commentSyncToken), AssignedTo.serializer(), true)
            } else {
                val assignedTo = rfiFieldValue.value.map { RfiReviewerV3Json(it, RfiAssigneeType.USER.type) }
                SerializableValue(AssignedTo(assignedTo), AssignedTo.serializer(), true)
            }
        }
        is RfiV3FieldValue.CostImpact -> {
            if (selfRedBadgeEnabled) {
                SerializableValue(CostImpact(rfiFieldValue.value, syncToken, commentSyncToken), CostImpact.serializer(), true)
            } else {
                SerializableValue(CostImpact(rfiFieldValue.value), CostImpact.serializer(), true)
            }
        }
        is RfiV3FieldValue.ScheduleImpact -> {
            if (selfRedBadgeEnabled) {
                SerializableValue(ScheduleImpact(rfiFieldValue.value, syncToken, commentSyncToken), ScheduleImpact.serializer(), true)
            } else {
                SerializableValue(ScheduleImpact(rfiFieldValue.value), ScheduleImpact.serializer(), true)
            }
        }
        is RfiV3FieldValue.Priority -> {
            if (selfRedBadgeEnabled) {
                SerializableValue(Priority(rfiFieldValue.value, syncToken, commentSyncToken), Priority.serializer(), true)
            } else {
                SerializableValue(Priority(rfiFieldValue.value), Priority.serializer(), true)
            }
        }
        is RfiV3FieldValue.Reference -> {
            if (selfRedBadgeEnabled) {
                SerializableValue(Reference(rfiFieldValue.value, syncToken, commentSyncToken), Reference.serializer(), true)
            } else {
                SerializableValue(Reference(rfiFieldValue.value), Reference.serializer(), true)
            }
        }
        is RfiV3FieldValue.Location -> {
            if (selfRedBadgeEnabled) {
                // Only the description of the location value is sent, under locationDescription,
                // and any other properties of that value are left out of the request.
                SerializableValue(Location(rfiFieldValue.value.description, syncToken, commentSyncToken), Location.serializer(), true)
            } else {
                SerializableValue(Location(rfiFieldValue.value.description), Location.serializer(), true)
            }
        }
        is RfiV3FieldValue.LocationLBS -> {
            if (selfRedBadgeEnabled) {
                // Location breakdown entries are sent as a list of strings under the key
                // locations, separate from the free-text description path above.
                SerializableValue(LocationLBS(rfiFieldValue.value, syncToken, commentSyncToken), LocationLBS.serializer(), true)
            } else {
                SerializableValue(LocationLBS(rfiFieldValue.value), LocationLBS.serializer(), true)
            }
        }
        is RfiV3FieldValue.CustomAttributes -> {
            // Only the one attribute carried by the field value is sent, wrapped in a
            // single-element list. Its id is copied unchanged, and a null or empty values list
            // becomes an empty list, so the serialized values array is never null. For example,
            // null gives [], and ["a", "b"] stays ["a", "b"].
            val customAttribute = CustomAttribute(
                    id = rfiFieldValue.customAttribute.id,
                    values = if (rfiFieldValue.customAttribute.values.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        rfiFieldValue.customAttribute.values
                    }
            )
            if (selfRedBadgeEnabled) {
                SerializableValue(
                        CustomAttributes(
                                customAttributes = listOf(customAttribute),
                                syncToken = syncToken,
                                commentSyncToken = commentSyncToken,
                        ),
                        CustomAttributes.serializer(),
                        true
                )
            } else {
                SerializableValue(
                        CustomAttributes(listOf(customAttribute)),
                        CustomAttributes.serializer(),
                        true
                )
            }
        }
        is RfiV3FieldValue.CoReviewers -> {
            // Users, roles and companies are merged into one reviewer list by
            // userRoleCompaniesToRfiReviewerV3List. The same call is repeated in the else arm, so
            // any change to its arguments has to be made in both places.
            if (selfRedBadgeEnabled) {
                SerializableValue(
                    CoReviewers(
                        coReviewers = userRoleCompaniesToRfiReviewerV3List(
                            users = rfiFieldValue.users,
                            roles = rfiFieldValue.roles,
                            companies = rfiFieldValue.companies,
                        ),
                        syncToken = syncToken,
                        commentSyncToken = commentSyncToken,
                    ),
                    CoReviewers.serializer(),
                    true
                )
            } else {
                SerializableValue(
                    CoReviewers(
                        coReviewers = userRoleCompaniesToRfiReviewerV3List(
                            users = rfiFieldValue.users,
                            roles = rfiFieldValue.roles,
                            companies = rfiFieldValue.companies,
                        ),
                    ),
                    CoReviewers.serializer(),
                    true
                )
            }
        }
        is RfiV3FieldValue.Watchers -> {
            // Built exactly like the co-reviewer branch, including the duplicated list conversion
            // in both arms, but placed under the watchers key.
            if (selfRedBadgeEnabled) {
                SerializableValue(
                    Watchers(
                        watchers = userRoleCompaniesToRfiReviewerV3List(
                            users = rfiFieldValue.users,
                            roles = rfiFieldValue.roles,
                            companies = rfiFieldValue.companies,
                        ),
                        syncToken = syncToken,
                        commentSyncToken = commentSyncToken,
                    ),
                    Watchers.serializer(),
                    true
                )
            } else {
                SerializableValue(
                    Watchers(
                        watchers = userRoleCompaniesToRfiReviewerV3List(
                            users = rfiFieldValue.users,
                            roles = rfiFieldValue.roles,
                            companies = rfiFieldValue.companies,
                        ),
                    ),
                    Watchers.serializer(),
                    true
                )
            }
        }
    }

    /**
     * rfiUid is interpolated through its string form, while the project uses uidString. For
     * example, with project uid p1 and an RFI uid that renders as r9, the path ends in
     * /v3/projects/p1/rfis/r9. Declaring this after body is harmless because body does not read
     * path.
     */
    override val path: String = "/construction/rfis${environment.serviceSuffixQaStg}/v3/projects/${projectUid.uidString}/rfis/$rfiUid"

    /**
     * By default kotlinx serialization takes JSON keys from the property names, so renaming any
     * property in these body classes changes the wire format. The list here is non-null.
     */
    @Serializable
    data class AssignedTo(
        val assignedTo: List<RfiReviewerV3Json>,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

    /**
     * The key is the singular category, even though it holds a list of categories.
     */
    @Serializable
    data class Categories(
        val category: List<RfiCategory>,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

    /**
     * The list is nullable with a null default, but this file always passes a list built from
     * users, roles and companies. The class is internal, unlike most siblings.
     */
    @Serializable
    internal data class CoReviewers(
        val coReviewers: List<RfiReviewerV3Json>? = null,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

    /**
     * A null impact is accepted and forwarded exactly as given in the field value.
     */
    @Serializable
    internal data class CostImpact(
        val costImpact: RfiCostImpact?,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

    /**
     * Body parameters for adjusting Custom Attributes on an item.
     */
    @Serializable
    data class CustomAttributes(
        val customAttributes: List<CustomAttribute>,
        val syncToken : String? = null,
        val commentSyncToken : String? = null
    ) : RfiBody

    /**
     * Body for editing discipline.
     */
    @Serializable
    data class Disciplines(
        val discipline: List<RfiDiscipline>,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

    /**
     * The custom serializer on dueDate controls how the date appears on the wire. A null due date
     * is allowed by the type.
     */
    @Serializable
    data class DueDate(
        @Serializable(ISO8601DateTimeSerializer::class)
        val dueDate: AbsoluteDateTime?,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

    /**
     * The description string is non-null, so a value is always present in the body.
     */
    @Serializable
    data class Location(
        val locationDescription: String,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

    /**
     * The locations list is non-null, and each entry is a plain string.
     */
    @Serializable
    data class LocationLBS(
        val locations: List<String>,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ): RfiBody

    /**
     * Priority accepts null, which is forwarded unchanged from the field value.
     */
    @Serializable
    data class Priority(
        val priority: RfiPriority?,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

    /**
     * Question accepts null, which is forwarded unchanged from the field value.
     */
    @Serializable
    data class Question(
        val question: String?,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

    /**
     * Unlike title or question, the reference string is non-nullable.
     */
    @Serializable
    data class Reference(
        val reference: String,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

    /**
     * A null schedule impact is accepted and forwarded exactly as given.
     */
    @Serializable
    data class ScheduleImpact(
        val scheduleImpact: RfiScheduleImpact?,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

    /**
     * A null suggested answer is accepted and forwarded exactly as given.
     */
    @Serializable
    data class SuggestedAnswer(
        val suggestedAnswer: String?,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

    /**
     * A null title is accepted and forwarded exactly as given.
     */
    @Serializable
    data class Title(
        val title: String?,
        val syncToken: String? = null,
        val commentSyncToken: String? = null,
    ) : RfiBody

    /**
     * Same shape as CoReviewers, with a nullable list and a null default. This file always fills
     * it from the users, roles and companies lists.
     */
    @Serializable
    data class Watchers(
        val watchers: List<RfiReviewerV3Json>? = null,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody
}
