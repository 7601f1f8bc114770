/*
 * Turns a stream of screen effects into a stream of actions for the screen's updater. The shared
 * effect stream is split by type. LoadInitialData does a one-off read of the section statuses,
 * while ObserveFormSections keeps following them and emits a new list on each change. Both paths
 * map repository rows to display models, and their outputs are merged into one action stream.
 */
package com.ixlebex.android.forms.presentation.sectionStatusDetailsScreen

import com.ixlebex.android.forms.domain.models.toSectionStatusDisplayModel
import com.ixlebex.pgfoundation.domain.sqldelight.flowList
import com.ixlebex.pgfoundation.feature.forms.repositories.FormSectionRepository
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject
import kotlinx.coroutines.rx2.asObservable
import timber.log.Timber

/**
 * Because the processor is itself a function type, it can be passed wherever an effect-to-action
 * transformer is expected.
 */
class SectionStatusDetailsScreenProcessor @Inject constructor(
    val formSectionRepository: FormSectionRepository,
) : (Observable<SectionStatusDetailsScreenViewModel.Effect>) -> Observable<out SectionStatusDetailsScreenViewModel.Action> {

    private val loadInitialData: (Observable<SectionStatusDetailsScreenViewModel.Effect>) -> Observable<SectionStatusDetailsScreenViewModel.Action> =
        { effects ->
            effects.ofType<SectionStatusDetailsScreenViewModel.Effect.LoadInitialData>()
                .doOnError { Timber.e(it) }
                .map { effect ->
                    if (effect.formNativeFormUid != null && effect.formLayoutUid != null) {
                        // A null query result becomes an empty list, so the screen still
                        // initializes, just with no sections.
                        val sectionStatuses =
                            formSectionRepository.getSectionStatusWithLayoutByFormNativeFormUid(formNativeFormUid = effect.formNativeFormUid,
                                formLayoutUid = effect.formLayoutUid)
                                ?.list()
                                ?.map { it.toSectionStatusDisplayModel() }
                                ?: emptyList()

                        SectionStatusDetailsScreenViewModel.Action.SetInitialData(formNativeFormUid = effect.formNativeFormUid,
                            formLayoutUid = effect.formLayoutUid,
                            sectionStatuses = sectionStatuses)
                    } else {
                        SectionStatusDetailsScreenViewModel.Action.SetInitialDataIsInvalid(reason = "FormNativeFormUid or FormLayoutUid is null")
                    }
                }
        }

    private val observeFormSectionStatus: (Observable<SectionStatusDetailsScreenViewModel.Effect>) -> Observable<SectionStatusDetailsScreenViewModel.Action> =
        { effects ->
            effects.ofType<SectionStatusDetailsScreenViewModel.Effect.ObserveFormSections>()
                .doOnError { Timber.e(it) }
                .switchMap { effect ->
                    formSectionRepository.getSectionStatusWithLayoutByFormNativeFormUid(
                        formNativeFormUid = effect.formNativeFormUid,
                        formLayoutUid = effect.formLayoutUid)?.flowList()?.asObservable()
                }.flatMap { sectionStatuses ->
                    val displayModels =
                        sectionStatuses.map { model -> model.toSectionStatusDisplayModel() }

                    Observable.just(SectionStatusDetailsScreenViewModel.Action.SetSectionStatuses(
                        sectionStatuses = displayModels))
                }
        }

    val listOfEffects = listOf(
        loadInitialData,
        observeFormSectionStatus,
    )

    override operator fun invoke(effects: Observable<SectionStatusDetailsScreenViewModel.Effect>): Observable<out SectionStatusDetailsScreenViewModel.Action> =
        effects.publish { effect ->
            val actions = listOfEffects.map {
                effect.compose(it)
            }
            Observable.merge(actions)
        }
}
