/*
 * Builds the environment-scoped DBContext, which runs its database work on the RxJava io
 * scheduler. Legacy app data migration is turned on, and its data points at the old ixlebex.db
 * file, a sync-state factory and a flag-preferences factory. Sheet search synonyms are read from
 * an asset once, when the context is created.
 */
package com.ixlebex.android.di.environment.pgf

import android.app.Application
import android.content.Context

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.helpers.GetFlagPreferencesFactory
import com.ixlebex.android.helpers.GetSyncStateFactory
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sqldelight.AppDBMigrationData
import com.ixlebex.pgfoundation.sqldelight.AppDataMigrationOption
import com.ixlebex.pgfoundation.sqldelight.DBContext
import com.squareup.anvil.annotations.ContributesTo

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

/**
 * Provides DBContext, which provides access to the SQLite database
 */
@Module
@ContributesTo(EnvironmentScope::class)
object DBContextModule {

    @EnvironmentScope
    @Provides
    fun providePGFoundationDBContext(app: Application, preferences: Preferences): DBContext =
        DBContext(
            application = app,
            dbScheduler = Schedulers.io(),
            appDataMigrationOption = AppDataMigrationOption.RunAppDataMigrations { _: ProjectUid? ->
                AppDBMigrationData(
                    legacyPath = app.getDatabasePath("ixlebex.db").absolutePath,
                    getSyncTokenFactory = GetSyncStateFactory,
                    getFlagPreferences = GetFlagPreferencesFactory(preferences)
                )
            },
            sheetTextSynonymsJson = getSynonymsJson(app)
        )

    /**
     * Reads the whole synonyms asset into one string. The nested use calls close the reader and
     * the stream even when reading throws.
     */
    private fun getSynonymsJson(app: Context): String {
        var synonymsJson = ""
        try {
            synonymsJson = app.assets.open("sheet_search_synonyms.json")
                .use { stream -> stream.bufferedReader().use { it.readText() } }
        } catch (e: Exception) {
            // a missing or unreadable asset yields an empty string
        }
        return synonymsJson
    }
}
