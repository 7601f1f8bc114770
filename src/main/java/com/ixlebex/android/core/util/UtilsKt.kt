package com.ixlebex.android.core.util

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.ComponentProvider
import com.ixlebex.pgfoundation.ProjectUid
import timber.log.Timber

/**
 * Null when the application does not implement ComponentProvider.
 */
val Activity.componentProvider: ComponentProvider?
  get() = application as? ComponentProvider

/**
 * Gets a component of the given type from the application's [ComponentProvider].
 *
 * @param T the component type
 * @param type the class representing the component type
 * @param projectUid passed on to the [ComponentProvider]
 *
 */
fun <T : Any> Activity.getComponent(type: Class<T>, projectUid: ProjectUid?): T? = (application as? ComponentProvider)?.provideComponent(type, projectUid)

/**
 * Gets a component of the given type from the application's [ComponentProvider].
 *
 * @param T the component type
 * @param type the class representing the component type
 * @param projectUid passed on to the [ComponentProvider]
 *
 */
fun <T : Any> Fragment.getComponent(type: Class<T>, projectUid: ProjectUid?): T? = activity?.getComponent(type, projectUid)

/**
 * Gets a component of the given type from the application's [ComponentProvider].
 *
 * @param T the component type
 * @param type the class representing the component type
 * @param projectUid passed on to the [ComponentProvider]
 *
 */
fun <T : Any> View.getComponent(type: Class<T>, projectUid: ProjectUid?): T? = (context.applicationContext as? ComponentProvider)?.provideComponent(type, projectUid)

/**
 * Gets a component of the given type from the application's [ComponentProvider].
 *
 * @param T the component type
 * @param type the class representing the component type
 * @param projectUid passed on to the [ComponentProvider]
 *
 */
fun <T : Any> Context.getComponent(type: Class<T>, projectUid: ProjectUid?): T? = (applicationContext as? ComponentProvider)?.provideComponent(type, projectUid)

/**
 * Wraps an expression to measure the time and call a logging function.
 */
fun <T : Any?> measureFunctionTime(loggingFunction: (Long) -> Unit, function: () -> T): T {
  // Wall-clock milliseconds. If function throws, loggingFunction is never called.
  val startTime = System.currentTimeMillis()
  val result: T = function()
  val end = (System.currentTimeMillis() - startTime)
  loggingFunction(end)
  return result
}

/**
 * Wraps an expression in a try/catch to return a result, or be provided a default.
 */
fun <T : Any?> tryOrDefault(defaultValue: T?, block: () -> T?): T? = try {
  // Only Exception is caught, so Errors still propagate. A null returned by block is passed
  // through, not replaced by defaultValue.
  block()
} catch (e: Exception) {
  Timber.e(e)
  defaultValue
}

/**
 * Wraps an expression in a try/catch, logging an exception with the provided message if it is thrown.
 */
fun tryOrLog(errorMessage: String, block: () -> Unit) = try {
  // The exception is logged and swallowed, so the caller cannot tell that the block failed.
  block()
} catch (e: Exception) {
  Timber.e(e, errorMessage)
}

/**
 * Takes a vararg of objects, executes a block if any of them are null.
 * See [ifLet] for reference code.
 */
inline fun <T : Any> guardLet(vararg elements: T?, closure: () -> Nothing): List<T> {
  // closure returns Nothing, so it must leave the caller by return or throw. The list keeps
  // argument order.
  return if (elements.all { it != null }) {
    elements.filterNotNull()
  } else {
    closure()
  }
}

/**
 * Takes a vararg of objects, performs a block if none of them are null.
 */
inline fun <T : Any> ifLet(vararg elements: T?, closure: (List<T>) -> Unit) {
  // With no elements, all() is true and closure receives an empty list.
  if (elements.all { it != null }) {
    closure(elements.filterNotNull())
  }
}

/**
 * Takes a vararg of objects, performs [onAllNotNull] if none of them are null,
 * otherwise [onContainsNull] with all elements.
 */
inline fun <T : Any> ifLetElse(vararg elements: T?, onAllNotNull: (List<T>) -> Unit, onContainsNull: (List<T?>) -> Unit) {
  if (elements.all { it != null }) {
    onAllNotNull(elements.filterNotNull())
  } else {
    // Nulls stay in their positions so the caller can tell which argument was missing.
    onContainsNull(elements.asList())
  }
}
