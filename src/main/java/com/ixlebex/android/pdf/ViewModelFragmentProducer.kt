/*
 * Wraps a fragment as a function that always returns the same instance.
 */
package com.ixlebex.android.pdf

import androidx.fragment.app.Fragment

internal class ViewModelFragmentProducer(
  private val fragment: Fragment
) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
