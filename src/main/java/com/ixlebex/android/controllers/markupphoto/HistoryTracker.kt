/*
 * Keeps an undo/redo timeline of items, where topIndex marks the last visible item and size marks
 * the end of the redoable range. Two behavior subjects publish whether undo or redo is possible,
 * as streams that drop repeated values.
 */
package com.ixlebex.android.controllers.markupphoto

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

class HistoryTracker<T> {
    private val canRedoSubject = BehaviorSubject.createDefault(false)
    private val canUndoSubject = BehaviorSubject.createDefault(false)

    private var items = ArrayList<T>()
    private var topIndex = -1
    private var size = 0

    val isNotEmpty: Boolean
        get() = canUndoSubject.value ?: false

    fun add(item: T) {
        // After an undo, the insert leaves stale entries behind the new item, and size puts them
        // out of reach. For example, [a,b,c] with topIndex 0 becomes [a,d,b,c] after adding d,
        // with topIndex 1 and size 2.
        items.add(++topIndex, item)
        size = topIndex + 1
        canUndoSubject.onNext(true)
        canRedoSubject.onNext(false)
    }

    fun undo() {
        if (topIndex >= 0) {
            --topIndex
            canRedoSubject.onNext(true)
        }
        canUndoSubject.onNext(topIndex >= 0)
    }

    fun redo() {
        if (topIndex < size - 1) {
            ++topIndex
            canUndoSubject.onNext(true)
        }
        canRedoSubject.onNext(topIndex < size - 1)
    }

    fun canRedo(): Flowable<Boolean> {
        return canRedoSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    fun canUndo(): Flowable<Boolean> {
        return canUndoSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    fun currentTimeline(): List<T> {
        // toList copies the sublist view, so later changes to items don't show through.
        return items.subList(0, topIndex + 1).toList()
    }

    fun reset() {
        topIndex = -1
        size = 0
        items.clear()

        canRedoSubject.onNext(false)
        canUndoSubject.onNext(false)
    }
}
