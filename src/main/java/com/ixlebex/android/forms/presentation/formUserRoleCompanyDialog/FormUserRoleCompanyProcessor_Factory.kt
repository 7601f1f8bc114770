/*
 * Supplies FormUserRoleCompanyProcessor instances to Dagger. The factory holds four Providers, and
 * on each get it takes one value from every provider and passes them to newInstance. newInstance
 * then calls the processor constructor with the arguments in the same order.
 */
package com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog

import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import dagger.internal.Factory
import javax.inject.Provider
import com.ixlebex.pgfoundation.OxygenUid

class FormUserRoleCompanyProcessor_Factory(
    private val getOxygenUid: Provider<Function0<OxygenUid>>,
    private val userRepository: Provider<UserRepository>,
    private val roleRepository: Provider<RoleRepository>,
    private val companyRepository: Provider<CompanyRepository>
) : Factory<FormUserRoleCompanyProcessor> {
    /**
     * Each call resolves all four providers again, so whether the processor's dependencies are
     * shared depends only on how those providers are scoped.
     */
    override fun `get`(): FormUserRoleCompanyProcessor = newInstance(
        getOxygenUid.`get`(), userRepository.`get`(), roleRepository.`get`(), companyRepository.`get`()
    )

    public companion object {

        // Only wraps the providers; nothing is resolved until get is called.
        @JvmStatic
        fun create(
            getOxygenUid: Provider<Function0<OxygenUid>>,
            userRepository: Provider<UserRepository>,
            roleRepository: Provider<RoleRepository>,
            companyRepository: Provider<CompanyRepository>
        ): FormUserRoleCompanyProcessor_Factory = FormUserRoleCompanyProcessor_Factory(getOxygenUid, userRepository,
                roleRepository, companyRepository)

        // Takes values that are already resolved, so a caller can build the processor directly
        // without going through Providers.
        @JvmStatic
        fun newInstance(
            getOxygenUid: Function0<OxygenUid>,
            userRepository: UserRepository,
            roleRepository: RoleRepository,
            companyRepository: CompanyRepository
        ): FormUserRoleCompanyProcessor = FormUserRoleCompanyProcessor(getOxygenUid, userRepository, roleRepository,
                companyRepository)
    }
}
