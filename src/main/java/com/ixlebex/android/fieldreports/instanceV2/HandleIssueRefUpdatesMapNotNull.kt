/*
 * Turns a render view into an RxJava source of zero or one IssueReferenceInfo, the shape flatMap
 * expects, so views without an issue reference yield no item instead of a null.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import io.reactivex.Observable
import io.reactivex.ObservableSource

// Emits the issue reference when present, otherwise an empty source.
class HandleIssueRefUpdatesMapNotNull : (FormInstanceMobius.RenderData.RenderView) -> ObservableSource<IssueReferenceInfo> {
    override fun invoke(input: FormInstanceMobius.RenderData.RenderView): ObservableSource<IssueReferenceInfo> = input.referenceData.issueReferenceInfo?.let { Observable.just(it) } ?: Observable.empty()
}
