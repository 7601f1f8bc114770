package com.ixlebex.pgfoundation.feature.assets.project

// Notifies listeners of the AssetStatusStepSet table after an upsert.
internal
  object AssetStatusStepSetUpsertEmitter : Function1<(String) -> Unit, Unit> {
    /**
     * Calls emit exactly once, with the table name as the key.
     */
    override fun invoke(emit: (String) -> Unit) {
      emit("AssetStatusStepSet")
    }
  }
