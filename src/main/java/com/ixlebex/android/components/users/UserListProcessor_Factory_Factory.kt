/*
 * Builds UserListProcessor.Factory objects for dependency injection from a Provider for each of
 * its five dependencies. Nothing is resolved when the class is built. Each get call asks every
 * provider for a value and hands the values to newInstance. newInstance calls the
 * UserListProcessor.Factory constructor, so each call yields a new factory built from whatever the
 * providers return at that moment.
 */
package com.ixlebex.android.components.users

import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository

import dagger.internal.Factory

import io.reactivex.Scheduler

import javax.inject.Provider

public class UserListProcessor_Factory_Factory(
	private val dbScheduler: Provider<Scheduler>,
	private val userRepository: Provider<UserRepository>,
	private val companyRepository: Provider<CompanyRepository>,
	private val roleRepository: Provider<RoleRepository>,
	private val getOxygenUid: Provider<() -> OxygenUid>,
) : Factory<UserListProcessor.Factory> {
	/**
	 * Calls each provider in the order the UserListProcessor.Factory constructor takes its
	 * parameters, then delegates to newInstance.
	 */
	override fun `get`(): UserListProcessor.Factory = newInstance(dbScheduler.get(), userRepository.get(), companyRepository.get(), roleRepository.get(), getOxygenUid.get())

	public companion object {
		@JvmStatic
		public fun create(
			dbScheduler: Provider<Scheduler>,
			userRepository: Provider<UserRepository>,
			companyRepository: Provider<CompanyRepository>,
			roleRepository: Provider<RoleRepository>,
			getOxygenUid: Provider<() -> OxygenUid>,
		): UserListProcessor_Factory_Factory = UserListProcessor_Factory_Factory(dbScheduler, userRepository, companyRepository, roleRepository, getOxygenUid)

		// Takes values that are already resolved, so it works without any Provider.
		@JvmStatic
		public fun newInstance(
			dbScheduler: Scheduler,
			userRepository: UserRepository,
			companyRepository: CompanyRepository,
			roleRepository: RoleRepository,
			getOxygenUid: () -> OxygenUid,
		): UserListProcessor.Factory = UserListProcessor.Factory(dbScheduler, userRepository, companyRepository, roleRepository, getOxygenUid)
	}
}
