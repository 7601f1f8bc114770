/*
 * Wraps folder and document models in one sealed type so a file list can show either through the
 * same name, icon, MIME type, version, timestamps and uid. Folder takes its values from its
 * FolderModel, lets a display name replace the model's name, and picks its icon from the document
 * count. Document takes its values from its DocumentModel, picks its icon first by MIME type and
 * then by extension, and turns the raw approval value into an enum.
 */
package com.ixlebex.pgfoundation.feature.documents.models

import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

sealed class FilesNavigationItem {

    abstract val name: String
    abstract val description: String?
    abstract val icon: FilesIcon
    abstract val mimeType: String?
    abstract val displayVersion: String?
    abstract val createdAt: AbsoluteDateTime
    abstract val updatedAt: AbsoluteDateTime
    abstract val uidString: String

    data class Folder(
        val folderModel: FolderModel,
        val displayName: String? = null,
        val items: List<FilesNavigationItem> = emptyList(),
        val path: String? = null,
        val isVirtualRoot: Boolean = false,
        val documentsCount: Int? = 0
    ) : FilesNavigationItem() {
        /**
         * Only a null displayName falls back to the folder model's name.
         */
        override val name: String
            get() = displayName ?: folderModel.name
        override val description: String? = null
        /**
         * A null count and a zero count both give the empty-folder icon, and any other value gives
         * the folder icon, so a Folder built with documentsCount = null looks the same as one
         * built with 0.
         */
        override val icon: FilesIcon
            get() = if (documentsCount == 0 || documentsCount == null) FilesIcon.EMPTYFOLDER else FilesIcon.FOLDER
        override val displayVersion: String? = null
        override val mimeType: String? = null
        override val createdAt: AbsoluteDateTime
            get() = folderModel.createdAt
        override val updatedAt: AbsoluteDateTime
            get() = folderModel.updatedAt
        override val uidString: String
            get() = folderModel.uid.uidString
        /**
         * Gives a plain Int by turning an unknown (null) count into 0; for example, null gives 0
         * and 5 gives 5.
         */
        val allDocumentsCount: Int
            get() = documentsCount ?: 0
    }

    data class Document(
        val documentModel: DocumentModel
    ) : FilesNavigationItem() {
        override val name: String
            get() = documentModel.name
        override val description: String
            get() = documentModel.description
        override val icon: FilesIcon
            get() {
                // Only these two MIME types get their own icons, and every other value, null
                // included, maps to FILE.
                val typeFromMime = when(documentModel.mimeType) {
                    "application/vnd.autodesk.fdx" -> FilesIcon.FDX
                    "application/vnd.autodesk.composite" -> FilesIcon.COMPOSITE
                    else -> FilesIcon.FILE
                }
                // The extension decides the icon only when the MIME type matched neither listed
                // value; for example, "application/vnd.autodesk.fdx" gives FDX without looking at
                // the extension.
                return if (typeFromMime == FilesIcon.FILE) {
                    getFilesIconFromExtension(extension)
                } else {
                    typeFromMime
                }
            }
        override val createdAt: AbsoluteDateTime
            get() = documentModel.createdAt
        override val updatedAt: AbsoluteDateTime
            get() = documentModel.updatedAt
        override val uidString: String
            get() = documentModel.uid.uidString
        override val mimeType: String?
            get() = documentModel.mimeType
        /**
         * This is null when the model has no display version; otherwise it is that version's
         * string form.
         */
        override val displayVersion: String?
            get() = documentModel.displayVersion?.toString()
        val extension: String
            get() = documentModel.extension
        val revision: Long
            get() = documentModel.internalVersion
        val approvalIcon: FileApprovalIcon
            get() {
                // Compares the raw value with each constant's approvalIconValue in turn, and any
                // value that none of them matches becomes NONE.
                return when(documentModel.approvalIcon) {
                    FileApprovalIcon.INREVIEW.approvalIconValue -> FileApprovalIcon.INREVIEW
                    FileApprovalIcon.APPROVED.approvalIconValue -> FileApprovalIcon.APPROVED
                    FileApprovalIcon.APPROVEDCOMMENT.approvalIconValue -> FileApprovalIcon.APPROVEDCOMMENT
                    FileApprovalIcon.REJECTED.approvalIconValue -> FileApprovalIcon.REJECTED
                    else -> FileApprovalIcon.NONE
                }
            }
    }
}
