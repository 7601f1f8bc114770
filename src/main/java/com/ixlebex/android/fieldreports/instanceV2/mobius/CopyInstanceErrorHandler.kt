/*
 * On copy failure, reports copy completion to analytics with true as the first argument, where the
 * success path in CopyInstanceResultMapper passes false, plus project, template and instance uid
 * strings.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

internal class CopyInstanceErrorHandler(
    private val processor: FormInstanceProcessor
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        processor.fieldReportAnalytics.fieldReportCopyComplete(
            true,
            processor.projectUid.uidString,
            processor.templateUid.uidString,
            processor.instanceUid.uidString)
        FormInstanceMobius.Action.OnError(error)
    }
}
