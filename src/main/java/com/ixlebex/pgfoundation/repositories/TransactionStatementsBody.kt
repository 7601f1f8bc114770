/*
 * Adapts a plain block of statements to SQLDelight's transaction body type, ignoring the
 * transaction receiver it is given.
 */
package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.TransactionWithoutReturn

internal class TransactionStatementsBody(
    private val dbStatements: () -> Unit
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        dbStatements()
    }
}
