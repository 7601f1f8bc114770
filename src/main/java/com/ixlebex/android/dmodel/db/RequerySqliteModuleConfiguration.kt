/*
 * Adds the extension from SQLiteSynonymsModule to every Requery database configuration passed to
 * apply. The module is created on the first apply and reused afterwards.
 */
package com.ixlebex.android.dmodel.db

import com.ixlebex.android.sqlitesynonyms.SQLiteSynonymsModule
import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory
import io.requery.android.database.sqlite.SQLiteDatabaseConfiguration

class RequerySqliteModuleConfiguration : RequerySQLiteOpenHelperFactory.ConfigurationOptions {

    private val tokenizerModule by lazy {
        SQLiteSynonymsModule()
    }

    override fun apply(configuration: SQLiteDatabaseConfiguration) : SQLiteDatabaseConfiguration {
        configuration.customExtensions += tokenizerModule.getExtension()
        return configuration
    }
}
