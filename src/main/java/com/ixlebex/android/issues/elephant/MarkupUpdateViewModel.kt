/*
 * Relays markup change events from senders to collectors within an activity scope. handleEvent()
 * launches a coroutine in viewModelScope that emits into a shared flow with no replay and no
 * buffer, so events sent while nothing is collecting are lost.
 */
package com.ixlebex.android.issues.elephant

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@ActivityScope
class MarkupUpdateViewModel @Inject constructor() : ViewModel() {

    /**
     * Markup is identified by the annotation object, a uid or a bound entity id; deletion carries
     * only the bound entity id.
     */
    sealed class Event {
        data class MarkupUpdated(val markup: PgbsAnnotation) : Event()

        data class MarkupUpdatedByUid(val uid: String) : Event()

        data class MarkupUpdatedByBoundEntityId(val boundEntityId: String) : Event()

        data class MarkupDeleted(val boundEntityId: String) : Event()
    }

    // Publishes markup events to observers
    private val _eventFlow = MutableSharedFlow<Event>()
    /**
     * Collectors see only events emitted after they subscribe.
     */
    val eventFlow: SharedFlow<Event>
        get() = _eventFlow.asSharedFlow()

    fun handleEvent(event: Event) {
        // Launching keeps callers non-suspending while emit waits for every current subscriber;
        // once the scope is cancelled, pending emits stop.
        viewModelScope.launch {
            _eventFlow.emit(event)
        }
    }
}
