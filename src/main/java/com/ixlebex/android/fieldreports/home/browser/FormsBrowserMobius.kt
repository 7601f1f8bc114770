package com.ixlebex.android.fieldreports.home.browser

import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import io.reactivex.Observable
import timber.log.Timber

class FormsBrowserMobius {
    class FormsBrowserProcessor {
        fun getForm(fieldReportsRepository: FieldReportsRepository): (Observable<Effect>) -> Observable<Action> =
            { effects ->
                effects
                    .ofType(Effect.GetForm::class.java)
                    .switchMapSingle { getViewForm ->
                        fieldReportsRepository.getTypeUidByUid(getViewForm.fieldReportInstanceUid)
                            .firstOrError()
                            .map {
                                // Only the first type uid of the lookup result is used. An empty
                                // result maps to null, so no FormSelected is built.
                                it.firstOrNull()?.run {
                                    Action.FormSelected(this, getViewForm.fieldReportInstanceUid)
                                }
                            }
                    }
            }

        fun decideCreateStrategyForTemplate(fieldReportsRepository: FieldReportsRepository): (Observable<Effect>) -> Observable<Action> =
            { upstream ->
                upstream
                    .ofType(Effect.DecideCreateStrategyForTemplate::class.java)
                    .doOnError { e -> Timber.e(e) }
                    .switchMapSingle {
                        val uid = it.selected.uid
                        fieldReportsRepository.hasRecentCoeditForms(uid).map {
                            // If recent coedited forms exist, the user picks one before any new
                            // instance is created.
                            if (it) {
                                Action.ShowFormInstanceDialogPicker(uid)
                            } else {
                                Action.CreateNewFormInstanceOf(uid)
                            }
                        }
                    }
            }

        fun createNewInstanceThenSelect(fieldReportsRepository: FieldReportsRepository): (Observable<Effect>) -> Observable<Action> =
            { upstream ->
                upstream
                    .ofType(Effect.CreateNewFormInstanceOf::class.java)
                    .doOnError { e -> Timber.e(e) }
                    .switchMapSingle {
                        fieldReportsRepository.singleCreateAndSaveInstance(it.typeUid).map { selected ->
                            Action.FormSelected(selected.templateTypeUid, selected.uid)
                        }
                    }
            }

        fun createForm(fieldReportsRepository: FieldReportsRepository): (Observable<Effect>) -> Observable<Action> =
            { upstream ->
                upstream
                    .ofType(Effect.CreateForm::class.java)
                    .switchMapSingle {
                        fieldReportsRepository.fieldReportTypeFlowable(it.typeUid)
                            .firstOrError()
                            .map { fieldReportsRepository.createAndSaveInstance(it) }
                            .map {
                                Action.FormSelected(it.templateTypeUid, it.uid)
                            }
                    }
            }
    }

    companion object {
        val stateMapper: (State) -> RenderData = { state ->
            when (state) {
                is State.Data -> RenderData.RenderView(state.viewModel, state.searchQuery)
                else -> {
                    Timber.w("Empty FormsBrowserViewModel()?")
                    RenderData.RenderView(null, null)
                }
            }
        }
    }
}
