/*
 * Base for per-task analytics entries, named global_sync_task.
 */
package com.ixlebex.pgfoundation.sync.global

import com.ixlebex.pgfoundation.domain.EncodableAttribute
import com.ixlebex.pgfoundation.domain.NetworkLog

abstract class GlobalSyncTaskAnalytics : NetworkLog() {
    /**
     * Builds the shared task attribute, which is the task's name string under the task_name key.
     */
    protected fun standardAttributes(
        task: GlobalDownloadTask
    ): List<EncodableAttribute> {
        return listOf(
            attribute(taskNameKey, task.name),
        )
    }

    private companion object {
        const val name = "global_sync_task"
        const val taskNameKey = "task_name"
    }

    override val name: String = Companion.name
}
