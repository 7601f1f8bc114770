/*
 * Offers the single navigation action from the PDF fragment, an action with no arguments that only
 * names R.id.openpdfFragmentAction.
 */
package com.ixlebex.specification.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixlebex.specification.R

public class SpecificationPSPDFFragmentDirections private constructor() {
  public companion object {
    public fun openpdfFragmentAction(): NavDirections =
        ActionOnlyNavDirections(R.id.openpdfFragmentAction)
  }
}
