/*
 * Exposes the company list as a CompanyStore by passing the repository's selectAll() result and
 * the IO dispatcher to ListStore, so companies() just returns what the inherited get() holds.
 */
package com.ixlebex.pgfoundation.feature.admin_internal

import com.ixlebex.pgfoundation.domain_internal.ListStore
import com.ixlebex.pgfoundation.feature.admin.CompanyStore
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import kotlinx.coroutines.CoroutineDispatcher

internal class CompanyStoreImpl(
    companyRepository: CompanyRepository,
    ioDispatcher: CoroutineDispatcher,
) : ListStore<CompanyModel>(companyRepository.selectAll(), ioDispatcher), CompanyStore {
    override fun companies(): List<CompanyModel> = get()
}
