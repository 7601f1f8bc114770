/*
 * Exposes the issues feature's on/off switches as read-only Boolean properties, so callers never
 * query the flag stores directly. Each property is computed lazily: the first read asks the flag
 * source, and that answer is cached for the life of this instance. Most properties read a single
 * project flag from ProjectFlags. Two read LocalFlags instead, and the last one combines two
 * project flags.
 */
package com.ixlebex.android.components.issues

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import javax.inject.Inject

/**
 * Because every value is cached on first read, a flag that changes later is not reflected here
 * until a new instance is created, for example when the DI scope is rebuilt.
 */
@ProjectScope
class IssuesFeatureFlag @Inject constructor(
    private val projectFlags: ProjectFlags,
    private val localFlags: LocalFlags
) {

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads still evaluate the
     * initializer at most once. The same holds for every property below.
     */
    val isCommentsEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUE_COMMENTS)
    }

    val isClearCustomFieldDropDownsEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUES_CLEAR_CUSTOM_FIELD_DROP_DOWNS)
    }

    val isDetailsBottomSheetEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUES_DETAILS_BOTTOM_SHEET)
    }

    val isExportEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUE_EXPORT)
    }

    val isMentionsAtCommentsEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUES_COMMENT_MENTIONS)
    }

    val isHideAndReorderEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUES_HIDE_REORDER_FIELDS)
    }

    val isCloseAssigneePickerAfterSelectionEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUES_CLOSE_ASSIGNEE_PICKER_AFTER_SELECTION)
    }

    val isLocationsEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUES_LOCATION)
    }

    val isGeoLocationMapPreviewEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.GEO_LOCATION_ENABLE_ISSUE_MAP_PREVIEW)
    }

    val isDocumentAssociatedClickable: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUE_PLACEMENT_SUPPORT_OPEN_EXISTING_PDF)
    }

    /**
     * The value is taken from the AV2_ENABLE_2D_MARKUPS_ON_ELEPHANT flag, whose name differs from
     * the property's, so search by the flag constant when tracing this switch.
     */
    val isElephant2DDocumentClickable: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.AV2_ENABLE_2D_MARKUPS_ON_ELEPHANT)
    }

    val isPlacementSupportFiles: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUE_PLACEMENT_SUPPORT_SELECT_PDF)
    }

    /**
     * The value is backed by ISSUES_USE_UNLINK_PIN, not by a flag named after the property.
     */
    val use3DUnlink: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUES_USE_UNLINK_PIN)
    }

    val useAssigneeNewComposePicker: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUE_ASSIGNEE_COMPOSE_PICKER)
    }

    val useWatchersNewComposePicker: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUE_WATCHERS_COMPOSE_PICKER)
    }

    val isSplitMasterDetailsEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUES_SPLIT_MASTER_DETAILS)
    }

    val isNewListEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUES_NEW_LIST)
    }

    val formatCustomNumericFieldByLocale: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMAT_CUSTOM_NUMERIC_FIELD_BY_LOCALE)
    }

    val isNewLogToolbarEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUES_LOG_NEW_TOOLBAR)
    }

    val isPlacementDeeplinkEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUES_PLACEMENT_DEEPLINK)
    }

    val isRequiredFieldsEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUES_REQUIRED_FIELDS)
    }

    val isSheetAssociationEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUES_SHEET_ASSOCIATION)
    }

    val isTemplatesEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUES_TEMPLATES)
    }

    /**
     * This flag is read from LocalFlags rather than ProjectFlags, so the project's flag set does
     * not decide it.
     */
    val isFieldComposeEnabled: Boolean by lazy {
        localFlags.isEnabled(LocalFlag.ENABLE_ISSUES_FIELDS_COMPOSE)
    }

    /**
     * Like the property above, this reads LocalFlags, so it is independent of the project flags.
     */
    val isTypeSearchEnabled: Boolean by lazy {
        localFlags.isEnabled(LocalFlag.ENABLE_ISSUES_TYPE_SEARCH)
    }

    val isNewLbsFilterLocationEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUES_NEW_LBS_IN_FILTER)
    }

    val isIssuePlacementSheetPickerWithCollectionEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUE_PLACEMENT_SHEET_PICKER_WITH_COLLECTION)
    }

    val isDeleteWithComment: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUE_DELETE_WITH_COMMENT)
    }

    val isIssueUserAntilockEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUE_ANTILOCK_ENABLED)
    }

    /**
     * The result is true only when both flags are on. For example, grouped UI on with the new
     * backend off gives false. Because && short-circuits, the second flag is not queried when the
     * first one is off.
     */
    val isIssueWatchersAllowRolesAndCompanies: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUE_WATCHERS_GROUPED_UI_ENEABLED) &&
            projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUE_WATCHERS_NEW_BE_ENABLED)
    }
}
