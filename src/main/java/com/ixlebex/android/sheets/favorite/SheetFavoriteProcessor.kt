/*
 * Carries out favorite effects, such as those SheetFavoriteUpdater emits. Each SetFavorite writes
 * the flag through the repository, then reports a favorite or unfavorite analytics event chosen by
 * the injected project mode. The processor is typed as a function from effects to actions, but it
 * emits no actions and works only through side effects. The project and user ids are fixed at
 * injection and sent with every reported event.
 */
package com.ixlebex.android.sheets.favorite

import com.ixlebex.android.analytics.SheetAnalytics
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sheets.SheetFavoriteRepository
import com.ixlebex.android.sheets.ACSSheetAnalytics
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import io.reactivex.Observable
import javax.inject.Inject

class SheetFavoriteProcessor @Inject constructor(
    private val sheetFavoriteRepository: SheetFavoriteRepository,
    private val sheetAnalytics: SheetAnalytics,
    private val acsAnalytics: ACSSheetAnalytics,
    private val projectUid: ProjectUid,
    private val userUid: UserUid,
    private val projectMode: ProjectMode
): (Observable<Effect>) -> Observable<out SheetFavoriteAction> {

    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out SheetFavoriteAction> {
        // Each effect maps to Observable.never, so the returned stream emits nothing, and it never
        // completes even when the effect stream does.
        return effectsOnBgThread.flatMap { effect ->
            when(effect) {
                is Effect.SetFavorite -> {
                    // The write runs before analytics, so if it throws, no event is sent and the
                    // returned stream errors.
                    sheetFavoriteRepository.setFavorite(effect.sheetHistoryUid, effect.isFavorite, effect.collectionName)
                    if (effect.isFavorite) {
                        // Only IXLEBEX and BUILD modes report an event; any other mode saves the
                        // favorite silently.
                        when (projectMode) {
                            ProjectMode.IXLEBEX -> sheetAnalytics.favorite(projectUid.uidString, userUid.uidString)
                            ProjectMode.BUILD -> acsAnalytics.favorite(projectUid.uidString, userUid.uidString)
                            else -> Unit
                        }
                    } else {
                        // Follows the same mode rule as the favorite branch, with unfavorite
                        // events.
                        when (projectMode) {
                            ProjectMode.IXLEBEX -> sheetAnalytics.unfavorite(projectUid.uidString, userUid.uidString)
                            ProjectMode.BUILD -> acsAnalytics.unfavorite(projectUid.uidString, userUid.uidString)
                            else -> Unit
                        }
                    }
                }
            }.let { Observable.never<SheetFavoriteAction>() }
        }
    }

}
