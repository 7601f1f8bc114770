/*
 * Dagger Factory that resolves the FragmentManager by asking its Provider for the current
 * AppCompatActivity on each get and passing it to ActivityModule.provideFragmentManager.
 */
package com.ixlebex.android.core.di.android

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class ActivityModule_ProvideFragmentManagerFactory constructor(
  private val activity: Provider<AppCompatActivity>
) : Factory<FragmentManager> {
  override fun get(): FragmentManager = provideFragmentManager(activity.get())

  companion object {
    @JvmStatic
    fun create(activity: Provider<AppCompatActivity>):
        ActivityModule_ProvideFragmentManagerFactory =
        ActivityModule_ProvideFragmentManagerFactory(activity)

    // Wraps the module call in checkNotNull, so a null from the module throws NullPointerException
    // with the given message instead of entering the graph.
    @JvmStatic
    fun provideFragmentManager(activity: AppCompatActivity): FragmentManager =
        Preconditions.checkNotNull(ActivityModule.provideFragmentManager(activity),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
