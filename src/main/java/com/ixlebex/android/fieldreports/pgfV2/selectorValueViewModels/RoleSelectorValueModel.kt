/*
 * Binds a role selector row. It marks the holder to show repository text and fills its option map
 * once. It then runs a request/response loop over the view-model's two relays that turns a stored
 * role uid into a display name. All three subscriptions are tied to the holder's
 * valueViewDisposable.
 */
package com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels

import android.annotation.SuppressLint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

@Suppress("PublicApiImplicitType")
@SuppressLint("MissingSuperCall")
abstract class RoleSelectorValueModel(
    roleSelectorValueViewModel: RoleSelectorValueViewModel
) : SelectorValueModel(roleSelectorValueViewModel) {

    var roleSelectorValueViewModel: RoleSelectorValueViewModel = roleSelectorValueViewModel

    override fun bind(holder: Holder) {
        super.bind(holder)

        holder.displayTextFromRepository = true

        roleSelectorValueViewModel.apply {
            // take(1) fills the holder's preset map from the first emitted map only, so later
            // repository changes do not reach this holder.
            getRoleMapFlowable().observeOn(AndroidSchedulers.mainThread())
                .take(1L)
                .subscribe {
                    holder.presetMap = it
                }
                .addTo(holder.valueViewDisposable)

            onRoleModelRetrieved
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (roleUid, roleModel) ->
                    updateValueText(holder, getRoleName(roleUid, roleModel))
                }
                .addTo(holder.valueViewDisposable)

            // Start listening for retrieve requests
            onRoleModelRequest
                .observeOn(Schedulers.io())
                .subscribe { roleUid ->
                    val roleModel = getRoleModel(roleUid)
                    // The lookup runs on the io scheduler, and its result comes back through
                    // onRoleModelRetrieved, which the subscription above moves to the main thread
                    // before it updates the text.
                    onRoleModelRetrieved.accept(roleUid to roleModel)
                }
                .addTo(holder.valueViewDisposable)
        }
    }

    override fun onValueObject(holder: Holder, resolvedValue: Any?) {
        super.onValueObject(holder, resolvedValue)
        // Each resolved value triggers a lookup by its string form, so a null value is sent as the
        // text "null".
        roleSelectorValueViewModel.onRoleModelRequest.accept(resolvedValue.toString())
    }
}
