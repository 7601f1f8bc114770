/*
 * Runs a block of statements inside one transaction on the project database, wrapping the block in
 * TransactionStatementsBody.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.sqldelight.project.PGProjectDatabase

internal class ExecuteInTransactionAction(
    private val pgDatabase: PGProjectDatabase
) : (() -> Unit) -> Unit {
    override fun invoke(dbStatements: () -> Unit) {
        // With noEnclosing false, this call may run inside an already open transaction instead of
        // failing.
        pgDatabase.transaction(
            noEnclosing = false,
            body = TransactionStatementsBody(dbStatements)
        )
    }
}
