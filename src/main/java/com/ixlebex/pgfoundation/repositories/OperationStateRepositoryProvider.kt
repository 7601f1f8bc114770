/*
 * Wraps the project database's push operation state queries in a new PushOperationStateRepository
 * on every call.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.sqldelight.project.PGProjectDatabase
import com.ixlebex.pgfoundation.sync.repositories.PushOperationStateRepository

internal class OperationStateRepositoryProvider(
    private val pgDatabase: PGProjectDatabase
) : () -> PushOperationStateRepository {
    override fun invoke(): PushOperationStateRepository {
        return PushOperationStateRepository(operationQueries = pgDatabase.pushOperationStateQueries)
    }
}
