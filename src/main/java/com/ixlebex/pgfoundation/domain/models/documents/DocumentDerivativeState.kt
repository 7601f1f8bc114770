package com.ixlebex.pgfoundation.domain.models.documents

/**
 * The state of a document derivative
 */
enum class DocumentDerivativeState {
    /**
     * no derivative in the backend system
     */
    NONE,

    /**
     * the backend process is running
     */
    PENDING,

    /**
     * the process has run successfully
     */
    SUCCESS,

    /**
     * the generation backend process has failed
     */
    FAILURE,
    ;

    companion object {
        /**
         * Coalesce a set of derivative states using the following rules:
         * 1. If any is FAILURE, then FAILURE
         * 2. Else if any is PENDING, then PENDING
         * 3. Else if any is SUCCESS, then SUCCESS
         * 4. Else NONE
         * */
        fun coalesce(vararg states: DocumentDerivativeState): DocumentDerivativeState =
            when {
                // Checks run in severity order: (SUCCESS, PENDING) gives PENDING, and no arguments
                // give NONE.
                FAILURE in states -> FAILURE
                PENDING in states -> PENDING
                SUCCESS in states -> SUCCESS
                else -> NONE
            }
    }
}
