/*
 * Declares template reads, either one template by uid, all templates, or templates in pages, plus
 * creation of issues or issue annotations from a parent template. The paging methods return a
 * PagingQueryDataSource sized by PAGE_SIZE unless limitPerPage is given, and both create methods
 * return a nullable OperationUid. templateByUid may return null instead of a query.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.GGIssueTemplateUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.annotations.models.DraftingContext
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueTemplateModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueTemplateTypeModel
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

interface GGIssueTemplateRepository {
    companion object {
        const val ABSOLUTE_DATE_SPLIT_CHAR = "T"

        /**
         * Default page size: allTemplatesPaginated() or searchTemplatesPaginated(query) with no
         * limit requests 100 items per page.
         */
        const val PAGE_SIZE = 100
    }

    // Queries

    fun templateByUid(uid: GGIssueTemplateUid): OneQuery<GGIssueTemplateModel>?

    fun all(): ListQuery<GGIssueTemplateTypeModel>

    fun allTemplatesPaginated(limitPerPage: Int = PAGE_SIZE): PagingQueryDataSource<GGIssueTemplateTypeModel>

    /**
     * searchQuery is required and non-null, while the page limit still falls back to PAGE_SIZE.
     */
    fun searchTemplatesPaginated(
        searchQuery: String,
        limitPerPage: Int = PAGE_SIZE,
    ): PagingQueryDataSource<GGIssueTemplateTypeModel>

    // Mutations

    fun createIssueFromTemplate(
        taskDescription: String,
        newIssueUid: GGIssueUid,
        parentTemplateUid: GGIssueTemplateUid,
        templateLocationUid: GGLocationUid? = null,
    ): OperationUid?

    /**
     * override defaults to false and templateLocationUid to null, so callers may omit both.
     * Both create functions return null, queueing nothing, when the template is not found.
     */
    fun createIssueAnnotationFromTemplate(
        taskDescription: String,
        annotation: PgbsAnnotation,
        draftingContext: DraftingContext,
        newIssueUid: GGIssueUid,
        parentTemplateUid: GGIssueTemplateUid,
        override: Boolean = false,
        templateLocationUid: GGLocationUid? = null,
    ): OperationUid?
}
