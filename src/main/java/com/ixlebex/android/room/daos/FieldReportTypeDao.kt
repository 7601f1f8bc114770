/*
 * Reads and deletes form templates in field_report_type. The lookups by uid differ in which
 * statuses they accept. A raw query lets callers choose project-only or project-and-folder
 * filtering at run time.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.ixlebex.android.room.PGDao
import com.ixlebex.android.room.entities.FieldReportTypeEntity

import io.reactivex.Flowable

@Dao
interface FieldReportTypeDao : PGDao<FieldReportTypeEntity> {
        /**
         * Only an 'active' template matches, and the single-object Flowable stays silent while
         * none does.
         */
        @Query(
                """
         SELECT *
         FROM field_report_type
         WHERE status = 'active' AND uid =:typeUid
    """
        )
        fun fetchFieldReportTypeByUid(typeUid: String): Flowable<FieldReportTypeEntity>

        @Query(
                """
            SELECT has_coauthoring
            FROM field_report_type
            WHERE uid =:typeUid
        """
        )
        /**
         * has_coauthoring is read as a Boolean from a 0 or 1 column, and the template's status is
         * not checked.
         */
        fun fetchFieldReportTypeHasCoeditingByUid(typeUid: String): Flowable<Boolean>

        /**
         * Accepts any status except 'deleted', so inactive templates still appear, unlike in
         * fetchFieldReportTypeByUid.
         */
        @Query(
                """
         SELECT *
         FROM field_report_type
         WHERE uid =:typeUid AND status != 'deleted'
    """
        )
        fun observeFieldReportTypeEntity(typeUid: String): Flowable<List<FieldReportTypeEntity>>

        /**
         * Re-emits only on field_report_type changes, because Room cannot see the tables inside a
         * raw query.
         */
        @RawQuery(observedEntities = [FieldReportTypeEntity::class])
        fun fetchActiveByProjectOrProjectAndFolder(query: SupportSQLiteQuery): Flowable<List<FieldReportTypeEntity>>

        @Query("""
                DELETE FROM field_report_type
                WHERE uid in (:uids)
        """)
        fun deleteByUids(uids: List<String>)

        @Query("""
                DELETE FROM field_report_type
                WHERE project_uid = :projectUid
        """)
        fun deleteByProjectUid(projectUid: String)
}
