/*
 * Sealed set of global download tasks, plus the order in which the global sync runs them. Each
 * task is a data object with a fixed name that task analytics report.
 */
package com.ixlebex.pgfoundation.sync.global

sealed class GlobalDownloadTask {
    abstract val name: String

    /**
     * Sets run one after another, while tasks inside one set may run at the same time, so a task
     * that depends on another must sit in a later set. FeatureFlags runs alone first, and
     * LicenseData is in no set.
     */
    companion object {
        // Returns sets of tasks in the order they need to run.
        fun taskSetsInExecutionOrder(): List<Set<GlobalDownloadTask>> =
            listOf(
                setOf(FeatureFlags),
                setOf(ProjectEntitlements, ProjectVersion, CurrentUser, Subscriptions),
                setOf(LicenseSync),
                setOf(UserOfferings),
            )
    }

    data object FeatureFlags : GlobalDownloadTask() {
        override val name: String = "FEATURE_FLAGS"
    }

    data object ProjectEntitlements : GlobalDownloadTask() {
        override val name: String = "PROJECT_ENTITLEMENTS"
    }

    data object ProjectVersion : GlobalDownloadTask() {
        override val name: String = "PROJECT_VERSION"
    }

    data object CurrentUser : GlobalDownloadTask() {
        override val name: String = "CURRENT_USER"
    }

    data object LicenseSync : GlobalDownloadTask() {
        override val name: String = "LICENSE_SYNC"
    }

    data object LicenseData : GlobalDownloadTask() {
        override val name: String = "POST_LICENSE"
    }

    data object Subscriptions : GlobalDownloadTask() {
        override val name: String = "SUBSCRIPTIONS"
    }

    data object UserOfferings : GlobalDownloadTask() {
        override val name: String = "USER_OFFERINGS"
    }
}
