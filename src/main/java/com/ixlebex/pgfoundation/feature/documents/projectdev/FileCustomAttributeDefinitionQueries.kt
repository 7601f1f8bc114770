package com.ixlebex.pgfoundation.feature.documents.projectdev

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.FileCustomAttributeUid

/**
 * @param driver The SqlDriver that queries will be executed on
 * @param FileCustomAttributeDefinitionAdapter Provides mapping between database and Kotlin. See [FileCustomAttributeDefinition.Adapter]
 */
class FileCustomAttributeDefinitionQueries(
        driver: SqlDriver,
        private val FileCustomAttributeDefinitionAdapter: FileCustomAttributeDefinition.Adapter
) : TransacterImpl(driver) {

    /**
     * Inserts a file custom attribute definition, or, if one with the same uid exists,
     * updates it.
     * @param definition A file custom attribute definition to insert
     */
    fun upsert(definition: FileCustomAttributeDefinition) {
        // The replace rewrites the whole row, so a null localId clears any stored value.
        driver.execute(1123923489, "INSERT OR REPLACE INTO FileCustomAttributeDefinition (uid, name, type, localId) VALUES (?, ?, ?, ?)", 4) {
            bindString(0, FileCustomAttributeDefinitionAdapter.uidAdapter.encode(definition.uid))
            bindString(1, definition.name)
            bindString(2, definition.type)
            bindString(3, definition.localId)
        }
        // Listeners on FileCustomAttributeDefinition queries re-run after the write.
        notifyQueries(1123923489) { emit ->
            emit("FileCustomAttributeDefinition")
        }
    }

    /**
     * Removes the definition with this uid; when none exists nothing is deleted, but listeners are
     * still notified.
     */
    fun deleteByUid(uid: FileCustomAttributeUid) {
        driver.execute(-1052027940, "DELETE FROM FileCustomAttributeDefinition WHERE uid = ?", 1) {
            bindString(0, FileCustomAttributeDefinitionAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(-1052027940) { emit ->
            emit("FileCustomAttributeDefinition")
        }
    }
}
