package com.ixlebex.pgfoundation.sqldelight

import androidx.sqlite.db.SupportSQLiteDatabase

import com.ixlebex.android.sqlitesynonyms.SQLiteSynonymsModule

import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory
import io.requery.android.database.sqlite.SQLiteDatabaseConfiguration

/**
 * Provides extra sqlite manipulation to the Requery sqlite open helper factory
 *
 * Currently encapsulates synonyms FTS tokenizer functions
 */
class RequerySqliteModuleConfiguration : RequerySQLiteOpenHelperFactory.ConfigurationOptions {
    /**
     * The module is built only on the first apply or loadSynonms call.
     */
    private val tokenizerModule: SQLiteSynonymsModule by lazy {
        SQLiteSynonymsModule()
    }

    //loads synonyms tokenizer module into sqlite
    override fun apply(configuration: SQLiteDatabaseConfiguration): SQLiteDatabaseConfiguration {
        configuration.customExtensions.add(tokenizerModule.extension)
        return configuration
    }

    //create tables and load JSON synonyms for full text search
    internal fun loadSynonms(db: SupportSQLiteDatabase, synonymsString: String) {
        // This uses the same module instance whose extension apply registered.
        tokenizerModule.loadSynonymsJson(db, synonymsString)
    }
}
