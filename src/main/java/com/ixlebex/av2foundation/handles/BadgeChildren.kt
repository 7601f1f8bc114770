package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.scene.SceneNode

/**
 * This type represents the children of badge renders. Each set may be empty.
 *
 * @param container the edit layer elements
 * @param content the scene nodes
 */
data class BadgeChildren(
  val container: List<PgbsElement> = emptyList(),
  val content: List<SceneNode> = emptyList()
) {
  /**
   * Takes a single edit layer element; content still precedes it in all, keeping that element on
   * top.
   */
  constructor(container: PgbsElement, content: List<SceneNode> = emptyList()) : this(listOf(container), content)

  /** Generally, the order here should make edit layer elements appear on top of the content. */
  val all: List<SceneNode> = content + container
}
