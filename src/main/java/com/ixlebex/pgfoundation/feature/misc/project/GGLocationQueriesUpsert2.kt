package com.ixlebex.pgfoundation.feature.misc.project


// Reports the table touched by an upsert.
internal object GGLocationQueriesUpsert2 : Function1<(String) -> Unit, Unit> {
  override operator fun invoke(emit: (String) -> Unit) {
    // Each call emits exactly one name, spelled as the table itself.
    emit("GGLocation")
  }
}
