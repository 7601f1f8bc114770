/*
 * Runs one fetch of the current field report through the fragment's repository. It passes the
 * project, template and instance uids, the last fetch time, the initial-load flag and the
 * analytics object.
 */
package com.ixlebex.android.fieldreports.instanceV2

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

private suspend fun pollFieldReport(
    scope: CoroutineScope,
    fragment: FormInstanceFragment,
    lastFetchedAt: Long,
    isInitialLoad: Ref.BooleanRef
) {
    with(fragment) {
        // isInitialLoad.element is read at call time, so a caller that flips the shared ref
        // between polls changes what later fetches send.
        fieldReportsRepository.fetchFieldReport(
            scope,
            projectUid.uidString,
            templateUid.uidString,
            instanceUid.uidString,
            lastFetchedAt,
            isInitialLoad.element,
            fieldReportAnalytics
        )
    }
}
