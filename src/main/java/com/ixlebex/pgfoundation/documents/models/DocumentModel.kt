/*
 * Holds one stored document's identity, storage location, version, audit and reservation details
 * as an immutable value. The helpers classify the document by MIME type or file name suffix and
 * return a copy whose dotted uid path is rewritten with slashes.
 */
package com.ixlebex.pgfoundation.documents.models

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState

data class DocumentModel(
        val uid: DocumentUid,
        val lineageUrn: URN,
        val latestBubbleUrn: URN?,
        val uidPath: String?,
        val name: String,
        val description: String,
        val storageBucketKey: String,
        val storageObjectKey: String,
        val storageSize: Long,
        val mimeType: String?,
        val parentFolderUid: FolderUid,
        val internalVersion: Long,
        val displayVersion: Long?,
        val versionUid: DocumentVersionUid,
        val createdAt: AbsoluteDateTime,
        val createdBy: String,
        val createdByName: String,
        val updatedAt: AbsoluteDateTime,
        val updatedBy: String,
        val updatedByName: String,
        val assetPath: String?,
        val hasViewableBubble: Boolean,
        val derivativeState: DocumentDerivativeState,
        val isRfiHiddenFile: Boolean = false,
        val isLatestVersion: Boolean = true,
        val attributeMap: Map<String, String> = emptyMap(),
        val reserved: Boolean = false,
        val reservedAt: AbsoluteDateTime? = null,
        val reservedBy: String? = null,
        val reservedByName: String? = null,
        val approvalIcon: String? = null,
        val approvalLabel: String? = null
) {

    /**
     * Splits the dotted uid path, maps each segment through transform and joins the results with
     * "/". For example, "a.b.c" with an upper-casing transform becomes "A/B/C". A null uid path
     * returns this same instance unchanged.
     */
    fun transformingUidPathToSlashes(transform: (String) -> CharSequence): DocumentModel {
        return this.uidPath?.let { uidPath ->
            val uidSlashesPath = uidPath.split(".").joinToString(separator = "/", transform = transform)
            this.copy(uidPath = uidSlashesPath)
        } ?: this
    }

    /**
     * A composite MIME type qualifies on its own. Otherwise the lowercased text after the last dot
     * in name is checked, so "Model.RVT" matches. A name with no dot is compared whole, so a file
     * named just "ifc" also matches.
     */
    fun isRelevantToAEC3DViewerExperience() = isComposite() || listOf("rvt", "ifc", "nwc", "nwd").contains(name.split(".").lastOrNull()?.lowercase())
    fun isFDX() = mimeType == "application/vnd.autodesk.fdx"
    fun isComposite() = mimeType == "application/vnd.autodesk.composite"
    /**
     * @return Current extension of document model
     */
    val extension: String get() = name.substringAfterLast('.', "")

    companion object {
        // Each suffix keeps its leading dot, so a bare "pdf" without a dot never matches.
        private val supportMarkupSuffix = listOf(".pdf", ".png", ".jpeg", ".bmp", ".jpg")

        /**
         * Checks if the name has a supported file suffix for the markup viewer
         * @return True if the name has a supported file suffix, false otherwise
         */
        fun checkForMarkupViewer(withFileExtension: String): Boolean {
            // Lowercases the input, tests it against every suffix and ORs the results. For
            // example, "Plan.JPG" becomes "plan.jpg" and matches ".jpg". The list is non-empty, so
            // reduce cannot throw here.
            return withFileExtension.lowercase().let { fileExtension ->
                supportMarkupSuffix
                        .map { suffix ->
                            fileExtension.endsWith(suffix)
                        }
                        .reduce { acc, b ->
                            acc || b
                        }
            }
        }
    }
}

/**
 * Uses extension, which is empty when the name has no dot. So "report.PDF" counts as a PDF, but a
 * name of just "pdf" does not.
 */
val DocumentModel.isPdf: Boolean
    get() = extension.lowercase() =="pdf"
