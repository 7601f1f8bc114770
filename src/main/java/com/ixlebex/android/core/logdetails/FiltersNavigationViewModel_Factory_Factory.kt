/*
 * Dagger factory object; get and newInstance both build a new FiltersNavigationViewModel.Factory
 * on each call, and create returns this same object.
 */
package com.ixlebex.android.core.logdetails

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

object FiltersNavigationViewModel_Factory_Factory : Factory<FiltersNavigationViewModel.Factory> {
    override fun get() = newInstance()

    @JvmStatic
    fun create(): FiltersNavigationViewModel_Factory_Factory = this

    @JvmStatic
    fun newInstance() = FiltersNavigationViewModel.Factory()
}
