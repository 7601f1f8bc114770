/*
 * Dagger Factory returning the child FragmentManager of whatever Fragment its Provider supplies at
 * each get, via FragmentModule.provideChildFragmentManager.
 */
package com.ixlebex.android.core.di.android

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class FragmentModule_ProvideChildFragmentManagerFactory constructor(
  private val fragment: Provider<Fragment>
) : Factory<FragmentManager> {
  /**
   * The fragment is fetched on every call, so the result follows the Provider's current fragment.
   */
  override fun get(): FragmentManager = provideChildFragmentManager(fragment.get())

  companion object {
    @JvmStatic
    fun create(fragment: Provider<Fragment>): FragmentModule_ProvideChildFragmentManagerFactory =
        FragmentModule_ProvideChildFragmentManagerFactory(fragment)

    // checkNotNull makes a null from the module fail fast with NullPointerException and the
    // message below.
    @JvmStatic
    fun provideChildFragmentManager(fragment: Fragment): FragmentManager =
        Preconditions.checkNotNull(FragmentModule.provideChildFragmentManager(fragment),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
