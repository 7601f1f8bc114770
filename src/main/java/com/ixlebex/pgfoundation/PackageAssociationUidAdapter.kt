/*
 * Lets SQLDelight store a PackageAssociationUid in a text column: reading passes the string to its
 * constructor, and writing stores its uidString.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object PackageAssociationUidAdapter : ColumnAdapter<PackageAssociationUid, String> {
    override fun decode(databaseValue: String): PackageAssociationUid {
        return PackageAssociationUid(databaseValue)
    }

    override fun encode(value: PackageAssociationUid): String {
        return value.uidString
    }
}
