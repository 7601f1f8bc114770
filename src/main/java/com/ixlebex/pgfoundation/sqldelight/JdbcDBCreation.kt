package com.ixlebex.pgfoundation.sqldelight

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver

import com.ixlebex.pgfoundation.domain.utility.execQuery
import com.ixlebex.pgfoundation.domain.utility.execStatement
import com.ixlebex.pgfoundation.util_internal.JvmAndAndroidDuplicate

import java.nio.file.Paths
import java.util.Properties

@JvmAndAndroidDuplicate
class JdbcDBCreation(
    override val appDataMigrationOption: AppDataMigrationOption,
    private val url: String = "jdbc:sqlite:",
    private val tokenizerLibPath: String?,
) : AppDBCreation {
    override fun createPlatformSqlDriver(config: DBConfig): SqlDriver {
        // The bare default URL opens a temporary in-memory database. Any other url is treated as a
        // directory and joined with the file name, so "/data" and "app.db" give
        // "jdbc:sqlite:/data/app.db".
        val newUrl = if (url == "jdbc:sqlite:") {
            url
        }
        else {
            "jdbc:sqlite:" + Paths.get(url, config.dbFilename)
        }
        val driver = PGJdbcSqliteDriver(newUrl, properties)
        try {
        if (tokenizerLibPath != null) {
            // escape quotes so the path stays a single SQL string literal
            driver.execStatement("SELECT load_extension('${tokenizerLibPath.replace("'", "''")}', 'sqlite3_fts5_synonym_tokenizer_init');")
        }
        // execute all pragma queries
        PRAGMA_SETTINGS.getPragmaQueries()
            .forEach { pragmaSetting ->
                driver.execQuery<Boolean>(pragmaSetting.rawSql, {
                    it.next()
                })
            }

        PRAGMA_SETTINGS.getPragmaStatements()
            .forEach { pragmaSetting ->
                driver.execStatement(pragmaSetting.rawSql)
            }

        object : TransacterImpl(driver) {}.transaction {
            // A user_version of 0, or no value at all, marks a fresh database that gets a full
            // create instead of a migration.
            val userVersion = driver.execQuery("PRAGMA user_version", {
                it.next()
                QueryResult.Value(it.getLong(0))
            }).value ?: 0L

            val prodSchema = config.prodSchema

            // Create/Migrate production DB
            if (userVersion == 0L) {
                prodSchema.create(driver)
            } else {
                prodSchema.migrate(
                    driver,
                    userVersion,
                    prodSchema.version
                )
            }

            // The stored version becomes the starting point for the migration on the next open.
            driver.execStatement("PRAGMA user_version = ${prodSchema.version}")
        }
        } catch (e: Throwable) {
            driver.close()
            throw e
        }
        return driver
    }

    override fun createInMemoryMigrationDriver(): SqlDriver {
        return JdbcSqliteDriver(
            url = "jdbc:sqlite:", // connects to temporary in-memory DB
            properties = properties
        )
    }

    companion object {
        private val properties = Properties().apply {
            // This must be set on the connection before load_extension can succeed.
            setProperty("enable_load_extension", "true") //enable loading external extensions
        }
    }

}
