/*
 * Keeps a detail's state in a BehaviorSubject, so a newly bound item model gets the latest value
 * at once. updateData transforms the current state and emits the result.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.subjects.BehaviorSubject

abstract class RelayBaseFormDetailViewModel<T : Any>(
    private val initialState: T,
    val userAction: PublishRelay<UserAction>,
) : BaseFormDetailViewModel() {
    val dataRelay: BehaviorSubject<T> = BehaviorSubject.create()

    private fun onNext(value: T){
        dataRelay.onNext(value)
    }
    protected val data: T
        get() = dataRelay.value ?: initialState

    protected fun updateData(operation: (T) -> T) {
        onNext(operation.invoke(data))
    }
}
