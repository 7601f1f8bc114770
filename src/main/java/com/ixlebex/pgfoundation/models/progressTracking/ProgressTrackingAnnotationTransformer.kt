/*
 * Recolors annotations bound to progress tracking by the progress of their bound object, and
 * decides which edit actions are allowed on them. transform first resolves a progress tracking
 * filter from the context. It then loads the bound object's progress through the repository with
 * that filter and rejects objects with no completed activity of a filtered type. Finally it paints
 * the fill or border with the color of the last completed activity. Any failed step returns null
 * instead of an annotation. canPerform is independent of transform and grants move and resize only
 * when the current user's permission list contains CONFIGURE.
 */
package com.ixlebex.pgfoundation.models.progressTracking

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.MetaEdit
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.filter_shared.models.ProgressTrackingFilter
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformer
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundTransformationContext
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationAction
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectProgressRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTPermissionRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.ProgressTrackingPermission

class ProgressTrackingAnnotationTransformer(
    private val ptObjectProgressRepository: PTObjectProgressRepository,
    private val ptPermissionRepository: PTPermissionRepository,
    private val currentUserRepository: CurrentUserRepository
) : FeatureBoundAnnotationTransformer {

    override fun transform(annotation: PgbsAnnotation): PgbsAnnotation? {
        // Delegates to the context-taking overload so both entry points run the same validation
        // and coloring steps.
        return transform(annotation, FeatureBoundTransformationContext.emptyContext())
    }

    override fun transform(
        annotation: PgbsAnnotation,
        context: FeatureBoundTransformationContext
    ): PgbsAnnotation? {
        // Each step short-circuits to null: a filter that resolves to null, an annotation not
        // bound to progress tracking, or an object the repository does not return.
        val filter = validateProgressTrackingFilter(context) ?: return null
        val ptObject = validateProgressTrackingBoundAnnotation(annotation, filter) ?: return null
        // The filter supplies activity types for this object's type; an empty list places no
        // restriction.
        if (!ptObjectIsValidForActivityTypesInFilter(filter.activityTypeFilters(ptObject.objectTypeUid),
                ptObject)) {
            return null
        }
        val color = determineActivityColor(ptObject.activities)

        return updateAnnotationColor(annotation, color)
    }

    override fun canPerform(action: AnnotationAction, annotation: PgbsAnnotation): Boolean {
        // The current user and their permissions are fetched on every call, before the action is
        // inspected, so even VIEW queries both repositories.
        val currentUser = currentUserRepository.currentUser().single()
        val ptPermissions: List<ProgressTrackingPermission> = ptPermissionRepository.permissionsForUser(currentUser.autodeskId.uidString)

        return when (action) {
            // View, edit and delete are always allowed and publish never; move and resize depend
            // on the CONFIGURE permission.
            AnnotationAction.VIEW, AnnotationAction.EDIT, AnnotationAction.DELETE -> true
            AnnotationAction.MOVE, AnnotationAction.RESIZE -> ptPermissions.contains(ProgressTrackingPermission.CONFIGURE)
            AnnotationAction.PUBLISH -> false
        }
    }

    private fun validateProgressTrackingFilter(context: FeatureBoundTransformationContext): ProgressTrackingFilter? {
        // Without a sheet view filter the default filter applies; otherwise its
        // progressTrackingFilter is used, and a null there stops the transform.
        val sheetViewFilter = context.sheetViewFilter ?: return ProgressTrackingFilter.defaultFilter()
        return sheetViewFilter.progressTrackingFilter
    }

    private fun validateProgressTrackingBoundAnnotation(annotation: PgbsAnnotation, filter: ProgressTrackingFilter): PTObjectProgressModel? {
        // Only PROGRESS_TRACKING annotations with a boundEntityId are looked up, with the id
        // wrapped as PTObjectUid.
        if (annotation.boundEntityType != BoundEntityType.PROGRESS_TRACKING) return null

        val objectUid = annotation.boundEntityId ?: return null
        return ptObjectProgressRepository.objectProgressByObjectUidWithFilter(PTObjectUid(objectUid), filter)
    }

    private fun ptObjectIsValidForActivityTypesInFilter(activityTypesInFilter: List<PTActivityTypeUid>, ptObject: PTObjectProgressModel): Boolean {
        if (activityTypesInFilter.isEmpty()) return true

        // For example, with filter [A] and activities A (incomplete) and B (completed), nothing
        // matches and the object is rejected.
        val applicableActivities = ptObject.activities
            .filter { it.isCompleted }
            .filter { activityTypesInFilter.contains(it.activityTypeUid) }

        return applicableActivities.isNotEmpty()

    }

    // Uses the color of the last completed activity, falling back to the no-progress color.
    private fun determineActivityColor(activities: List<PTActivityProgressModel>): Color {
        // If the last completed activity's color does not parse, earlier completed activities are
        // not tried; the no-progress color is used.
        activities.lastOrNull { it.isCompleted }?.let { it ->
            hexStringToColor(it.color, 0.5F)?.let { return@determineActivityColor it }
        }

        return NO_PROGRESS_COLOR
    }

    private fun updateAnnotationColor(
        annotation: PgbsAnnotation,
        color: Color
    ): PgbsAnnotation? = when {
        // Fillable shapes get the color as fill with a transparent border, stroke-only shapes get
        // it as border, and anything else yields null.
        annotation.supportsFill -> annotation.applyEdits(
            MetaEdit.FillColor(color),
            MetaEdit.BorderColor(com.ixlebex.av2foundation.helpers.transparent())
        )
        annotation.supportsStroke -> annotation.applyEdit(MetaEdit.BorderColor(color))
        else -> null
    }

    /**
     * Only "#RRGGBB" is parsed, e.g. "#FF8000" gives 255, 128, 0 at the given alpha; other lengths
     * or prefixes return null, while non-hex digits make toInt(16) throw.
     */
    private fun hexStringToColor(hexString: String, alpha: Float): Color? = if (hexString.length == 7 && hexString.startsWith("#")) {
        val red = hexString.substring(1..2).toInt(16)
        val green = hexString.substring(3..4).toInt(16)
        val blue = hexString.substring(5..6).toInt(16)
        Color(red, green, blue, alpha)
    } else null

    companion object {
        /**
         * Gray at alpha 0.6, used when no completed activity provides a parsable color.
         */
        val NO_PROGRESS_COLOR = Color(77, 77, 77, 0.6F)
    }
}
