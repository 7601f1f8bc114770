/*
 * Answers which viewer features are on by combining LocalFlags, ProjectFlags and, for assets,
 * entitlements. Five properties OR a local flag with a project flag, so either source alone turns
 * the feature on. Four read only a project flag, two read only a local flag, and showAssetsMode
 * needs an entitlement as well. Each getter re-evaluates on every read, and nothing is cached.
 */
package com.ixlebex.android.domain.flags

import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.admin.EntitlementType
import javax.inject.Inject

/**
 * entitlementsProvider may be null, and only showAssetsMode reads it.
 */
class ElephantFeatureFlags @Inject constructor(
    private val localFlags: LocalFlags,
    private val projectFlags: ProjectFlags,
    private val entitlementsProvider: EntitlementsProvider?
) {
    val canViewSheetPdfs: Boolean
        get() {
            // || short-circuits, so the project flag is consulted only when the local flag is off.
            return localFlags.isEnabled(LocalFlag.ELEPHANT_VIEW_SHEETS) || projectFlags.isEnabled(IxleBexProjectFeatureFlag.ELEPHANT_VIEW_SHEET_PDFS)
        }

    val canViewDesignFiles: Boolean
        get() {
            return localFlags.isEnabled(LocalFlag.ELEPHANT_VIEW_DESIGN_FILES) || projectFlags.isEnabled(IxleBexProjectFeatureFlag.ELEPHANT_VIEW_DESIGN_FILES)
        }

    val canShowSimulateCrashButton: Boolean
        get() {
            return localFlags.isEnabled(LocalFlag.ELEPHANT_SIMULATE_CRASH_BUTTON)
        }

    val canUseMarkupsJson: Boolean
        get() {
            return localFlags.isEnabled(LocalFlag.ELEPHANT_USE_MARKUPS_JSON)
        }

    val display3DPins: Boolean
        get() {
            return localFlags.isEnabled(LocalFlag.ELEPHANT_DISPLAY_3D_PINS) || projectFlags.isEnabled(
                IxleBexProjectFeatureFlag.ELEPHANT_DISPLAY_3D_PINS
            )
        }

    /**
     * Unlike display3DPins, this ignores LocalFlag entirely, so pins can be displayed locally
     * while sync stays off.
     */
    val sync3DPins: Boolean
        get() {
            // There is no local flag for sync.
            return projectFlags.isEnabled(IxleBexProjectFeatureFlag.AV2_3D_PIN_SYNC)
        }

    val createPins: Boolean
        get() {
            return localFlags.isEnabled(LocalFlag.ELEPHANT_CREATE_PINS) || projectFlags.isEnabled(IxleBexProjectFeatureFlag.ELEPHANT_CREATE_PINS)
        }

    val use2DMarkups: Boolean
        get() {
            return projectFlags.isEnabled(IxleBexProjectFeatureFlag.AV2_ENABLE_2D_MARKUPS_ON_ELEPHANT)
        }
    val showModelBrowser: Boolean
        get() {
            return projectFlags.isEnabled(IxleBexProjectFeatureFlag.ELEPHANT_MODEL_BROWSER)
        }
    val showIssuesList: Boolean
        get() {
            return localFlags.isEnabled(LocalFlag.ELEPHANT_SHOW_ISSUES_LIST) || projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUES_LIST_IN_ELEPHANT)
        }

    /**
     * All three conditions must hold. For example, with the ASSETS entitlement present but the
     * ELEPHANT_ASSETS_MODE project flag off, the result is false.
     */
    val showAssetsMode: Boolean
        get() {
            // The null check comes first so that the smart cast lets the next line call
            // entitlementExists. && stops at the first false, so a null provider or a missing
            // entitlement skips the project flag lookup.
            return entitlementsProvider != null
                && entitlementsProvider.entitlementExists(EntitlementType.ASSETS)
                && projectFlags.isEnabled(IxleBexProjectFeatureFlag.ELEPHANT_ASSETS_MODE)
        }

    val showLevels: Boolean
        get() {
            return projectFlags.isEnabled(IxleBexProjectFeatureFlag.ELEPHANT_LEVELS)
        }
}
