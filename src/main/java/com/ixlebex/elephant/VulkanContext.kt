/*
 * Wraps a native Vulkan context held as a Long handle, which HandleHolder receives together with
 * nativeDestroy. The companion loads the "elephant" library once, and create builds the native
 * context from the application's assets. Device details are read from native code lazily and
 * folded into a VulkanDeviceSupport value. createSession passes this context to each VulkanSession
 * it makes.
 */
package com.ixlebex.elephant

import android.app.Application
import android.content.res.AssetManager
import com.ixlebex.elephant.uistate.ElephantAnalyticsReceiver
import java.io.File

@Suppress("FunctionName")
class VulkanContext private constructor(handle: Long) : HandleHolder(handle, ::nativeDestroy),
    ElephantContext {

    /**
     * Computed on first access and then cached; each signed Int from native code is reinterpreted
     * as UInt, so -1 becomes 4294967295.
     */
    override val vulkanDeviceSupport: VulkanDeviceSupport by lazy {
        try {
            VulkanDeviceSupport.Supported(
                majorVersion = nativeGetMajorVersion(handle).toUInt(),
                minorVersion = nativeGetMinorVersion(handle).toUInt(),
                vendorId = nativeGetVendorId(handle).toUInt(),
                deviceId = nativeGetDeviceId(handle).toUInt(),
                deviceName = nativeGetDeviceName(handle)
            )
        } catch (e: Throwable) {
            // Any Throwable from the native getters, ElephantException included, becomes an Error
            // value instead of reaching the caller.
            VulkanDeviceSupport.Error(e)
        }
    }

    override fun createSession(
        profilingReportReceiver: ProfilingReportReceiver,
        elephantExceptionHandler: ElephantExceptionHandler,
        elephantAnalyticsReceiver: ElephantAnalyticsReceiver,
        renderContextDelegate: RenderContextDelegate,
        stateDir: File
    ): VulkanSession {
        return VulkanSession(
            vulkanContext = this,
            profilingReportReceiver = profilingReportReceiver,
            elephantExceptionHandler = elephantExceptionHandler,
            elephantAnalyticsReceiver = elephantAnalyticsReceiver,
            renderContextDelegate = renderContextDelegate,
            stateDir = stateDir
        )
    }

    companion object {

        /**
         * Evaluated once when the companion is initialised; a load failure is stored rather than
         * thrown, so it surfaces from create instead.
         */
        private val loadLibrariesException: Throwable? = try {
            System.loadLibrary("elephant")
            null
        } catch (e: Throwable) {
            e
        }

        internal fun create(application: Application): VulkanContext {
            // Rethrows the same stored failure on every call, before any native function is
            // reached.
            loadLibrariesException?.let { throw it }
            val assets: AssetManager = application.assets
            return nativeCreate(assets).let(::VulkanContext)
        }

        @JvmStatic
        @Throws(ElephantException::class)
        private external fun nativeCreate(assetManager: AssetManager): Long

        @JvmStatic
        @Throws(ElephantException::class)
        private external fun nativeDestroy(handle: Long)

        @JvmStatic
        @Throws(ElephantException::class)
        private external fun nativeGetMajorVersion(context: Long): Int

        @JvmStatic
        @Throws(ElephantException::class)
        private external fun nativeGetMinorVersion(context: Long): Int

        @JvmStatic
        @Throws(ElephantException::class)
        private external fun nativeGetVendorId(context: Long): Int

        @JvmStatic
        @Throws(ElephantException::class)
        private external fun nativeGetDeviceId(context: Long): Int

        @JvmStatic
        @Throws(ElephantException::class)
        private external fun nativeGetDeviceName(context: Long): String
    }
}
