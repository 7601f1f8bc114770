package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.feature.sheets.project.VersionSet
import com.ixlebex.pgfoundation.wire_internal.models.sheets.VersionSetJson

/**
 * Straight copy into the database row. Only uid is wrapped as VersionSetUid; every other field
 * passes through unchanged.
 */
fun VersionSetJson.toVersionSet(): VersionSet = VersionSet(
    uid = VersionSetUid(uid),
    name = name,
    issuance_date = issuanceDate,
    created_at = createdAt,
    created_by = createdBy,
    created_by_name = createdByName,
    updated_at = updatedAt,
    updated_by = updatedBy,
    updated_by_name = updatedByName,
    sheet_collection_uid = sheetCollectionUid
)
