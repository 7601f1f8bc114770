package com.ixlebex.android.project.list.compose.domain.ixlebex

/**
 * Status of an invocation to remove user from project
 *
 * @see ProjectLeaveExecutor.execute
 */
enum class ProjectLeaveStatus {
    /**
     * Project is in the process of being removed.
     */
    IN_PROGRESS,

    /**
     * User has been removed from project.
     */
    SUCCESS,

    /**
     * User was not able to be removed from the project.
     */
    FAILURE,
}
