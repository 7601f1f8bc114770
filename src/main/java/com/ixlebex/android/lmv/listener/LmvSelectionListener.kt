package com.ixlebex.android.lmv.listener

import com.evrinex.lmv.bridge.functionalities.SelectionFunctionality
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LmvSelectionListener : SelectionFunctionality.SelectionListener {
    private val _selectionChanged = PublishSubject.create<Long>()
    val selectionChanged: Observable<Long> get() = _selectionChanged

    override fun getSelectionCallback(partIds: Array<Long>?) {
        // unsupported
    }

    override fun onSelectionChanged(partIds: LongArray?) {
        // Only the first selected id is emitted, and a null array gives -1. An empty array also
        // gives -1.
        val id = partIds?.firstOrNull() ?: -1L
        _selectionChanged.onNext(id)
    }
}
