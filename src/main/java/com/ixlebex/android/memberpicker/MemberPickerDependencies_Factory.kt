/*
 * Dagger provider for MemberPickerDependencies: get reads the FactoryFactory provider and hands
 * the result to newInstance, which calls the constructor directly.
 */
package com.ixlebex.android.memberpicker

import com.ixlebex.android.memberpicker.mobius.MemberPickerMobius

import dagger.internal.Factory

import javax.inject.Provider

class MemberPickerDependencies_Factory(
  private val mobiusFactory: Provider<MemberPickerMobius.FactoryFactory>
) : Factory<MemberPickerDependencies> {

  override fun get(): MemberPickerDependencies {
    // The provider is read on every get, so each call builds a new MemberPickerDependencies
    // instance.
    return newInstance(mobiusFactory.get())
  }

  companion object {
    @JvmStatic
    fun create(
      mobiusFactory: Provider<MemberPickerMobius.FactoryFactory>
    ): MemberPickerDependencies_Factory {
      return MemberPickerDependencies_Factory(mobiusFactory)
    }

    @JvmStatic
    fun newInstance(
      mobiusFactory: MemberPickerMobius.FactoryFactory
    ): MemberPickerDependencies {
      return MemberPickerDependencies(mobiusFactory)
    }
  }
}
