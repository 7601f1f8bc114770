/*
 * Models a component title as a closed set of serializable variants, either carrying a text title
 * or a fixed one.
 */
package com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root

import kotlinx.serialization.Serializable

@Serializable
public sealed class ComponentTitle {

    @Serializable
    public data class NestedCategories(
        public val title: String,
    ) : ComponentTitle()

    /**
     * Holds no data, so every use shares one instance.
     */
    @Serializable
    public data object CreateMarkupNormalTitle : ComponentTitle()

}
