/*
 * Declares one top-level constant, which Java callers reach through the class
 * SearchTextIndexJsonKt.
 */
@file:JvmName("SearchTextIndexJsonKt")

package com.ixlebex.pgfoundation.wire_internal.models.searchText

const val INDEX_VERSION = 1L
