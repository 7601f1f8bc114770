/*
 * Builds localized status texts and sync-operation descriptions for markup operations. It first
 * turns PgbsType and SurfaceType values into display names. It then either formats app resources
 * directly or passes the pieces to SyncOperationStringProvider, which supplies the create and edit
 * sentence templates. Every quantity method except the type-less edit overload passes the count
 * twice: once to pick the plural form and once as a format argument.
 */
package com.ixlebex.android.annotations

import android.content.Context
import android.content.res.Resources
import com.ixlebex.android.domain.extensions.toDisplayString
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType

class StringProvider(context: Context, val syncOperationStringProvider: SyncOperationStringProvider) {

    /**
     * Taken from the given context, so no Activity or other short-lived context is kept by this
     * object.
     */
    private val appContext: Context = context.applicationContext

    fun getDeleteString(count: Int): String {
        // For example, a count of 3 selects the "other" plural form in English and is also filled
        // in as the format argument.
        return appContext.resources.getQuantityString(R.plurals.plural_delete_status_text, count, count)
    }

    fun getDeleteString(count: Int, type: PgbsType): String {
        // Follows the same plural pattern, adding the type's display name as a second format
        // argument.
        return appContext.resources.getQuantityString(
            R.plurals.plural_delete_with_type_status_text, count, count, type.toDisplayString(appContext.resources))
    }

    fun getString(resId: Int): String {
        return appContext.getString(resId)
    }

    /**
     * Always uses the CALIBRATION display name, with no quantity, inside the create template.
     */
    fun getCreateCalibrationOnSurfaceString(surfaceType: SurfaceType, surfaceIdentifier: String): String {
        val calibrationDisplayName = PgbsType.CALIBRATION.toDisplayString(appContext.resources)
        val surfaceDisplayName = surfaceType.toDisplayString(appContext.resources)
        return syncOperationStringProvider.getCreateTypeOnObjectString(calibrationDisplayName, surfaceDisplayName, surfaceIdentifier)
    }

    /**
     * Builds the counted, typed phrase first, then places it in the type slot of the create
     * template.
     */
    fun getCreateMarkupOnSurfaceString(type: PgbsType, quantity: Int, surfaceType: SurfaceType, surfaceIdentifier: String): String {
        val typeDisplayName = type.toDisplayString(appContext.resources)
        val typesString = appContext.resources.getQuantityString(R.plurals.plural_markups_with_type_operation_description_annotation,
                quantity, quantity, typeDisplayName)
        val surfaceDisplayName = surfaceType.toDisplayString(appContext.resources)
        return syncOperationStringProvider.getCreateTypeOnObjectString(typesString, surfaceDisplayName, surfaceIdentifier)
    }

    /**
     * Unlike create and edit, this formats one app string directly, without
     * syncOperationStringProvider and without a quantity.
     */
    fun getCopyReferencesToMarkupOnSurfaceString(type: PgbsType, surfaceType: SurfaceType, surfaceIdentifier: String): String {
        return appContext.getString(
            R.string.copy_references_to_annotation_on_surface_operation,
            type.toDisplayString(appContext.resources),
            surfaceType.toDisplayString(appContext.resources),
            surfaceIdentifier)
    }

    fun getEditString(count: Int): String {
        return appContext.resources.getQuantityString(R.plurals.plural_edit_status_text, count, count)
    }

    /**
     * Uses getEditObjectOnObjectString, whereas the markup edit methods use
     * getEditTypeOnObjectString.
     */
    fun getEditCalibrationOnSurfaceString(surfaceType: SurfaceType, surfaceIdentifier: String): String {
        val calibrationDisplayName = PgbsType.CALIBRATION.toDisplayString(appContext.resources)
        val surfaceDisplayName = surfaceType.toDisplayString(appContext.resources)
        return syncOperationStringProvider.getEditObjectOnObjectString(calibrationDisplayName, surfaceDisplayName, surfaceIdentifier)
    }

    fun getEditMarkupOnSurfaceString(type: PgbsType, quantity: Int, surfaceType: SurfaceType, surfaceIdentifier: String): String {
        val typeDisplayName = type.toDisplayString(appContext.resources)
        val typesString = appContext.resources.getQuantityString(R.plurals.plural_markups_with_type_operation_description_annotation,
                quantity, quantity, typeDisplayName)
        val surfaceDisplayName = surfaceType.toDisplayString(appContext.resources)
        return syncOperationStringProvider.getEditTypeOnObjectString(typesString, surfaceDisplayName, surfaceIdentifier)
    }

    /**
     * The quantity only selects the plural form and is not passed as a format argument, so the
     * resource text comes back unformatted.
     */
    fun getEditMarkupOnSurfaceString(quantity: Int, surfaceType: SurfaceType, surfaceIdentifier: String): String {
        val typesString = appContext.resources.getQuantityString(R.plurals.plural_markups_operation_description_annotation, quantity)
        val surfaceDisplayName = surfaceType.toDisplayString(appContext.resources)
        return syncOperationStringProvider.getEditTypeOnObjectString(typesString, surfaceDisplayName, surfaceIdentifier)
    }

    /**
     * Collapses surface kinds into three labels: both document kinds read as file, both sheet
     * kinds as sheet, and any other kind as the generic surface label.
     */
    private fun SurfaceType.toDisplayString(resources: Resources): String {
        return when (this) {
            SurfaceType.DOCUMENT, SurfaceType.ACC_DOCUMENT -> resources.getString(R.string.markups_operation_description_file)
            SurfaceType.SHEET, SurfaceType.ACC_SHEET -> resources.getString(R.string.markups_operation_description_sheet)
            else -> resources.getString(R.string.markups_operation_description_surface)
        }
    }
}
