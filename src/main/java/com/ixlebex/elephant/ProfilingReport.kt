/*
 * Mutable data holder for one profiling report: an instance count plus optional CPU and GPU
 * metrics. The defaults are zero and null, so a report can be built empty and filled in.
 */
package com.ixlebex.elephant

data class ProfilingReport(var instanceCount: ULong = 0u, var cpuReport: ElephantMetric? = null, var gpuReport: ElephantMetric? = null)
