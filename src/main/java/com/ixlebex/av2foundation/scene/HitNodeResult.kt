package com.ixlebex.av2foundation.scene

/**
 * A data class for results of a hit-test call. See [HitNode.checkHit] and [HitNode.checkRectHit].
 *
 * @param didHit Whether or not the hit-test was successful.
 * @param nodesHit If [didHit] is `true`, these are the [HitNode]s that were hit.
 */
public data class HitNodeResult(val didHit: Boolean, val nodesHit: List<HitNode> = emptyList()) {

    /**
     * A convenience constructor for supplying a single [HitNode] rather than a [List].
     */
    public constructor(didHit: Boolean, nodeHit: HitNode) : this(didHit, listOf(nodeHit))

    /**
     * Sources of the hit groups in nodesHit, in order; groups with a null source and non-group
     * nodes are dropped. Computed once.
     */
    public val sourcesHit: List<HittableEntity> by lazy {
        nodesHit.mapNotNull { (it as? HitGroup)?.source }
    }
}
