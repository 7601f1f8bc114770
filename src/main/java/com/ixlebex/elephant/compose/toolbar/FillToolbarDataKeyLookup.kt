/*
 * Maps an index to key(items[index]); an index outside items throws.
 */
package com.ixlebex.elephant.compose.toolbar

class FillToolbarDataKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }

}
