/*
 * Builds a SelectIssuesByType from 33 positional values, through a vararg entry point that checks
 * the count and casts each element, or through a typed overload with named parameters that
 * forwards them to the constructor. The vararg form matches the FunctionN shape
 * SelectIssuesByTypeCursorMapper calls with column values in order; its last value, the annotation
 * placement uid, is nullable, unlike in the by-sheet row creator.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import kotlin.jvm.functions.FunctionN

internal object SelectIssuesByTypeRowCreator : FunctionN<SelectIssuesByType> {
    /**
     * Reports 33, the count the vararg invoke insists on.
     */
    override val arity: Int
        get() = 33

    public override operator
            /**
             * Any count other than 33 throws IllegalArgumentException before casting; for 33
             * values, a wrong type fails its cast and null is refused only at the non-nullable
             * indices 0, 1, 5, 17 to 19 and 23, while a null at index 32 passes. The List casts
             * verify only the List type, not its elements, because generics are erased at runtime.
             */
            fun invoke(vararg args: Any?): SelectIssuesByType =
        if (args.size != 33) throw IllegalArgumentException("Expected 33 arguments")
        else
            invoke(
            (args[0] as GGIssueUid),
            (args[1] as String),
            (args[2] as Long?),
            (args[3] as GGRootCauseUid?),
            (args[4] as String?),
            (args[5] as String),
            (args[6] as RelativeDate?),
            (args[7] as RelativeDate?),
            (args[8] as String?),
            (args[9] as AbsoluteDateTime?),
            (args[10] as String?),
            (args[11] as AbsoluteDateTime?),
            (args[12] as String?),
            (args[13] as AbsoluteDateTime?),
            (args[14] as String?),
            (args[15] as AbsoluteDateTime?),
            (args[16] as String?),
            (args[17] as List<String>),
            (args[18] as List<String>),
            (args[19] as List<String>),
            (args[20] as GGIssueTypeUid?),
            (args[21] as Boolean?),
            (args[22] as GGLocationUid?),
            (args[23] as List<OxygenUid>),
            (args[24] as String?),
            (args[25] as Double?),
            (args[26] as Double?),
            (args[27] as String?),
            (args[28] as String?),
            (args[29] as String?),
            (args[30] as SheetUid?),
            (args[31] as String?),
            (args[32] as PlacementUid?)
            )

    public
            /**
             * Keep this parameter order in step with the cursor columns, since args[i] feeds the
             * i-th parameter and swapping two same-typed slots, such as openedBy and closedBy,
             * would not be caught by any cast.
             */
            fun invoke(
        uid: GGIssueUid,
        title: String,
        number: Long?,
        rootCauseUid: GGRootCauseUid?,
        description: String?,
        status: String,
        dueDate: RelativeDate?,
        startDate: RelativeDate?,
        assignee: String?,
        openedAt: AbsoluteDateTime?,
        openedBy: String?,
        closedAt: AbsoluteDateTime?,
        closedBy: String?,
        createdAt: AbsoluteDateTime?,
        createdBy: String?,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        permittedAttributes: List<String>,
        permittedActions: List<String>,
        permittedStatuses: List<String>,
        typeUid: GGIssueTypeUid?,
        isArchived: Boolean?,
        locationUid: GGLocationUid?,
        watcherIds: List<OxygenUid>,
        annotation: String?,
        xPosition: Double?,
        yPosition: Double?,
        pageName: String?,
        revision: String?,
        sheetNumber: String?,
        sheetUid: SheetUid?,
        sheetTitle: String?,
        annotationUid: PlacementUid?,
    ): SelectIssuesByType {
        return SelectIssuesByType(uid, title, number, rootCauseUid, description, status, dueDate, startDate, assignee, openedAt, openedBy, closedAt, closedBy, createdAt, createdBy, updatedAt, updatedBy, permittedAttributes, permittedActions, permittedStatuses, typeUid, isArchived, locationUid, watcherIds, annotation, xPosition, yPosition, pageName, revision, sheetNumber, sheetUid, sheetTitle, annotationUid)
    }
}
