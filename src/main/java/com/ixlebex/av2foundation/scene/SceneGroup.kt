package com.ixlebex.av2foundation.scene

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.serialization.SceneGroupWithSourceSerializer
import kotlinx.serialization.Serializable

/**
 * SceneGroups represent a tree node in the hierarchical scene model.
 * The use of a SceneGroup is similar to a regular group in other contexts
 * such as frames, svgs, etc... They allow the operation of a transform
 * on all renderNodes as a group.
 */
@Serializable(with = SceneGroupWithSourceSerializer::class)
data class SceneGroup(
        val renderNodes: List<SceneNode>,
        override val transform: Matrix = Matrix.identity(),
        /**
         * May be present when a SceneGroup is generated from a domain object (such as an Annotation)
         * so the source of the SceneGroup may be considered when resolving events in the UI
         */
        val source: Source? = null,
        override val key: String? = null) : SceneNode {
  /**
   * The array is built once on first access and then reused. Each copy() gets its own lazy value,
   * and the array is not part of equality.
   */
  val renderNodesArray: Array<SceneNode> by lazy {
    renderNodes.toTypedArray()
  }
}
