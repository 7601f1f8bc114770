/*
 * Dagger module giving a Fragment's host activity and child FragmentManager, plus the
 * ExcludeAssignationFrom match test.
 */
package com.ixlebex.android.core.di.android

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.ixlebex.android.domain.di.ActivityContext

import dagger.Module
import dagger.Provides

/**
 * A null receiver yields false; otherwise the result is true only when excludedClass is exactly
 * target, and subclasses do not match.
 */
fun ExcludeAssignationFrom?.exclude(target: Class<*>): Boolean {
    return this?.excludedClass == target.kotlin
}

@Module
object FragmentModule {

    @ActivityContext
    @Provides
    fun provideContext(fragment: Fragment): AppCompatActivity = fragment.requireActivity() as AppCompatActivity

    @ActivityContext
    @Provides
    fun provideChildFragmentManager(fragment: Fragment): FragmentManager = fragment.childFragmentManager
}
