/*
 * Keeps recently used sheet tags for one project, backed by generated tag queries and an
 * injectable clock. markTagUsed and renameTagNamed both build a model stamped with the current
 * time and write it through upsert. Removal and the name lookup go straight to the queries by tag
 * name. Reads return ListQuery wrappers over the query results.
 */
package com.ixlebex.pgfoundation.repositories.recentactivity

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetTagQueries
import com.ixlebex.pgfoundation.models.extensions.toRecentLocalActivitySheetTag
import com.ixlebex.pgfoundation.models.recentactivity.RecentlyUsedSheetTagModel
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class RecentlyUsedSheetTagModelRepositoryImpl(
    projectUid: ProjectUid,
    private val recentTagQueries: RecentLocalActivitySheetTagQueries,
    private val currentDateTimeProvider: () -> AbsoluteDateTime = { AbsoluteDateTime.now() }
) : RecentlyUsedSheetTagModelRepository, ProjectScopedRepository<RecentlyUsedSheetTagModel>(projectUid) {

    override val transacter: Transacter = recentTagQueries

    override fun mostRecentTags(): ListQuery<RecentlyUsedSheetTagModel> {
        return ListQuery(recentTagQueries.mostRecent(::RecentlyUsedSheetTagModel))
    }

    override fun markTagUsed(tagName: String): RecentlyUsedSheetTagModel {
        val model = RecentlyUsedSheetTagModel(
            tagName = tagName,
            lastUsedOn = currentDateTimeProvider()
        )

        upsert(model)

        return model
    }

    override fun removeTagNamed(tagName: String) {
        recentTagQueries.removeTagNamed(tagName)
    }

    // Looks up the old name, deletes its row, then upserts a row under toName. For example,
    // renaming "draft" to "review" leaves only "review", stamped with the current time.
    override fun renameTagNamed(tagName: String, toName: String) {
        val currentTag = OneQuery(recentTagQueries.byName(tagName)).maybe()

        // If no row exists for the old name, nothing is written, so no entry appears for toName.
        if (currentTag == null) {
            return
        }

        // The removal goes through this class's own removeTagNamed.
        removeTagNamed(tagName)

        // Uses the current time, not the old tag's timestamp, so the old time is dropped during
        // the rename.
        upsert(
            RecentlyUsedSheetTagModel(
                tagName = toName,
                lastUsedOn = currentDateTimeProvider()
            )
        )
    }

    override fun upsert(item: RecentlyUsedSheetTagModel) {
        recentTagQueries.upsert(item.toRecentLocalActivitySheetTag())
    }

    override fun listModels(): ListQuery<RecentlyUsedSheetTagModel> {
        // Maps each row's name and last-used time into the model by position.
        return ListQuery(recentTagQueries.selectAll { name, lastUsedAt ->
            RecentlyUsedSheetTagModel(name, lastUsedAt)
        })
    }
}
