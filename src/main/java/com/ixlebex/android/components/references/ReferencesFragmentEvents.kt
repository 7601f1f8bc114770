/*
 * Relays UI events from the references screen to any subscriber through a ViewModel, so the relay
 * lasts as long as that ViewModel's owner. Callers push with onEvent, and subscribers observe
 * events. Add events carry the uids already referenced, and click events carry the chosen item,
 * sometimes with the uid of the referrer.
 */
package com.ixlebex.android.components.references

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.issues.IssueModel

class ReferencesFragmentEvents : ViewModel() {
    /**
     * The publish relay delivers only to subscribers present when accept runs, replays nothing and
     * never completes or errors. toSerialized lets onEvent be called from several threads.
     */
    val events: Relay<Event> = PublishRelay.create<Event>().toSerialized()
    fun onEvent(event: Event) = events.accept(event)

    sealed class Event {

        data class OnAddSheetClicked(
            val referencedSheetUids: List<String>
        ) : Event()

        data class OnAddAssetClicked(
            val referencedAssetUids: List<String>
        ) : Event()

        data class OnAddIssueClicked(
            val referencedIssueUids: List<String>
        ) : Event()

        data class OnRfiClicked(
            val referrerUid: String,
            val rfi: PGRfiListModel,
        ) : Event()

        data class OnAssetClicked(
            val referrerUid: String,
            val asset: UIAssetListModel,
        ) : Event()

        data class OnIssueClicked(
            val issueModel: IssueModel,
        ) : Event()
    }
}
