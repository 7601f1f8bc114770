/*
 * Extracts the UUID uid of an RFI status entity, as a function object for mapping.
 */
package com.ixlebex.android.features.rfiv2.create

import com.ixlebex.android.features.rfiv2.data.RfiV2StatusEntity
import java.util.UUID

internal object RfiV2CreateViewModelStatusUid : (RfiV2StatusEntity) -> UUID {
  override fun invoke(rfiV2Status: RfiV2StatusEntity): UUID = rfiV2Status.uid
}
