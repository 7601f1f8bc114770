/*
 * Passes the single table name AssetSystemCategory to the emit callback, once per call.
 */
package com.ixlebex.pgfoundation.feature.assets.project

internal object AssetSystemCategoryQueriesDeleteAll1 : ((String) -> Unit) -> Unit {
  public override fun invoke(emit: (String) -> Unit): Unit {
    emit("AssetSystemCategory")
  }
}
