/*
 * Resolves each stored document link against the loaded documents and produces one row per link,
 * in link order. A link matches a document by lineage URN or by uid. Links with no loaded document
 * become missing-document rows that carry the link's own uid. Creator and updater names are looked
 * up in the optional user list.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.views.LinkListItem
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.model.creatorNameByUid
import com.ixlebex.av2foundation.annotations.PgbsLink

/**
 * Maps [PgbsLink]s and [Document]s to [LinkListItem.DocumentLink]s and/or [LinkListItem.MissingLink]s.
 */
internal class DocItemsMapper(
    private val docLinks: List<PgbsLink>,
    private val users: List<UserModel>?
) : (List<Document>) -> List<LinkListItem> {

    override fun invoke(documents: List<Document>): List<LinkListItem> =
        docLinks.map { link ->
            if (documents.any { it.lineageUrn == link.destinationId || it.uid == link.destinationId }) {
                documents.first { it.lineageUrn == link.destinationId || it.uid == link.destinationId }
                    .let {
                        LinkListItem.DocumentLink(
                            it.uid,
                            users.orEmpty().creatorNameByUid(it.createdByUid),
                            users.orEmpty().creatorNameByUid(it.updatedByUid),
                            it
                        )
                    }
            } else LinkListItem.MissingLink(link.uid, LinkListItem.MissingLink.MissingType.DOCUMENT)
        }
}
