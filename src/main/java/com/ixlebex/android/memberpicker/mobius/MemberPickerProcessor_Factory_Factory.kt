/*
 * Supplies MemberPickerProcessor.Factory instances for Dagger. It holds providers for the
 * scheduler, member provider and preferences, and resolves them only inside get. Each get call
 * resolves all three and builds a new factory. create wraps providers, while newInstance builds
 * the factory from values that are already resolved.
 */
package com.ixlebex.android.memberpicker.mobius

import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.memberpicker.provider.MemberPickerProvider
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

class MemberPickerProcessor_Factory_Factory(private val dbScheduler: Provider<Scheduler>, private val provider: Provider<MemberPickerProvider>, private val preferences: Provider<Preferences>) : Factory<MemberPickerProcessor.Factory> {
	override fun get(): MemberPickerProcessor.Factory = newInstance(dbScheduler.get(), provider.get(), preferences.get())
	
	companion object {
		@JvmStatic
  fun create(dbScheduler: Provider<Scheduler>, provider: Provider<MemberPickerProvider>, preferences: Provider<Preferences>): MemberPickerProcessor_Factory_Factory = MemberPickerProcessor_Factory_Factory(dbScheduler, provider, preferences)
		
		@JvmStatic
  fun newInstance(dbScheduler: Scheduler, provider: MemberPickerProvider, preferences: Preferences): MemberPickerProcessor.Factory = MemberPickerProcessor.Factory(dbScheduler, provider, preferences)
	}
}
