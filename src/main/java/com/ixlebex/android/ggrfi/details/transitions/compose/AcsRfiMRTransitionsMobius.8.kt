package com.ixlebex.android.ggrfi.details.transitions.compose

import android.content.res.Resources
import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.attachments.AttachmentRepository
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import io.reactivex.Observable

class AcsRfiMRTransitionsMobius(
    private val flagBearer: AcsRfiFlagBearer,
    private val resources: Resources,
    private val projectUid: ProjectUid,
) : MobiusViewModel() {

    // Turns effects into actions, with one transformer per effect type.
    class TransitionsProcessor(
        private val analytics: AcsRfiAnalytics,
        private val acsRfiRepository: AcsRfiRepository,
        private val flagBearer: AcsRfiFlagBearer,
        private val currentUserOxygen: String,
        private val rfiUserMeRepository: RfiUserMeRepository,
        private val attachmentRepository: AttachmentRepository,
        private val resources: Resources,
        private val fileSystem: FileSystem,
        private val preferences: Preferences,
        private val projectUid: ProjectUid,
    ): (Observable<Effect>) -> Observable<out Action> {

        /**
         * Each transformer here uses map, so every matching effect produces exactly one action, in
         * arrival order, and the mapper runs on the thread that emitted the effect. An exception
         * thrown by a mapper ends this stream instead of producing an action.
         */
        private val fetchRfiTypes = { effects: Observable<Effect> ->
            effects.ofType(Effect.FetchRfiTypes::class.java).map(::fetchRfiTypesMapper)
        }

        private val fetchAllowedAssignees = { effects: Observable<Effect> ->
            effects.ofType(Effect.FetchAllowedAssignees::class.java).map(::fetchAllowedAssigneesMapper)
        }

        private val fetchUsers = { effects: Observable<Effect> ->
            effects.ofType(Effect.FetchUsers::class.java).map(::fetchUsersMapper)
        }

        private val fetchUserRoleAndCompany = { effects: Observable<Effect> ->
            effects.ofType(Effect.FetchUserRoleAndCompany::class.java).map(::fetchUserRoleAndCompanyMapper)
        }

        private val performTransition = { effects: Observable<Effect> ->
            effects.ofType(Effect.TransitionEffect::class.java).map(::performTransitionMapper)
        }

        private val performReopenTransition = { effects: Observable<Effect> ->
            effects.ofType(Effect.ReopenTransitionEffect::class.java)
                .map(::performReopenTransitionMapper)
        }

        private val performReturnToReviewTransition = { effects: Observable<Effect> ->
            effects.ofType(Effect.ReturnToReviewersTransitionEffect::class.java)
                .map(::performReturnToReviewTransitionMapper)
        }

        private val performCloseTransition = { effects: Observable<Effect> ->
            effects.ofType(Effect.CloseTransitionEffect::class.java).map(::performCloseTransitionMapper)
        }

        private val sendRfiAttachmentOpenAnalytics =
            { effects: Observable<Effect> ->
                effects.ofType(Effect.SendRfiAttachmentOpenAnalytics::class.java)
                    .map(::sendRfiAttachmentOpenAnalyticsMapper)
            }

        private val rollBackORAttachments = { effects: Observable<Effect> ->
            effects.ofType(Effect.RollBackORAttachments::class.java)
                .map(::rollBackORAttachmentsMapper)
        }

        /**
         * switchMap drops the fetch still running when a newer FetchResponseAttachments effect
         * arrives, so only attachments from the latest request become an action and a stale result
         * never overwrites a newer one.
         */
        private val fetchResponseAttachments = { effects: Observable<Effect> ->
            effects.ofType(Effect.FetchResponseAttachments::class.java)
                .switchMap(::fetchResponseAttachmentsMapper)
                .map(::responseAttachmentsToAction)
        }

        /**
         * Each entry keeps only its own effect class through ofType, so an effect whose class has
         * no entry here never produces an action. If one listed effect class extends another, both
         * transformers receive it.
         */
        private val effectToActionTransformers = listOf(
            fetchRfiTypes,
            fetchUsers,
            fetchUserRoleAndCompany,
            fetchAllowedAssignees,
            performTransition,
            performReopenTransition,
            performCloseTransition,
            performReturnToReviewTransition,
            sendRfiAttachmentOpenAnalytics,
            rollBackORAttachments,
            fetchResponseAttachments,
        )
    }
}
