package com.ixlebex.android.core.di.android

import androidx.fragment.app.Fragment

import kotlin.reflect.KClass

/**
 * RUNTIME retention keeps the fragment class readable through reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentKey(val clazz: KClass<out Fragment>)
