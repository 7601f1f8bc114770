/*
 * Finds rows where at least one of the given URN columns holds a base64-encoded URN and rewrites
 * every listed URN column in those rows with its decoded form. All matching rows are read into a
 * list first, and the updates run only after the query has finished. Null column values stay null.
 */
@file:JvmName("CanonicalizeUrnsMigrationKt")

package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.utility.execQuery
import com.ixlebex.pgfoundation.domain.utility.execStatement

internal fun SqlDriver.canonicalizeUrns(table: String, primaryKeyCol: String, vararg urnCols: String) {
    // Column 0 is the key and columns 1..n follow the order of urnCols. The table is read from the
    // foundationDB schema.
    val toMigrate = execQuery(
        "SELECT $primaryKeyCol, ${urnCols.joinToString(", ")} FROM foundationDB.$table", { res ->
        val results = mutableListOf<Pair<String?, List<URN?>>>()
        while (res.next().value) {
            val pk = res.getString(0)
            val urns = mutableListOf<URN?>()
            urnCols.forEachIndexed { i, _ ->
                val original = res.getString(i+1)
                urns.add(original?.let { URN(it) })
            }
            if (urns.isNotEmpty()) {
                // The labeled return stops at the first encoded URN, so a row is added once
                // however many of its columns are encoded.
                run whileUrnStringList@ {
                    urns.forEach { urn ->
                        if (urn?.isBase64Encoded() == true) {
                            results.add(Pair(pk, urns))
                            return@whileUrnStringList
                        }
                    }
                }
            }
        }
        QueryResult.Value(results)
    })

    // For urnCols ("thumbnailUrn", "pugUrn") this gives "thumbnailUrn=?, pugUrn=?".
    val canonicalizedUrnPlaceholders = urnCols.joinToString(", ") { "$it=?" }

    toMigrate.value.forEach { result ->
        val (pk, canonicalizedUrns) = result
        // The arguments are the decoded URNs in column order with the key appended last, which
        // matches the final WHERE placeholder.
        execStatement(
            "UPDATE foundationDB.$table SET $canonicalizedUrnPlaceholders WHERE $primaryKeyCol=?",
            *((canonicalizedUrns.map { it?.asDecoded }) + pk).toTypedArray()
        )
    }
}
