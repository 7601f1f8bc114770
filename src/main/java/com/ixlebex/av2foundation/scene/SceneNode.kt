package com.ixlebex.av2foundation.scene

import com.ixlebex.av2foundation.geometry.Matrix

/**
 * A node of the scene tree: a [SceneGroup] or an element drawn inside one.
 */
interface SceneNode {
    /** The node's transform in its parent's space */
    val transform: Matrix

    /** Names the node for renderers; null when it has none */
    val key: String?
}
