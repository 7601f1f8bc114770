/*
 * Chooses which location action to emit from the fields of a GetLocationActionMap, such as one
 * built by LocationActionMapper.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

object SetLocationActionMapper :
    (FormInstanceProcessor.GetLocationActionMap) ->
    FormInstanceMobius.Action {
    override fun invoke(actionMap: FormInstanceProcessor.GetLocationActionMap): FormInstanceMobius.Action {
        val (initialLocation, locationModel, operationDescription) = actionMap
        return when {
            // Only initialLocation equal to true takes this branch, and it needs a model but no
            // description.
            initialLocation == true && locationModel != null ->
                FormInstanceMobius.Action.SetInitialFormLocation(locationModel)
            // If initialLocation is false, a model alone is not enough and a null description
            // gives Nothing; a null model gives Nothing in every case.
            locationModel != null && operationDescription != null ->
                FormInstanceMobius.Action.SetLocation(
                    locationModel,
                    operationDescription
                )
            else -> FormInstanceMobius.Action.Nothing
        }
    }
}
