/*
 * Side effects of the collection screen; only fetching the list exists.
 */
package com.ixlebex.android.sheets.collection

sealed class Effect {
    data object FetchCollectionList : Effect()
}
