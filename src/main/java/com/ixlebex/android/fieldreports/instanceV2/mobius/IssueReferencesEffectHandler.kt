/*
 * Turns an issue-references effect into a stream of actions: the repository is queried with the
 * processor's instance uid, and each result is wrapped by IssueReferencesMapper into a
 * SetIssueReferenceList action.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Effect
import io.reactivex.ObservableSource

class IssueReferencesEffectHandler(private val processor: FormInstanceProcessor) : (Effect.GetIssueReferences) -> ObservableSource<out Action> {
    override fun invoke(effect: Effect.GetIssueReferences): ObservableSource<out Action> {
        return processor.fieldReportsRepository.issueReferences(processor.instanceUid.uidString)
            .map(IssueReferencesMapper::invoke)
            .toObservable()
    }
}
