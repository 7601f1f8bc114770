/*
 * Routes a push operation's entity type to the matching screen navigator and reports whether such
 * routing exists. A sub-entity is handled through its parent standalone entity, so both the
 * support check and navigation reduce to the standalone case. Issue, Meeting, Rfi, Sheet and
 * Submittal are supported, and the other standalone types listed report false. navigate repeats
 * the support check, so callers can call it without checking first.
 */
package com.ixlebex.android.syncStatus.navigation

import android.content.Context
import com.ixlebex.android.navigation.entity.IssueNavigator
import com.ixlebex.android.navigation.entity.MeetingNavigator
import com.ixlebex.android.navigation.entity.RfiNavigator
import com.ixlebex.android.navigation.entity.SheetNavigator
import com.ixlebex.android.navigation.entity.SubmittalNavigator
import com.ixlebex.pgfoundation.domain.models.push.PushOperationEntityType
import timber.log.Timber
import javax.inject.Inject

class PushOperationEntityNavigator @Inject constructor(
    private val issueNavigator: IssueNavigator,
    private val meetingNavigator: MeetingNavigator,
    private val rfiNavigator: RfiNavigator,
    private val sheetNavigator: SheetNavigator,
    private val submittalNavigator: SubmittalNavigator
) {

    /**
     * A SubEntity is supported exactly when its parentEntity is; for example, a sub-entity whose
     * parent is an Issue returns true.
     */
    fun isNavigationSupported(entity: PushOperationEntityType): Boolean {
        return when (entity) {
            is PushOperationEntityType.StandaloneEntity -> isStandaloneNavigationSupported(entity)
            is PushOperationEntityType.SubEntity -> isStandaloneNavigationSupported(entity.parentEntity)
        }
    }

    private fun isStandaloneNavigationSupported(entity: PushOperationEntityType.StandaloneEntity): Boolean {
        // This when has no else branch, so a new StandaloneEntity subtype must be classified here
        // before the code compiles.
        return when (entity) {
            is PushOperationEntityType.StandaloneEntity.Issue,
            is PushOperationEntityType.StandaloneEntity.Meeting,
            is PushOperationEntityType.StandaloneEntity.Rfi,
            is PushOperationEntityType.StandaloneEntity.Sheet,
            is PushOperationEntityType.StandaloneEntity.Submittal -> true

            is PushOperationEntityType.StandaloneEntity.Asset,
            is PushOperationEntityType.StandaloneEntity.Form,
            is PushOperationEntityType.StandaloneEntity.Photo,
            is PushOperationEntityType.StandaloneEntity.Correspondence,
            is PushOperationEntityType.StandaloneEntity.Schedule -> false
        }
    }

    fun navigate(context: Context, entity: PushOperationEntityType) {
        when (entity) {
            is PushOperationEntityType.StandaloneEntity -> navigateStandaloneEntity(context, entity)
            is PushOperationEntityType.SubEntity -> navigateStandaloneEntity(
                context,
                entity.parentEntity
            )
        }
    }

    private fun navigateStandaloneEntity(
        context: Context,
        entity: PushOperationEntityType.StandaloneEntity?
    ) {
        // A null entity produces neither navigation nor a log entry.
        entity ?: return

        // Unsupported types are logged at debug level and dropped, so navigation follows the same
        // rule as isNavigationSupported.
        if (!isStandaloneNavigationSupported(entity)) {
            Timber.d("Unsupported entity navigation - $entity")
            return
        }

        // Each supported type builds its navigator's Args from the entity's uid. All but Sheet
        // also pass projectUid, and Sheet's Args take the uid alone.
        when (entity) {
            is PushOperationEntityType.StandaloneEntity.Issue -> {
                issueNavigator.navigate(
                    context, IssueNavigator.Args(
                        projectUid = entity.projectUid,
                        issueUid = entity.uid
                    )
                )
            }
            is PushOperationEntityType.StandaloneEntity.Meeting -> {
                meetingNavigator.navigate(
                    context, MeetingNavigator.Args(
                        projectUid = entity.projectUid,
                        meetingUid = entity.uid
                    )
                )
            }
            is PushOperationEntityType.StandaloneEntity.Rfi -> {
                rfiNavigator.navigate(
                    context, RfiNavigator.Args(
                        projectUid = entity.projectUid,
                        rfiUid = entity.uid
                    )
                )
            }
            is PushOperationEntityType.StandaloneEntity.Sheet -> {
                sheetNavigator.navigate(
                    context, SheetNavigator.Args(entity.uid)
                )
            }
            is PushOperationEntityType.StandaloneEntity.Submittal -> {
                // Submittal Args are passed by position, in projectUid then uid order.
                submittalNavigator.navigate(
                    context, SubmittalNavigator.Args(
                        entity.projectUid,
                        entity.uid
                    )
                )
            }
            else -> {}
        }
    }
}
