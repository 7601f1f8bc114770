/*
 * Serves stored schedule activity codes through a generated SQLDelight query object. Each read
 * wraps a generated query in ListQuery or OneQuery, and scheduleActivityCodesMapper turns its rows
 * into ScheduleActivityCodeModel. Writes call the queries directly, and deleting by a list of uids
 * goes through chunkedTransaction.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodeModel
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCode
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCodeQueries
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityCodesRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

/**
 * Bound to the projectUid handed to the ProjectScopedRepository base; none of the queries below
 * take it as an argument.
 */
internal class ScheduleActivityCodesRepositoryImpl(
  projectUid: ProjectUid,
  private val scheduleActivityCodesQueries: ScheduleActivityCodeQueries,
) : ProjectScopedRepository<ScheduleActivityCode>(
  projectUid
), ScheduleActivityCodesRepository {

  /**
   * The generated queries object also acts as the Transacter, so transactions opened through the
   * repository run on the same database as these queries.
   */
  override val transacter: Transacter = scheduleActivityCodesQueries

  /**
   * The whole entity is passed through unchanged; how an existing row is matched and replaced is
   * defined by the SQL upsert statement.
   */
  override fun upsert(item: ScheduleActivityCode) {
    scheduleActivityCodesQueries.upsert(item)
  }

  override fun selectAll(): ListQuery<ScheduleActivityCodeModel> {
    return ListQuery(scheduleActivityCodesQueries.selectAll(::scheduleActivityCodesMapper))
  }

  override fun deleteAll() {
    scheduleActivityCodesQueries.deleteAll()
  }

  override fun delete(activityCodesUids: List<ScheduleActivityCodeUid>) {
    // The uid list and the generated delete query are handed together to chunkedTransaction, which
    // decides how the list is split into delete calls.
    chunkedTransaction(activityCodesUids, scheduleActivityCodesQueries::delete)
  }

  /**
   * The typed uid is passed as is, unlike the schedule and activity lookups, which pass uidString.
   */
  override fun activityCodeWithUid(uid: ScheduleActivityCodeUid): OneQuery<ScheduleActivityCodeModel> {
    return OneQuery(scheduleActivityCodesQueries.withUid(uid, ::scheduleActivityCodesMapper))
  }

  override fun activityCodeWithActivityUid(
    scheduleUid: ScheduleUid,
    activityUid: ScheduleActivityUid,
  ): ListQuery<ScheduleActivityCodeModel> {
    return ListQuery(
      scheduleActivityCodesQueries.withActivityUid(
        scheduleUid.uidString,
        activityUid.uidString,
        ::scheduleActivityCodesMapper
      )
    )
  }

  override fun activityCodeWithScheduleUid(scheduleUid: ScheduleUid): ListQuery<ScheduleActivityCodeModel> {
    return ListQuery(
      scheduleActivityCodesQueries.withScheduleUid(
        scheduleUid.uidString,
        ::scheduleActivityCodesMapper
      )
    )
  }

  /**
   * Reads the list right away and groups it by name, so all codes with a null name share the null
   * key. For example, two unnamed codes and one named "Phase" give keys null and "Phase". Within
   * each group, codes keep the order the query returned them.
   */
  override fun activityCodeWithScheduleUidMapped(scheduleUid: ScheduleUid): Map<String?, List<ScheduleActivityCodeModel>> {
    return ListQuery(
      scheduleActivityCodesQueries.withScheduleUid(
        scheduleUid.uidString,
        ::scheduleActivityCodesMapper
      )
    ).list().groupBy {
      it.name
    }
  }

  override fun selectAllUnique(): ListQuery<ScheduleActivityCodeModel> {
    return ListQuery(scheduleActivityCodesQueries.selectAllUnique(::scheduleActivityCodesMapper))
  }

  /**
   * Passed as a function reference, so its parameter order and types must match the generated
   * query's columns. nama maps to name and deleted_at maps to deletedAt.
   */
  internal fun scheduleActivityCodesMapper(
    uid: ScheduleActivityCodeUid,
    activityId: String,
    scheduleId: String,
    nama: String?,
    valuesList: List<String>?,
    deleted_at: AbsoluteDateTime?,
    valueString: String?,
  ): ScheduleActivityCodeModel {
    return ScheduleActivityCodeModel(
      uid = uid,
      activityId = activityId,
      scheduleId = scheduleId,
      name = nama,
      valuesList = valuesList,
      deletedAt = deleted_at,
      valueString = valueString
    )
  }
}
