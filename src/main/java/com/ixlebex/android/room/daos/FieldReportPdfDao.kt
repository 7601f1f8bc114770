/*
 * Stores PDF records for field reports in field_report_pdf. The same lookup by uid is offered in
 * several wrappers: a blocking call, Single and Flowable forms, and project-wide reads and
 * deletes.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query

import com.ixlebex.android.room.PGDao
import com.ixlebex.android.room.entities.FieldReportPdfEntity

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface FieldReportPdfDao : PGDao<FieldReportPdfEntity> {
    @Query("DELETE FROM field_report_pdf WHERE project_uid = :projectUid")
    fun deleteByProjectUid(projectUid: String)

    @Query("DELETE FROM field_report_pdf WHERE uid = :reportItemUid")
    fun delete(reportItemUid: String)

    @Query("UPDATE field_report_pdf SET file_url = :fileUrl WHERE uid = :reportItemUid ")
    fun updateUrl(reportItemUid: String, fileUrl: String)

    /**
     * Blocking read that must run off the main thread; the uid passed in is compared with the
     * row's own uid column.
     */
    @Query("SELECT * FROM field_report_pdf WHERE uid = :reportItemUid")
    fun fetchByReportUidSync(reportItemUid: String): FieldReportPdfEntity

    @Query("SELECT * FROM field_report_pdf WHERE uid = :reportItemUid")
    fun getListByReportUid(reportItemUid: String): Single<List<FieldReportPdfEntity>>

    @Query("SELECT * FROM field_report_pdf WHERE uid = :reportItemUid")
    fun getByReportUid(reportItemUid: String): Flowable<List<FieldReportPdfEntity>>

    /**
     * A Room Single of a non-list type fails with EmptyResultSetException when no row matches, so
     * callers must handle that error; getListByReportUid returns an empty list instead.
     */
    @Query("SELECT * FROM field_report_pdf WHERE uid = :reportItemUid")
    fun fetchByReportUid(reportItemUid: String): Single<FieldReportPdfEntity>

    @Query("SELECT * FROM field_report_pdf WHERE project_uid = :projectUid and uid = :fileUid")
    fun fetchByProjectUidAndFileUid(projectUid: String, fileUid: String): Flowable<List<FieldReportPdfEntity>>

    @Query("SELECT * FROM field_report_pdf WHERE project_uid = :projectUid")
    fun fetchByProjectUid(projectUid: String): List<FieldReportPdfEntity>
}
