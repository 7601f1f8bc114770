/*
 * Pairs the elements an annotation draws with the nodes used to hit-test it.
 */
package com.ixlebex.av2foundation.annotations.memo

import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.scene.HitNode

data class ChildrenNodes(
    val renderNodes: List<PgbsElement>,
    val hitNodes: List<HitNode>
)
