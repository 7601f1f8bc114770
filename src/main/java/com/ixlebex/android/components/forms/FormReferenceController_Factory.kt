/*
 * A Dagger factory object: get and newInstance each build a new controller, and create returns
 * this same object.
 */
package com.ixlebex.android.components.forms

import dagger.internal.Factory

object FormReferenceController_Factory : Factory<FormReferenceController> {
    override fun get(): FormReferenceController = newInstance()

    @JvmStatic
    fun create(): FormReferenceController_Factory = this

    @JvmStatic
    fun newInstance(): FormReferenceController {
        return FormReferenceController()
    }
}
