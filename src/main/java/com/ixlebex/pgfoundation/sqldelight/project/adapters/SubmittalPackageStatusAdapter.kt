/*
 * Stores a submittal package status as plain text rather than JSON. Decoding goes through the
 * `toStatus` extension, and encoding writes the status's `serverString`.
 */
package com.ixlebex.pgfoundation.sqldelight.project.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatus
import com.ixlebex.pgfoundation.domain.models.submittal.toStatus

public object SubmittalPackageStatusAdapter : ColumnAdapter<SubmittalPackageStatus, String> {
    override fun decode(databaseValue: String): SubmittalPackageStatus {
        // A stored value reads back as the status that wrote it only when `toStatus` maps each
        // `serverString` back to that status.
        return databaseValue.toStatus()
    }

    override fun encode(value: SubmittalPackageStatus): String {
        return value.serverString
    }
}
