/*
 * Dagger factory for SpecificationStateMapper: the object is a single shared instance, create
 * returns it, and both get and newInstance build a fresh mapper on every call.
 */
package com.ixlebex.specification.stateMappers

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

object SpecificationStateMapper_Factory : Factory<SpecificationStateMapper> {
    override fun get(): SpecificationStateMapper {
        return newInstance()
    }

    @JvmStatic
    fun create(): SpecificationStateMapper_Factory {
        return this
    }

    @JvmStatic
    fun newInstance(): SpecificationStateMapper {
        return SpecificationStateMapper()
    }
}
