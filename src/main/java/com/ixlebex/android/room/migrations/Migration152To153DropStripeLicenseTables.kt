/*
 * Drops the stripe_master_info and stripe_tenant_licenses tables, and IF EXISTS keeps either drop
 * from failing when its table is absent.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration152To153DropStripeLicenseTables: Migration(152, 153) {
  override fun migrate(database: SupportSQLiteDatabase) {
    var query = "DROP TABLE IF EXISTS stripe_master_info"
    database.execSQL(query)

    query = "DROP TABLE IF EXISTS stripe_tenant_licenses"
    database.execSQL(query)
  }
}
