package com.ixlebex.pgfoundation.sync_internal.push.operations.base

/**
 * Wrapper interface that should be implemented by all children of BatchDeleteOperation.CreatableType.
 */
interface CreatableModel<Model, ModelIdentifier> {
    /**
     * model is what rollback upserts; modelIdentifier is what commit deletes.
     */
    val model: Model
    val modelIdentifier: ModelIdentifier
}
