/*
 * Stores file custom attribute definitions for one project by delegating to the definition
 * queries. upsert writes a whole definition row, and delete removes one definition by its uid. The
 * queries object doubles as the transacter the base repository needs, and this class exposes no
 * read methods.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.FileCustomAttributeUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileCustomAttributeDefinition
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileCustomAttributeDefinitionQueries
import com.ixlebex.pgfoundation.feature.documents.repositories.FileVersionAttributeRepository
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class FileCustomAttributeDefinitionRepositoryImpl(
    projectUid: ProjectUid,
    private val fileCustomAttributeDefinitionQueries: FileCustomAttributeDefinitionQueries
) : ProjectScopedRepository<FileCustomAttributeDefinition>(projectUid),
    Deletable<FileCustomAttributeUid>,
    FileVersionAttributeRepository {
    override val transacter: Transacter = fileCustomAttributeDefinitionQueries

    override fun upsert(item: FileCustomAttributeDefinition) {
        fileCustomAttributeDefinitionQueries.upsert(item)
    }

    override fun delete(key: FileCustomAttributeUid) {
        // Takes one uid at a time, whereas the other repositories here delete by a list of
        // document uids.
        fileCustomAttributeDefinitionQueries.deleteByUid(key)
    }
}
