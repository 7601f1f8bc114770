package com.ixlebex.android.dmodel.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.ixlebex.android.dmodel.PGDB
import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory

class PGSQLiteOpenHelperFactory : SupportSQLiteOpenHelper.Factory {

    /**
     * Built once per factory instance and reused by every create call, so each opened database
     * gets the extension added by RequerySqliteModuleConfiguration.
     */
    private val requeryFactory =
        RequerySQLiteOpenHelperFactory(setOf(RequerySqliteModuleConfiguration()))

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {

        //Override the onConfigure pragma statements
        val callback = configuration.callback
        // The version comes from the original callback, so upgrade and downgrade decisions are
        // unchanged.
        val newCallback = object : SupportSQLiteOpenHelper.Callback(callback.version) {
            override fun onConfigure(db: SupportSQLiteDatabase) {
                PGDB.PRAGMA_STATEMENTS.forEach { db.execSQL(it) }
                callback.onConfigure(db)
            }

            override fun onCorruption(db: SupportSQLiteDatabase) {
                callback.onCorruption(db)
            }

            override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                callback.onDowngrade(db, oldVersion, newVersion)
            }

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                callback.onUpgrade(db, oldVersion, newVersion)
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                callback.onOpen(db)
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                callback.onCreate(db)
            }
        }

        val newConfiguration = SupportSQLiteOpenHelper.Configuration
            .builder(configuration.context)
            .name(configuration.name)
            .callback(newCallback)
            .build()

        return requeryFactory.create(newConfiguration)
    }
}
