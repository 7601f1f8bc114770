/*
 * Streams the distinct tag names of one project, sorted by name, as a Flowable of string lists for
 * callers that use PGSheetTagDao.
 */
package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.Tag
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.sheets.PGSheetTagDao
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Flowable

class TagDao(liveQueryFactory: LiveQueryFactory, client: Client, dummyItem: Tag = Tag.EMPTY) : BaseDao<Tag>(liveQueryFactory, dummyItem, client),
        PGSheetTagDao {

    /**
     * Takes the string form of the typed project id and reuses the overload below.
     */
    override fun fetchByProjectUid(projectUid: ProjectUid): Flowable<List<String>> = fetchByProjectUid(projectUid.uidString)

    /**
     * Grouping by name merges rows that share a name, so two tags both named "urgent" yield a
     * single "urgent". Ordering sorts the names ascending, and the final map keeps only each Tag's
     * name.
     */
    fun fetchByProjectUid(projectUid: String): Flowable<List<String>> =
            SqlQuery.withWhere(BasicSelection.`is`("project_uid", projectUid))
                    .order(BasicOrder.asc("name"))
                    .groupBy("name")
                    .run { streamProvider.fetchStreamOnQuery(this) }
                    .flowOfLists()
                    .map { tagList -> tagList.map { it.name } }
}
