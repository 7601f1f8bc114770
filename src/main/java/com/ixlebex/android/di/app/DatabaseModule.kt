/*
 * Builds the Room database and the database worker resources shared across the application graph.
 * The single PGDatabase made here is the one the PGDB wrapper in AppModule wraps, and DaoFactory
 * is built from the app and the DbScheduler binding. provideDbExecutor supplies a pool of threads
 * tagged DbExecutor.
 */
package com.ixlebex.android.di.app

import androidx.room.Room
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.dmodel.db.PGSQLiteOpenHelperFactory
import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.android.domain.di.DbExecutor
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.room.PGDatabase
import com.ixlebex.android.room.PGDatabaseCallback
import com.ixlebex.android.room.PGMigrations
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

@Module
@ContributesTo(scope = ApplicationScope::class)
object DatabaseModule {

  /**
   * Room fails at open when an upgrade step has no matching entry in the spread migrations array,
   * because no destructive fallback is set; the callback and custom open helper factory apply to
   * this one instance.
   */
  @ApplicationScope
  @Provides
  fun providePgDatabase(app: IxleBexApp): PGDatabase =
    Room
      .databaseBuilder(app, PGDatabase::class.java, "ixlebex.db")
      .openHelperFactory(PGSQLiteOpenHelperFactory())
      .addCallback(PGDatabaseCallback(app))
      .addMigrations(*PGMigrations(app).migrations)
      .build()

  @ApplicationScope
  @Provides
  fun provideDaoFactory(
    app: IxleBexApp,
    @DbScheduler dbScheduler: Scheduler
  ): DaoFactory {
    return DaoFactory(app, dbScheduler)
  }

  /**
   * ThreadPoolExecutor throws IllegalArgumentException if the maximum pool size is below the core
   * size; here the maximum is at least 8, which exceeds the core of 4.
   */
  @ApplicationScope
  @Provides
  @DbExecutor
  fun provideDbExecutor(): Executor {
    return ThreadPoolExecutor(
      DB_EXECUTOR_CORE_COUNT,
      DB_EXECUTOR_MAX_COUNT,
      DB_EXECUTOR_KEEP_ALIVE_TIME,
      DB_EXECUTOR_KEEP_ALIVE_TIME_UNIT,
      LinkedBlockingQueue()
    )
  }
}

/**
 * Core threads stay alive while idle, since core timeout is left at its default, so keep-alive
 * only trims threads above this count.
 */
private const val DB_EXECUTOR_CORE_COUNT = 4
/**
 * Scales with the device, e.g. 8 available processors give a maximum of 64 threads.
 */
private val DB_EXECUTOR_MAX_COUNT = Runtime.getRuntime().availableProcessors() * 8
private const val DB_EXECUTOR_KEEP_ALIVE_TIME = 1L // 1 minute
private val DB_EXECUTOR_KEEP_ALIVE_TIME_UNIT = TimeUnit.MINUTES
