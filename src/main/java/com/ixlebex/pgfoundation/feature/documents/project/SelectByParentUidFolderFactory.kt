/*
 * Builds a Folder from twelve already-decoded column values, handing each argument to the Folder
 * constructor in the same order it arrives.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import kotlin.jvm.functions.Function12

/**
 * As a stateless Function12 with the same twelve parameter types as the cursor mappers' mapper
 * lambda, this single instance can be passed wherever that lambda is expected.
 */
internal object SelectByParentUidFolderFactory : Function12<FolderUid, String, String, FolderUid,
    Boolean, Boolean, String?, AbsoluteDateTime, String, AbsoluteDateTime, String, Boolean, Folder> {
  public override fun invoke(
    uid: FolderUid,
    urn: String,
    name: String,
    parentUid_: FolderUid,
    isHidden: Boolean,
    isLocked: Boolean,
    description: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isArchived: Boolean,
  ): Folder = Folder(uid, urn, name, parentUid_, isHidden, isLocked, description, createdAt,
      createdByName, updatedAt, updatedByName, isArchived)
}
