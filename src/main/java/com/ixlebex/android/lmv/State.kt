package com.ixlebex.android.lmv

import com.ixlebex.android.bim.properties.BIMObject
import com.ixlebex.android.bim.properties.PDBWrapper
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.lmv.ui.HiddenObjectMenuItem
import com.ixlebex.android.lmv.ui.IsolatedObjectMenuItem
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag

/**
 * state info for the LMV screen.
 */
data class State(
        /** whether or not the loader is shown **/
        val isLoaderShown: Boolean = true,
        val isGeometryLoaded: Boolean = false,
        /** string id to an error string that might display **/
        val errorMessage: Int? = null,
        /** whether our measurements button on the bottom nav is selected **/
        val isInMeasurementMode: Boolean = false,
        val isInFirstPersonMode: Boolean = false,
        /** whether our minimap is currently shown **/
        val isMinimapShown: Boolean = false,
        val isContextualMenuShown: Boolean = false,
        val contextualMenuObjectId: Long = -1,
        val isDrawerShown: Boolean = false,
        val isMinimapButtonShown: Boolean = false,
        /** objects that have been isolated, that will be shown in the left-hand-side nav bar **/
        val isolatedObjects: List<IsolatedObjectMenuItem> = listOf(),
        /** objects that have been hidden, that will be shown in the left-hand-side nav bar **/
        val hiddenObjects: List<HiddenObjectMenuItem> = listOf(),
        val isHiddenObjectsViewShown: Boolean = false,
        val isIsolatedObjectsViewShown: Boolean = false,
        val isShowAllButtonShown: Boolean = false,
        val modelPropertiesAnnotation: BIMObject? = null,
        /**
         * the last selected object id, so we know what to unselect again.
         * We need to cache the last location we tapped
         * so we have it for easier anchoring later on.
         **/
        val selectedModelPartId: Long = -1,
        val lastTappedX: Int = -1,
        val lastTappedY: Int = -1,
        /** whether the doc we have loaded is a PDB  **/
        val isTargetModelFileType: Boolean = false,
        val pdbWrapper: PDBWrapper? = null,
        /** if the gyroscope is enabled **/
        val isGyroscopeEnabled: Boolean = false,
        val projectFlags: ProjectFlags,
        val preselectedElement: Long = 0L,
        val is3DView: Boolean = false,
        /** tracks whether we're showing the settings tab/menu, hides/shows settings LMV tab per mode **/
        val isSettingsButtonShown: Boolean = false,
        val showBottomSheet: Boolean = false
) {

    /**
     * projectFlags has no default, so both factories must pass it through to build a State.
     */
    companion object {
        /**
         * Keeps every default: loader shown, geometry not loaded, no selection or tap (-1) and
         * preselectedElement 0.
         */
        fun createEmptyState(projectFlags: ProjectFlags) = State(projectFlags = projectFlags)
        /**
         * First-person mode starts on exactly when isTargetModelFileType is true, and the settings
         * button follows the ACC_VIEWER_SETTINGS flag read once here; every other field keeps its
         * default, so the loader still starts shown.
         */
        fun createInitialState(
                isTargetModelFileType: Boolean,
                pdbWrapper: PDBWrapper?,
                projectFlags: ProjectFlags,
                preselectedElementId: Long,
                isGeometryLoaded: Boolean,
                is3DView: Boolean
        ) = State(
                isInFirstPersonMode = isTargetModelFileType,
                isTargetModelFileType = isTargetModelFileType,
                pdbWrapper = pdbWrapper,
                isSettingsButtonShown = projectFlags.isEnabled(IxleBexProjectFeatureFlag.ACC_VIEWER_SETTINGS),
                preselectedElement = preselectedElementId,
                isGeometryLoaded = isGeometryLoaded,
                is3DView = is3DView,
                projectFlags = projectFlags
        )
    }

    /**
     * Returns null without calling block when pdbWrapper is null, so callers get an effect only
     * once a wrapper has been set.
     */
    fun createPdbEffect(block: (pdbWrapper: PDBWrapper) -> Effect) =
            pdbWrapper?.let { block(it) }

}
