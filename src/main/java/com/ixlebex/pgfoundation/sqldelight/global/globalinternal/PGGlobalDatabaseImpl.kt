/*
 * Builds one database object from a shared SqlDriver and a set of per-table column adapters, and
 * defines that database's schema at version 23. The implementing class passes the same driver to
 * every query group and to TransacterImpl, so statements from any group go through one driver and
 * can join the transactions opened here. The nested Schema has two paths. On an empty database,
 * create builds every table in its final form. On an older database, migrate moves it forward,
 * splitting the numbered upgrade blocks in migrateInternal around any AfterVersion callbacks so
 * that each callback sees the schema as it stands just after its version.
 */
package com.ixlebex.pgfoundation.sqldelight.global.globalinternal

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.sqldelight.global.Account
import com.ixlebex.pgfoundation.sqldelight.global.AccountQueries
import com.ixlebex.pgfoundation.sqldelight.global.CurrentUser
import com.ixlebex.pgfoundation.sqldelight.global.CurrentUserQueries
import com.ixlebex.pgfoundation.sqldelight.global.DownloadSyncState
import com.ixlebex.pgfoundation.sqldelight.global.DownloadSyncStateQueries
import com.ixlebex.pgfoundation.sqldelight.global.Entitlement
import com.ixlebex.pgfoundation.sqldelight.global.EntitlementProduct
import com.ixlebex.pgfoundation.sqldelight.global.EntitlementProductQueries
import com.ixlebex.pgfoundation.sqldelight.global.EntitlementQueries
import com.ixlebex.pgfoundation.sqldelight.global.FeatureFlagsQueries
import com.ixlebex.pgfoundation.sqldelight.global.License
import com.ixlebex.pgfoundation.sqldelight.global.LicenseQueries
import com.ixlebex.pgfoundation.sqldelight.global.MigrationQueries
import com.ixlebex.pgfoundation.sqldelight.global.PGGlobalDatabase
import com.ixlebex.pgfoundation.sqldelight.global.Project
import com.ixlebex.pgfoundation.sqldelight.global.ProjectDocumentsSettings
import com.ixlebex.pgfoundation.sqldelight.global.ProjectDocumentsSettingsQueries
import com.ixlebex.pgfoundation.sqldelight.global.ProjectQueries
import com.ixlebex.pgfoundation.sqldelight.global.ProjectSheetsSettings
import com.ixlebex.pgfoundation.sqldelight.global.ProjectSheetsSettingsQueries
import com.ixlebex.pgfoundation.sqldelight.global.ProjectSyncInfo
import com.ixlebex.pgfoundation.sqldelight.global.ProjectSyncInfoQueries
import com.ixlebex.pgfoundation.sqldelight.global.ProjectVersion
import com.ixlebex.pgfoundation.sqldelight.global.ProjectVersionQueries
import com.ixlebex.pgfoundation.sqldelight.global.Subscription
import com.ixlebex.pgfoundation.sqldelight.global.SubscriptionQueries
import com.ixlebex.pgfoundation.sqldelight.global.UserOffering

/**
 * Each constructor parameter is the column adapter for one table, and the class only forwards
 * these adapters. LicenseQueries also receives the UserOffering adapter, and ProjectQueries
 * receives the ProjectSyncInfo adapter, so changing either of those adapters affects two query
 * groups.
 */
internal class PGGlobalDatabaseImpl(
  driver: SqlDriver,
  AccountAdapter: Account.Adapter,
  CurrentUserAdapter: CurrentUser.Adapter,
  DownloadSyncStateAdapter: DownloadSyncState.Adapter,
  EntitlementAdapter: Entitlement.Adapter,
  EntitlementProductAdapter: EntitlementProduct.Adapter,
  LicenseAdapter: License.Adapter,
  ProjectAdapter: Project.Adapter,
  ProjectDocumentsSettingsAdapter: ProjectDocumentsSettings.Adapter,
  ProjectSheetsSettingsAdapter: ProjectSheetsSettings.Adapter,
  ProjectSyncInfoAdapter: ProjectSyncInfo.Adapter,
  ProjectVersionAdapter: ProjectVersion.Adapter,
  SubscriptionAdapter: Subscription.Adapter,
  UserOfferingAdapter: UserOffering.Adapter,
) : TransacterImpl(driver), PGGlobalDatabase {
  /**
   * Every query group below is created once, eagerly, when this object is constructed. Each is
   * handed the same driver instance that TransacterImpl holds.
   */
  override val accountQueries: AccountQueries = AccountQueries(driver, AccountAdapter)

  override val currentUserQueries: CurrentUserQueries = CurrentUserQueries(driver, CurrentUserAdapter)

  override val downloadSyncStateQueries: DownloadSyncStateQueries =
      DownloadSyncStateQueries(driver, DownloadSyncStateAdapter)

  override val entitlementQueries: EntitlementQueries = EntitlementQueries(driver, EntitlementAdapter)

  override val entitlementProductQueries: EntitlementProductQueries =
      EntitlementProductQueries(driver, EntitlementProductAdapter)

  /**
   * FeatureFlagsQueries and MigrationQueries are built from the driver alone. No adapter from this
   * class reaches them.
   */
  override val featureFlagsQueries: FeatureFlagsQueries = FeatureFlagsQueries(driver)

  override val licenseQueries: LicenseQueries = LicenseQueries(driver, LicenseAdapter, UserOfferingAdapter)

  override val migrationQueries: MigrationQueries = MigrationQueries(driver)

  override val projectQueries: ProjectQueries = ProjectQueries(driver, ProjectAdapter, ProjectSyncInfoAdapter)

  override val projectDocumentsSettingsQueries: ProjectDocumentsSettingsQueries =
      ProjectDocumentsSettingsQueries(driver, ProjectDocumentsSettingsAdapter)

  override val projectSheetsSettingsQueries: ProjectSheetsSettingsQueries =
      ProjectSheetsSettingsQueries(driver, ProjectSheetsSettingsAdapter)

  override val projectSyncInfoQueries: ProjectSyncInfoQueries =
      ProjectSyncInfoQueries(driver, ProjectSyncInfoAdapter)

  override val projectVersionQueries: ProjectVersionQueries =
      ProjectVersionQueries(driver, ProjectVersionAdapter)

  override val subscriptionQueries: SubscriptionQueries = SubscriptionQueries(driver, SubscriptionAdapter)

  /**
   * This object is the single place that decides table shapes. create must produce the version-23
   * layout directly, and migrate must reach the same layout step by step. A new table or column
   * therefore needs matching edits in create, a new numbered block in migrateInternal and a higher
   * version.
   */
  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // This is one more than the last block number in migrateInternal. That final block is guarded
    // by newVersion > 22, so migrating to 23 reaches every block.
    override val version: Long
      get() = 23

    // Runs one CREATE TABLE statement per table and returns after all of them have run. It does
    // not inspect what already exists. Apart from the three flag tables declared IF NOT EXISTS, it
    // expects none of these tables to be present, and a table that is already there makes its
    // statement fail.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
        // identifier = null keeps the statement out of the driver's statement cache, and
        // parameters = 0 means no values are bound. trimMargin strips each line's leading
        // whitespace up to and including the '|', and drops the blank first and last lines.
        driver.execute(
            identifier = null,
            sql = """
        |CREATE TABLE Account (
        |    uid TEXT PRIMARY KEY NOT NULL,
        |    userUid TEXT NOT NULL,
        |    displayName TEXT NOT NULL,
        |    companyName TEXT,
        |    status TEXT NOT NULL DEFAULT 'INACTIVE'
        |)
        """.trimMargin(),
            parameters = 0
        )
        driver.execute(
            identifier = null,
            sql = """
        |CREATE TABLE CurrentUser (
        |    uid TEXT PRIMARY KEY NOT NULL,
        |    email TEXT NOT NULL,
        |    name TEXT NOT NULL,
        |    firstName TEXT NOT NULL,
        |    lastName TEXT NOT NULL,
        |    autodeskId TEXT NOT NULL,
        |    analyticsId TEXT NOT NULL,
        |    imageUrl TEXT
        |)
        """.trimMargin(),
            parameters = 0
        )
        driver.execute(
            identifier = null,
            sql = """
        |CREATE TABLE DownloadSyncState (
        |    key TEXT PRIMARY KEY NOT NULL,
        |    version INTEGER NOT NULL,
        |    payload TEXT NOT NULL
        |)
        """.trimMargin(),
            parameters = 0
        )
        // Entitlement and EntitlementProduct use composite keys. A project may hold many service
        // or product types, but each pair can appear only once.
        driver.execute(
            identifier = null,
            sql = """
        |CREATE TABLE Entitlement (
        |    projectUid TEXT NOT NULL,
        |    serviceType TEXT NOT NULL,
        |    PRIMARY KEY (projectUid, serviceType)
        |)
        """.trimMargin(),
            parameters = 0
        )
        driver.execute(
            identifier = null,
            sql = """
        |CREATE TABLE EntitlementProduct (
        |    projectUid TEXT NOT NULL,
        |    productType TEXT NOT NULL,
        |    PRIMARY KEY (projectUid, productType)
        |)
        """.trimMargin(),
            parameters = 0
        )
        // Only the three flag tables use IF NOT EXISTS here. If one of them already exists, its
        // statement does nothing instead of failing.
        driver.execute(
            identifier = null,
            sql = """
        |CREATE TABLE IF NOT EXISTS BooleanFlag (
        |    name TEXT PRIMARY KEY NOT NULL, -- only enabled flags are stored
        |    projectName TEXT NOT NULL,
        |    UNIQUE(name, projectName)
        |)
        """.trimMargin(),
            parameters = 0
        )
        driver.execute(
            identifier = null,
            sql = """
        |CREATE TABLE IF NOT EXISTS NumberFlag (
        |    name TEXT PRIMARY KEY NOT NULL,
        |    value REAL NOT NULL,
        |    projectName TEXT NOT NULL,
        |    UNIQUE(name, projectName)
        |)
        """.trimMargin(),
            parameters = 0
        )
        driver.execute(
            identifier = null,
            sql = """
        |CREATE TABLE IF NOT EXISTS StringFlag (
        |    name TEXT PRIMARY KEY NOT NULL,
        |    value TEXT NOT NULL,
        |    projectName TEXT NOT NULL,
        |    UNIQUE(name, projectName)
        |)
        """.trimMargin(),
            parameters = 0
        )
        driver.execute(
            identifier = null,
            sql = """
        |CREATE TABLE License (
        |    featureKey TEXT PRIMARY KEY NOT NULL,
        |    status TEXT NOT NULL,
        |    authorized INTEGER NOT NULL,
        |    allowTrial INTEGER NOT NULL,
        |    category TEXT NOT NULL,
        |    currentValue INTEGER NOT NULL,
        |    expiration TEXT,
        |    limitValue INTEGER NOT NULL,
        |    productType TEXT NOT NULL,
        |    reauthorize TEXT,
        |    type TEXT NOT NULL
        |)
        """.trimMargin(),
            parameters = 0
        )
        // The key is productLineCode together with rank. One product line can hold several rows as
        // long as each has a different rank, and inserting a repeated pair conflicts.
        driver.execute(
            identifier = null,
            sql = """
        |CREATE TABLE UserOffering (
        |    productLineCode TEXT NOT NULL,
        |    type TEXT NOT NULL,
        |    rank INTEGER NOT NULL,
        |    PRIMARY KEY (productLineCode, rank)
        |)
        """.trimMargin(),
            parameters = 0
        )
        driver.execute(
            identifier = null,
            sql = """
        |CREATE TABLE Migration (
        |    identifier TEXT NOT NULL PRIMARY KEY
        |)
        """.trimMargin(),
            parameters = 0
        )
        // This column list and order must match ProjectNew in migration block 21. That match is
        // what gives freshly created and upgraded databases the same Project table.
        driver.execute(
            identifier = null,
            sql = """
        |CREATE TABLE Project (
        |    uid TEXT PRIMARY KEY NOT NULL,
        |    name TEXT NOT NULL,
        |    projectScope TEXT NOT NULL,
        |    imageUrl TEXT,
        |    projectTimeZone TEXT,
        |    projectCode TEXT,
        |    address TEXT,
        |    mfaBlocked INTEGER NOT NULL DEFAULT 0
        |)
        """.trimMargin(),
            parameters = 0
        )
        driver.execute(
            identifier = null,
            sql = """
        |CREATE TABLE ProjectDocumentsSettings (
        |    projectUid TEXT PRIMARY KEY NOT NULL,
        |    publicLinkSharingEnabled INTEGER NOT NULL,
        |    folderFullPathEnabled INTEGER NOT NULL
        |)
        """.trimMargin(),
            parameters = 0
        )
        driver.execute(
            identifier = null,
            sql = """
        |CREATE TABLE ProjectSheetsSettings (
        |    projectUid TEXT PRIMARY KEY NOT NULL,
        |    collectionsEnabled INTEGER NOT NULL DEFAULT 0,
        |    collectionsCount INTEGER NOT NULL DEFAULT 0
        |)
        """.trimMargin(),
            parameters = 0
        )
        driver.execute(
            identifier = null,
            sql = """
        |CREATE TABLE ProjectSyncInfo (
        |    uid TEXT PRIMARY KEY NOT NULL,
        |    lastSync TEXT
        |)
        """.trimMargin(),
            parameters = 0
        )
        driver.execute(
            identifier = null,
            sql = """
        |CREATE TABLE ProjectVersion (
        |    uid TEXT PRIMARY KEY NOT NULL,
        |    userVersion INTEGER NOT NULL
        |)
        """.trimMargin(),
            parameters = 0
        )
        // products and hasBuildProduct are NOT NULL with defaults, so an insert that omits them
        // still stores '[]' and 0. The tabs inside this SQL remain after trimMargin strips the
        // margin.
        driver.execute(
            identifier = null,
            sql = """
        |CREATE TABLE Subscription (
        |	uid TEXT PRIMARY KEY NOT NULL,
        |	endDate TEXT,
        |	offeringCategory TEXT,
        |	offeringPlc TEXT NOT NULL,
        |	products TEXT NOT NULL DEFAULT '[]',
        |	hasBuildProduct INTEGER NOT NULL DEFAULT 0,
        |	sheetCount INTEGER,
        |	status TEXT NOT NULL,
        |	type TEXT NOT NULL
        |)
        """.trimMargin(),
            parameters = 0
        )
        // Returns the immediate result wrapper, because each driver.execute above has already run.
        return QueryResult.Unit
    }

    // Runs every block N with oldVersion <= N < newVersion, in ascending N, so block N upgrades
    // version N to N + 1. For example, oldVersion 10 and newVersion 13 runs blocks 10, 11 and 12:
    // it adds Account.status, creates ProjectDocumentsSettings and creates ProjectStats. Equal
    // versions, or an oldVersion of 23 or more, run no block. The order matters, because later
    // blocks alter, copy or drop tables that earlier blocks create.
    private fun migrateInternal(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ): QueryResult.Value<Unit> {
        // The first block is 2, so an oldVersion of 0 or 1 also enters here. Project starts with
        // three columns, and blocks 13, 14, 15, 20 and 21 grow it to the shape create declares.
        if (oldVersion <= 2L && newVersion > 2L) {
            driver.execute(
                identifier = null,
                sql = """
            |CREATE TABLE Project (
            |    uid TEXT PRIMARY KEY NOT NULL,
            |    name TEXT NOT NULL,
            |    projectScope TEXT NOT NULL
            |)
            """.trimMargin(),
                parameters = 0
            )
        }
        if (oldVersion <= 3L && newVersion > 3L) {
            driver.execute(
                identifier = null,
                sql = """
            |CREATE TABLE Entitlement (
            |    projectUid TEXT NOT NULL,
            |    serviceType TEXT NOT NULL,
            |    PRIMARY KEY (projectUid, serviceType)
            |)
            """.trimMargin(),
                parameters = 0
            )
        }
        // This string begins on the same line as the quotes, without a '|' margin. trimMargin
        // keeps that first line as written and strips the margin from the lines after it.
        if (oldVersion <= 4L && newVersion > 4L) {
            driver.execute(
                identifier = null,
                sql = """CREATE TABLE CurrentUser (
            |    uid TEXT PRIMARY KEY NOT NULL,
            |    email TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    firstName TEXT NOT NULL,
            |    lastName TEXT NOT NULL,
            |    autodeskId TEXT NOT NULL,
            |    analyticsId TEXT NOT NULL,
            |    imageUrl TEXT
            |)""".trimMargin(),
                parameters = 0
            )
        }
        if (oldVersion <= 5L && newVersion > 5L) {
            driver.execute(
                identifier = null,
                sql = """
            |CREATE TABLE ProjectVersion (
            |    uid TEXT PRIMARY KEY NOT NULL,
            |    userVersion INTEGER NOT NULL
            |)
            """.trimMargin(),
                parameters = 0
            )
        }
        if (oldVersion <= 6L && newVersion > 6L) {
            driver.execute(
                identifier = null,
                sql = """
            |CREATE TABLE Migration (
            |    identifier TEXT NOT NULL PRIMARY KEY
            |)
            """.trimMargin(),
                parameters = 0
            )
        }
        // These three statements have no IF NOT EXISTS. This block therefore expects the flag
        // tables to be absent when upgrading from version 7 or below.
        if (oldVersion <= 7L && newVersion > 7L) {
            driver.execute(
                identifier = null,
                sql = """
            |CREATE TABLE BooleanFlag (
            |    name TEXT PRIMARY KEY NOT NULL, -- only enabled flags are stored
            |    projectName TEXT NOT NULL,
            |    UNIQUE(name, projectName)
            |)
            """.trimMargin(),
                parameters = 0
            )
            driver.execute(
                identifier = null,
                sql = """
            |CREATE TABLE NumberFlag (
            |    name TEXT PRIMARY KEY NOT NULL,
            |    value REAL NOT NULL,
            |    projectName TEXT NOT NULL,
            |    UNIQUE(name, projectName)
            |)
            """.trimMargin(),
                parameters = 0
            )
            driver.execute(
                identifier = null,
                sql = """
            |CREATE TABLE StringFlag (
            |    name TEXT PRIMARY KEY NOT NULL,
            |    value TEXT NOT NULL,
            |    projectName TEXT NOT NULL,
            |    UNIQUE(name, projectName)
            |)
            """.trimMargin(),
                parameters = 0
            )
        }
        // Account is created here without status. Block 10 adds that column, so an upgraded
        // database ends with the same Account columns that create declares.
        if (oldVersion <= 8L && newVersion > 8L) {
            driver.execute(
                identifier = null,
                sql = """
            |CREATE TABLE License (
            |    featureKey TEXT PRIMARY KEY NOT NULL,
            |    status TEXT NOT NULL,
            |    authorized INTEGER NOT NULL,
            |    allowTrial INTEGER NOT NULL,
            |    category TEXT NOT NULL,
            |    currentValue INTEGER NOT NULL,
            |    expiration TEXT,
            |    limitValue INTEGER NOT NULL,
            |    productType TEXT NOT NULL,
            |    reauthorize TEXT,
            |    type TEXT NOT NULL
            |)
            """.trimMargin(),
                parameters = 0
            )
            driver.execute(
                identifier = null,
                sql = """
            |CREATE TABLE Account (
            |    uid TEXT PRIMARY KEY NOT NULL,
            |    userUid TEXT NOT NULL,
            |    displayName TEXT NOT NULL,
            |    companyName TEXT
            |)
            """.trimMargin(),
                parameters = 0
            )
        }
        if (oldVersion <= 9L && newVersion > 9L) {
            driver.execute(
                identifier = null,
                sql = """
            |CREATE TABLE UserOffering (
            |    productLineCode TEXT NOT NULL,
            |    type TEXT NOT NULL,
            |    rank INTEGER NOT NULL,
            |    PRIMARY KEY (productLineCode, rank)
            |)""".trimMargin(),
                parameters = 0
            )
        }
        // A column added as NOT NULL needs a default, and every existing Account row receives
        // status 'INACTIVE'. This matches the default in create.
        if (oldVersion <= 10L && newVersion > 10L) {
            driver.execute(
                identifier = null,
                sql = "ALTER TABLE Account ADD COLUMN status TEXT NOT NULL DEFAULT 'INACTIVE'",
                parameters = 0
            )
        }
        if (oldVersion <= 11L && newVersion > 11L) {
            driver.execute(
                identifier = null,
                sql = """CREATE TABLE ProjectDocumentsSettings(
            |    projectUid TEXT PRIMARY KEY NOT NULL,
            |    publicLinkSharingEnabled INTEGER NOT NULL,
            |    folderFullPathEnabled INTEGER NOT NULL
            |)""".trimMargin(),
                parameters = 0
            )
        }
        // ProjectStats exists only between versions 13 and 22, because block 22 drops it and
        // create never makes it. An upgrade from 12 to 23 creates it and then drops it within one
        // migration.
        if (oldVersion <= 12L && newVersion > 12L) {
            driver.execute(
                identifier = null,
                sql = """CREATE TABLE ProjectStats (
            |    uid TEXT PRIMARY KEY NOT NULL,
            |    sheetCount INTEGER,
            |    documentCount INTEGER,
            |    photosCount INTEGER,
            |    submittalAttachmentCount INTEGER,
            |    formsCount INTEGER,
            |    statsLastUpdated TEXT
            |)""".trimMargin(),
                parameters = 0
            )
        }
        // Blocks 13 to 15 add nullable Project columns, and existing rows read NULL in each new
        // column. Block 15 adds two columns in one step.
        if (oldVersion <= 13L && newVersion > 13L) {
            driver.execute(
                identifier = null,
                sql = "ALTER TABLE Project ADD COLUMN imageUrl TEXT",
                parameters = 0
            )
        }
        if (oldVersion <= 14L && newVersion > 14L) {
            driver.execute(
                identifier = null,
                sql = "ALTER TABLE Project ADD COLUMN projectTimeZone TEXT",
                parameters = 0
            )
        }
        if (oldVersion <= 15L && newVersion > 15L) {
            driver.execute(
                identifier = null,
                sql = "ALTER TABLE Project ADD COLUMN projectCode TEXT",
                parameters = 0
            )
            driver.execute(
                identifier = null,
                sql = "ALTER TABLE Project ADD COLUMN address TEXT",
                parameters = 0
            )
        }
        if (oldVersion <= 16L && newVersion > 16L) {
            driver.execute(
                identifier = null,
                sql = """
            |CREATE TABLE ProjectSyncInfo (
            |    uid TEXT PRIMARY KEY NOT NULL,
            |    lastSync TEXT
            |)
            """.trimMargin(),
                parameters = 0
            )
        }
        if (oldVersion <= 17L && newVersion > 17L) {
            driver.execute(
                identifier = null,
                sql = """
            |CREATE TABLE ProjectSheetsSettings (
            |    projectUid TEXT PRIMARY KEY NOT NULL,
            |    collectionsEnabled INTEGER NOT NULL DEFAULT 0,
            |    collectionsCount INTEGER NOT NULL DEFAULT 0
            |)
            """.trimMargin(),
                parameters = 0
            )
        }
        if (oldVersion <= 18L && newVersion > 18L) {
            driver.execute(
                identifier = null,
                sql = """
            |CREATE TABLE EntitlementProduct (
            |    projectUid TEXT NOT NULL,
            |    productType TEXT NOT NULL,
            |    PRIMARY KEY (projectUid, productType)
            |)
            """.trimMargin(),
                parameters = 0
            )
        }
        if (oldVersion <= 19L && newVersion > 19L) {
            driver.execute(
                identifier = null,
                sql = """
            |CREATE TABLE Subscription (
            |	uid TEXT PRIMARY KEY NOT NULL,
            |	endDate TEXT,
            |	offeringCategory TEXT,
            |	offeringPlc TEXT NOT NULL,
            |	products TEXT NOT NULL DEFAULT '[]',
            |	hasBuildProduct INTEGER NOT NULL DEFAULT 0,
            |	sheetCount INTEGER,
            |	status TEXT NOT NULL,
            |	type TEXT NOT NULL
            |)
            """.trimMargin(),
                parameters = 0
            )
        }
        // Through the default, existing Project rows get mfaBlocked 0.
        if (oldVersion <= 20L && newVersion > 20L) {
            driver.execute(
                identifier = null,
                sql = "ALTER TABLE Project ADD COLUMN mfaBlocked INTEGER NOT NULL DEFAULT 0",
                parameters = 0
            )
        }
        // Rebuilds Project in four steps: create ProjectNew with the final column list, copy the
        // rows, drop the old table, then rename. The result is that the stored definition of
        // Project matches the one create writes. The copy needs every column named in the SELECT
        // to exist already, which the earlier Project blocks provide.
        if (oldVersion <= 21L && newVersion > 21L) {
            driver.execute(
                identifier = null,
                sql = """
            |CREATE TABLE ProjectNew (
            |    uid TEXT PRIMARY KEY NOT NULL,
            |    name TEXT NOT NULL,
            |    projectScope TEXT NOT NULL,
            |    imageUrl TEXT,
            |    projectTimeZone TEXT,
            |    projectCode TEXT,
            |    address TEXT,
            |    mfaBlocked INTEGER NOT NULL DEFAULT 0
            |)
            """.trimMargin(),
                parameters = 0
            )
            // INSERT with a SELECT fills columns by position, so the SELECT list must keep
            // ProjectNew's column order. Reordering either side would shift values into the wrong
            // columns.
            driver.execute(
                identifier = null,
                sql = """
            |INSERT INTO ProjectNew SELECT uid, name, projectScope, imageUrl, projectTimeZone, projectCode, address, mfaBlocked FROM Project
            """.trimMargin(),
                parameters = 0
            )
            // The old table is dropped only after the copy has run. The rename that follows lets
            // every query keep using the name Project.
            driver.execute(
                identifier = null,
                sql = "DROP TABLE Project",
                parameters = 0
            )
            driver.execute(
                identifier = null,
                sql = "ALTER TABLE ProjectNew RENAME TO Project",
                parameters = 0
            )
        }
        // Drops the table that block 12 created. The statement has no IF EXISTS, so ProjectStats
        // must be present at this point.
        if (oldVersion <= 22L && newVersion > 22L) {
            driver.execute(
                identifier = null,
                sql = "DROP TABLE ProjectStats",
                parameters = 0
            )
        }
        return QueryResult.Unit
    }

    // Upgrades from oldVersion to newVersion, running each AfterVersion callback as soon as the
    // schema reaches afterVersion + 1. Only callbacks with oldVersion <= afterVersion < newVersion
    // run, and all others are ignored.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
        // lastVersion records how far the schema has moved, so each block runs once and none is
        // skipped between callbacks.
        var lastVersion = oldVersion
        // For example, take oldVersion 10, newVersion 23 and one callback at afterVersion 15.
        // migrateInternal(10, 16) runs blocks 10 to 15, then the callback runs and lastVersion
        // becomes 16. The final call, migrateInternal(16, 23), runs blocks 16 to 22. sortedBy is
        // stable, so callbacks that share an afterVersion run in the order given, and the second
        // one's migrateInternal(16, 16) runs no block.
        callbacks.filter { it.afterVersion in oldVersion until newVersion }
            .sortedBy { it.afterVersion }
            .forEach { callback ->
                migrateInternal(driver, lastVersion, callback.afterVersion + 1)
                // The callback receives the same driver while the schema stands at afterVersion +
                // 1. It can therefore use the tables that exist at that version.
                callback.block(driver)
                lastVersion = callback.afterVersion + 1
            }
        // Runs the blocks left after the last callback, or every block when no callback qualifies.
        // If the last callback's afterVersion is newVersion - 1, nothing remains and this call is
        // skipped.
        if (lastVersion < newVersion) {
            migrateInternal(driver, lastVersion, newVersion)
        }
        return QueryResult.Unit
    }
  }
}
