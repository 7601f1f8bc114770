/*
 * Builds annotation reads on top of BaseDao. Each method turns column equality tests into a
 * Selection or SqlQuery and hands it to one inherited fetch helper, which returns a Flowable.
 * MASTER visibility is used for published annotations and PERSONAL for unpublished ones. The
 * latest-issue lookup adds a sheet version subquery and fails when nothing matches.
 */
package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.dmodel.LegacyVersionSet
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.dmodel.mapper.query.BareProjection
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.CompoundProjection
import com.ixlebex.android.dmodel.mapper.query.NamespaceProjection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.annotations.AnnotationVisibility
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory
import io.reactivex.Flowable

/**
 * Punch.EMPTY is the sample item BaseDao uses for its type name and table name.
 */
class AnnotationDao(queryFactory: LiveQueryFactory, client: Client) :
    BaseDao<Annotation>(queryFactory, Punch.EMPTY, client) {

    fun fetchSheetAnnotationsOfType(sheetUid: String, type: String): Flowable<List<Annotation>> {
        val selection = BasicConjunction.and(
            BasicSelection.`is`("sheet_uid", sheetUid),
            BasicSelection.`is`("type", type)
        )
        return fetchListOnSelection(selection, Annotation.CONTENT_URI)
    }

    fun findLinkAnnotationsForRfiV2(rfiV2Uid: String): Flowable<List<Annotation>> {
        // Uses a raw SqlQuery, so it goes through fetchListOnQuery rather than the selection
        // helper.
        val query = SqlQuery.withWhere(BasicSelection.`is`("linked_to", rfiV2Uid))
        return fetchListOnQuery(query, Annotation.CONTENT_URI)
    }

    // Picks the annotation whose sheet has the most recent version date.
    fun fetchLatestIssueAnnotation(issueUid: String): Flowable<Annotation> {
        // issue_uid is qualified with the annotations table because the subquery below also reads
        // the sheets and sheet_versions tables and refers back to annotations.sheet_uid. Sorting
        // descending on the alias and limiting to 1 keeps only the newest: for sheets with version
        // dates 2 and 5, the annotation on the sheet dated 5 wins.
        val query = SqlQuery.withWhere(
            BasicSelection.`is`(
                "annotations",
                "issue_uid", issueUid
            )
        )
            .projection(
                CompoundProjection(
                    NamespaceProjection("annotations")
                        .withAll(*Annotation.COLUMNS),
                    BareProjection("(\n" +
                            "   SELECT version_date\n" +
                            "   FROM sheet_versions vs\n" +
                            "   JOIN sheets s ON s.version_set_uid=vs.uid\n" +
                            "   WHERE s.uid=annotations.sheet_uid\n" +
                            ") as $AGGREGATE_VERSION_DATE_ORDER")
                )
            )
            .limit(BasicOrder.desc(AGGREGATE_VERSION_DATE_ORDER), 1L)
        // Errors with NoSuchElementException, after leaving a breadcrumb, when the issue has no
        // annotation. The Sheet and LegacyVersionSet URIs are passed because the ordering depends
        // on those tables.
        return fetchOnQueryOrFail(query, Sheet.CONTENT_URI, LegacyVersionSet.CONTENT_URI)
    }

    fun fetchIssueHasPublishedAnnotations(issueUid: String): Flowable<Boolean> {
        // The count of matching rows becomes a Boolean, so zero rows give false.
        val selection = BasicConjunction.and(
            BasicSelection.`is`("issue_uid", issueUid),
            BasicSelection.`is`("visibility", AnnotationVisibility.MASTER.string)
        )
        return fetchIsCountGreaterThanZeroOnSelection(selection)
    }

    fun publishedAnnotationsWithIssue(issueUid: String): Flowable<List<Annotation>> {
        // Same filter as fetchIssueHasPublishedAnnotations, but returns the rows themselves.
        val selection = BasicConjunction.and(
            BasicSelection.`is`("issue_uid", issueUid),
            BasicSelection.`is`("visibility", AnnotationVisibility.MASTER.string)
        )
        return fetchListOnSelection(selection, Annotation.CONTENT_URI)
    }

    fun unpublishedAnnotationsForIssues(taskUids: Set<String>): Flowable<List<Annotation>> {
        // A row matches if its issue uid is any uid in taskUids and it is PERSONAL.
        val selection = BasicConjunction.and(
            BasicSelection.isOneOf("issue_uid", taskUids),
            BasicSelection.`is`("visibility", AnnotationVisibility.PERSONAL.string)
        )
        return fetchListOnSelection(selection, Annotation.CONTENT_URI)
    }

    fun fetchByProjectUid(projectUid: String): Flowable<List<Annotation>> =
        fetchListOnSelection(
            BasicSelection.`is`("project_uid", projectUid)
        )

    fun fetchByUids(annotationUids: List<String>): Flowable<List<Annotation>>{
        return fetchListOnSelection(BasicSelection.isOneOf("uid",annotationUids))
    }

    companion object {
        /**
         * Alias of the subquery column. The ORDER BY uses the same name, so the two must stay
         * equal.
         */
        private const val AGGREGATE_VERSION_DATE_ORDER = "aggregate_version_date_order"
    }
}
