/*
 * Exposes project feature flags for the annotation UI as read-only booleans. Each one is backed by
 * ProjectFlags.isEnabled on a single IxleBexProjectFeatureFlag key. A value is computed on first
 * read and then fixed, so this instance does not see a flag change made after that read.
 */
package com.ixlebex.android.annotations

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import javax.inject.Inject

@ProjectScope
class V2AnnotationFeatureFlag @Inject constructor(
        private val flags: ProjectFlags,
        private val projectMode: ProjectMode
) {
    /**
     * By default, lazy initialization is synchronized, so concurrent first reads call isEnabled
     * only once per property.
     */
    val isIssueButtonEnabled: Boolean by lazy {
        flags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUES_MARKUP)
    }

    val isIssueTemplatesEnabled: Boolean by lazy {
        flags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUES_TEMPLATES)
    }

    val isRfiUseNewStatusColors: Boolean by lazy {
        flags.isEnabled(IxleBexProjectFeatureFlag.GG_RFI_STATUSES_NEW_COLORS)
    }

    val isCombinedColorViewEnabled: Boolean by lazy {
        flags.isEnabled(IxleBexProjectFeatureFlag.AV2_COMBINED_COLOR_BUTTON)
    }

    val isCombinedColorTextAttributeEnabled: Boolean by lazy {
        flags.isEnabled(IxleBexProjectFeatureFlag.AV2_COMBINED_COLOR_TEXT_ATTRIBUTES)
    }

    val isPersistedPaletteEnabled: Boolean by lazy {
        flags.isEnabled(IxleBexProjectFeatureFlag.AV2_PERSISTED_PALETTE)
    }

    val isContextualEditMenuEnabled: Boolean by lazy {
        flags.isEnabled(IxleBexProjectFeatureFlag.AV2_CONTEXTUAL_EDIT_MENU)
    }

    val isAdditionalMeasurementToolsEnabled: Boolean by lazy {
        flags.isEnabled(IxleBexProjectFeatureFlag.AV2_ADDITIONAL_MEASUREMENT_TOOLS)
    }

    val isAssetsMarkupsLocationInheritanceEnabled: Boolean by lazy {
        flags.isEnabled(IxleBexProjectFeatureFlag.ASSETS_MARKUPS_LOCATION_INHERITANCE)
    }

    val isMeasurementTextUpdatesEnabled: Boolean by lazy {
        flags.isEnabled(IxleBexProjectFeatureFlag.AV2_MEASUREMENT_TEXT_UPDATES)
    }
}
