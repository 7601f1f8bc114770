/*
 * Times sampleBlock iterationCount times on a GlobalScope coroutine, logging each nowLambda
 * difference (after minus before) under tag via logLambda; run returns without waiting for the
 * samples.
 */
package com.ixlebex.pgfoundation.utility

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@DelicateCoroutinesApi
class QuantitativeExperiment(
  private val tag: String,
  private val iterationCount: Int,
  private val nowLambda: () -> Number,
  private val sampleBlock: () -> Unit,
  private val logLambda: (String, String) -> Unit,
) {

  fun run() {
    GlobalScope.launch {
      performTest()
    }
  }

  private fun performTest() {
    repeat(iterationCount) {
      val before = nowLambda().toDouble()
      sampleBlock()
      val after = nowLambda()
      // Readings of 1000 then 1250 log "sample 250.0", since the difference is taken as a Double.
      logLambda(tag, "sample ${after.toDouble() - before}")
    }
  }
}
