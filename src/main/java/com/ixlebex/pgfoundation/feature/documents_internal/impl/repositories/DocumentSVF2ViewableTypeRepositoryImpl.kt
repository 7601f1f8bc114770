/*
 * Wraps the generated viewable-type queries as a project-scoped repository whose rows pair a name
 * with a category. Writes go straight to the upsert and delete queries. Reads pass each name and
 * type row through documentDownloadSettingModelMapper: all() wraps the result in a ListQuery, and
 * name checks go through getByName into a OneQuery.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.documents.SVF2ViewableTypeCategory
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.documents.models.DocumentSVF2ViewableTypeModel
import com.ixlebex.pgfoundation.feature.documents.project.DocumentSVF2ViewableType
import com.ixlebex.pgfoundation.feature.documents.project.DocumentSVF2ViewableTypeQueries
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentSVF2ViewableTypeRepository
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class DocumentSVF2ViewableTypeRepositoryImpl(
    projectUid: ProjectUid,
    private val documentViewableTypeQueries: DocumentSVF2ViewableTypeQueries
) : ProjectScopedRepository<DocumentSVF2ViewableType>(projectUid), Deletable<String>,
    DocumentSVF2ViewableTypeRepository {

    /**
     * The queries object also serves as the Transacter that the base repository requires.
     */
    override val transacter: Transacter = documentViewableTypeQueries

    override fun upsert(item: DocumentSVF2ViewableType) {
        documentViewableTypeQueries.upsert(item)
    }

    override fun all(): ListQuery<DocumentSVF2ViewableTypeModel> = ListQuery(
        documentViewableTypeQueries.selectAll(::documentDownloadSettingModelMapper)
    )

    /**
     * Returns false when no row matches the upper-cased name, because maybe() yields null and null
     * is not FILE_TYPE; it also returns false when the row's category is anything else.
     */
    override fun isSVF2ViewableFieType(name: String) =
        getByName(name).maybe()?.category == SVF2ViewableTypeCategory.FILE_TYPE

    override fun delete(key: String) {
        // The single key is wrapped in a one-element list because the delete query takes a
        // collection.
        documentViewableTypeQueries.delete(listOf(key))
    }

    override fun hasAnyTypes() = OneQuery(documentViewableTypeQueries.hasAnyType()).single()

    fun deleteAll() {
        // This is not an override, so it can only be reached through this concrete class.
        documentViewableTypeQueries.deleteAll()
    }

    // Names are stored upper-cased, so the lookup is case-insensitive.
    private fun getByName(name: String) =
        OneQuery(
            documentViewableTypeQueries.selectByName(name.uppercase(), ::documentDownloadSettingModelMapper)
        )

    /**
     * Both all() and getByName use this to build a model from a name and type row, with FILE_TYPE
     * handed to enumValue along with the stored value.
     */
    private fun documentDownloadSettingModelMapper(
        name: String,
        type: DbEnum<SVF2ViewableTypeCategory>
    ) =
        DocumentSVF2ViewableTypeModel(
            name = name,
            category = type.enumValue(SVF2ViewableTypeCategory.FILE_TYPE)
        )
}
