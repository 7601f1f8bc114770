/*
 * Dagger Factory that turns the Fragment from its Provider into its host AppCompatActivity on
 * every get, delegating to FragmentModule.provideContext.
 */
package com.ixlebex.android.core.di.android

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class FragmentModule_ProvideContextFactory constructor(
  private val fragment: Provider<Fragment>
) : Factory<AppCompatActivity> {
  override fun get(): AppCompatActivity = provideContext(fragment.get())

  companion object {
    @JvmStatic
    fun create(fragment: Provider<Fragment>): FragmentModule_ProvideContextFactory =
        FragmentModule_ProvideContextFactory(fragment)

    // Any exception from the cast or requireActivity passes through; a null result fails
    // checkNotNull with NullPointerException.
    @JvmStatic
    fun provideContext(fragment: Fragment): AppCompatActivity =
        Preconditions.checkNotNull(FragmentModule.provideContext(fragment),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
