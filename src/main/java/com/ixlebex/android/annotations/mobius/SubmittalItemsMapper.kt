/*
 * Resolves each submittal link against the loaded submittal references and produces one row per
 * link, in link order. Unmatched links become missing-submittal rows keyed by the link uid.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.views.LinkListItem
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel
import com.ixlebex.av2foundation.annotations.PgbsLink

/**
 * Maps [GGSubmittalReferenceModel]s to [LinkListItem.SubmittalLink]s and/or [LinkListItem.MissingLink]s.
 */
internal class SubmittalItemsMapper(private val submittalLinks: List<PgbsLink>) : (List<GGSubmittalReferenceModel>) -> List<LinkListItem> {
    override fun invoke(submittals: List<GGSubmittalReferenceModel>): List<LinkListItem> {
        // Indexing by uid gives each link a map lookup instead of a list scan. If two references
        // share a uid, associateBy keeps the last one.
        val mappedSubmittals = submittals.associateBy { it.uid }

        return submittalLinks.map { link ->
            mappedSubmittals[link.destinationId]?.let {
                LinkListItem.SubmittalLink(it.uid, it)
            } ?: LinkListItem.MissingLink(link.uid, LinkListItem.MissingLink.MissingType.SUBMITTAL)
        }
    }
}
