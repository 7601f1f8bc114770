/*
 * Models a download task's lifecycle as a closed hierarchy: ready, waiting on preconditions,
 * running, then complete. A completed task holds a timed success, one of several skip reasons, or
 * an error that carries whether it is fatal. States without data are singletons, and states with
 * data are classes.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse

sealed class DownloadTaskRunState {
    object Ready : DownloadTaskRunState()

    class Waiting(
        val hasPermission: Boolean,
        val hasDirtyOrFailedToken: Boolean
    ) : DownloadTaskRunState() {
        /**
         * True only when both hold; for example, permission without a dirty or failed token gives
         * false.
         */
        fun expectedToRun(): Boolean = hasPermission && hasDirtyOrFailedToken
    }

    object Running : DownloadTaskRunState()

    sealed class Complete : DownloadTaskRunState() {
        class Success(
            val executionTimeMs: Int,
            val operationResponse: SyncOperationResponse.Success
        ) : Complete() {
            override fun toString(): String = "$executionTimeMs, $operationResponse"
        }

        sealed class Skip : Complete() {
            object TaskNotInServiceSet : Skip()
            object TaskWasRecentlyRun : Skip()
            object TaskNoPermission : Skip()
            object TaskMissingEntitlement : Skip()
            object TaskNotDirty : Skip()
        }

        sealed class Error : Complete() {
            abstract val isFatal: Boolean

            data class TaskError(
                val error: DownloadSyncError,
                override val isFatal: Boolean
            ) : Error()

            data class DependencyError(
                val dependency: DownloadTask,
                override val isFatal: Boolean
            ) : Error()
        }
    }

    /**
     * Prints the state's simple class name, such as "Running". Success overrides this to print its
     * time and response instead.
     */
    override fun toString(): String = this::class.simpleName.toString()
}
