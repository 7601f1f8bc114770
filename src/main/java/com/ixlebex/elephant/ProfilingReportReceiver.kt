package com.ixlebex.elephant

/**
 * Passed to ElephantContext.createSession as the destination for profiling reports.
 */
interface ProfilingReportReceiver {

  /*
  * @param report Report containing instance count and CPU and GPU metrics
  * @param deviceName Name of the device the report was taken on
  */
  fun receiveProfilingReport(report: ProfilingReport, deviceName: String)
}
