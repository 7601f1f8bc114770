/*
 * Pairs an observable stream with a search query that may be null.
 */
package com.ixlebex.android.fragments

import io.reactivex.Observable

interface SearchableStreamProvider<T> {
    val stream: Observable<T>

    fun setSearchQuery(query: CharSequence?)
}
