/*
 * Assembles a SelectByParentFolderUid object from 23 values given in cursor-column order. Generic
 * callers use the vararg invoke, which checks the count, casts each element and then calls the
 * typed invoke. The typed invoke forwards every argument unchanged to the constructor. Reordering
 * the parameters here, in the cursor mapper or in the constructor breaks the mapping unless all
 * three change together.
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

internal object SelectByParentFolderUidRowMapper : FunctionN<SelectByParentFolderUid> {
	/**
	 * Fixed at 23 to match the number of typed parameters.
	 */
	override val arity : Int
		get() = 23

	/**
	 * Only parentFolderUid_ carries the underscore; the argument order is unaffected.
	 */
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
	override operator fun invoke(vararg args : Any?) : SelectByParentFolderUid {
		// Fewer or more than 23 values throws IllegalArgumentException with the message shown.
		require(args.size == 23) { "Expected 23 arguments" }
		// Slots 7 and 10 are widened from any Number with toLong, so 4096 as an Int arrives as
		// 4096L. Slot 11 is cast straight to Long? and needs a real Long or null. A mismatched
		// type anywhere throws ClassCastException.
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
}
