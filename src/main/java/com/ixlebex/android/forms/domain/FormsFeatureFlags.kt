/*
 * Exposes forms feature switches for one project as boolean properties, each read from
 * ProjectFlags by its IxleBexProjectFeatureFlag key. Many properties also require projectMode to
 * be ProjectMode.BUILD, so in any other mode they are false without the flag being consulted. Some
 * properties build on others: section reassignment needs section assignment, and the
 * my-current-forms manager check needs reassignment. Each value is computed by lazy on first read
 * and then kept for the life of the instance, so a flag changed afterwards is not seen by an
 * instance that already read it.
 */
package com.ixlebex.android.forms.domain

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import javax.inject.Inject

/**
 * Project-scoped, so callers within one scope share one instance and therefore the same cached
 * flag values.
 */
@ProjectScope
class FormsFeatureFlags @Inject constructor(
    private val flags: ProjectFlags,
    private val projectMode: ProjectMode
) {
    /**
     * Not gated by mode: true whenever the flag is enabled, in any ProjectMode.
     */
    val isFormsForceUpdateEnabled by lazy {
        flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_FORCE_UPDATE)
    }

    val isFormsCommentsMentionsEnabled by lazy {
        flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_COMMENTS_MENTIONS)
    }

    /**
     * The && short-circuits, so outside BUILD mode the flag is never queried; for example, a
     * non-BUILD project yields false even when FORMS_STATUS_EXPANSION is on.
     */
    val isStatusExpansionEnabled by lazy {
        projectMode == ProjectMode.BUILD &&
            flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION)
    }

    val isformsDueDateEnabled by lazy {
        projectMode == ProjectMode.BUILD &&
            flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_DUE_DATE)
    }

    val isFormsPresetSelectorForDropdownEnabled by lazy {
        projectMode == ProjectMode.BUILD &&
            flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_PRESET_SELECTOR_FOR_DROPDOWN)
    }

    val isFormsSectionAssignmentEnabled by lazy {
        projectMode == ProjectMode.BUILD &&
            flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_SECTION_ASSIGNMENT)
    }

    /**
     * True only when section assignment is already true, which itself needs BUILD mode, and the
     * reassignment flag is on; with assignment off this is false whatever the reassignment flag
     * says.
     */
    val isFormsSectionReassignmentEnabled by lazy {
        isFormsSectionAssignmentEnabled &&
            projectMode == ProjectMode.BUILD &&
            flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_SECTION_REASSIGNMENT)
    }

    /**
     * Sync is gated separately from assignment, so it can be true while assignment itself is
     * false.
     */
    val isFormsSectionAssignmentSyncEnabled by lazy {
        projectMode == ProjectMode.BUILD &&
            flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_SECTION_ASSIGNMENT_SYNC)
    }

    val isFormsFieldValidationEnabled by lazy {
        projectMode == ProjectMode.BUILD &&
            flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_FIELD_VALIDATION)
    }

    val isFormsLimitedAtMentionsEnabled by lazy {
        flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_LIMITED_AT_MENTIONS)
    }

    val isFormsAllowMarkupOnItemReferencesEnabled by lazy {
        flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_ALLOW_MARKUP_ON_ITEM_REFERENCES)
    }

    val isFormsManagerPdfSeqEnabled by lazy {
        projectMode == ProjectMode.BUILD &&
            flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_MANAGER_PDF_SEQ)
    }

    val isFormsAttachmentComponentEnabled by lazy {
        projectMode == ProjectMode.BUILD &&
            flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_ATTACHMENT_COMPONENT)
    }

    val isFormsArchiveDeleteFormTemplateEnhancementsEnabled by lazy {
        flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_ARCHIVE_DELETE_FORM_TEMPLATE_ENHANCEMENTS_MOBILE)
    }

    val isFormsControlDeletionEnabled by lazy {
        flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_CONTROL_DELETION)
    }

    /**
     * The BRD and legacy download and view switches are independent booleans, each checked on its
     * own against BUILD mode.
     */
    val isFormsLegacyUseBrdFileDownloadEnabled by lazy {
        projectMode == ProjectMode.BUILD &&
            flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_LEGACY_USE_BRD_FILE_DOWNLOAD)
    }

    val isFormsLegacyUseLegacyFileDownloadEnabled by lazy {
        projectMode == ProjectMode.BUILD &&
            flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_LEGACY_USE_LEGACY_FILE_DOWNLOAD)
    }

    val isFormsViewBrdFilesMobileEnabled by lazy {
        projectMode == ProjectMode.BUILD &&
            flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_VIEW_BRD_FILES_MOBILE)
    }

    val isFormsViewLegacyFilesMobileEnabled by lazy {
        projectMode == ProjectMode.BUILD &&
            flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_VIEW_LEGACY_FILES_MOBILE)
    }

    val isFormsBrdMigrateFilesEnabled by lazy {
        projectMode == ProjectMode.BUILD &&
            flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_BRD_MIGRATE_FILES)
    }

    /**
     * Chains through reassignment, so it is true only with BUILD mode plus the assignment,
     * reassignment and manager-check flags all enabled.
     */
    val isMyCurrentFormsCheckingForManagerPermission by lazy {
        isFormsSectionReassignmentEnabled &&
            flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_MY_CURRENT_FORMS_MANAGER_CHECK)
    }

    val isFormsJsonBlobSizeIndicatorEnabled by lazy {
        projectMode == ProjectMode.BUILD &&
            flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_JSON_BLOB_SIZE_INDICATOR)
    }

    val isUpdateDraftLastSubmittedByEnabled by lazy {
        projectMode == ProjectMode.BUILD &&
            flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_UPDATE_LAST_SUBMITTED_BY_LOCALLY_ON_OPEN)
    }

    val isFormsACCViewsEnabled by lazy {
        projectMode == ProjectMode.BUILD &&
            flags.isEnabled(IxleBexProjectFeatureFlag.FORMS_USE_ACC_VIEWS_PGF_DATA)
    }
}
