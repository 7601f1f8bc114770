/*
 * Fetches the issues for a list of issue uids from the reference repository, and serves as the
 * switchMap step in FetchIssuesEffectMapper.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.issues.IssueListAndMissingCount
import org.reactivestreams.Publisher

internal class IssueUidsToPublisher(
        private val processor: ReferencesProcessor
) : (List<String>) -> Publisher<IssueListAndMissingCount> {

    override fun invoke(issueUids: List<String>): Publisher<IssueListAndMissingCount> {
        return processor.referenceRepository.getReferencedIssues(issueUids)
    }
}
