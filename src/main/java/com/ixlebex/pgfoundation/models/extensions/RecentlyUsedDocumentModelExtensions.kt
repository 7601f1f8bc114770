/*
 * Maps a recently used document model to RecentLocalActivityDocument, copying its uid and
 * last-used time unchanged.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivityDocument
import com.ixlebex.pgfoundation.models.recentactivity.RecentlyUsedDocumentModel

fun RecentlyUsedDocumentModel.toRecentLocalActivityDocument() = RecentLocalActivityDocument(
    uid = uid,
    lastUsedOn = lastUsedOn
)
