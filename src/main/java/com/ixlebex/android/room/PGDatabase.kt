/*
 * Room database for the app. Room generates the subclass that implements every abstract DAO
 * property, and the companion holds the file name, the schema version and the limits used for
 * migrations and bulk queries. deleteAllDataByProjectUid runs one delete per project-scoped table
 * through those DAOs, one after another on the calling thread. Most of these calls run
 * synchronously, while the document delete is an Rx call that is waited on.
 */
package com.ixlebex.android.room

import androidx.room.RoomDatabase

import com.ixlebex.android.documents.room.daos.DocumentDao
import com.ixlebex.android.documents.room.daos.DocumentVersionDao
import com.ixlebex.android.features.issues.dao.IssueTypeDao
import com.ixlebex.android.features.rfiv2.data.RfiV2AnswerDao
import com.ixlebex.android.features.rfiv2.data.RfiV2Dao
import com.ixlebex.android.features.rfiv2.data.RfiV2DetailDao
import com.ixlebex.android.features.rfiv2.data.RfiV2StatusDao
import com.ixlebex.android.features.rfiv2.data.RfiV2WithStatusDao
import com.ixlebex.android.push.PushItemDao
import com.ixlebex.android.room.daos.BimLocationDao
import com.ixlebex.android.room.daos.BimModelDao
import com.ixlebex.android.room.daos.DailyWeatherDao
import com.ixlebex.android.room.daos.EventDao
import com.ixlebex.android.room.daos.FieldReportInstanceDao
import com.ixlebex.android.room.daos.FieldReportPdfDao
import com.ixlebex.android.room.daos.FieldReportTypeDao
import com.ixlebex.android.room.daos.FormsPlaceholderDao
import com.ixlebex.android.room.daos.FormsReferenceSelectionDao
import com.ixlebex.android.room.daos.HistorySetDao
import com.ixlebex.android.room.daos.HourlyWeatherDao
import com.ixlebex.android.room.daos.PgfValuesRowDao
import com.ixlebex.android.room.daos.ProjectDao
import com.ixlebex.android.room.daos.ProjectEntitlementsDao
import com.ixlebex.android.room.daos.ProjectUserDao
import com.ixlebex.android.room.daos.RestrictedUserDao
import com.ixlebex.android.room.daos.SheetDao
import com.ixlebex.android.room.daos.SyncTokenDao
import com.ixlebex.android.room.daos.UserDao
import com.ixlebex.android.room.daos.UserOrGroupAssociationDao
import com.ixlebex.android.room.daos.WeatherRelationshipDao

import io.reactivex.schedulers.Schedulers

/**
 * Abstract because Room builds the concrete class; instances come from Room's database builder,
 * not from direct construction.
 */
abstract class PGDatabase : RoomDatabase() {

    /**
     * Each abstract val is implemented by the Room-generated class and gives the DAO for one group
     * of entities.
     */
    abstract val issueTypeDao: IssueTypeDao

    abstract val projectDao: ProjectDao

    abstract val projectUserDao: ProjectUserDao

    abstract val userDao: UserDao

    abstract val projectEntitlementsDao: ProjectEntitlementsDao

    abstract val historySetDao: HistorySetDao

    abstract val documentDao: DocumentDao

    abstract val documentVersionDao: DocumentVersionDao

    abstract val sheetDao: SheetDao

    abstract val syncTokenDao: SyncTokenDao

    abstract val weatherRelationshipDao: WeatherRelationshipDao

    abstract val fieldReportPdfDao: FieldReportPdfDao

    abstract val rfiV2Dao: RfiV2Dao

    abstract val rfiV2StatusDao: RfiV2StatusDao

    abstract val rfiV2WithStatusDao: RfiV2WithStatusDao

    abstract val rfiV2AnswerDao: RfiV2AnswerDao

    abstract val rfiV2DetailDao: RfiV2DetailDao

    abstract val dailyWeatherDao: DailyWeatherDao

    abstract val hourlyWeatherDao: HourlyWeatherDao

    abstract val pgfValuesRowDao: PgfValuesRowDao

    abstract val bimModelDao: BimModelDao

    abstract val eventDao: EventDao

    abstract val bimLocationDao: BimLocationDao

    abstract val restrictedUserDao: RestrictedUserDao

    abstract val userOrGroupAssociationDao: UserOrGroupAssociationDao

    abstract val fieldReportTypeDao: FieldReportTypeDao

    abstract val fieldReportInstanceDao: FieldReportInstanceDao

    abstract val formsReferenceSelectionDao: FormsReferenceSelectionDao

    abstract val formsPlaceholderDao: FormsPlaceholderDao

    abstract val pushItemDao: PushItemDao

    /**
     * UNSUPPORTED_VERSIONS holds 1 through 57, that is 57 values, because `until` leaves out
     * MINIMUM_SUPPORTED_VERSION 58. SQLITE_MAX_VARIABLE_NUMBER 800 stays under SQLite's
     * long-standing default of 999 bound parameters, so a longer id list has to be split into
     * chunks of at most 800 before binding.
     */
    companion object {
        /** Name of the app database file */
        const val DATABASE_NAME = "ixlebex.db"

        /** Major version of the database. */
        const val DATABASE_VERSION = 186

        /**
         * The minimum supported version for migrating from.
         */
        private const val MINIMUM_SUPPORTED_VERSION = 58

        /**
         * Old database versions that are no longer supported.
         */
        @JvmField
        val UNSUPPORTED_VERSIONS = (1 until MINIMUM_SUPPORTED_VERSION).toList().toIntArray()

        /**
         * The maximum number that can be included in a placeholder (`?`) list for Query or Insert.
         */
        const val SQLITE_MAX_VARIABLE_NUMBER = 800
    }

    /**
     * Deletes all data stored for the given project.
     */
    fun deleteAllDataByProjectUid(projectUid: String) {
        // The deletes run in turn and no transaction is opened here, so if one throws, the earlier
        // deletes stay applied and the later ones do not run.
        issueTypeDao.deleteByProjectUid(projectUid)
        // The document delete returns an Rx source. subscribeOn(io) runs it on the IO scheduler,
        // and blockingGet makes the calling thread wait until it finishes before document versions
        // are removed.
        documentDao.deleteByProjectUid(projectUid).subscribeOn(Schedulers.io()).blockingGet()
        documentVersionDao.deleteByProjectUid(projectUid)
        syncTokenDao.deleteByProjectUid(projectUid)
        weatherRelationshipDao.deleteByProjectUid(projectUid)
        sheetDao.deleteByProjectUid(projectUid)
        fieldReportPdfDao.deleteByProjectUid(projectUid)
        rfiV2StatusDao.deleteByProjectUid(projectUid)
        rfiV2AnswerDao.deleteByProjectUid(projectUid)
        rfiV2Dao.deleteByProjectUid(projectUid)
        dailyWeatherDao.deleteByProjectUid(projectUid)
        pgfValuesRowDao.deleteByProjectUid(projectUid)
        eventDao.deleteByProjectUid(projectUid)
        bimLocationDao.deleteByProjectUid(projectUid)
        // BIM models and their bindings are removed through two separate DAO methods.
        bimModelDao.deleteModelsByProjectUid(projectUid)
        bimModelDao.deleteBindingsByProjectUid(projectUid)
        projectEntitlementsDao.deleteByProjectUid(projectUid)
        fieldReportInstanceDao.deleteByProjectUid(projectUid)
        fieldReportTypeDao.deleteByProjectUid(projectUid)
        // DAOs not called here, such as userDao, historySetDao, hourlyWeatherDao, rfiV2DetailDao
        // and pushItemDao, are not touched by this method.
        projectUserDao.deleteByProjectUid(projectUid)
    }
}
