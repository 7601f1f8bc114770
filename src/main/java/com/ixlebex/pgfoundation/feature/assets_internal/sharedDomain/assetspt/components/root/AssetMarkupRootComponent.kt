package com.ixlebex.pgfoundation.feature.assets_internal.sharedDomain.assetspt.components.root

/**
 * Its text is the lookup key itself, so editing the value changes the key.
 */
private const val KEY_ROOT_COMPONENT_HANDLER = "KEY_ROOT_COMPONENT_HANDLER"
