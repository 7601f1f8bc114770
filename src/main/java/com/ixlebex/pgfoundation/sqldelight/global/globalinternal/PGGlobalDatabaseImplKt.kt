/*
 * Supplies the entry points for the global SQLDelight database as extensions on the
 * PGGlobalDatabase class reference. One returns the schema, and the other builds the internal
 * PGGlobalDatabaseImpl. Because they extend KClass<PGGlobalDatabase>, they are called as
 * PGGlobalDatabase::class.getSchema() or PGGlobalDatabase::class.newInstance(...), which lets the
 * public interface reach the implementation without naming it.
 */
package com.ixlebex.pgfoundation.sqldelight.global.globalinternal

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.sqldelight.global.Account
import com.ixlebex.pgfoundation.sqldelight.global.CurrentUser
import com.ixlebex.pgfoundation.sqldelight.global.DownloadSyncState
import com.ixlebex.pgfoundation.sqldelight.global.Entitlement
import com.ixlebex.pgfoundation.sqldelight.global.EntitlementProduct
import com.ixlebex.pgfoundation.sqldelight.global.License
import com.ixlebex.pgfoundation.sqldelight.global.PGGlobalDatabase
import com.ixlebex.pgfoundation.sqldelight.global.Project
import com.ixlebex.pgfoundation.sqldelight.global.ProjectDocumentsSettings
import com.ixlebex.pgfoundation.sqldelight.global.ProjectSheetsSettings
import com.ixlebex.pgfoundation.sqldelight.global.ProjectSyncInfo
import com.ixlebex.pgfoundation.sqldelight.global.ProjectVersion
import com.ixlebex.pgfoundation.sqldelight.global.Subscription
import com.ixlebex.pgfoundation.sqldelight.global.UserOffering
import kotlin.reflect.KClass

/**
 * Hands back the implementation's Schema object itself, typed with QueryResult.Value<Unit>, so
 * creating and migrating the schema return plain synchronous results.
 */
public fun KClass<PGGlobalDatabase>.getSchema(): SqlSchema<QueryResult.Value<Unit>> = PGGlobalDatabaseImpl.Schema

/**
 * Forwards the driver and all thirteen table adapters positionally to the PGGlobalDatabaseImpl
 * constructor, in the order they are declared here; each Adapter holds the column converters used
 * by that table's generated queries.
 */
public fun KClass<PGGlobalDatabase>.newInstance(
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
    PGGlobalDatabaseImpl(driver, AccountAdapter, CurrentUserAdapter, DownloadSyncStateAdapter, EntitlementAdapter, EntitlementProductAdapter, LicenseAdapter, ProjectAdapter, ProjectDocumentsSettingsAdapter, ProjectSheetsSettingsAdapter, ProjectSyncInfoAdapter, ProjectVersionAdapter, SubscriptionAdapter, UserOfferingAdapter)
