package com.ixlebex.systems.viewmodel.details

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetSystemDetailModel
import com.ixlebex.systems.models.SystemErrorSource

/**
 * States of the system details screen: loading until the details arrive, then the details, or an
 * error with the step that failed.
 */
sealed interface State {
    data object Loading : State

    data class Error(val errorSource: SystemErrorSource) : State

    data class SystemDetails(val details: AssetSystemDetailModel) : State
}
