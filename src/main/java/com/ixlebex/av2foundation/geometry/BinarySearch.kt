package com.ixlebex.av2foundation.geometry

import kotlin.math.abs

/**
 * Performs a binary search against a callback, where the search is performed against a "fitness" result property.
 *
 * Note that this implementation assumes that there is a one-to-one ordering
 * relationship between a callback's result and its performance.
 *
 * Note that while the quality of the search is related to the maxIterations,
 * a maxIteration that is too high may cause the return result to not be "fitness".
 *
 * Note that this implementation is not the BEST binary search implementation, but it works for this case.
 * A better implementation of a binary search should use a node and leaf structure that describes the overall search
 * tree, and should instead only search against the bounds of this tree in order to find the key.
 *
 * @param min The lower bounds to search against.
 * @param max The upper bounds to search against.
 * @param goal The goal result to search against.
 * @param epsilon The allowed deviation against the goal property.
 * @param maxIterations The maximum iterations that this search is allowed to recursively perform.
 * @param goalFn A callback that will transform a search query into a result Pair.
 */
fun <T> binarySearch(
  min: Float,
  max: Float,
  goal: Int,
  epsilon: Int,
  goalFn: (value: Float) -> Pair<Int, T>,
  maxIterations: Int = 15
): Pair<Int, T> {
  // Each call tests the midpoint of the range; e.g. min 0 and max 8 tests 4, then 2 or 6.
  val average = (max + min) / 2
  val pair: Pair<Int, T> = goalFn(average)
  val deviation: Int = abs(pair.first - goal)
  // At the last iteration the latest pair is returned even when it is outside epsilon, so the
  // caller always gets a result.
  return if (deviation <= epsilon || maxIterations == 1) {
    pair
  } else if (pair.first < goal) {
    binarySearch(average, max, goal, epsilon, goalFn, maxIterations - 1)
  } else {
    binarySearch(min, average, goal, epsilon, goalFn, maxIterations - 1)
  }
}
