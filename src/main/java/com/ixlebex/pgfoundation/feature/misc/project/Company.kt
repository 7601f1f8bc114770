package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Adapter stores uid as a String column and both timestamps as String columns. memberGroupId's
 * adapter takes a non-null OxygenUid, so only non-null values pass through it and null stays null.
 */
data class Company (
      val uid: CompanyUid,
      val name: String,
      val createdAt: AbsoluteDateTime,
      val updatedAt: AbsoluteDateTime,
      val memberGroupId: OxygenUid?,
      val imageUrl: String?
){class Adapter(
      val uidAdapter: app.cash.sqldelight.ColumnAdapter<CompanyUid, kotlin.String>,
      val createdAtAdapter: app.cash.sqldelight.ColumnAdapter<com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime, kotlin.String>,
      val updatedAtAdapter: app.cash.sqldelight.ColumnAdapter<com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime, kotlin.String>,
      val memberGroupIdAdapter: app.cash.sqldelight.ColumnAdapter<com.ixlebex.pgfoundation.OxygenUid, kotlin.String>,
)}
