/*
 * Deletes one reference from the view model's issue. It uses the form-item-level deletion for a
 * form field reference that has both form identifiers, and the general issue-reference deletion
 * otherwise.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.domain.references.ReferenceType

internal class DeleteReferenceCoroutine(
    private val type: ReferenceType,
    private val formUid: String?,
    private val formTypeUid: String?,
    private val model: IssueDetailsViewModel,
    private val referenceOtherId: String,
) {
    fun invokeSuspend() {
        // The form-level path needs both form uids. A FORM_FIELD reference missing either one
        // falls through to the general deletion, which receives its type.
        if (type == ReferenceType.FORM_FIELD && formUid != null && formTypeUid != null) {
            model.repository.deleteFormItemLevelReference(
                model._issueUid,
                referenceOtherId,
                formUid,
                formTypeUid,
            )
        } else {
            model.repository.deleteIssueReference(
                model._issueUid,
                referenceOtherId,
                type,
            )
        }
    }
}
