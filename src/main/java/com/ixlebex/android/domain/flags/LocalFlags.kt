/*
 * Evaluator type for LocalFlag values, injected where local flags are read.
 */
package com.ixlebex.android.domain.flags

interface LocalFlags : FlagEvaluator<LocalFlag>
