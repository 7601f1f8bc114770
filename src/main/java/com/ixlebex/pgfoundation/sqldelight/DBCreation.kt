package com.ixlebex.pgfoundation.sqldelight

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.utility.time
import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory

class DBCreation(
    private val context: Context,
    override val appDataMigrationOption: AppDataMigrationOption,
    private val sheetTextSynonymsJson: String?
) : AppDBCreation {

    override fun createPlatformSqlDriver(config: DBConfig): SqlDriver {
        val moduleConfig = RequerySqliteModuleConfiguration()
        val callback = AndroidCallback(
            delegate = AndroidSqliteDriver.Callback(config.prodSchema),
            requiresSynonymTokenizer = config.requiresSynonymTokenizer,
            sheetTextSynonymsJson = sheetTextSynonymsJson,
            config = config,
            moduleConfig = moduleConfig
        )
        // The tokenizer module is registered with the factory only under this flag, and the
        // callback gets the same moduleConfig instance and loads synonyms only under the same
        // flag.
        val moduleConfiguration = if (config.requiresSynonymTokenizer) listOf(moduleConfig) else emptyList()
        val factory = RequerySQLiteOpenHelperFactory(
            moduleConfiguration
        )
        return AndroidSqliteDriver(
            schema = config.prodSchema,
            context = context,
            name = config.dbFilename,
            factory = factory,
            callback = callback
        )
    }

    /**
     * A null name gives an in-memory database, and version 1 with empty onCreate and onUpgrade
     * means no tables are created here.
     */
    override fun createInMemoryMigrationDriver(): SqlDriver {
        val factory = RequerySQLiteOpenHelperFactory()
        val helper = factory.create(
            SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                    }

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                    }

                    override fun onConfigure(db: SupportSQLiteDatabase) {
                        super.onConfigure(db)
                        db.enableWriteAheadLogging()
                    }
                })
                .build()
        )
        return AndroidSqliteDriver(helper)
    }

    /**
     * The helper version comes from the prod schema, so a new file triggers onCreate and a lower
     * stored version triggers onUpgrade.
     */
    private class AndroidCallback(
        val delegate: AndroidSqliteDriver.Callback,
        val requiresSynonymTokenizer: Boolean,
        val sheetTextSynonymsJson: String?,
        config: DBConfig,
        val moduleConfig: RequerySqliteModuleConfiguration
    ) : SupportSQLiteOpenHelper.Callback(config.prodSchema.version.toInt()) {
        override fun onOpen(db: SupportSQLiteDatabase) {
            delegate.onOpen(db)
            // Loading is skipped when the JSON is null, empty or whitespace only, and otherwise it
            // repeats on every open.
            if (requiresSynonymTokenizer && !sheetTextSynonymsJson.isNullOrBlank()) {
                moduleConfig.loadSynonms(db, sheetTextSynonymsJson)
            }

            // Settings flagged requiresQuery, such as journal_mode, run through query, and the
            // cursor is stepped once and closed by use; the rest go through execSQL below.
            PRAGMA_SETTINGS.getPragmaQueries().forEach { pragmaSetting ->
                db.query(pragmaSetting.rawSql).use { cursor ->
                    cursor.moveToNext()
                }
            }

            PRAGMA_SETTINGS.getPragmaStatements().forEach { pragmaSetting ->
                db.execSQL(pragmaSetting.rawSql)
            }
        }

        override fun onCreate(db: SupportSQLiteDatabase) {
            delegate.onCreate(db)
        }

        override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
            Logging.time("Migrating database ${db.path} from $oldVersion to $newVersion") {
                delegate.onUpgrade(db, oldVersion, newVersion)
            }
        }
    }
}
