/*
 * Dagger factory for UsersListProcessor.Factory. It stores providers for the user, company and
 * role repositories, a database scheduler and a function returning an OxygenUid, and resolves none
 * of them until get is called. Each get call asks every provider once and passes the results to
 * newInstance, which constructs a new UsersListProcessor.Factory, so nothing is cached here.
 */
package com.ixlebex.android.core.drillDownViews

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository

import dagger.internal.Factory

import io.reactivex.Scheduler

import javax.inject.Provider

class UsersListProcessor_Factory_Factory constructor(private val userRepository: Provider<UserRepository>, private val companyRepository: Provider<CompanyRepository>, private val roleRepository: Provider<RoleRepository>, private val dbScheduler: Provider<Scheduler>, private val getOxygenUid: Provider<() -> OxygenUid>) : Factory<UsersListProcessor.Factory> {

    override fun get(): UsersListProcessor.Factory {
        // getOxygenUid.get() returns the function itself rather than an OxygenUid, and that
        // function is passed on without being invoked here.
        return newInstance(userRepository.get(), companyRepository.get(), roleRepository.get(), dbScheduler.get(), getOxygenUid.get())
    }

    companion object {

        @JvmStatic
        fun create(userRepository: Provider<UserRepository>, companyRepository: Provider<CompanyRepository>, roleRepository: Provider<RoleRepository>, dbScheduler: Provider<Scheduler>, getOxygenUid: Provider<() -> OxygenUid>): UsersListProcessor_Factory_Factory {
            return UsersListProcessor_Factory_Factory(userRepository, companyRepository, roleRepository, dbScheduler, getOxygenUid)
        }


        @JvmStatic
        fun newInstance(userRepository: UserRepository, companyRepository: CompanyRepository, roleRepository: RoleRepository, dbScheduler: Scheduler, getOxygenUid: () -> OxygenUid): UsersListProcessor.Factory {
            return UsersListProcessor.Factory(userRepository, companyRepository, roleRepository, dbScheduler, getOxygenUid)
        }
    }
}
