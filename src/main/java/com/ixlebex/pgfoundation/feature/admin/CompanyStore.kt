package com.ixlebex.pgfoundation.feature.admin

import com.ixlebex.pgfoundation.domain.interfaces.Store
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel

/**
 * The source of [CompanyModel] objects for an account
 *
 * Use [companies] for synchronous retrieval
 */
public interface CompanyStore : Store<List<CompanyModel>> {
    /**
     * Synchronous read of the companies this store holds for the account.
     */
    public fun companies(): List<CompanyModel>
}
