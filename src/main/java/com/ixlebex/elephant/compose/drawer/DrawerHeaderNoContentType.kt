/*
 * A content type function that ignores its argument and always returns null.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerHeaderNoContentType : (Any?) -> Any? {
    override fun invoke(dummy: Any?): Any? {
        return null
    }
}
