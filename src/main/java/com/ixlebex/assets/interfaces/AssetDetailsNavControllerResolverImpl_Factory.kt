/*
 * Dagger factory for AssetDetailsNavControllerResolverImpl. Because the resolver takes no
 * dependencies, create returns this single object, and each get builds a new resolver.
 */
package com.ixlebex.assets.interfaces

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

public object AssetDetailsNavControllerResolverImpl_Factory :
    Factory<AssetDetailsNavControllerResolverImpl> {
    override fun `get`(): AssetDetailsNavControllerResolverImpl = newInstance()

    @JvmStatic
    public fun create(): AssetDetailsNavControllerResolverImpl_Factory =
        AssetDetailsNavControllerResolverImpl_Factory

    @JvmStatic
    public fun newInstance(): AssetDetailsNavControllerResolverImpl =
        AssetDetailsNavControllerResolverImpl()
}
