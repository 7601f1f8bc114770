/*
 * Checks whether a location-bound annotation belongs on a sheet, and restyles it if it does. The
 * transform finds the sheet from the context's surface uid. It then requires that the location is
 * linked to that sheet's history and that the location still exists. If so, it returns the
 * annotation with the fixed style; otherwise it returns null. Permissions allow viewing only.
 */
package com.ixlebex.pgfoundation.models.location

import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.annotations.MetaEdit
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetRepository
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformer
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundTransformationContext
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationAction
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.ixlebex.pgfoundation.repositories.LocationDocumentRepository

class LocationAnnotationTransformer(
    private val locationRepository: GGLocationRepository,
    private val locationDocumentRepository: LocationDocumentRepository,
    private val sheetRepository: SheetRepository
) : FeatureBoundAnnotationTransformer {

    /**
     * Delegates with an empty context, so the result depends on whether that context carries a
     * surface uid.
     */
    override fun transform(annotation: PgbsAnnotation): PgbsAnnotation? {
        return transform(annotation, FeatureBoundTransformationContext.emptyContext())
    }

    override fun transform(
        annotation: PgbsAnnotation,
        context: FeatureBoundTransformationContext
    ): PgbsAnnotation? {

        val locationUid = annotation.boundEntityId ?: return null
        // The surface uid is used directly as the sheet uid.
        val surfaceUid = context.surfaceUid ?: return null
        val sheetUid = SheetUid(surfaceUid)
        val sheet = sheetRepository.getSheetByUid(sheetUid).maybe()
        // A missing sheet, or one without a history, returns null before either repository is
        // queried.
        val sheetHistoryUid = sheet?.sheetHistoryUid ?: return null

        // Valid reference to location which is linked to the correct sheet history
        val validLocationReference =
            locationDocumentRepository.hasLink(GGLocationUid(locationUid), sheetHistoryUid)

        // Make sure the required location still exists
        val validLocationAssociation = locationRepository.ggForUid(GGLocationUid(locationUid)).maybe()

        // Both repository lookups have already run at this point, even if the link check failed.
        return if (validLocationAssociation != null && validLocationReference) {
            annotation.applyEdits(
                MetaEdit.FillColor(FILL_COLOR),
                MetaEdit.BorderColor(BORDER_COLOR),
                MetaEdit.BorderWidth(BORDER_WIDTH)
            )

        } else {
            null
        }
    }

    /**
     * Only VIEW is permitted, whatever the annotation. Because this when is an expression with no
     * else branch, it must cover every action.
     */
    override fun canPerform(action: AnnotationAction, annotation: PgbsAnnotation): Boolean {
        return when (action) {
            AnnotationAction.VIEW -> true
            AnnotationAction.EDIT -> false
            AnnotationAction.MOVE -> false
            AnnotationAction.RESIZE -> false
            AnnotationAction.DELETE -> false
            AnnotationAction.PUBLISH -> false
        }
    }

    companion object {
        /**
         * Shared style that every accepted transform applies.
         */
        val FILL_COLOR = Color(6, 150, 215, 0.1f)
        val BORDER_COLOR = Color(0, 110, 175, 15f)
        val BORDER_WIDTH = 4f.sfpt
    }
}
