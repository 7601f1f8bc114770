/*
 * Gathers a snapshot of device and app metadata for analytics: battery, OS and model, emulator
 * detection, memory, storage and network transport. Every overridden property is computed once, in
 * declaration order, while the constructor runs, so values reflect creation time rather than read
 * time. Sizes pass through round for two decimals, using 2^20 bytes per megabyte and 2^30 per
 * gigabyte.
 */
package com.ixlebex.android.log

import android.app.ActivityManager
import android.content.Context
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ixlebex.android.domain.helpers.ApplicationHelper
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.domain.analytics.appMetadata.AppMetadataNetworkStatus
import com.ixlebex.pgfoundation.domain.analytics.appMetadata.AppMetadataSupplying
import java.io.File
import java.util.Locale
import kotlin.math.roundToInt
import javax.inject.Inject

class AppMetadataSupplier @Inject constructor(
    val context: Context,
    val fileSystem: FileSystem,
    applicationHelper: ApplicationHelper
): AppMetadataSupplying {

    /**
     * Declared nullable by the interface, but getBatteryPercentage returns a plain Int, so this is
     * never null here.
     */
    override val batteryLevelPercentage: Int? = getBatteryPercentage(context)

    override val osVersion = Build.VERSION.RELEASE

    override val model = "${Build.MANUFACTURER} ${Build.MODEL}"

    override val appVersion = "7.39.0"

    override val osName = "Android"

    override val isSimulator: Boolean = getIsSimulator()

    override val binaryArchitecture: String =
        System.getProperty("os.arch") ?: "unknown"

    override val memoryUsedByAppInMegabytes: Double? = getMemoryUsed()

    /**
     * applicationHelper is a plain constructor parameter, not a property, so only initializers
     * like this one can use it.
     */
    override val inForeground: Boolean? = applicationHelper.isApplicationInForeground()

    override val memoryAvailableInGigabytes: Double? = getMemoryAvailable()

    override val memoryLimitInGigabytes: Double? = getMemoryLimit()

    override val diskUsedByAppInMegabytes: Double? = getDiskUsed()

    override val diskAvailableInGigabytes: Double? = getDiskAvailable()

    override val diskLimitInGigabytes: Double? = getDiskLimit()

    override val networkStatus: AppMetadataNetworkStatus? = getNetworkStatus(context)

    private fun getBatteryPercentage(context: Context): Int {
        val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    /**
     * True if any build field matches an emulator marker; && binds tighter than ||, so the last
     * clause needs both BRAND and DEVICE to start with "generic". Locale.ROOT keeps the lowercase
     * checks independent of device language.
     */
    private fun getIsSimulator(): Boolean {
        return Build.MANUFACTURER.contains("Genymotion")
                || Build.MODEL.contains("sdk")
                || Build.MODEL.toLowerCase(Locale.ROOT).contains("droid4x")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.HARDWARE == "goldfish"
                || Build.HARDWARE == "vbox86"
                || Build.HARDWARE.toLowerCase(Locale.ROOT).contains("nox")
                || Build.FINGERPRINT.startsWith("generic")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT == "vbox86p"
                || Build.PRODUCT.toLowerCase(Locale.ROOT).contains("nox")
                || Build.BOARD.toLowerCase(Locale.ROOT).contains("nox")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
    }

    private fun getMemoryUsed(): Double {
        // Heap occupied in this runtime, not the whole process: 48 MiB total with 16 MiB free
        // reports 32.0.
        val memoryUsedInBytes = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
        return round(memoryUsedInBytes.toDouble() / 1_048_576.0)
    }

    private fun getMemoryAvailable(): Double {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        // availMem here and totalMem below are system-wide RAM figures, each fetched by its own
        // MemoryInfo query.
        activityManager.getMemoryInfo(memoryInfo)

        return round(memoryInfo.availMem.toDouble() / 1_073_741_824.0)
    }

    private fun getMemoryLimit(): Double {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        return round(memoryInfo.totalMem.toDouble() / 1_073_741_824.0)
    }

    private fun getDiskUsed(): Double {
        // Counts only the installed package file at publicSourceDir, not data or cache.
        val applicationInfo =
            context.packageManager.getApplicationInfo(context.packageName, 0)

        val publicSourceFile = File(applicationInfo.publicSourceDir)

        return round(publicSourceFile.length().toDouble() / 1_048_576.0)
    }

    private fun getDiskAvailable(): Double {
        return round(fileSystem.getFreeGb(true))
    }

    private fun getDiskLimit(): Double {
        val stat = StatFs(Environment.getDataDirectory().path)

        return round(stat.totalBytes.toDouble() / 1_073_741_824.0)
    }

    private fun getNetworkStatus(context: Context): AppMetadataNetworkStatus? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // With no active network the capabilities are null, every comparison below is false, and
        // the result is null.
        val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)

        // Cellular is tested first, so a network with both transports counts as cellular; a
        // validated network on another transport, such as Ethernet, yields null.
        return if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) {
            AppMetadataNetworkStatus.REACHABLE_VIA_CELLULAR
        } else if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
            AppMetadataNetworkStatus.REACHABLE_VIA_WIFI
        } else if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == false) {
            AppMetadataNetworkStatus.NOT_REACHABLE
        } else {
            null
        }
    }

    private fun round(value: Double) : Double {
        // Scale, round, scale back: 1.236 becomes 123.6, then 124, then 1.24.
        return ((value * 100).roundToInt()).toDouble() / 100
    }
}
