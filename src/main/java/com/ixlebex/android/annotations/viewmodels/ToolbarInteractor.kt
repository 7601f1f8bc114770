/*
 * Declares the operations an annotation toolbar can receive. These cover choosing and clearing
 * tools; setting text, border and fill colors, opacities and widths; toggling modes; undo and
 * redo; and placing favorite buttons with Compose Rect bounds.
 */
package com.ixlebex.android.annotations.viewmodels

import androidx.compose.ui.geometry.Rect
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.tools.Tool

interface ToolbarInteractor {
    fun setFavoritedTool(favoriteTool: Boolean)

    /**
     * These defaults bind every implementation, since Kotlin overrides inherit them and may not
     * redeclare them; a bare call passes a null placement rect and true for both closeColorPopup
     * and dismissFavorite.
     */
    fun selectTool(
        tool: Tool,
        selectedToolPlacementRect: Rect? = null,
        closeColorPopup: Boolean = true,
        dismissFavorite: Boolean = true
    )

    /**
     * Uses the same default flags as selectTool, both true unless given.
     */
    fun clearSelectedTool(closeColorPopup: Boolean = true, dismissFavorite: Boolean = true)

    fun selectColorType(colorType: AnnotationParentMobius.ColorPickerType)

    fun selectTextSize(size: Float)

    fun selectTextColor(color: AnnotationColor)

    fun selectBorderColor(color: AnnotationColor)

    fun selectFillColor(color: AnnotationColor)

    fun selectBorderOpacity(alpha: Float)

    fun selectFillOpacity(alpha: Float)

    fun selectBorderWidth(width: Float)

    fun setCanCollapse(canCollapse: Boolean)

    fun expandToolbar(expand: Boolean, isUserAction: Boolean)

    fun setFavoriteIsSubmenu(isSubmenuFavorite: Boolean)

    fun singleColorPopupOpened()

    fun fillColorPopupOpened()

    fun borderColorPopupOpened()

    fun setRedoVisible(visible: Boolean)

    fun setIsInProgressTrackingMode(isInProgressTrackingMode: Boolean)

    fun setIsInAssetsMode(isInAssetsMode: Boolean)

    fun undo(rect: Rect? = null)

    fun redo()

    fun setSelectedToolPlacementRect(rect: Rect?)

    fun setFavoritePlacementRect(rect: Rect?)

    fun setFavoriteTools(tools: List<Tool>)

    fun showFavoriteButton(tool: Tool, isSubmenuFavorite: Boolean, placementRect: Rect)

    fun hideFavoriteButton()

    fun toggleTextMeasurementDebugUi(show: Boolean)

    fun moreMenuBackButton(moreMenu: Tool)
}
