/*
 * Builds a new form comments repository on every call, fetching the dev database through the
 * supplied provider at that moment rather than at construction, so each repository uses whatever
 * database the provider then returns.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormCommentsRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.projectdev.PGProjectDevDatabase

internal class FormCommentsRepositoryProvider(
    private val devDatabaseProvider: () -> PGProjectDevDatabase
) : () -> FormCommentsRepositoryImpl {
    override fun invoke(): FormCommentsRepositoryImpl {
        return FormCommentsRepositoryImpl(
            formCommentsQueries = devDatabaseProvider.invoke().formCommentsQueries
        )
    }
}
