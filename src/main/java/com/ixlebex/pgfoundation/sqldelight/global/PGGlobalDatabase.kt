/*
 * Declares the global SQLDelight database as a Transacter that exposes one query object per table
 * group. The companion's Schema getter and invoke both delegate to globalinternal extension
 * functions on the interface's KClass, which supply the schema and a concrete instance.
 * createGlobalDatabase fills every adapter from DBAdapters, so callers supply only the driver.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.sqldelight.global.globalinternal.getSchema
import com.ixlebex.pgfoundation.sqldelight.global.globalinternal.newInstance
import com.ixlebex.pgfoundation.sqldelight.AppDBCreation

/**
 * Transacter adds transaction blocks, and each val returns the query object for its table group.
 */
interface PGGlobalDatabase : Transacter {
  val accountQueries: AccountQueries

  val currentUserQueries: CurrentUserQueries

  val downloadSyncStateQueries: DownloadSyncStateQueries

  val entitlementProductQueries: EntitlementProductQueries

  val entitlementQueries: EntitlementQueries

  val featureFlagsQueries: FeatureFlagsQueries

  val licenseQueries: LicenseQueries

  val migrationQueries: MigrationQueries

  val projectDocumentsSettingsQueries: ProjectDocumentsSettingsQueries

  val projectQueries: ProjectQueries

  val projectSheetsSettingsQueries: ProjectSheetsSettingsQueries

  val projectSyncInfoQueries: ProjectSyncInfoQueries

  val projectVersionQueries: ProjectVersionQueries

  val subscriptionQueries: SubscriptionQueries

  companion object {
    /**
     * This is a getter, so getSchema runs on every access, and SqlSchema offers create and migrate
     * against a driver.
     */
    val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGGlobalDatabase::class.getSchema()

    /**
     * Adapters are forwarded positionally to newInstance in parameter order, so adding a table
     * adapter means editing both lists.
     */
    operator fun invoke(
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
    ): PGGlobalDatabase =
      PGGlobalDatabase::class.newInstance(
        driver,
        AccountAdapter,
        CurrentUserAdapter,
        DownloadSyncStateAdapter,
        EntitlementAdapter,
        EntitlementProductAdapter,
        LicenseAdapter,
        ProjectAdapter,
        ProjectDocumentsSettingsAdapter,
        ProjectSheetsSettingsAdapter,
        ProjectSyncInfoAdapter,
        ProjectVersionAdapter,
        SubscriptionAdapter,
        UserOfferingAdapter,
      )
  }
}

/**
 * Extension on AppDBCreation that needs only a driver, and any change to a table's column types
 * must be matched in DBAdapters.
 */
fun AppDBCreation.createGlobalDatabase(dbDriver: SqlDriver): PGGlobalDatabase {
    // Named arguments make this mapping independent of order, unlike the positional call inside
    // invoke.
    return PGGlobalDatabase(
        driver = dbDriver,
        AccountAdapter = DBAdapters.accountAdapters,
        CurrentUserAdapter = DBAdapters.currentUserAdapter,
        DownloadSyncStateAdapter = DBAdapters.globalDownloadSyncStateAdapters,
        EntitlementAdapter = DBAdapters.entitlementAdapter,
        EntitlementProductAdapter = DBAdapters.entitlementProductAdapter,
        LicenseAdapter = DBAdapters.licenseAdapters,
        ProjectAdapter = DBAdapters.projectAdapter,
        ProjectDocumentsSettingsAdapter = DBAdapters.projectDocumentsSettingsAdapter,
        ProjectSheetsSettingsAdapter = DBAdapters.projectSheetsSettingsAdapter,
        ProjectSyncInfoAdapter = DBAdapters.projectSyncInfoAdapter,
        ProjectVersionAdapter = DBAdapters.projectVersionAdapter,
        SubscriptionAdapter = DBAdapters.subscriptionAdapter,
        UserOfferingAdapter = DBAdapters.userOfferingAdapters
    )
}
