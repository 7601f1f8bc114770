package com.ixlebex.systems.viewmodel.details

import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetSystemDetailModel
import com.ixlebex.systems.models.SystemErrorSource

/**
 * Actions for the system details screen. Because the interface is sealed, an exhaustive `when`
 * over Action needs no else branch, and adding a subtype makes every such `when` fail to compile
 * until it handles it. The tap action carries no data, while DeleteReference carries the referrer
 * id and type.
 */
sealed interface Action {
    /**
     * Action to load system details given [systemUid]
     *
     * @property systemUid reference to system uid from which details are needed
     */
    data class LoadSystemDetails(val systemUid: AssetSystemUid) : Action

    /**
     * Action to set the system [details] model
     *
     * @property details system details
     */
    data class SetSystemDetails(val details: AssetSystemDetailModel) : Action

    /**
     * Action to set the system status
     *
     * @property statusId status definition uid
     */
    data class SetStatusId(val statusId: AssetStatusUid) : Action

    /**
     * Action when details fails to load or save data
     *
     * @property errorSource error source when failing loading details
     */
    data class HandleError(val errorSource: SystemErrorSource) : Action

    /**
     * Action when user taps on "Remove Reference"
     */
    data object UserDidTapRemoveReference : Action

    /**
     * Action to remove reference according to [referrerId] and [referrerType]
     *
     * @property referrerId reference related id for removal
     * @property referrerType reference type for removal
     */
    data class DeleteReference(
        val referrerId: String,
        val referrerType: ReferrerType,
    ) : Action

    /**
     * Action when referenced system is deleted
     */
    data object ReferencedSystemDeleted : Action
}
