/*
 * Pairs the scene nodes to draw with the hit nodes to test against.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.scene.HitNode
import com.ixlebex.av2foundation.scene.SceneNode

data class SceneAndHitNodes(val sceneNodes: List<SceneNode>, val hitNodes: List<HitNode>)
