package com.ixlebex.assets.utils.pagedListBuilders

private const val TAG = "AssetsHomeListPager"

/**
 * Zero is the first list position.
 */
private const val initialIndex = 0
