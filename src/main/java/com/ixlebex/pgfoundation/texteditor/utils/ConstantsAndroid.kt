/*
 * String constants for a two-tab indent and the checked and unchecked task prefixes.
 */
package com.ixlebex.pgfoundation.texteditor.utils

internal val TABS = "\t\t"

internal val TASK_DECORATOR_INTERACTIVE = "-[x] "
internal val TASK_DECORATOR_UNCHECKED_INTERACTIVE = "-[] "
