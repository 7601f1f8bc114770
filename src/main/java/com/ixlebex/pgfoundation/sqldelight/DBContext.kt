/*
 * Supplies the Android database context: construction sets the given scheduler as the global
 * query-listener default, and the creation and deletion helpers are built lazily on first access.
 */
package com.ixlebex.pgfoundation.sqldelight

import android.app.Application
import com.ixlebex.pgfoundation.DEFAULT_QUERY_LISTENER_SCHEDULER
import io.reactivex.Scheduler

open class DBContext(
    application: Application,
    dbScheduler: Scheduler,
    appDataMigrationOption: AppDataMigrationOption,
    sheetTextSynonymsJson: String
) : AppDBContext() {

    init {
        DEFAULT_QUERY_LISTENER_SCHEDULER = dbScheduler
    }

    override val appDataMigrationOption = appDataMigrationOption
    override val dbCreation: AppDBCreation by lazy {
        DBCreation(application, this.appDataMigrationOption, sheetTextSynonymsJson)
    }

    override val dbDeletion: AppDBDeletion by lazy {
        DBDeletion(application)
    }
}
