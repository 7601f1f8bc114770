/*
 * Turns the comment screen's effects into actions. It checks the incoming form ids, loads the
 * section and field titles together with the instance's comments, and keeps comment counts current
 * as those comments change. Effects enter through invoke, which shares one upstream subscription,
 * sends each effect type to its own transformer and merges the resulting action streams. Both
 * transformers end in getCommentSelectionDisplayModels, which flattens sections and their
 * questions into one list of rows with counts and unread flags. ObserveFormComments carries its
 * own titles instead of querying them, so its rows follow whatever titles that effect holds.
 */
package com.ixlebex.android.forms.presentation.formCentralCommentScreen

import com.ixlebex.android.forms.domain.models.CommentSelectionDisplayModel
import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.formCentralCommentScreen.FormCentralCommentScreenViewModel.Action
import com.ixlebex.android.forms.presentation.formCentralCommentScreen.FormCentralCommentScreenViewModel.Action.SetCommentSelectionDisplayModels
import com.ixlebex.android.forms.presentation.formCentralCommentScreen.FormCentralCommentScreenViewModel.Action.SetInitialData
import com.ixlebex.android.forms.presentation.formCentralCommentScreen.FormCentralCommentScreenViewModel.Action.SetInitialDataIsInvalid
import com.ixlebex.android.forms.presentation.formCentralCommentScreen.FormCentralCommentScreenViewModel.Effect
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.domain.sqldelight.flowList
import com.ixlebex.pgfoundation.feature.comments.repositories.CommentRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionItemRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionRepository
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemTitleModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionTitleModel
import com.ixlebex.pgfoundation.models.comment.CommentUnreadModel
import com.ixlebex.pgfoundation.models.comment.EntityUrn
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import kotlinx.coroutines.rx2.asObservable
import timber.log.Timber
import javax.inject.Inject

/**
 * Used as a plain function from the effect stream to the action stream, so the view model can
 * compose it without knowing the transformers inside it.
 */
class FormCentralCommentScreenProcessor @Inject constructor(
    formLayoutSectionRepository: FormLayoutSectionRepository,
    formLayoutSectionItemRepository: FormLayoutSectionItemRepository,
    commentRepository: CommentRepository
) : (Observable<Effect>) -> Observable<out Action> {

    // [Effect] -> [Action]
    private val loadInitialData: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects // Observable<Effect>
                .ofType<Effect.LoadInitialData>()
                .doOnError(Timber::e)
                .map { effect ->
                    if (effect.formInstanceUid == null) {
                        // The checks run in order and only the first missing value is reported.
                        // For example, if both the instance and layout uids are null, the reason
                        // names only the instance uid. Past these returns, the compiler treats all
                        // three values as non-null.
                        return@map SetInitialDataIsInvalid(reason = "FormInstanceUid is null")
                    }
                    if (effect.formLayoutUid == null) {
                        return@map SetInitialDataIsInvalid(reason = "FormLayoutUid is null")
                    }
                    if (effect.formIdentifier == null) {
                        return@map SetInitialDataIsInvalid(reason = "FormIdentifier is null")
                    }

                    // The query runs synchronously inside map, on whatever thread delivers the
                    // LoadInitialData effect.
                    val formLayoutSectionTitles = formLayoutSectionRepository.getTitleByLayoutUidOrderedByDisplayIndex(effect.formLayoutUid)
                        .list()
                    // Only FIELD items are requested. The result is a map keyed by section uid,
                    // which getCommentSelectionDisplayModels uses to attach questions to their
                    // section.
                    val formLayoutSectionItemTitles = formLayoutSectionItemRepository.getTitleByLayoutUidOrderedByDisplayIndex(
                        effect.formLayoutUid,
                        listOf(FormLayoutSectionItemType.FIELD)
                    )

                    // A one-shot snapshot of the instance's comments. Later changes reach the
                    // screen only through observeFormComments.
                    val commentsByFormInstance = commentRepository.byCommentParentDestinationUnreadStatusOnly(
                        effect.formInstanceUid.uidString
                    ).list()

                    // The same title lists are passed both to the action and to the row builder,
                    // so rows and titles come from a single read.
                    SetInitialData(
                        formInstanceUid = effect.formInstanceUid,
                        formLayoutUid = effect.formLayoutUid,
                        formIdentifier = effect.formIdentifier,
                        formLayoutSectionTitles = formLayoutSectionTitles,
                        formLayoutSectionItemTitles = formLayoutSectionItemTitles,
                        commentSelectionDisplayModels = getCommentSelectionDisplayModels(
                            formInstanceUid =  effect.formInstanceUid,
                            formComments = commentsByFormInstance,
                            formLayoutSectionTitles = formLayoutSectionTitles,
                            formLayoutSectionItemTitles = formLayoutSectionItemTitles
                        ),
                    )
                }
        }


    /**
     * switchMap drops the previous comment query whenever a new ObserveFormComments effect
     * arrives, so only the latest instance is watched. Combining with just(effect) pairs every
     * emitted comment list with that effect's titles.
     */
    private val observeFormComments: (Observable<Effect>) -> Observable<Action> =
        { effects ->
            effects // Observable<Effect>
                .ofType<Effect.ObserveFormComments>()
                .doOnError(Timber::e)
                .switchMap { effect ->
                    Observable.combineLatest(
                        commentRepository
                            .byCommentParentDestinationUnreadStatusOnly(effect.formInstanceUid.uidString).flowList().asObservable(),
                        Observable.just(effect)
                    ) { commentsByFormInstance: List<CommentUnreadModel>, commentData: Effect.ObserveFormComments ->
                        commentsByFormInstance to commentData
                    }
                }
                .map { (commentsByFormInstance, commentData) ->
                    SetCommentSelectionDisplayModels(
                        commentSelectionDisplayModels = getCommentSelectionDisplayModels(
                            formInstanceUid =  commentData.formInstanceUid,
                            formComments = commentsByFormInstance,
                            formLayoutSectionTitles = commentData.formLayoutSectionTitles,
                            formLayoutSectionItemTitles = commentData.formLayoutSectionItemTitles
                        )
                    )
                }
        }

    /**
     * A transformer is only subscribed if it is listed here, and each one filters by effect type
     * itself.
     */
    private val listOfEffects: List<(Observable<Effect>) -> Observable<Action>> = listOf(
        loadInitialData,
        observeFormComments,
    )

    /**
     * publish gives every transformer the same shared upstream, so the effect source is subscribed
     * once instead of once per transformer.
     */
    override fun invoke(effects: Observable<Effect>): Observable<out Action> {
        // Processes each type of Effect separately and then unifies their resulting Action streams.
        return effects.publish { effectsChannel ->
            Observable.merge(
                listOfEffects.map { transformer ->
                    effectsChannel.compose(transformer)
                }
            )
        }
    }

    /**
     * The rows come out in section order, and each section row is followed directly by its
     * question rows.
     */
    internal fun getCommentSelectionDisplayModels(
        formInstanceUid: FormInstanceUid,
        formComments: List<CommentUnreadModel>,
        formLayoutSectionTitles: List<FormLayoutSectionTitleModel>,
        formLayoutSectionItemTitles: Map<FormLayoutSectionUid, List<FormLayoutSectionItemTitleModel>>,
    ) : List<CommentSelectionDisplayModel> {
        // The rows are built up in a mutable list, so the output order is exactly the order in
        // which rows are added below.
        val commentSelectionDisplayModels = mutableListOf<CommentSelectionDisplayModel>()
        formLayoutSectionTitles.forEach { formLayoutSectionTitle ->
            val destinationEntityUrn = EntityUrn.FormSection(formInstanceUid.uidString, formLayoutSectionTitle.sortIndex.toString())
            val destinationUid = destinationEntityUrn.toString()

            commentSelectionDisplayModels.add(
                CommentSelectionDisplayModel.FormSection(
                    sectionNumber = formLayoutSectionTitle.displayIndex,
                    label = formLayoutSectionTitle.label,
                    labelI18n = formLayoutSectionTitle.labelI18n,
                    isUnreadComments = formComments.any { it.destinationUid == destinationUid && it.isUnread == true },
                    commentCount = formComments.count { it.destinationUid == destinationUid },
                    entityUrn = destinationEntityUrn
                )
            )
            // A section with no entry in the map gets no question rows. A field with a null
            // displayIndex is skipped entirely, even if it has comments.
            formLayoutSectionItemTitles[formLayoutSectionTitle.uid]?.forEach { fieldTitle ->
                fieldTitle.displayIndex?.toLong()?.let { displayIndex ->
                    val entityUrn = EntityUrn.FormQuestion(
                        formInstanceUid.uidString, fieldTitle.formFieldUid.uidString
                    )

                    // Question comments are matched by the field's uid, not by its position, so
                    // renumbering a question does not detach its comments.
                    val destinationUid = entityUrn.toString()
                    commentSelectionDisplayModels.add(
                        CommentSelectionDisplayModel.FormQuestion(
                            displayIdDisplayModel = FormQuestionIdDisplayModel(
                                sectionNumber = formLayoutSectionTitle.displayIndex,
                                questionNumber = displayIndex
                            ),
                            label = fieldTitle.label,
                            isUnreadComments = formComments.any { it.destinationUid == destinationUid && it.isUnread == true },
                            commentCount = formComments.count { it.destinationUid == destinationUid },
                            entityUrn = entityUrn
                        )
                    )
                }
            }

        }
        // An empty section list yields an empty result, whatever comments exist.
        return commentSelectionDisplayModels

    }
}
