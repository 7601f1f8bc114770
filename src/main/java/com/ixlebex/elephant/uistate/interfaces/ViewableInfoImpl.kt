/*
 * Data-class implementation of ViewableInfo; is2d delegates to the type's flag, so PDF and F2D
 * report true.
 */
package com.ixlebex.elephant.uistate.interfaces

data class ViewableInfoImpl(override val type: ViewableInfo.Type,
                            override val name: String,
                            override val guid: String,
                            override val viewableId: String,
                            override val index: Int): ViewableInfo {
    override fun is2d() = type.is2d
}
