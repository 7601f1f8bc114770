/*
 * A path element whose d attribute is read and parsed into commands lazily, so a missing d throws
 * on first access rather than at construction; updateAttributes returns a copy.
 */
package com.ixlebex.av2foundation.svg.library

import com.ixlebex.av2foundation.svg.Command
import com.ixlebex.av2foundation.svg.parsePath
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("path")
@SvgLib
data class SvgPathElement(override val attributes: Map<String, String>) : SvgElement, SvgPresentationElement {

    val d: String by lazy {
        attributes["d"] ?: throw IllegalStateException("No path specified")
    }

    val path: List<Command> by lazy {
        parsePath(d)
    }

    override fun updateAttributes(attributes: Map<String, String>): SvgPathElement {
        return copy(attributes = attributes)
    }
}
