/*
 * Exposes Room DAOs by reading properties of the injected PGDatabase, one binding per DAO type,
 * contributed to the ApplicationScope component. None of these providers is scoped, so the
 * database property is read on each injection. PushItemDao and SheetDao here come from other
 * packages than the types of the same simple name in PGDaoModule. Dagger keys bindings by type,
 * not by method name, so both modules can sit in one component. If two providers returned the very
 * same type, the graph would fail with a duplicate binding.
 */
package com.ixlebex.android.di.app

import com.ixlebex.android.documents.room.daos.DocumentDao
import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.android.push.PushItemDao
import com.ixlebex.android.room.PGDatabase
import com.ixlebex.android.room.daos.DailyWeatherDao
import com.ixlebex.android.room.daos.FieldReportInstanceDao
import com.ixlebex.android.room.daos.FieldReportPdfDao
import com.ixlebex.android.room.daos.FieldReportTypeDao
import com.ixlebex.android.room.daos.FormsPlaceholderDao
import com.ixlebex.android.room.daos.FormsReferenceSelectionDao
import com.ixlebex.android.room.daos.PgfValuesRowDao
import com.ixlebex.android.room.daos.ProjectDao
import com.ixlebex.android.room.daos.ProjectUserDao
import com.ixlebex.android.room.daos.SheetDao
import com.ixlebex.android.room.daos.WeatherRelationshipDao
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

/**
 * Room-based DAOs provided from the [PGDatabase].
 */
@Module
@ContributesTo(ApplicationScope::class)
object RoomDaoModule {
    @Provides
    fun provideFieldReportInstanceDao(pgDatabase: PGDatabase): FieldReportInstanceDao = pgDatabase.fieldReportInstanceDao

    @Provides
    fun provideFieldReportTypeDao(pgDatabase: PGDatabase): FieldReportTypeDao = pgDatabase.fieldReportTypeDao

    /**
     * The method name does not matter to Dagger. Consumers receive this by asking for
     * FormsPlaceholderDao.
     */
    @Provides
    fun provideFormsDao(pgDatabase: PGDatabase): FormsPlaceholderDao = pgDatabase.formsPlaceholderDao

    @Provides
    fun provideFormReferenceSelectionDao(pgDatabase: PGDatabase): FormsReferenceSelectionDao = pgDatabase.formsReferenceSelectionDao

    @Provides
    fun provideWeatherRelationshipDao(pgDatabase: PGDatabase): WeatherRelationshipDao = pgDatabase.weatherRelationshipDao

    @Provides
    fun providePdfDao(pgDatabase: PGDatabase): FieldReportPdfDao = pgDatabase.fieldReportPdfDao

    @Provides
    fun provideDailyWeatherDao(pgDatabase: PGDatabase): DailyWeatherDao = pgDatabase.dailyWeatherDao

    @Provides
    fun providePgfValuesRowDao(pgDatabase: PGDatabase): PgfValuesRowDao = pgDatabase.pgfValuesRowDao

    /**
     * DocumentDao comes from the documents package but is still served by the same PGDatabase
     * instance.
     */
    @Provides
    fun provideDocumentsDao(pgDatabase: PGDatabase): DocumentDao = pgDatabase.documentDao

    @Provides
    fun provideProjectDao(pgDatabase: PGDatabase): ProjectDao = pgDatabase.projectDao

    @Provides
    fun providePushItemDao(pgDatabase: PGDatabase): PushItemDao = pgDatabase.pushItemDao

    /**
     * This returns the Room SheetDao, which is a different type from the DaoFactory SheetDao bound
     * in PGDaoModule.
     */
    @Provides
    fun provideSheetDao(pgDatabase: PGDatabase): SheetDao = pgDatabase.sheetDao

    @Provides
    fun provideProjectUserDao(pgDatabase: PGDatabase): ProjectUserDao = pgDatabase.projectUserDao
}
