package com.ixlebex.android.acc.submittals

import com.airbnb.epoxy.ModelCollector

// Builds a header model, applies the initializer and adds it to the collector.
fun ModelCollector.gGSubmittalItemHeader(title:String, modelInitializer: GGSubmittalItemHeader_.() -> Unit) {
    // The initializer runs before add, so the model id must be set there.
    add(GGSubmittalItemHeader_(title).apply(modelInitializer))
}
