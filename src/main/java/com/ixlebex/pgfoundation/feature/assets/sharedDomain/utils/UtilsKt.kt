package com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils

import com.arkivanov.decompose.router.stack.ChildStack
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupTabConfiguration

/**
 * A search query needs at least this many characters; one character falls short.
 */
const val MIN_SEARCH_QUERY_LENGTH = 2

/**
 * Returns the currently selected tab's index in the [ChildStack].
 */
fun ChildStack<*, *>.selectedIndex(): Int = (active.configuration as AssetMarkupTabConfiguration).index
