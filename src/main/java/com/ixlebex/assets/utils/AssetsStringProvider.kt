/*
 * Exposes the root category labels for assets and for systems as read-only strings.
 */
package com.ixlebex.assets.utils

interface AssetsStringProvider {
    val assetsRootCategoryLabel: String
    val systemsRootCategoryLabel: String
}
