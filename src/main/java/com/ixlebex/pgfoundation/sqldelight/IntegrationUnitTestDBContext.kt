package com.ixlebex.pgfoundation.sqldelight

import android.app.Application
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/*
    A DBContext variant for integration unit tests, backed by a JDBC driver.
*/
class IntegrationUnitTestDBContext
/**
 * The empty synonym JSON never reaches a driver, because dbCreation is replaced. The base init
 * still installs dbScheduler globally, which defaults to Schedulers.io().
 */
constructor(
    application: Application,
    dbScheduler: Scheduler = Schedulers.io(),
    appDataMigrationOption: AppDataMigrationOption,
    tokenizerLibPath: String,
    ) : DBContext(application, dbScheduler, appDataMigrationOption, "") {

        // tokenizerLibPath is the synonym tokenizer library that JdbcDBCreation loads.
        override val dbCreation: AppDBCreation by lazy {
            JdbcDBCreation(
                appDataMigrationOption = appDataMigrationOption,
                tokenizerLibPath = tokenizerLibPath
            )
        }

        override val dbDeletion: AppDBDeletion by lazy {
            InMemoryDBDeletion()
        }
}
