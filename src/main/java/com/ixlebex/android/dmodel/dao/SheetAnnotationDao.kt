/*
 * Streams SheetAnnotationView rows chosen by an AnnotationFilter, reading only the few columns the
 * views are built from.
 */
package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.annotations.AnnotationFilter
import com.ixlebex.android.dmodel.SheetAnnotationView
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory

import io.reactivex.Flowable

class SheetAnnotationDao(
        queryFactory: LiveQueryFactory,
        client: Client
) : BaseDao<SheetAnnotationView>(queryFactory, SheetAnnotationView.EMPTY, client) {

    /**
     * The where clause comes wholly from the filter's selection. Any column outside the four
     * projected ones is absent from the result rows, so a view field backed by another column must
     * be added to this list.
     */
    fun fetchByFilter(filter: AnnotationFilter): Flowable<List<SheetAnnotationView>> {
        // Specifying columns minimizes the data we are pulling into memory per view.
        return flowOfLists(
            streamProvider.fetchStreamOnQuery(
                SqlQuery
                    .withWhere(filter.getSelection())
                    .projectionFromColumns(
                        "json",
                        "status",
                        "category_acronym",
                        "issue_created_by"
                    )
            )
        )
    }
}
