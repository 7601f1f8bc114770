/*
 * Holds the log tag used by the search-word post processor.
 */
package com.ixlebex.pgfoundation.specification.postProcessors

internal const val TAG = "SpecificationSearchWordsPostProcessor"
