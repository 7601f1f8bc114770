/*
 * Exposes the repository's issueModelMapper, which takes 33 values, as a Kotlin function object
 * producing an optional GGIssueModel. Kotlin's fixed-arity function types stop at 22 parameters,
 * so the class implements FunctionN and reports its arity. Generic callers go through the vararg
 * invoke, which checks the count, casts each slot and calls the typed invoke. That typed overload
 * forwards every value in the same order to the repository, whose result, null included, is
 * returned.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueModel
import kotlin.jvm.functions.FunctionN

@Suppress("UNUSED")
internal class IssueModelMapper(private val issueModelMapperRef: Any) : FunctionN<GGIssueModel?> {
    /**
     * Generic callers read this as the number of values the vararg invoke requires. It must stay
     * equal to the size check below and to the typed parameter count, or calls fail or values land
     * in the wrong slots.
     */
    override val arity: Int
        get() = 33

    /**
     * This is not an override, so code holding this class directly can call it without packing an
     * array. The held reference is cast to GGIssueRepositoryImpl on each call, and a different
     * type throws ClassCastException.
     */
    fun invoke(
        uid: GGIssueUid,
        title: String,
        displayId: Long?,
        rootCauseUid: GGRootCauseUid?,
        description: String?,
        status: String,
        dueDate: RelativeDate?,
        startDate: RelativeDate?,
        openedBy: String?,
        openedAt: AbsoluteDateTime?,
        closedBy: String?,
        closedAt: AbsoluteDateTime?,
        createdBy: String?,
        createdAt: AbsoluteDateTime?,
        updatedBy: String?,
        updatedAt: AbsoluteDateTime?,
        locationDetails: String?,
        permittedAttributes: List<String>,
        permittedActions: List<String>,
        permittedStatuses: List<String>,
        typeUid: GGIssueTypeUid?,
        isPublished: Boolean?,
        locationUid: GGLocationUid?,
        watcherIds: List<OxygenUid>,
        markups: String?,
        latitude: Double?,
        longitude: Double?,
        assignees: String?,
        watcherObjects: String?,
        customFields: String?,
        currentSheetUid: SheetUid?,
        currentSheetName: String?,
        annotationUid: PlacementUid?
    ): GGIssueModel? =
        (issueModelMapperRef as
            GGIssueRepositoryImpl).issueModelMapper(uid, title, displayId, rootCauseUid, description, status, dueDate, startDate,
            openedBy, openedAt, closedBy, closedAt, createdBy, createdAt, updatedBy, updatedAt, locationDetails, permittedAttributes, permittedActions, permittedStatuses, typeUid,
            isPublished, locationUid, watcherIds, markups, latitude, longitude, assignees, watcherObjects, customFields, currentSheetUid, currentSheetName, annotationUid)

    // Functions with more than 22 parameters are called with all arguments packed into one array.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(vararg args: Any?): GGIssueModel? {
        // Any other length, such as 32 or 34, is rejected before any cast is tried, so a short or
        // long array never reaches the typed call with its values shifted.
        if (args.size != 33) {
            throw IllegalArgumentException("Expected 33 arguments")
        }
        // Index i carries argument i+1; for example, args[17] becomes permittedAttributes, the first
        // List<String>. The list casts do not check element types, so a wrong element type fails
        // only when an element is read. A null in a non-null slot throws at its cast.
        return invoke(
            args[0] as GGIssueUid, args[1] as String, args[2] as Long?, args[3] as GGRootCauseUid?,
            args[4] as String?, args[5] as String, args[6] as RelativeDate?, args[7] as RelativeDate?,
            args[8] as String?, args[9] as AbsoluteDateTime?, args[10] as String?,
            args[11] as AbsoluteDateTime?, args[12] as String?, args[13] as AbsoluteDateTime?,
            args[14] as String?, args[15] as AbsoluteDateTime?, args[16] as String?,
            args[17] as List<String>, args[18] as List<String>, args[19] as List<String>,
            args[20] as GGIssueTypeUid?, args[21] as Boolean?, args[22] as GGLocationUid?,
            args[23] as List<OxygenUid>, args[24] as String?, args[25] as Double?, args[26] as Double?,
            args[27] as String?, args[28] as String?, args[29] as String?, args[30] as SheetUid?,
            args[31] as String?, args[32] as PlacementUid?
        )
    }
}
