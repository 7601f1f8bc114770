/*
 * Models the entries of a list of links as a closed set of variants. Each variant carries the uid
 * shared through the base class, plus the data its kind needs. Only SheetLink supplies an image
 * file; every other variant passes null to the base constructor. MissingLink holds only the kind
 * of target, which its init block turns into a string resource id. Because the hierarchy is
 * sealed, a when over LinkListItem can be exhaustive without an else branch.
 */
package com.ixlebex.android.annotations.views

import com.ixlebex.android.annotations.R
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import java.io.File

/**
 * Each subclass overrides uid in its own constructor, so uid takes part in that data class's
 * equals, hashCode and copy; imageFile is overridden only by SheetLink.
 */
sealed class LinkListItem(open val uid: String, open val imageFile: File?) {
    data class SheetLink(
            override val uid: String,
            val title: String,
            val description: String,
            override val imageFile: File?,
            val sheetListItem: SheetListItem
    ) : LinkListItem(uid, imageFile)

    data class DocumentLink(
            override val uid: String,
            val createdBy: String,
            val editedBy: String,
            val document: Document
    ) : LinkListItem(uid, null)

    data class FormLink(
            override val uid: String,
            val projectUid: String,
            val templateName: String,
            val templateTypeUid: String?,
            val status: Status,
            val formDate: Long?,
            val createdByName: String,
            val lastUpdated: Long?,
            val lastUpdatedByName: String,
            val reportNum: Int?
    ) : LinkListItem(uid, null)

    data class AssetLink(
            override val uid: String,
            val assetName: String,
            val statusLabel: String,
            val statusColor: String?,
            val category: GGAssetCategoryModel,
            val location: GGLocationModel?
    ) : LinkListItem(uid, null)

    /**
     * users defaults to an empty list, so callers may leave it out.
     */
    data class RfiLink(
            override val uid: String,
            val projectId: String,
            val title: String?,
            val status: RfiStatus,
            val customId: String?,
            val users: List<UserModel.Build.User> = listOf(),
            val dueDate: AbsoluteDateTime?,
            val currentUserString: String,
            val isNewStatusColors: Boolean
    ) : LinkListItem(uid, null)

    data class SubmittalLink(
            override val uid: String,
            val submittal: GGSubmittalReferenceModel
    ) : LinkListItem(uid, null)

    data class MissingLink(
            override val uid: String,
            val missingType: MissingType
    ) : LinkListItem(uid, null) {
        // Declared in the body rather than the constructor, so it is left out of equals, hashCode
        // and copy. copy still recomputes it through init from missingType.
        val linkTypeStrRes: Int

        init {
            // The when is used as an expression with no else branch, so adding a MissingType
            // constant without a matching branch stops compilation. For example, MissingType.RFI
            // yields R.string.rfi_header.
            linkTypeStrRes = when (missingType) {
                MissingType.SHEET -> {
                    R.string.sheet_reference_header
                }
                MissingType.DOCUMENT -> {
                    R.string.document_title
                }
                MissingType.FORM -> {
                    R.string.form_title
                }
                MissingType.RFI -> {
                    R.string.rfi_header
                }
                MissingType.ASSET -> {
                    R.string.asset_link_header
                }
                MissingType.SUBMITTAL -> {
                    R.string.submittal_header
                }
            }
        }

        // Each constant maps to exactly one header string in the init block above.
        enum class MissingType {
            SHEET,
            DOCUMENT,
            FORM,
            RFI,
            ASSET,
            SUBMITTAL
        }
    }
}
