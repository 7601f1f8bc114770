/*
 * Turns one row of a SQLDelight cursor into a GGSubmittalItem. It reads 39 columns by position,
 * decodes the typed columns through the adapters on queries.GGSubmittalItemAdapter, and hands
 * every value in column order to a 39-argument mapper such as SelectAllRowMapper.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/**
 * The mapper receives its arguments untyped, so the order and decoded types produced here must
 * line up with the parameters the mapper casts to.
 */
internal class SelectAllCursorMapper(
  private val mapper: FunctionN<GGSubmittalItem>,
  private val queries: GGSubmittalItemQueries
) : (SqlCursor) -> GGSubmittalItem {
  /**
   * A column read with !! must hold a value, or a NullPointerException ends the mapping. A
   * nullable column uses ?.let, so a null skips the adapter and is passed on as null. Column 8
   * (revision) and column 25 (identifier) are read as Long and decoded, and SelectAllRowMapper
   * then converts both with toInt.
   */
  override fun invoke(cursor: SqlCursor): GGSubmittalItem = mapper.invoke(
      queries.GGSubmittalItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { queries.GGSubmittalItemAdapter.specUidAdapter.decode(it) },
      cursor.getString(2)?.let { queries.GGSubmittalItemAdapter.packageUidAdapter.decode(it) },
      cursor.getString(3)!!,
      queries.GGSubmittalItemAdapter.typeUidAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      queries.GGSubmittalItemAdapter.revisionAdapter.decode(cursor.getLong(8)!!),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11)?.let { queries.GGSubmittalItemAdapter.respondedAtAdapter.decode(it) },
      cursor.getString(12)?.let { queries.GGSubmittalItemAdapter.dueDateAdapter.decode(it) },
      cursor.getString(13)?.let {
        queries.GGSubmittalItemAdapter.requiredOnJobDateAdapter.decode(it) },
      cursor.getString(14)?.let { queries.GGSubmittalItemAdapter.requiredDateAdapter.decode(it) },
      cursor.getString(15)?.let {
        queries.GGSubmittalItemAdapter.requiredApprovalDateAdapter.decode(it) },
      cursor.getLong(16)?.let { queries.GGSubmittalItemAdapter.leadTimeAdapter.decode(it) },
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20)?.let { queries.GGSubmittalItemAdapter.createdAtAdapter.decode(it) },
      cursor.getString(21)!!,
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      queries.GGSubmittalItemAdapter.identifierAdapter.decode(cursor.getLong(25)!!),
      cursor.getString(26),
      cursor.getString(27)?.let { queries.GGSubmittalItemAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(28),
      cursor.getString(29),
      cursor.getString(30)!!,
      cursor.getString(31)!!,
      cursor.getLong(32)?.let {
        // Column 32 is read as a Long, but SelectAllRowMapper casts index 32 straight to Int?, so
        // this adapter must return an Int.
        queries.GGSubmittalItemAdapter.packageIdentifierAdapter.decode(it) },
      cursor.getString(33),
      cursor.getString(34),
      cursor.getString(35),
      cursor.getString(36)!!,
      cursor.getString(37)!!,
      queries.GGSubmittalItemAdapter.watchersAdapter.decode(cursor.getString(38)!!)
  )
}
