/*
 * Reads annotation layers through the BaseDao streamProvider; each run of a query is collected
 * into one list by flowOfLists.
 */
package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.AnnotationLayer
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory

import io.reactivex.Flowable

class AnnotationLayerDao(queryFactory: LiveQueryFactory, client: Client)
    : BaseDao<AnnotationLayer>(queryFactory, AnnotationLayer.EMPTY, client) {

    /**
     * Layers whose ann_uid column equals the given uid, as a new list on each run of the query.
     */
    fun fetchLayersForAnnotation(annotationUid: String): Flowable<List<AnnotationLayer>> =
            streamProvider.fetchStreamOnMatch("ann_uid", annotationUid).flowOfLists()

    /**
     * The project's layer titles in title order, each once; a null or empty search query matches
     * every title, otherwise titles containing it.
     */
    fun fetchDistinctTitlesByProjectUidWithSearchQuery(projectUid: String, searchQuery: String?): Flowable<Set<String>> {
        val inProject = BasicSelection.`is`("project_uid", projectUid)
        // A null search string and an empty one both take the project-only selection.
        val selection = if (searchQuery.isNullOrEmpty()) {
            inProject
        } else {
            BasicConjunction.and(inProject, BasicSelection.search("title", searchQuery))
        }
        // Sorting happens in SQL, without regard to case, before the rows are mapped.
        return streamProvider.fetchStreamOnQuery(SqlQuery.withWhere(selection).order(BasicOrder.ascCollateNocase("title")))
                .flowOfLists()
                .map(AnnotationLayerDaoFetchDistinctTitlesByProjectUidWithSearchQuery1)
    }
}
