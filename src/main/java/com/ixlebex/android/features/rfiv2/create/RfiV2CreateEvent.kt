/*
 * Defines the events the RFI creation flow emits; Finished carries an RFI uid.
 */
package com.ixlebex.android.features.rfiv2.create

internal sealed class RfiV2CreateEvent {
  data class Finished(val rfiV2Uid: String): RfiV2CreateEvent()
}
