/*
 * Never throws: any Throwable from VulkanContext.create becomes an InvalidContext that wraps it.
 */
@file:JvmName("ElephantContextKt")

package com.ixlebex.elephant

import android.app.Application

fun createElephantContext(app: Application): ElephantContext {
    return try {
        VulkanContext.create(app)
    } catch (e: Throwable) {
        InvalidContext(e)
    }
}
