/*
 * Builds a new form table data repository on every call, fetching the dev database through the
 * supplied provider at that moment rather than at construction, so each repository uses whatever
 * database the provider then returns.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormTableDataRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.projectdev.PGProjectDevDatabase

internal class FormTableDataRepositoryProvider(
    private val devDatabaseProvider: () -> PGProjectDevDatabase
) : () -> FormTableDataRepositoryImpl {
    override fun invoke(): FormTableDataRepositoryImpl {
        return FormTableDataRepositoryImpl(
            formTableDataQueries = devDatabaseProvider.invoke().formTableDataQueries
        )
    }
}
