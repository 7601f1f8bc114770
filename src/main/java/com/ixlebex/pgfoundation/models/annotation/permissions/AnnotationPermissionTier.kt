/*
 * Maps a user's raw permission list to one of three ordered tiers, View below Create below
 * EditManage, so callers can test access with >=. Two factory functions handle the sheet and the
 * document permission shapes, and each returns the highest tier the list supports.
 */
package com.ixlebex.pgfoundation.models.annotation.permissions

import com.ixlebex.pgfoundation.feature.documents.models.Permission
import com.ixlebex.pgfoundation.feature.sheets.models.SheetPermissionModel
import com.ixlebex.pgfoundation.feature.sheets.models.SheetPermissions

/**
 * Tiers compare only by their constructor number, so a freshly built View() compares equal in
 * order to any other View instance.
 */
sealed class AnnotationPermissionTier(private val tierOrdinal: Int) : Comparable<AnnotationPermissionTier> {
    override fun compareTo(other: AnnotationPermissionTier): Int {
        return tierOrdinal.compareTo(other.tierOrdinal)
    }

    companion object {
        internal fun fromSheetPermissions(sheetPermissions: List<SheetPermissionModel>) =
            sheetPermissions
                .map {
                    try {
                        // Permission strings that match no SheetPermissions name become null and
                        // are dropped, so one unknown value does not fail the whole lookup.
                        SheetPermissions.valueOf(it.permission)
                    } catch (e: Exception) {
                        null
                    }
                }
                .mapNotNull { it }
                .let {
                    // EDIT wins over PUBLISH_MARKUP, and a list with neither, including an empty
                    // list, yields View, so the result is never below View.
                    when {
                        it.contains(SheetPermissions.EDIT) -> EditManage()
                        it.contains(SheetPermissions.PUBLISH_MARKUP) -> Create()
                        else -> View()
                    }
                }

        /**
         * Uses the same precedence as fromSheetPermissions, but on already typed values, so
         * nothing needs filtering.
         */
        internal fun fromPermissions(permissions: List<Permission>) =
            when {
                permissions.contains(Permission.EDIT) -> EditManage()
                permissions.contains(Permission.PUBLISH_MARKUP) -> Create()
                else -> View()
            }
    }

    class View: AnnotationPermissionTier(1)
    class Create: AnnotationPermissionTier(2)
    class EditManage: AnnotationPermissionTier(3)
}
