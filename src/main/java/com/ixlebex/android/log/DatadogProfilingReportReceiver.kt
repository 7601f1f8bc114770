/*
 * Forwards profiling reports to Datadog as info logs. Each report gives at most two entries,
 * elephant_cpu and elephant_gpu, and each is sent only when that part of the report is present.
 * The logger uses the same service name, logger name and tags as DatadogLogger, but this class
 * never initializes the Datadog SDK itself.
 */
package com.ixlebex.android.log

import com.ixlebex.android.domain.di.IsReleaseBuild
import com.ixlebex.elephant.ElephantMetric
import com.ixlebex.elephant.ProfilingReport
import com.ixlebex.elephant.ProfilingReportReceiver
import com.ixlebex.pgfoundation.network.RegionEnvironment
import javax.inject.Inject

class DatadogProfilingReportReceiver @Inject constructor(
    environment: RegionEnvironment,
    @IsReleaseBuild isReleaseBuild: Boolean,
) : ProfilingReportReceiver {

    private val logger =
        com.datadog.android.log.Logger.Builder()
            .setDatadogLogsEnabled(true)
            .setServiceName("build-mobile")
            .setLoggerName("Datadog")
            .build()

    init {
        if (isReleaseBuild) {
            logger.addTag("build_configuration", "release")
        } else {
            logger.addTag("build_configuration", "debug")
        }

        logger.addTag("environment", environment.networkLoggerEnvironment.type)
        logger.addTag("envName", environment.networkLoggerEnvironment.name)
    }

    override fun receiveProfilingReport(report: ProfilingReport, deviceName: String) {
        // These shared fields are attached to both the CPU entry and the GPU entry.
        val joinedAttrs = mapOf(
            "instanceCount" to report.instanceCount,
            "deviceName" to deviceName,
        )
        report.cpuReport?.also {
            logger.i(
                "elephant_cpu",
                attributes = it.toAttributes(joinedAttrs)
            )
        }
        report.gpuReport?.also {
            logger.i(
                "elephant_gpu",
                attributes = it.toAttributes(joinedAttrs),
            )
        }
    }


    /**
     * Builds the metric's count, min, mean, max and variance, then appends joinedAttrs.
     */
    private fun ElephantMetric.toAttributes(joinedAttrs: Map<String, Any>? = null): Map<String, Any> {
        return buildMap {
            this@toAttributes.let { metric ->
                metric.let {
                    put("count", it.sampleCount)
                    put("min", it.minValue)
                    put("mean", it.meanValue)
                    put("max", it.maxValue)
                    put("variance", it.variance)
                }
            }
            // Added after the metric fields, so a joined key with the same name would overwrite a
            // metric value; the current keys do not overlap.
            joinedAttrs?.let { putAll(it) }
        }
    }
}
