/*
 * Supplies SpecificationFilterStateMapper instances through one stateless object. create returns
 * that object, and every get builds a new mapper.
 */
package com.ixlebex.specification.filters.stateMappers

import dagger.internal.Factory

object SpecificationFilterStateMapper_Factory : Factory<SpecificationFilterStateMapper> {
  override fun get(): SpecificationFilterStateMapper {
    return newInstance()
  }

  @JvmStatic
  fun create(): SpecificationFilterStateMapper_Factory {
    return this
  }

  @JvmStatic
  fun newInstance(): SpecificationFilterStateMapper {
    return SpecificationFilterStateMapper()
  }
}
