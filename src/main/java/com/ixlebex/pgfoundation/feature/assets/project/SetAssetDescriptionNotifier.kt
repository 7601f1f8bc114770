/*
 * Calls the supplied emitter once with "Asset" and does nothing else.
 */
package com.ixlebex.pgfoundation.feature.assets.project

private object SetAssetDescriptionNotifier : Function1<(String) -> Unit, Unit> {
  override operator fun invoke(emitter: (String) -> Unit) {
    emitter("Asset")
  }
}
