package com.ixlebex.pgfoundation.paging

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * [EmptyPager] is a type of [Pager] that exposes an additional flow [emptyState].
 */
abstract class EmptyPager<Key : Any, Type : Any, EmptyReason>(
    clientScope: CoroutineScope,
    backgroundDispatcher: CoroutineDispatcher,
    config: PagerConfig,
    initialKey: Key,
) : Pager<Key, Type>(
    clientScope,
    backgroundDispatcher,
    config,
    initialKey,
) {
    /**
     * Subclasses supply this flow. It may emit null, and each subclass decides what null and each
     * reason mean.
     */
    abstract val emptyState: Flow<EmptyReason?>
}
