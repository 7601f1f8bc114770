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
 * Builds a SelectByParentFolderUid from 23 values. They arrive either as typed arguments or as the
 * untyped array from the cursor mapper.
 */
internal object SelectByParentFolderUidRowMapper : FunctionN<SelectByParentFolderUid> {
	override val arity : Int
		get() = 23

	operator fun invoke(
		uid : DocumentUid,
		lineageUrn : URN,
		urn : URN?,
		name : String,
		description : String,
		storageBucketKey : String,
		storageObjectKey : String,
		fileSize : Long,
		mimeType : String?,
		parentFolderUid_ : FolderUid,
		versionNumber : Long,
		latestVersionNumber : Long?,
		versionUid : DocumentVersionUid,
		createdAt : AbsoluteDateTime,
		createdBy : String,
		createdByName : String,
		updatedAt : AbsoluteDateTime,
		updatedBy : String,
		updatedByName : String,
		derivativeState : DbEnum<DocumentDerivativeState>,
		sourceName : String?,
		sourceKey : String?,
		type : BinaryType?,
	) : SelectByParentFolderUid = SelectByParentFolderUid(
		uid,
		lineageUrn,
		urn,
		name,
		description,
		storageBucketKey,
		storageObjectKey,
		fileSize,
		mimeType,
		parentFolderUid_,
		versionNumber,
		latestVersionNumber,
		versionUid,
		createdAt,
		createdBy,
		createdByName,
		updatedAt,
		updatedBy,
		updatedByName,
		derivativeState,
		sourceName,
		sourceKey,
		type,
	)
	/**
	 * This untyped FunctionN entry passes index i to the i-th typed parameter. A value of the
	 * wrong type throws ClassCastException. The DbEnum cast checks only the raw class, since
	 * generics are erased.
	 */
	override operator fun invoke(vararg p1 : Any?) : SelectByParentFolderUid {
		require(p1.size == 23) { "Expected 23 arguments" }
		// Indices 7 and 10 take any Number, so an Int 5 becomes 5L. Index 11 must already be a
		// Long or null.
		return invoke(
			p1[0] as DocumentUid,
			p1[1] as URN,
			p1[2] as URN?,
			p1[3] as String,
			p1[4] as String,
			p1[5] as String,
			p1[6] as String,
			(p1[7] as Number).toLong(),
			p1[8] as String?,
			p1[9] as FolderUid,
			(p1[10] as Number).toLong(),
			p1[11] as Long?,
			p1[12] as DocumentVersionUid,
			p1[13] as AbsoluteDateTime,
			p1[14] as String,
			p1[15] as String,
			p1[16] as AbsoluteDateTime,
			p1[17] as String,
			p1[18] as String,
			p1[19] as DbEnum<DocumentDerivativeState>,
			p1[20] as String?,
			p1[21] as String?,
			p1[22] as BinaryType?,
		)
	}
}
