/*
 * Implements UsersScreenComposeMobius.FactoryFactory by forwarding each create call to a
 * UsersScreenComposeMobius_Factory_Factory. The delegate's get receives the four runtime arguments
 * unchanged. Each companion method wraps one new implementation in an InstanceFactory, so the
 * returned provider hands out that same FactoryFactory on every request.
 */
package com.ixlebex.android.components.users

import dagger.internal.InstanceFactory

import javax.inject.Provider

public class UsersScreenComposeMobius_FactoryFactory_Impl(private val
		delegateFactory: UsersScreenComposeMobius_Factory_Factory) : UsersScreenComposeMobius.FactoryFactory {
	/**
	 * The two sets, the selection type and the source reach the delegate in the same order and as
	 * the same references.
	 */
	public override fun create(
		userIds: Set<String>,
		selectedUsers: Set<String>,
		selectionType: ListSelectionType,
		source: CallingSource,
	): UsersScreenComposeMobius.Factory = delegateFactory.`get`(userIds, selectedUsers, selectionType, source)

	public companion object {
		@JvmStatic
		public fun create(delegateFactory: UsersScreenComposeMobius_Factory_Factory): Provider<UsersScreenComposeMobius.FactoryFactory> {
			val factoryProvider = InstanceFactory.create<UsersScreenComposeMobius.FactoryFactory>(UsersScreenComposeMobius_FactoryFactory_Impl(delegateFactory))
			return factoryProvider
		}

		// Matches create except for the declared return type, dagger.internal.Provider.
		@JvmStatic
		public fun createFactoryProvider(delegateFactory: UsersScreenComposeMobius_Factory_Factory): dagger.internal.Provider<UsersScreenComposeMobius.FactoryFactory> {
			val factoryProvider = InstanceFactory.create<UsersScreenComposeMobius.FactoryFactory>(UsersScreenComposeMobius_FactoryFactory_Impl(delegateFactory))
			return factoryProvider
		}
	}
}
