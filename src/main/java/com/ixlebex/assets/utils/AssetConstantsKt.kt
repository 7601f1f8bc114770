/*
 * Shared integer constants used across the assets feature.
 */
package com.ixlebex.assets.utils

const val MASTER_PANE_WIDTH = 320

const val SQL_PAGE_SIZE = 100

const val EPOXY_PAGE_SIZE = 20
