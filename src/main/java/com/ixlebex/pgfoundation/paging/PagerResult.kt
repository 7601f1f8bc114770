/*
 * Page items, the page's key, and an on-demand next key.
 */
package com.ixlebex.pgfoundation.paging

data class PagerResult<Key, Type>(
    val items: List<Type>,
    val currentKey: Key,
    val nextKey: () -> Key?
)
