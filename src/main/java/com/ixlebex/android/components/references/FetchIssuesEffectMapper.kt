/*
 * Turns a FetchReferences effect into a stream of issue results. It picks a source of issue uid
 * lists and resolves the newest list through IssueUidsToPublisher. Unlike the document path, it
 * returns the raw results and does not map them to actions.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.issues.IssueListAndMissingCount
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.Referrer
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import io.reactivex.ObservableSource

internal class FetchIssuesEffectMapper(
        private val processor: ReferencesProcessor
) : (ReferencesMobius.Effect.FetchReferences) -> ObservableSource<out IssueListAndMissingCount> {

    override fun invoke(
            effect: ReferencesMobius.Effect.FetchReferences
    ): ObservableSource<out IssueListAndMissingCount> {
        // For a FORMITEM referrer, the referencer uid is used as the field schema uid within the
        // referrer's form instance. Other referrers read their ISSUE reference ids.
        val issues = when (effect.referrer) {
            is Referrer.FORMITEM -> processor.referenceRepository.getFormItemReferences(
                    fromFormUid = effect.referrer.formInstanceUid,
                    fromFieldSchemaUid = effect.referencerUid,
                    type = RelationshipEntityType.ISSUE)
            else -> processor.referenceRepository.getReferenceIds(
                    effect.referencerUid, ReferenceType.ISSUE
            )
        }

        // switchMap cancels the lookup for an older uid list once a newer list arrives.
        val modelsPublisher = issues
                .switchMap(IssueUidsToPublisher(processor)::invoke)

        return modelsPublisher.toObservable()
    }
}
