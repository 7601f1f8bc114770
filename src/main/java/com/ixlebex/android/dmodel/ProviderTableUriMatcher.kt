/*
 * Builds one shared UriMatcher on first access that maps each ProviderTable path under the
 * provider authority to that table's code.
 */
package com.ixlebex.android.dmodel

import android.content.UriMatcher

/**
 * Static mapping of Path segments to {@link ProviderTable}s
 */
object ProviderTableUriMatcher {

    @JvmStatic
    val uriMatcher : UriMatcher by lazy {
        val matcher = UriMatcher(UriMatcher.NO_MATCH)

        ProviderTable.entries.forEach {
            matcher.addURI("com.ixlebex.android.dmodel.IxleBexContentProvider", it.tableName, it.code)
            // A path with a trailing numeric segment matches PLURAL_OFFSET plus the table code
            // instead of the bare code.
            matcher.addURI("com.ixlebex.android.dmodel.IxleBexContentProvider", it.tableName + "/#", ProviderTable.PLURAL_OFFSET + it.code)
        }

        matcher
    }
}
