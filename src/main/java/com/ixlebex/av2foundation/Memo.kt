package com.ixlebex.av2foundation

import java.util.concurrent.atomic.AtomicReference

/**
 * Just a simple one-value memo. Input and output are kept in AtomicReferences
 * so they can be read on different threads. A null input is never cached.
 */
abstract class Memo<TInput, TOutput>(
  initialOutput: TOutput,
) {
  private val input: AtomicReference<TInput?> = AtomicReference(null)
  private val output: AtomicReference<TOutput> = AtomicReference(initialOutput)

  abstract fun calculate(input: TInput): TOutput

  /**
   * The check and the two sets are not one atomic step: concurrent calls may each calculate, and
   * the last output set wins.
   */
  fun get(newInput: TInput): TOutput {
    val value = input.get()
    // A stored null counts as empty, so a null input recalculates on every call.
    if (value == null || value != newInput) {
      input.set(newInput)
      output.set(calculate(newInput))
    }

    return output.get()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as Memo<*, *>

    // Equality and hash use only the cached input, never the output.
    return input.get() == other.input.get()
  }

  override fun hashCode(): Int {
    return input.get()?.hashCode() ?: 0
  }
}
