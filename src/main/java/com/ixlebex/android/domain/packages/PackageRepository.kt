/*
 * Project-scoped facade over the core package repositories that turns their query results into
 * plain lists. Package summaries are mapped to PackageItemModel, while a package's documents come
 * back as the core DocumentModel type.
 */
package com.ixlebex.android.domain.packages

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.packages.repositories.PackageDocumentVersionRepository
import com.ixlebex.pgfoundation.feature.packages.repositories.PackageRepository as PackageRepositoryCore
import javax.inject.Inject

@ProjectScope
class PackageRepository @Inject constructor(
    private val projectContext: ProjectContext,
    private val packageRepository: PackageRepositoryCore,
    private val packageDocumentVersionRepository: PackageDocumentVersionRepository,
    private val userRepository: UserRepository,
) {

    /**
     * Calls list() on the all() query, so every package is loaded at once, then converts each one
     * with toPackageItemModel.
     */
    fun getAllPackages(): List<PackageItemModel> {
        return packageRepository
            .all()
            .list()
            .map { it.toPackageItemModel() }
    }

    /**
     * Loads the documents recorded for this package uid and returns them with list(), without
     * mapping.
     */
    fun loadPackageDetail(uid: PackageUid): List<DocumentModel> {
        return packageDocumentVersionRepository
            .getAllByPackageUid(uid)
            .list()
    }
}
