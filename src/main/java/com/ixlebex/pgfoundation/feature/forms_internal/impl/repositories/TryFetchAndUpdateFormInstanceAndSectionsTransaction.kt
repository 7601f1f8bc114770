/*
 * When invoked, writes the fetched instance row, then its field values, table rows and table
 * values through the repository's query objects, and finally any form sections through the section
 * repository.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import app.cash.sqldelight.TransactionWithoutReturn

import com.ixlebex.pgfoundation.feature.forms.project.FormSection
import com.ixlebex.pgfoundation.feature.forms_internal.models.response.FormInstanceResponseData

/**
 * Upserts the fetched form instance data and form sections inside a SQLDelight transaction.
 */
internal class TryFetchAndUpdateFormInstanceAndSectionsTransaction(
    private val formInstanceResponseData: FormInstanceResponseData?,
    private val formSections: List<FormSection>?,
    private val repository: FormInstanceRepositoryImpl
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        // A null response skips all four instance tables, but sections are still written if
        // present.
        formInstanceResponseData?.let {
            repository.run {
                formInstanceQueries.upsert(it.instance)
                it.fieldValues.forEach {
                    formfieldValueQueries.upsert(it)
                }
                it.tableRows.forEach {
                    formTableRowQueries.upsert(it)
                }
                it.tableValues.forEach {
                    formTableValueQueries.upsert(it)
                }
            }
        }
        formSections?.let { list ->
            repository.formSectionRepository.run {
                // One upsert per section, in list order; an empty list writes nothing.
                list.forEach { upsert(it) }
            }
        }
    }
}
