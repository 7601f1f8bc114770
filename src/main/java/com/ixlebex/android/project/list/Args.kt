/*
 * Groups the string key constants used for project screen arguments.
 */
package com.ixlebex.android.project.list

private object Args {
    const val PROJECT_TITLE = "project_title"
    const val LAUNCH_CONFIG = "launch_config"
    /**
     * Unlike the first two keys, the last three keys' values match their constant names.
     */
    const val IS_GG_PROJECT = "IS_GG_PROJECT"
    const val PROJECT_UID = "PROJECT_UID"
    const val CAN_EDIT = "CAN_EDIT"
}
