/*
 * Returns the given String unchanged, serving as an identity mapper for name values.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

internal object AssetNameIdentity : (String) -> String{
    override fun invoke(input: String): String = input
}
