package com.ixlebex.pgfoundation.feature.assets.project

// Reports the table touched by an upsert so its queries get notified.
internal object UpsertCallback : ((String) -> Unit) -> Unit {
  override fun invoke(emit: (String) -> Unit) {
    // Must match the table name exactly, or listening queries go unnotified.
    emit.invoke("AssetCategory")
  }
}
