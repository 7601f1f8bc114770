/*
 * Keeps the local annotation root table, passing every call to the generated
 * AnnotationRootQueries, which also serves as the transacter.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.impl

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.annotations.project.AnnotationRoot
import com.ixlebex.pgfoundation.feature.annotations.project.AnnotationRootQueries
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable

class AnnotationRootRepositoryImpl(
    projectUid: ProjectUid,
    private val annotationRootQueries: AnnotationRootQueries
) :
    ProjectScopedRepository<AnnotationRoot>(projectUid),
    Upsertable<AnnotationRoot>,
    Deletable<AnnotationRoot> {

    public override val transacter: Transacter = annotationRootQueries

    public override fun upsert(item: AnnotationRoot) {
        annotationRootQueries.upsert(item)
    }

    /**
     * Deletable here is keyed by the whole AnnotationRoot, so only its uid is used, as a
     * one-element list, and no explicit transaction is opened.
     */
    public override fun delete(key: AnnotationRoot) {
        annotationRootQueries.delete(listOf(key.uid))
    }

    /**
     * Deletes the batch inside one transaction, so a failure part way rolls back the whole batch.
     */
    public fun delete(uids: List<AnnotationUid>) {
        transacter.transaction {
            annotationRootQueries.delete(uids)
        }
    }

    public fun deleteAll() {
        annotationRootQueries.deleteAll()
    }

    /**
     * Wraps the selectAll query in ListQuery so callers receive the table's rows as a list query.
     */
    public fun annotations(): ListQuery<AnnotationRoot> {
        return ListQuery(annotationRootQueries.selectAll())
    }
}
