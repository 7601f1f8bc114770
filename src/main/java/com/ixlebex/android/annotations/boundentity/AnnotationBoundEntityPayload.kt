/*
 * Describes what an annotation is bound to: a new issue draft with a category, an existing issue,
 * an issue tied to a template, or an asset markup. Because the class is sealed, a `when` over it
 * can cover every variant without an else branch.
 */
package com.ixlebex.android.annotations.boundentity

import com.ixlebex.android.annotations.utils.AssetLocalizationHelper
import com.ixlebex.android.domain.issues.IssueDraftModel
import com.ixlebex.android.domain.issues.IssueTypeUid
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupCreationMode
import com.ixlebex.pgfoundation.models.location.GGLocationModel

sealed class AnnotationBoundEntityPayload {

    data class IssueSavePayload(
        val issueDraft: IssueDraftModel,
        val category: String,
    ) : AnnotationBoundEntityPayload() {
        /**
         * Builds the draft from raw fields, wrapping issueTypeId in IssueTypeUid. A null stampId
         * or locationUid is passed through to the draft unchanged.
         */
        constructor(
            issueTitle: String,
            issueTypeId: String,
            stampId: String?,
            category: String,
            locationUid: String?,
        ) : this(
            IssueDraftModel(
                title = issueTitle,
                typeUid = IssueTypeUid(issueTypeId),
                stamp = stampId,
                locationUid = locationUid,
            ),
            category,
        )
    }

    data class ExistingIssuePayload(
        val issueUid: String,
        val issueTitle: String,
        val locationUid: String?,
        val shouldUpdateLocation: Boolean = false,
    ) : AnnotationBoundEntityPayload()

    /**
     * Keeps typeUid as a plain String, unlike IssueSavePayload, which wraps its type id in
     * IssueTypeUid.
     */
    data class IssueTemplateSavePayload(
        val issueUid: String,
        val typeUid: String,
        val templateUid: String,
        val issueTitle: String,
        val locationUid: String?,
        val shouldUpdateLocation: Boolean = false,
    ) : AnnotationBoundEntityPayload()

    /**
     * The location stays null unless the caller passes one.
     */
    data class AssetAnnotationPayload(
        val boundEntityOrigin: AssetMarkupCreationMode,
        val localizationHelper: AssetLocalizationHelper,
        val location: GGLocationModel? = null,
    ) : AnnotationBoundEntityPayload()
}
