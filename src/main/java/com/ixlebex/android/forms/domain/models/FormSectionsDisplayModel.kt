/*
 * Wraps the scoped sections of a form and computes completion and assignment counts once, when the
 * model is constructed. Incomplete counts are found by subtraction, so any status other than
 * COMPLETE counts as incomplete.
 */
package com.ixlebex.android.forms.domain.models

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.forms.models.FormSectionScopedModel
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

import kotlinx.collections.immutable.ImmutableList

/**
 * @property values represents a scoped list of FormSectionModel
 */
data class FormSectionsDisplayModel(
    val values: ImmutableList<FormSectionScopedModel>
) {
    val formSectionsCompleteCount = values.count { it.status == FormSectionStatus.COMPLETE }

    /**
     * For example, 5 sections with 3 COMPLETE give 2 incomplete.
     */
    val formSectionsIncompleteCount = values.count() - formSectionsCompleteCount

    val formSectionsAssignedToCurrentUserCount = values.count { it.isAssignedToCurrentUser }

    val formSectionsAssignedToCurrentUserCompleteCount =
        values.count { it.status == FormSectionStatus.COMPLETE && it.isAssignedToCurrentUser }

    val formSectionsAssignedToCurrentUserIncompleteCount =
        formSectionsAssignedToCurrentUserCount - formSectionsAssignedToCurrentUserCompleteCount

    /**
     * Returns false when no section has the given uid; otherwise it defers to that section's
     * getIsEditable.
     */
    fun getIsSectionEditable(formSectionUid: FormSectionUid, hasTemplateManagerPermission: Boolean) =
        values.find { it.uid == formSectionUid }?.getIsEditable(hasTemplateManagerPermission) ?: false
}
