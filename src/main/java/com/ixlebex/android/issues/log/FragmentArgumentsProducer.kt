/*
 * Returns a supplier that reads the fragment's arguments on each call and throws
 * IllegalStateException when they are null.
 */
package com.ixlebex.android.issues.log

import android.os.Bundle
import androidx.fragment.app.Fragment

@Suppress("FunctionName")
internal fun FragmentArgumentsProducer(fragment: Fragment): () -> Bundle =
    { fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments") }
