/*
 * Immutable uid-keyed map for one entity kind; every add returns a copy where new entries replace
 * same-uid ones.
 */
package com.ixlebex.av2foundation.annotations

public data class LinkEntityMap<T : LinkEntity>(
    public val map: Map<String, T> = emptyMap()
) : Iterable<T> {

  public operator fun get(uid: String): T? {
    return map[uid]
  }

  public fun add(entity: T): LinkEntityMap<T> {
    return this.copy(map = map + mapOf(entity.uid to entity))
  }

  public fun add(entities: Collection<T>): LinkEntityMap<T> {
    // Within one batch, the last entity with a given uid wins.
    return this.copy(map = map + entities.map { it.uid to it })
  }

  override fun iterator(): Iterator<T> = map.values.iterator()
}
