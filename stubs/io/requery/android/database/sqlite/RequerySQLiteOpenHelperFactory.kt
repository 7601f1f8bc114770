// Stand-in for io.requery:sqlite-android (not served by the registry): the members this project
// calls. It opens databases through the platform SQLite (androidx FrameworkSQLiteOpenHelperFactory),
// so the configuration options are applied to a SQLiteDatabaseConfiguration but custom SQLite
// extensions (such as the synonyms tokenizer) are not loaded.
package io.requery.android.database.sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class RequerySQLiteOpenHelperFactory(
    private val configurationOptions: Iterable<ConfigurationOptions> = emptyList(),
) : SupportSQLiteOpenHelper.Factory {

    /** Changes the configuration a database is opened with. */
    interface ConfigurationOptions {
        fun apply(configuration: SQLiteDatabaseConfiguration): SQLiteDatabaseConfiguration
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        configurationOptions.fold(SQLiteDatabaseConfiguration(configuration.name)) { config, option ->
            option.apply(config)
        }
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }
}
