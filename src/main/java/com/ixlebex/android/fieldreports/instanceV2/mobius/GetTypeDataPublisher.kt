/*
 * Builds the stream of SetTypeData actions for a single form type. It pairs the parent-reference
 * removability flag with the type's permissioned users, and SetTypeDataFunction turns each pair
 * into an action. GetTypeDataToObservable creates one of these publishers and calls it for every
 * form type it emits.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.FormTypeWithPermissions
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import org.reactivestreams.Publisher

class GetTypeDataPublisher(
    private val processor: FormInstanceProcessor,
    private val data: FormInstanceMobius.Effect.GetTypeData
) : (FormTypeWithPermissions) -> Publisher<Action.SetTypeData> {

    override fun invoke(formTypeWithPermissions: FormTypeWithPermissions): Publisher<Action.SetTypeData> {

        val parentReferenceIsRemovableFlowable = processor
            .getParentReferenceIsRemovableFlowable(data)

        val allPermissionedUsers = processor
            .formRepository.getAllPermissionedUsers(formTypeWithPermissions.typeEntity)

        val setTypeData = SetTypeDataFunction(formTypeWithPermissions, processor)

        // combineLatest emits only after both sources have produced a value. After that it emits
        // again whenever either source changes, reusing the latest value of the other, so an
        // update to the users alone still gives a fresh action.
        return Flowable.combineLatest(
            parentReferenceIsRemovableFlowable,
            allPermissionedUsers,
            BiFunction<Boolean, PermissionGrouping, Action.SetTypeData> { isParentFormRemovable, users ->
                setTypeData(isParentFormRemovable, users)
            }
        )
    }
}
