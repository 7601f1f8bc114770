/*
 * Dagger module that exposes parts of the AppCompatActivity in the graph: its support
 * FragmentManager and OnBackPressedDispatcher. Through the included Bindings, it also exposes the
 * activity itself as the @ActivityContext Context and as the LifecycleOwner, and
 * TouchEventDispatcherImpl as TouchEventDispatcher.
 */
package com.ixlebex.android.core.di.android

import android.content.Context

import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.ixlebex.android.core.util.TouchEventDispatcher
import com.ixlebex.android.core.util.TouchEventDispatcherImpl
import com.ixlebex.android.domain.di.ActivityContext

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [ActivityModule.Bindings::class])
object ActivityModule {

    @Provides
    fun provideFragmentManager(activity: AppCompatActivity): FragmentManager = activity.supportFragmentManager

    @Provides
    fun provideOnBackPressedDispatcher(activity: AppCompatActivity): OnBackPressedDispatcher = activity.onBackPressedDispatcher

    @Module
    interface Bindings{
        @Binds
        fun bindActivityTouchEventDispatcher(dispatcher: TouchEventDispatcherImpl): TouchEventDispatcher

        @ActivityContext
        @Binds
        fun provideContext(activity: AppCompatActivity): Context

        @Binds
        fun bindLifecycleOwner(activity: AppCompatActivity): LifecycleOwner
    }
}
