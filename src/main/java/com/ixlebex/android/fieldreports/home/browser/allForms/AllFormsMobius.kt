/*
 * Runs a browser over form template folders as a Mobius-style loop: effects load content, actions
 * update state, and a mapper turns state into the list the screen shows. Startup issues one
 * GetFolderAndTemplates effect for the root. The processor answers it with SetFolderAndTypes, and
 * the updater stores the result. Opening a folder pushes its uid onto a stack and loads that
 * folder. Back pops the stack, and once the stack is empty it emits Exit. Clicks and back presses
 * are ignored until the first data has arrived, because NotInitialized drops every action except
 * SetFolderAndTypes.
 */
package com.ixlebex.android.fieldreports.home.browser.allForms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.Flowable
import io.reactivex.Observable
import timber.log.Timber
import java.util.Stack
import javax.inject.Inject

class AllFormsMobius(
    processor: AllFormsProcessor,
    projectFlags: ProjectFlags
) : MobiusViewModel<AllFormsMobius.Action, AllFormsMobius.Effect, AllFormsMobius.State,
    AllFormsMobius.RenderData, AllFormsMobius.Event>(
    initialState = State.NotInitialized,
    initialEffects = setOf(Effect.GetFolderAndTemplates()),
    updater = AllFormsUpdater,
    processor = processor,
    stateMapper = stateMapper
) {

    sealed class Action {
        data class SetFolderAndTypes(
            val folderData: List<TemplateFolderData>,
            val templateData: List<TemplateFolderData>
        ) : Action()

        data class ItemClicked(val data: TemplateFolderData) : Action()
        object OnBackPressed : Action()
    }

    sealed class State {
        /**
         * parentFolderUidStack holds the path of opened folders, with the current folder on top;
         * an empty stack means the root is showing.
         */
        data class Data(
            val folders: List<TemplateFolderData>? = null,
            val templates: List<TemplateFolderData>? = null,
            val parentFolderUidStack: Stack<String> = Stack(),
            val lastFolderUid: String? = null
        ) : State()

        object NotInitialized : State()
    }

    sealed class Effect {
        data class GetFolderAndTemplates(val folderUid: String? = null) : Effect()
    }

    sealed class Event {
        data class ShowFormList(val typeUid: String) : Event()
        object Exit : Event()
    }

    sealed class RenderData {
        object NotInitialized : RenderData()
        data class Data(
            val templateFolderList: List<TemplateFolderData>,
            val enableBackPressCallback: Boolean,
            val lastFolderUid: String?
        ) : RenderData()
    }

    /**
     * A pure reducer: it never loads data itself and only returns the next state plus the effects
     * and one-shot events to run.
     */
    object AllFormsUpdater : (State, Action) -> Next<State, Effect, Event> {
        override fun invoke(
            currentState: State,
            action: Action
        ): Next<State, Effect, Event> {
            return when (currentState) {
                is State.Data -> {
                    when (action) {
                        is Action.SetFolderAndTypes -> Next(
                            currentState.copy(
                                folders = action.folderData,
                                templates = action.templateData
                            )
                        )

                        is Action.ItemClicked ->
                            if (action.data is TemplateFolderData.ItemData.TemplateData) {
                                // A template is a leaf, so the state is left unchanged and the
                                // screen is told to open that template's form list.
                                Next(currentState, events = setOf(Event.ShowFormList(action.data.uid)))
                            } else {
                                // The stack is copied rather than pushed in place because the data
                                // class copy is shallow, so mutating the old Stack would also
                                // change the previous state.
                                val newUidQueue = Stack<String>().apply { addAll(currentState.parentFolderUidStack) }
                                newUidQueue.push(action.data.uid)
                                Next(
                                    currentState.copy(
                                        parentFolderUidStack = newUidQueue,
                                        lastFolderUid = action.data.uid
                                    ),
                                    Effect.GetFolderAndTemplates(action.data.uid)
                                )
                            }

                        // Example: with stack [A, B] showing B, back pops B, stores B as
                        // lastFolderUid and loads A. The next back pops A and loads the root
                        // (null). A third back finds the stack empty and emits Exit.
                        Action.OnBackPressed -> {
                            if (currentState.parentFolderUidStack.empty()) {
                                Next(currentState, events = setOf(Event.Exit))
                            } else {
                                val stack = Stack<String>().apply { addAll(currentState.parentFolderUidStack) }
                                val uid = stack.pop()
                                Next(
                                    currentState.copy(
                                        parentFolderUidStack = stack,
                                        lastFolderUid = uid
                                    ),
                                    Effect.GetFolderAndTemplates(
                                        if (stack.empty()) {
                                            // An empty stack after the pop means the user returned
                                            // to the root, which is requested with a null folder
                                            // uid.
                                            null
                                        } else {
                                            stack.peek()
                                        }
                                    )
                                )
                            }
                        }
                    }
                }

                // Only the first data load moves out of NotInitialized; other actions keep the
                // state and produce no effects or events.
                State.NotInitialized -> {
                    when (action) {
                        is Action.SetFolderAndTypes -> Next(
                            State.Data(action.folderData, action.templateData)
                        )

                        else -> Next(currentState)
                    }
                }
            }
        }
    }

    /**
     * Turns GetFolderAndTemplates effects into SetFolderAndTypes actions by combining folder and
     * form-type streams from the repositories for the requested folder.
     */
    class AllFormsProcessor @Inject constructor(
        projectUidObject: ProjectUid,
        documentRepository: DocumentRepository,
        fieldReportsRepository: FieldReportsRepository,
        formRepository: FormRepository,
        projectFlags: ProjectFlags,
        projectMode: ProjectMode
    ) : (Observable<Effect>) -> Observable<out Action> {

        private val projectUid = projectUidObject.uidString

        /**
         * switchMap drops the load for the previous folder when a new one is requested, so a slow
         * earlier result cannot replace the content of the folder now open.
         */
        private val getFolderAndTemplates: (Observable<Effect>) -> Observable<Action> = { effect ->
            effect.ofType(Effect.GetFolderAndTemplates::class.java)
                .doOnError(Timber::e)
                .switchMap {
                    // combineLatest emits only after all three streams have emitted at least once,
                    // then again whenever any of them emits, so repository changes update the list
                    // while the folder stays open.
                    Flowable.combineLatest(
                        documentRepository.getFieldReportFolders(projectUid, it.folderUid),
                        formRepository.getViewableFormTypes(projectUid, it.folderUid),
                        formRepository.getArchivedViewableFormTypes(projectUid, it.folderUid),
                    ) { folderList, viewableTypeList, archivedViewableTypeList ->

                        val draftsCountPlural =
                            if (projectMode == ProjectMode.BUILD &&
                                projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION)
                            ) {
                                // The in-progress wording for draft counts is used only in BUILD
                                // mode with the status expansion flag enabled.
                                R.plurals.field_reports_drafts_count_plural_as_in_progress
                            } else {
                                R.plurals.field_reports_drafts_count_plural
                            }

                        // When the requested uid equals ARCHIVED_STATUS, archived form types are
                        // listed in place of the viewable ones.
                        val isAllFoldersPage = it.folderUid == ARCHIVED_STATUS
                        // The archived folder entry can only appear at the root, and only when at
                        // least one archived type exists.
                        val isArchivedFolderEnabled = it.folderUid == null &&
                            archivedViewableTypeList.isNotEmpty()

                        var folderData: List<TemplateFolderData> =
                            folderList.map(TemplateFolderData.ItemData::FolderData)
                        val typeDataList = if (isAllFoldersPage) archivedViewableTypeList else viewableTypeList
                        // Each template carries its own draft-count stream, mapped from Long to
                        // Int, with the chosen plural resource.
                        var templateData: List<TemplateFolderData> = typeDataList.map {
                            TemplateFolderData.ItemData.TemplateData(
                                it,
                                fieldReportsRepository.getDraftCount(it.uid).map(Long::toInt),
                                draftsCountPlural
                            )
                        }

                        // Only BUILD mode with this flag enabled adds the archived folder and the
                        // section headers; otherwise plain folders and templates are sent. Example
                        // at the root with 2 folders, 3 templates and archived types present:
                        // folders become [header, F1, F2, Archived] and templates become [header,
                        // T1, T2, T3], which renders as 9 rows.
                        if (projectFlags.isEnabled(
                                IxleBexProjectFeatureFlag.FORMS_ARCHIVE_DELETE_FORM_TEMPLATE_ENHANCEMENTS_MOBILE
                            ) &&
                            projectMode == ProjectMode.BUILD
                        ) {
                            if (isArchivedFolderEnabled) {
                                folderData += TemplateFolderData.ItemData.ArchivedFolder
                            }

                            // Headers are added only at the root and only to non-empty sections,
                            // so a section with no items gets no header.
                            if (folderData.isNotEmpty() && it.folderUid == null) {
                                folderData = listOf(
                                    TemplateFolderData.HeaderData(
                                        title = R.string.forms_archived_templates_header_template_folders
                                    )
                                ) + folderData
                            }
                            if (templateData.isNotEmpty() && it.folderUid == null) {
                                templateData = listOf(
                                    TemplateFolderData.HeaderData(
                                        title = R.string.forms_archived_templates_header_ungrouped_folders
                                    )
                                ) + templateData
                            }

                            Action.SetFolderAndTypes(folderData, templateData)
                        } else {
                            Action.SetFolderAndTypes(folderData, templateData)
                        }
                    }.toObservable()
                }
        }

        private val listOfEffects: List<(Observable<Effect>) -> Observable<Action>> = listOf(
            getFolderAndTemplates,
        )

        /**
         * publish gives every handler the same single subscription to the effect stream, and merge
         * gathers their actions into one stream for the loop.
         */
        override fun invoke(effects: Observable<Effect>): Observable<out Action> =
            effects.publish { shared ->
                Observable.merge<Action>(listOfEffects.map { effectHandler -> effectHandler(shared) })
            }
    }

    class Factory @Inject constructor(
        private val allFormsProcessor: AllFormsProcessor,
        private val projectFlags: ProjectFlags,
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is not checked, so this factory always builds AllFormsMobius, whatever class
         * is asked for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AllFormsMobius(
                allFormsProcessor,
                projectFlags
            ) as T
        }
    }

    companion object {
        /**
         * Folders come first in the rendered list, then templates, and null lists count as empty.
         * Back handling is enabled only while the user is inside a folder.
         */
        private val stateMapper: (State) -> RenderData = { state ->
            when (state) {
                State.NotInitialized -> RenderData.NotInitialized
                is State.Data -> RenderData.Data(
                    state.folders.orEmpty() + state.templates.orEmpty(),
                    state.parentFolderUidStack.isNotEmpty(),
                    state.lastFolderUid
                )
            }
        }

        /**
         * The folder uid that selects the archived templates listing instead of a real folder.
         */
        const val ARCHIVED_STATUS = "archived"
    }

}
