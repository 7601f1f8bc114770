/*
 * Builds SelectRecentDocumentsMostRecentlyAccessedFirst values either from 23 typed arguments or,
 * through the FunctionN interface, from an untyped argument array. The array form checks the
 * count, casts each element to the type at its position and delegates to the typed form. The typed
 * form passes every value to the constructor unchanged.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import kotlin.jvm.functions.FunctionN

/**
 * Row factory for [DocumentCompositeQueries.selectRecentDocumentsMostRecentlyAccessedFirst],
 * resulting in a [SelectRecentDocumentsMostRecentlyAccessedFirst] data class.
 */
internal object SelectRecentDocumentsRowFactory : FunctionN<SelectRecentDocumentsMostRecentlyAccessedFirst> {
    /**
     * Reports 23 parameters, matching the typed invoke and the size check below.
     */
    override val arity: Int
        get() = 23

    override operator fun invoke(vararg args: Any?): SelectRecentDocumentsMostRecentlyAccessedFirst {
        // The count is checked before any cast, so a short or long array fails with
        // IllegalArgumentException rather than an index or cast error.
        if (args.size != 23) throw IllegalArgumentException("Expected 23 arguments")
        // Positions 7 and 10 accept any Number and are widened with toLong, so an Int 5 becomes
        // 5L. Every other position must already hold its exact type, including Long or null at 11,
        // or a ClassCastException is thrown. The DbEnum cast checks only DbEnum itself, because
        // its type argument is erased.
        return invoke(
            args[0] as DocumentUid,
            args[1] as URN,
            args[2] as URN?,
            args[3] as String,
            args[4] as String,
            args[5] as String,
            args[6] as String,
            (args[7] as Number).toLong(),
            args[8] as String?,
            args[9] as FolderUid,
            (args[10] as Number).toLong(),
            args[11] as Long?,
            args[12] as DocumentVersionUid,
            args[13] as AbsoluteDateTime,
            args[14] as String,
            args[15] as String,
            args[16] as AbsoluteDateTime,
            args[17] as String,
            args[18] as String,
            args[19] as DbEnum<DocumentDerivativeState>,
            args[20] as String?,
            args[21] as String?,
            args[22] as BinaryType?,
        )
    }

    /**
     * Parameter order follows the query's columns and the data class constructor.
     */
    operator fun invoke(
        uid: DocumentUid,
        lineageUrn: URN,
        urn: URN?,
        name: String,
        description: String,
        storageBucketKey: String,
        storageObjectKey: String,
        sizeBytes: Long,
        caption: String?,
        parentFolderUid: FolderUid,
        position: Long,
        pageCount: Long?,
        versionUid: DocumentVersionUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        createdByName: String,
        updatedAt: AbsoluteDateTime,
        updatedBy: String,
        updatedByName: String,
        derivativeState: DbEnum<DocumentDerivativeState>,
        extra1: String?,
        extra2: String?,
        type: BinaryType?,
    ) = SelectRecentDocumentsMostRecentlyAccessedFirst(
        uid,
        lineageUrn,
        urn,
        name,
        description,
        storageBucketKey,
        storageObjectKey,
        sizeBytes,
        caption,
        parentFolderUid,
        position,
        pageCount,
        versionUid,
        createdAt,
        createdBy,
        createdByName,
        updatedAt,
        updatedBy,
        updatedByName,
        derivativeState,
        extra1,
        extra2,
        type,
    )
}
