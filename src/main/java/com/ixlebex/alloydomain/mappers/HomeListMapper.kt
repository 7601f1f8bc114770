package com.ixlebex.alloydomain.mappers

import com.ixlebex.alloydomain.components.home.model.HomeListGroupModel

/**
 * Contract for transforming a list of HomeListGroupModel into another such list.
 */
interface HomeListMapper {
    fun map(elements: List<HomeListGroupModel>): List<HomeListGroupModel>
}
