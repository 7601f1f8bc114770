/*
 * Builds the navigation action that opens a PDF from the master-detail screen. openpdf wraps the
 * document URI in a private NavDirections whose actionId is R.id.openpdf and whose arguments store
 * the URI under "documentURI".
 */
package com.ixlebex.specification.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixlebex.specification.R

public class SpecificationMasterDetailFragmentDirections private constructor() {
  private data class Openpdf(
    val documentURI: String
  ) : NavDirections {
    public override val actionId: Int = R.id.openpdf

    /**
     * The bundle is rebuilt each time the property is read, so callers never share one instance.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("documentURI", this.documentURI)
        return result
      }
  }

  public companion object {
    public fun openpdf(documentURI: String): NavDirections = Openpdf(documentURI)
  }
}
