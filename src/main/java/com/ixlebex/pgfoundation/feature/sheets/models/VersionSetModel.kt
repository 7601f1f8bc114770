/*
 * Describes a version set with its name, issuance date, and creation and update timestamps, where
 * the author id and name fields may be null.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * sheetCollectionUid defaults to null, so construction may omit it.
 */
data class VersionSetModel(
    val uid: VersionSetUid,
    val name: String,
    val issuanceDate: AbsoluteDateTime,
    val createdAt: AbsoluteDateTime,
    val createdBy: String?,
    val createdByName: String?,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: String?,
    val updatedByName: String?,
    val sheetCollectionUid: SheetCollectionUid? = null
)
