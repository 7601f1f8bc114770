/*
 * Resolves each RFI link against the loaded RFI list models and produces one row per link, in link
 * order. A link matches only on the RFI uid, and unmatched links become missing-RFI rows. The
 * project uid, current user, feature flags and analytics all come from the processor passed in.
 * The input pair is the shape built by UsersAndRfisPairer.
 */
package com.ixlebex.android.annotations.mobius

import com.evrinex.analyticslib.NavigationSource
import com.evrinex.analyticslib.RfiVariant
import com.ixlebex.android.annotations.views.LinkListItem
import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.extensions.sortByNames
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import kotlin.Pair

/**
 * Maps [PGRfiListModel]s to [LinkListItem.RfiLink]s.
 */
internal class RfiItemsMapper(
    private val rfiLinks: List<PgbsLink>,
    private val processor: LinkListMobius.LinkListProcessor
) : (Pair<List<UserModel>, List<PGRfiListModel>>) -> List<LinkListItem> {
    override fun invoke(pair: Pair<List<UserModel>, List<PGRfiListModel>>): List<LinkListItem> {
        // The pair's user list is discarded, and each row's users come from that RFI's own user
        // list, sorted by name.
        val (_, rfis) = pair
        return rfiLinks.map { link ->
            val rfiModel = rfis.firstOrNull { link.destinationId == it.uid }
            if (rfiModel != null) {
                // A details-view analytics event is sent for every matched link each time this
                // mapper runs, before that link's row is built.
                processor.rfiAnalytics.rfiDetailsView(
                    rfiModel.uid,
                    NavigationSource.VIEWER,
                    rfiModel.status,
                    RfiVariant.QUICK_VIEW
                )
                // The new-status-colors project flag is read once per matched RFI and stored on
                // its row.
                LinkListItem.RfiLink(
                        rfiModel.uid,
                        processor.rfiRepository.projectUid.uidString,
                        rfiModel.title,
                        rfiModel.status,
                        rfiModel.customIdentifier,
                        rfiModel.users.sortByNames(),
                        rfiModel.dueDate,
                        processor.currentUserOxygen,
                        processor.projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_RFI_STATUSES_NEW_COLORS)
                )
            } else {
                LinkListItem.MissingLink(link.uid, LinkListItem.MissingLink.MissingType.RFI)
            }
        }
    }
}
