// Stand-in for io.requery:sqlite-android (not served by the registry): the members this project
// calls. It opens databases through the platform SQLite (androidx FrameworkSQLiteOpenHelperFactory),
// so the configuration options are applied to a SQLiteDatabaseConfiguration but custom SQLite
// extensions (such as the synonyms tokenizer) are not loaded.
// requery's build has FTS5 and the platform SQLite here has not: the tables it creates with
// `USING fts5(...)` are created as FTS4 tables with the same columns (prefix and UNINDEXED options mapped).
package io.requery.android.database.sqlite

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class RequerySQLiteOpenHelperFactory(
    private val configurationOptions: Iterable<ConfigurationOptions> = emptyList(),
) : SupportSQLiteOpenHelper.Factory {
    interface ConfigurationOptions {
        fun apply(configuration: SQLiteDatabaseConfiguration): SQLiteDatabaseConfiguration
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        configurationOptions.fold(SQLiteDatabaseConfiguration(configuration.name)) { config, option -> option.apply(config) }
        val cb = configuration.callback
        val wrappedCb = object : SupportSQLiteOpenHelper.Callback(cb.version) {
            override fun onConfigure(db: SupportSQLiteDatabase) = cb.onConfigure(Fts4Db(db))
            override fun onCreate(db: SupportSQLiteDatabase) = cb.onCreate(Fts4Db(db))
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = cb.onUpgrade(Fts4Db(db), oldVersion, newVersion)
            override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = cb.onDowngrade(Fts4Db(db), oldVersion, newVersion)
            override fun onOpen(db: SupportSQLiteDatabase) = cb.onOpen(Fts4Db(db))
            override fun onCorruption(db: SupportSQLiteDatabase) = cb.onCorruption(Fts4Db(db))
        }
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name)
                .callback(wrappedCb).noBackupDirectory(configuration.useNoBackupDirectory)
                .allowDataLossOnRecovery(configuration.allowDataLossOnRecovery).build()
        )
        return object : SupportSQLiteOpenHelper by helper {
            override val writableDatabase: SupportSQLiteDatabase get() = Fts4Db(helper.writableDatabase)
            override val readableDatabase: SupportSQLiteDatabase get() = Fts4Db(helper.readableDatabase)
        }
    }
}

private class Fts4Db(private val db: SupportSQLiteDatabase) : SupportSQLiteDatabase by db {
    override fun execSQL(sql: String) = db.execSQL(fts4(sql))
    override fun execSQL(sql: String, bindArgs: Array<out Any?>) = db.execSQL(fts4(sql), bindArgs)
    override fun compileStatement(sql: String): SupportSQLiteStatement = db.compileStatement(fts4(sql))
}

private val fts5 = Regex("USING\\s+fts5\\s*\\((.*)\\)", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))

internal fun fts4(sql: String): String = fts5.find(sql)?.let { m ->
    val parts = m.groupValues[1].split(',').map { it.trim() }.filter { it.isNotEmpty() }
    val out = parts.flatMap { p ->
        when {
            p.startsWith("prefix", true) -> listOf("prefix=\"" + p.substringAfter('=').trim().trim('\'', '"').split(' ').filter { it.isNotEmpty() }.joinToString(",") + "\"")
            p.startsWith("tokenize", true) -> listOf("tokenize=unicode61")
            p.endsWith("UNINDEXED", true) -> p.substringBefore(' ').let { listOf(it, "notindexed=$it") }
            else -> listOf(p)
        }
    }
    sql.replaceRange(m.range, "USING fts4(" + out.joinToString(", ") + ")")
} ?: sql
