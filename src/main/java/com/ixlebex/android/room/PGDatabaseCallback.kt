/*
 * Room lifecycle hooks. On first creation it builds every table and then every index from PGDB's
 * statement lists, and on each open it loads the sheet search synonyms JSON from assets into the
 * database.
 */
package com.ixlebex.android.room

import android.content.Context
import android.database.sqlite.SQLiteException

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.sqlitesynonyms.SQLiteSynonymsModule

import java.io.IOException
import java.nio.charset.StandardCharsets

import timber.log.Timber

open class PGDatabaseCallback(private val context: Context) : RoomDatabase.Callback() {

    private val synonymsFile: String = "sheet_search_synonyms.json"

    /**
     * Tables are created before indices because an index statement needs its table to exist.
     * CREATE_INDICES holds groups of statements, run in order.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        // create all tables
        PGDB.CREATE_QUERIES.forEach { db.execSQL(it) }

        // create all indices
        PGDB.CREATE_INDICES.forEach { it.forEach { db.execSQL(it) } }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        try {
            context.assets.open(synonymsFile).use {
                // The \A delimiter makes next() return the whole stream as a single token, read as
                // UTF-8.
                java.util.Scanner(it, StandardCharsets.UTF_8.name()).use { s ->
                    val jsonString = s.useDelimiter("\\A").next()
                    // This runs on every open, not only the first, so the synonyms are loaded
                    // again each time the database opens.
                    SQLiteSynonymsModule().loadSynonymsJson(db, jsonString)
                    Timber.i("finished loading synonyms")
                }
            }
        }
        // The synonyms module isn't available; sheet search then works without synonyms.
        catch (e: SQLiteException) {
            Timber.w(e, "No synonyms module available - skip")
        }
        // The synonyms file couldn't be read.
        catch (e: IOException) {
            Timber.e(e, "Error reading Synonyms JSON file!")
        }
    }
}
