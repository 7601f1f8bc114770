package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.sqldelight.AppDBCreation

/**
 * Builds the global database with one column adapter per table that declares a mapped column type.
 * A table that gains such a column needs its adapter passed here.
 */
fun AppDBCreation.createGlobalDatabase(dbDriver: SqlDriver): PGGlobalDatabase {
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
        useroffering_table_v1Adapter = DBAdapters.userOfferingAdapters
    )
}
