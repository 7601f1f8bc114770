/*
 * Dagger Factory for the OnBackPressedDispatcher: each get fetches the AppCompatActivity from its
 * Provider and returns that activity's dispatcher through ActivityModule.
 */
package com.ixlebex.android.core.di.android

import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.AppCompatActivity

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class ActivityModule_ProvideOnBackPressedDispatcherFactory constructor(
  private val activity: Provider<AppCompatActivity>
) : Factory<OnBackPressedDispatcher> {
  override fun get(): OnBackPressedDispatcher = provideOnBackPressedDispatcher(activity.get())

  companion object {
    // Only wraps the Provider; no activity is resolved until get runs.
    @JvmStatic
    fun create(activity: Provider<AppCompatActivity>):
        ActivityModule_ProvideOnBackPressedDispatcherFactory =
        ActivityModule_ProvideOnBackPressedDispatcherFactory(activity)

    // checkNotNull turns a null result into a NullPointerException carrying the message below.
    @JvmStatic
    fun provideOnBackPressedDispatcher(activity: AppCompatActivity): OnBackPressedDispatcher =
        Preconditions.checkNotNull(ActivityModule.provideOnBackPressedDispatcher(activity),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
