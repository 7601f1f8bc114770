/*
 * Provides project-scoped storage for DocumentV2 rows: writes go to DocumentV2Queries, and folder
 * listings are read through DocumentCompositeV2Queries. Both delete overloads pass a list of uids
 * to one list-based delete query. getByParentFolderUid wraps a composite query in a ListQuery, and
 * a private mapper turns each returned row into a DocumentModel. The mapper decodes the
 * custom-attribute JSON column through the nested serializable class. The transacter is the
 * SQLDelight DocumentV2Queries object, so these calls can be grouped in one of its transactions.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.documents.projectdev.DocumentV2
import com.ixlebex.pgfoundation.feature.documents.projectdev.DocumentV2Queries
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.projectdev.DocumentCompositeV2Queries

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * The project uid goes to the ProjectScopedRepository base, and Deletable ties single-key deletion
 * to DocumentUid.
 */
public class DocumentRepositoryV2(
    projectUid: ProjectUid,
    private val documentV2Queries: DocumentV2Queries,
    private val documentCompositeV2Queries: DocumentCompositeV2Queries,
) : ProjectScopedRepository<DocumentV2>(projectUid), Deletable<DocumentUid> {

    /**
     * Transactions opened on this repository run on the same queries object that performs its
     * writes.
     */
    override val transacter: Transacter = documentV2Queries

    override fun upsert(item: DocumentV2) {
        documentV2Queries.upsert(item)
    }

    override fun delete(key: DocumentUid) {
        // The key is wrapped in a one-element list so that single and batch deletes use the same
        // query.
        documentV2Queries.delete(listOf(key))
    }

    public fun delete(uids: List<DocumentUid>) {
        // All given uids are passed to a single delete call.
        documentV2Queries.delete(uids)
    }

    public fun getByParentFolderUid(parentFolderUid: FolderUid): ListQuery<DocumentModel> {
        // The mapper is passed as a function reference, so SQLDelight calls it once per result row
        // when the query is executed.
        return ListQuery(documentCompositeV2Queries.selectByParentFolderUid(
            parentFolderUid,
            ::documentModelWithBinaryTypeMapper,
        ),
        )
    }

    /**
     * SQLDelight passes the columns positionally, so the parameter order must match the column
     * order of selectByParentFolderUid. hasViewableBubble is true only for
     * DOCUMENT_BUBBLE_MANIFEST, so every other binary type also gives false. derivativeState is
     * read through DbEnum with NONE passed as the default. A null customAttributes value yields an
     * empty map.
     */
    @Suppress("LongParameterList")
    private fun documentModelWithBinaryTypeMapper(
        uid: DocumentUid,
        documentLineageUrn: URN,
        manifestFileBinaryUrn: URN?,
        name: String,
        description: String,
        objectBucket: String,
        storageKey: String,
        storageSize: Long,
        mimeType: String?,
        parentFolderUid: FolderUid,
        documentVersion: Long,
        displayVersion: Long?,
        documentVersionUid: DocumentVersionUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        createdByName: String,
        updatedAt: AbsoluteDateTime,
        updatedBy: String,
        updatedByName: String,
        reserved: Boolean,
        reservedAt: AbsoluteDateTime?,
        reservedBy: String?,
        reservedByName: String?,
        derivativeState: DbEnum<DocumentDerivativeState>,
        preferredViewerKey: String?,
        lastThumbnailFileBinaryUrn: String?,
        binaryType: BinaryType?,
        customAttributes: String?,
        iconLabel: String?,
        iconValue: String?,
    ): DocumentModel {
        // Several columns are renamed here: manifestFileBinaryUrn becomes latestBubbleUrn,
        // preferredViewerKey becomes uidPath and objectBucket becomes storageBucketKey.
        // hasViewableBubble is false when binaryType is null.
        return DocumentModel(
            uid = uid,
            lineageUrn = documentLineageUrn,
            latestBubbleUrn = manifestFileBinaryUrn,
            uidPath = preferredViewerKey,
            name = name,
            description = description,
            storageBucketKey = objectBucket,
            storageObjectKey = storageKey,
            storageSize = storageSize,
            mimeType = mimeType,
            parentFolderUid = parentFolderUid,
            internalVersion = documentVersion,
            displayVersion = displayVersion,
            versionUid = documentVersionUid,
            createdAt = createdAt,
            createdBy = createdBy,
            createdByName = createdByName,
            updatedAt = updatedAt,
            updatedBy = updatedBy,
            updatedByName = updatedByName,
            assetPath = lastThumbnailFileBinaryUrn,
            hasViewableBubble = binaryType == BinaryType.DOCUMENT_BUBBLE_MANIFEST,
            derivativeState = derivativeState.enumValue(default = DocumentDerivativeState.NONE),
            // Stored as a JSON list of id/value pairs, exposed as an id -> value map
            attributeMap = customAttributes?.let { fileCustomAttributes ->
                Json.decodeFromString<List<FileCustomAttribue>>(fileCustomAttributes).associate {
                    // associate keeps the last pair for a repeated id, so [{a,1},{a,2}] becomes
                    // {a=2}. JSON that does not match FileCustomAttribue makes decodeFromString
                    // throw, and mapping that row fails.
                    it.attributeId to it.attributeValue
                }
            }.orEmpty(),
            reserved = reserved,
            reservedAt = reservedAt,
            reservedBy = reservedBy,
            reservedByName = reservedByName,
            approvalIcon = iconValue,
            approvalLabel = iconLabel,
        )
    }

    /**
     * This is the shape of each element in the customAttributes JSON array. Both fields are
     * required strings, and the default Json instance rejects unknown keys.
     */
    @Serializable
    internal data class FileCustomAttribue(
        val attributeId: String,
        val attributeValue: String,
    )
}
