/*
 * Turns the forms home screen's stream of effects into a stream of actions by sending each effect
 * type to its own handler and merging every handler's output. The processor is itself a function
 * from effects to actions, so the view model can apply it to its effect stream. Each handler
 * filters the shared stream down to one effect subclass. It then either maps that effect straight
 * to a single action, or switches to a long-lived source whose values become actions. Helpers are
 * handed the processor itself, so they read the repositories and resources through its fields.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import android.content.res.Resources
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormCommentsRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFolderRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplateRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import java.util.concurrent.TimeUnit
import timber.log.Timber
import javax.inject.Inject

/**
 * The constructor parameters are internal rather than private so that the helper objects built
 * with this, such as PushCreateFormMapper, can reach the repositories, the network state and the
 * resources.
 */
class FormsHomeScreenProcessor @Inject constructor(
    internal val formInstanceRepository: FormInstanceRepository,
    internal val userRepository: UserRepository,
    internal val currentUserRepository: CurrentUserRepository,
    internal val formTemplateRepository: FormTemplateRepository,
    internal val formFolderRepository: FormFolderRepository,
    internal val locationsRepository: GGLocationRepository,
    internal val binaryResourceDownloader: BinaryResourceDownloader,
    internal val resources: Resources,
    internal val formCommentRepository: FormCommentsRepository,
    internal val networkState: NetworkState
) : (Observable<FormsHomeScreenViewModel.Effect>) -> Observable<out FormsHomeScreenViewModel.Action> {

    companion object {
        /**
         * As a const in the companion it is a compile-time Long of 5, readable by the helpers
         * without an instance.
         */
        const val MY_CURRENT_FORMS_MAX_RESULTS = 5L
    }

    /**
     * Uses map, not switchMap: each DecideOnCarouselTemplateClicked effect yields exactly one
     * action, built synchronously, and earlier effects are not cancelled.
     */
    private val decideOnCarouselTemplateClicked: (Observable<FormsHomeScreenViewModel.Effect>) -> Observable<FormsHomeScreenViewModel.Action> = { effects ->
        effects
            .ofType<FormsHomeScreenViewModel.Effect.DecideOnCarouselTemplateClicked>()
            .doOnError(Timber.Forest::e)
            .map { effect -> DecideOnCarouselTemplateClickedAction(this)(effect) }
    }

    /**
     * switchMap drops the previous current-user source whenever a new ObserveCurrentUser effect
     * arrives. A repeated effect therefore restarts the subscription instead of adding a second
     * one.
     */
    private val observeCurrentUser: (Observable<FormsHomeScreenViewModel.Effect>) -> Observable<FormsHomeScreenViewModel.Action> = { effects ->
        effects
            .ofType<FormsHomeScreenViewModel.Effect.ObserveCurrentUser>()
            .doOnError(Timber.Forest::e)
            .switchMap { effect -> CurrentUserEffectToSource(this)(effect) }
            .map { currentUser -> CurrentUserToAction(currentUser) }
    }

    /**
     * Each value the switched-to source emits becomes one action through UpdateAllFormsMapper. A
     * later ObserveAllFormsData effect replaces the earlier query, so stale results stop arriving.
     */
    private val observeAllFormsData: (Observable<FormsHomeScreenViewModel.Effect>) -> Observable<FormsHomeScreenViewModel.Action> = { effects ->
        effects
            .ofType<FormsHomeScreenViewModel.Effect.ObserveAllFormsData>()
            .doOnError(Timber.Forest::e)
            .switchMap { effect -> ObserveAllFormsDataAction(this)(effect) }
            .map { allFormsData -> UpdateAllFormsMapper(allFormsData) }
    }

    /**
     * doOnError is placed before switchMap. It therefore logs only errors from the incoming effect
     * stream, not those raised by the query or the mapping.
     */
    private val observeMyViewableFormTemplateUids: (Observable<FormsHomeScreenViewModel.Effect>) -> Observable<FormsHomeScreenViewModel.Action> = { effects ->
        effects
            .ofType<FormsHomeScreenViewModel.Effect.ObserveMyViewableFormTemplateUids>()
            .doOnError(Timber.Forest::e)
            .switchMap { effect -> ObserveMyViewableFormTemplateUidsQuery(this)(effect) }
            .map { formTemplateUids -> FormTemplateUidsToAction(formTemplateUids) }
    }

    // Emits its actions directly from the switched-to stream
    private val observeFilterableData: (Observable<FormsHomeScreenViewModel.Effect>) -> Observable<FormsHomeScreenViewModel.Action> = { effects ->
        effects
            .ofType<FormsHomeScreenViewModel.Effect.ObserveFilterableData>()
            .doOnError(Timber.Forest::e)
            .switchMap { effect -> FilterableDataEffectToSource(this)(effect) }
    }

    /**
     * Like the other map-based handlers, the helper runs on the thread that emits the effect, and
     * its result is the one action produced for that effect.
     */
    private val loadFormListDisplayData: (Observable<FormsHomeScreenViewModel.Effect>) -> Observable<FormsHomeScreenViewModel.Action> = { effects ->
        effects
            .ofType<FormsHomeScreenViewModel.Effect.LoadFormListDisplayData>()
            .doOnError(Timber.Forest::e)
            .map { effect -> LoadFormListDisplayDataAction(this)(effect) }
    }

    /**
     * The template UID comes from inside the effect. Switching to a new effect stops watching the
     * previous template's instances.
     */
    private val observeAllFormInstancesByFormTemplateUid: (Observable<FormsHomeScreenViewModel.Effect>) -> Observable<FormsHomeScreenViewModel.Action> = { effects ->
        effects
            .ofType<FormsHomeScreenViewModel.Effect.ObserveAllFormsTemplateInstances>()
            .doOnError(Timber.Forest::e)
            .switchMap { effect -> ObserveAllFormsTemplateInstancesAction(this)(effect) }
            .map { formInstances -> UpdateAllFormsTemplateInstancesMapper(formInstances) }
    }

    /**
     * Each new list of creatable templates from the source is wrapped by
     * UpdateAtAGlanceCreateableTemplatesMapper into one action.
     */
    private val observeAtAGlanceCreateableTemplates: (Observable<FormsHomeScreenViewModel.Effect>) -> Observable<FormsHomeScreenViewModel.Action> = { effects ->
        effects
            .ofType<FormsHomeScreenViewModel.Effect.ObserveAtAGlanceCreateableTemplates>()
            .doOnError(Timber.Forest::e)
            .switchMap { effect -> CreateableTemplatesEffectToSource(this)(effect) }
            .map { formTemplates -> UpdateAtAGlanceCreateableTemplatesMapper(formTemplates) }
    }

    /**
     * MyCurrentFormsToAction turns each emitted list of instances into one action. The result cap
     * of MY_CURRENT_FORMS_MAX_RESULTS is available to the source helper through the processor it
     * receives.
     */
    private val observeAtAGlanceMyCurrentForms: (Observable<FormsHomeScreenViewModel.Effect>) -> Observable<FormsHomeScreenViewModel.Action> = { effects ->
        effects
            .ofType<FormsHomeScreenViewModel.Effect.ObserveAtAGlanceMyCurrentForms>()
            .doOnError(Timber.Forest::e)
            .switchMap { effect -> MyCurrentFormsEffectToSource(this)(effect) }
            .map { formInstances -> MyCurrentFormsToAction(formInstances) }
    }

    /**
     * Each PushCreateForm effect produces one action, normally navigation built by pushCreateForm
     * below. Two effects in a row create two form instances, because map does not cancel earlier
     * work.
     */
    private val pushCreateForm: (Observable<FormsHomeScreenViewModel.Effect>) -> Observable<FormsHomeScreenViewModel.Action> = { effects ->
        effects
            .ofType<FormsHomeScreenViewModel.Effect.PushCreateForm>()
            .doOnError(Timber.Forest::e)
            .map { effect -> PushCreateFormMapper(this)(effect) }
    }

    // Emits its actions directly from the switched-to stream
    private val observeUsers: (Observable<FormsHomeScreenViewModel.Effect>) -> Observable<FormsHomeScreenViewModel.Action> = { effects ->
        effects
            .ofType<FormsHomeScreenViewModel.Effect.ObserveUsers>()
            .doOnError(Timber.Forest::e)
            .switchMap { effect -> ObserveUsersEffectMapper(this)(effect) }
    }

    // Emits its actions directly from the switched-to stream
    private val observeLocations: (Observable<FormsHomeScreenViewModel.Effect>) -> Observable<FormsHomeScreenViewModel.Action> = { effects ->
        effects
            .ofType<FormsHomeScreenViewModel.Effect.ObserveLocations>()
            .doOnError(Timber.Forest::e)
            .switchMap { effect -> ObserveLocationsEffectMapper(this)(effect) }
    }

    /**
     * A new ObserveLatestComments effect replaces the previous comments query, and every comment
     * list that arrives becomes one action.
     */
    private val observeLatestComments: (Observable<FormsHomeScreenViewModel.Effect>) -> Observable<FormsHomeScreenViewModel.Action> = { effects ->
        effects
            .ofType<FormsHomeScreenViewModel.Effect.ObserveLatestComments>()
            .doOnError(Timber.Forest::e)
            .switchMap { effect -> ObserveLatestCommentsQuery(this)(effect) }
            .map { comments -> LatestCommentsToAction(comments) }
    }

    /**
     * switchMap disposes a pending timer when a newer PollDelay arrives, so only the latest delay
     * ever fires. For example, 3000 ms then 1000 ms sent back to back gives one PollDelayFinished,
     * 1000 ms after the second.
     */
    private val pollDelay: (Observable<FormsHomeScreenViewModel.Effect>) -> Observable<FormsHomeScreenViewModel.Action> = { effects ->
        effects
            .ofType<FormsHomeScreenViewModel.Effect.PollDelay>()
            .doOnError(Timber.Forest::e)
            .switchMap { effect -> PollDelayEffectHandler(effect) }
            .map { PollDelayFinishedMapper(this)(it) }
    }

    // Every handler gets the shared effect stream; their actions are merged
    private val listOfEffects = listOf(
        decideOnCarouselTemplateClicked,
        loadFormListDisplayData,
        observeCurrentUser,
        observeAtAGlanceCreateableTemplates,
        observeAtAGlanceMyCurrentForms,
        observeAllFormsData,
        observeMyViewableFormTemplateUids,
        observeFilterableData,
        observeAllFormInstancesByFormTemplateUid,
        pushCreateForm,
        observeLatestComments,
        observeUsers,
        observeLocations,
        pollDelay
    )

    /**
     * Properties initialise in declaration order, so listOfEffects sees all handlers only because
     * it is declared after them. A new handler must be declared above it and added to the list,
     * otherwise its effects produce no actions.
     */
    override fun invoke(effects: Observable<FormsHomeScreenViewModel.Effect>): Observable<out FormsHomeScreenViewModel.Action> {
        // publish gives the fourteen handlers one shared subscription to the upstream effects.
        // Each effect is delivered to all of them, and ofType lets only the matching handler act
        // on it.
        return effects.publish { effect ->
            listOfEffects.map { function ->
                effect.compose(function)
            }.let { Observable.merge(it) }
        }
    }

    /**
     * Creates a form instance from a template and returns the action that navigates to it. The
     * creation runs synchronously on the calling thread.
     */
    internal fun pushCreateForm(
        formTemplateUid: FormTemplateUid,
        operationDescription: String
    ): FormsHomeScreenViewModel.Action {
        // single() takes the one current-user value that the repository provides, and its id field
        // is recorded as the creator of the new instance.
        val creatorUserId = currentUserRepository.currentUser().single().autodeskId
        // The repository returns the new instance's UID, which the navigation action needs before
        // the instance screen can open it.
        val createdFormInstanceUid = formInstanceRepository.pushCreateFormInstance(
            operationDescription,
            formTemplateUid,
            creatorUserId
        )
        // The action carries both the template UID and the instance UID, so the target screen gets
        // both identifiers without another lookup.
        return FormsHomeScreenViewModel.Action.NavToFormInstanceScreen(formTemplateUid, createdFormInstanceUid)
    }
}
