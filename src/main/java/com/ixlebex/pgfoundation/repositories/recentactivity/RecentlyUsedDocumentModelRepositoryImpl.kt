/*
 * Stores and reads a project's recently used documents through generated SQLDelight queries.
 * markUsed stamps a document with the injected clock's time, writes it through upsert and hands
 * back the same model. Reads wrap the generated queries in ListQuery or OneQuery and map rows with
 * the model constructor.
 */
package com.ixlebex.pgfoundation.repositories.recentactivity

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivityDocumentQueries
import com.ixlebex.pgfoundation.models.extensions.toRecentLocalActivityDocument
import com.ixlebex.pgfoundation.models.recentactivity.RecentlyUsedDocumentModel
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class RecentlyUsedDocumentModelRepositoryImpl(
    projectUid: ProjectUid,
    private val queries: RecentLocalActivityDocumentQueries,
    private val currentDateTimeProvider: () -> AbsoluteDateTime = { AbsoluteDateTime.now() },
) : ProjectScopedRepository<RecentlyUsedDocumentModel>(projectUid), RecentlyUsedDocumentModelRepository {

    // Exposes the queries object as the transacter the base repository requires.
    override val transacter: Transacter = queries

    override fun mostRecent(): ListQuery<RecentlyUsedDocumentModel> =
        ListQuery(query = queries.mostRecent(::RecentlyUsedDocumentModel))

    override fun markUsed(
        uid: DocumentUid,
    ): RecentlyUsedDocumentModel {
        // Reads the clock once, so the stored row and the returned model carry the same timestamp.
        val item = RecentlyUsedDocumentModel(
            uid = uid,
            lastUsedOn = currentDateTimeProvider.invoke(),
        )
        upsert(item = item)
        return item
    }

    override fun upsert(
        item: RecentlyUsedDocumentModel,
    ) {
        // Converts the model to the stored row shape before writing.
        queries.upsert(item = item.toRecentLocalActivityDocument())
    }

    override fun listModels(): ListQuery<RecentlyUsedDocumentModel> =
        ListQuery(query = queries.selectAll(mapper = ::RecentlyUsedDocumentModel))

    override fun countRecentDocuments() = OneQuery(query = queries.countRecentDocuments())

    override fun removeDocument(uid: DocumentUid) = queries.removeDocument(document_uid = uid)
}
