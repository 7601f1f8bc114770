/*
 * A database context that skips app data migrations and sets the shared query listener scheduler
 * when it is built.
 */
package com.ixlebex.pgfoundation.sqldelight

import android.app.Application

import com.ixlebex.pgfoundation.DEFAULT_QUERY_LISTENER_SCHEDULER

import io.reactivex.Scheduler

/**
 * Create an anonymous sql context
 */
open class AnonymousDBContext (
    application: Application,
    dbScheduler: Scheduler,
) : AppDBContext() {
    /**
     * Every construction overwrites the global scheduler, so the most recently created context
     * decides it.
     */
    init {
        DEFAULT_QUERY_LISTENER_SCHEDULER = dbScheduler
    }

    override val appDataMigrationOption = AppDataMigrationOption.SkipAppDataMigrations

    /**
     * Built on first access only; the third DBCreation argument is passed as null.
     */
    override val dbCreation: AppDBCreation by lazy {
        DBCreation(
            application,
            appDataMigrationOption,
            null
        )
    }

    override val dbDeletion: AppDBDeletion by lazy { DBDeletion(application) }
}
