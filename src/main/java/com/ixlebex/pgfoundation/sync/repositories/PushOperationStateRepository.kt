/*
 * Persists push operation state through the generated PushOperationStateQueries and ties each
 * operation's own commit or rollback to its stored row. The queries object also serves as the
 * transacter, so commit and rollbackAndDelete run both of their steps in one database transaction.
 * If either step throws, both are undone.
 */
package com.ixlebex.pgfoundation.sync.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.repositories.BaseRepository
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationStateQueries
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason

class PushOperationStateRepository(private val operationQueries: PushOperationStateQueries)
    : BaseRepository<PushOperationState>() {

    override val transacter: Transacter = operationQueries

    override fun upsert(item: PushOperationState) {
        operationQueries.upsert(item)
    }

    fun deleteAll() {
        operationQueries.deleteAll()
    }

    fun delete(uid: OperationUid) {
        operationQueries.delete(uid)
    }

    fun changes(): ListQuery<PushOperationState> {
        return ListQuery(operationQueries.selectAll())
    }

    /**
     * Saving is left to the operation, which gets this repository to write through.
     */
    fun updateOperation(operation: PushOperation) {
        operation.saveState(this)
    }

    /**
     * Commits the operation before saving its state, so the saved row reflects the committed
     * operation.
     */
    fun commit(operation: PushOperation) {
        transacter.transaction {
            operation.commit()
            updateOperation(operation)
        }
    }

    /**
     * Deletes the stored row first, then rolls the operation back with the user-initiated reason.
     */
    fun rollbackAndDelete(operation: PushOperation) {
        transacter.transaction {
            delete(operation.uid)
            operation.rollback(RollbackReason.USER_INITIATED)
        }
    }
}
