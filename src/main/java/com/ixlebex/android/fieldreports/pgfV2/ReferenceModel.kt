/*
 * Renders the reference section of a form question as an Epoxy model: icons with counts for
 * photos, issues, notes and attachments, plus an action line that says a reference is required or
 * suggested for the chosen answer. bind subscribes to several ReferenceViewModel streams, and each
 * emission calls one of the handle* methods, which write into the bound Holder. Every subscription
 * is added to the holder's CompositeDisposable, which preBind and unbind clear, so a recycled
 * holder never receives updates meant for an earlier model. Each handler sets its own views first
 * and calls handleEditableChange last, because that method reads the count views' visibility to
 * decide whether the whole section is shown.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.fieldreports.pgf.RequiredReference
import com.ixlebex.android.helpers.Utils
import com.ixlebex.android.views.QuestionWithErrorLayout
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel
import com.ixlebex.pgfoundation.utility.Optional

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * The constructor flag attachmentComponentEnabled only chooses which required or suggested string
 * onValueSelected uses. The view model's own isAttachmentComponentEnabled decides which streams
 * are subscribed and which icons are used.
 */
abstract class ReferenceModel(
    var referenceViewModel: ReferenceViewModel,
    var attachmentComponentEnabled: Boolean
) : EpoxyModelWithHolder<ReferenceModel.Holder>() {

    /**
     * This is the holder from the most recent bind, and every handler writes into it. A handler
     * called before the first bind throws UninitializedPropertyAccessException, because this is a
     * lateinit property.
     */
    private lateinit var holder: Holder

    override fun getDefaultLayout(): Int {
        return R.layout.pgf_element_reference_field
    }

    /**
     * Epoxy can bind a holder again without unbinding it first. clear() disposes the old
     * subscriptions but, unlike dispose(), leaves the composite open for the adds made in bind.
     */
    override fun preBind(view: Holder, previouslyBoundModel: EpoxyModel<*>?) {
        super.preBind(view, previouslyBoundModel)
        // Clear the subscriptions left over from a previous bind of this holder
        view.compositeDisposable.clear()
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        this.holder = holder
        val viewModel = referenceViewModel
        //Photo updates
        if (viewModel.isAttachmentComponentEnabled) {
            // The attachment stream is subscribed only when the view model enables attachments.
            // distinctUntilChanged compares whole lists with equals, so re-emitting an equal list
            // does not redraw.
            viewModel.observeAttachmentReferences()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handlePhotoAttachmentUpdate(it) //Handle the list of photo attachments
                }, {
                    Timber.e(it)
                })
                .addTo(holder.compositeDisposable) //Save disposable in holder object
        }
        // The relationship repository is observed twice, once mapped to photoRefs here and once to
        // issueRefs below. Each list is deduplicated separately, so a change to issues alone never
        // re-runs the photo handler.
        viewModel.observeRelationshipRepository()
            .map { it.photoRefs }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handlePhotoReferenceUpdate(it) //Handle the list of photo relationships
            }, {
                Timber.e(it)
            })
            .addTo(holder.compositeDisposable) //Save disposable in holder object

        viewModel.observeRelationshipRepository()
            .map { it.issueRefs }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleIssueReferenceUpdate(it) //Handle the list of issue relationships
            }, {
                Timber.e(it)
            })
            .addTo(holder.compositeDisposable) //Save disposable in holder object

        //Note updates
        viewModel.onNoteUpdate
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleNoteUpdate(it)
            }, {
                Timber.e(it)
            })
            .addTo(holder.compositeDisposable)

        //Value changes from the view model
        viewModel.onValueObjectUpdate
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ possibleAnswerValue ->
                onValueSelected(possibleAnswerValue, false)
            }, {
                Timber.e(it)
            }).addTo(holder.compositeDisposable)

        // This subscription and the shouldShowError one below have no observeOn, so their handlers
        // run on whichever thread emits and touch views there. Here the emitted changed flag
        // becomes shouldShowDialog, whereas onValueObjectUpdate above always passes false and
        // never opens the dialog.
        viewModel
            .onValueSelected
            .subscribe({ possibleAnswerValue ->
                onValueSelected(possibleAnswerValue.value, possibleAnswerValue.changed)
            }, {
                Timber.e(it)
            }).addTo(holder.compositeDisposable)

        // State of error box
        viewModel.shouldShowError
            .distinctUntilChanged()
            .subscribe({ shouldShow ->
                handleShowingErrorState(shouldShow)
            }, {
                Timber.e(it)
            }).addTo(holder.compositeDisposable)

        //Handle Editable changes
        viewModel
            .onEditChange
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleEditableChange(it)
            }, {
                Timber.e(it)
            }).addTo(holder.compositeDisposable)

        // Clicks anywhere on the root layout are forwarded to the view model, whatever the
        // editable state.
        holder.rootLayout.setOnClickListener {
            viewModel.onSelected()
        }
        // With attachments enabled, the title and link icon are replaced on each bind. Nothing
        // here sets them back when the flag is off.
        if (viewModel.isAttachmentComponentEnabled) {
            holder.referenceTitle.setText(R.string.supporting_items)
            holder.linkImage.setImageResource(R.drawable.ic_plus_circle)
        }
    }

    /**
     * The action text is shown only if the question is editable and the text is not blank. The
     * section container stays visible if the question is editable or any of the four counts is
     * visible. For example, a read-only question with one issue shows the container but hides the
     * action line.
     */
    private fun handleEditableChange(isEditable: Boolean) {
        holder.referenceAction.visibility = (isEditable &&
                holder.referenceAction.text.isNotBlank())
            .let { if (it) View.VISIBLE else View.GONE }

        holder.referenceLayoutHolder.visibility = (isEditable || holder.photoCount.visibility == View.VISIBLE
                || holder.issueCount.visibility == View.VISIBLE
                || holder.notesCount.visibility == View.VISIBLE
                || holder.attachmentsCount.visibility == View.VISIBLE)
            .let { if (it) View.VISIBLE else View.GONE }
    }

    /**
     * The icon and the count are shown when an error is flagged or references exist, and both take
     * the given tint and text colour. If there is an error and the type check passed (true by
     * default, as for photos), the count text is replaced by the zero_num string.
     */
    private fun handleIconErrorState(
        iconImageView: ImageView,
        referenceCountView: AlloyTextView,
        shouldShowError: Boolean,
        hasReferences: Boolean,
        alloyTextColor: AlloyTextView.TextColor,
        colorFilter: android.graphics.PorterDuffColorFilter?,
        hasIssueTypeReferencesCompleted: Boolean = true
    ) {
        iconImageView.colorFilter = colorFilter
        iconImageView.visibility = (shouldShowError || hasReferences).let {
            if (it) View.VISIBLE else View.GONE
        }
        referenceCountView.setAlloyTextColor(alloyTextColor)
        referenceCountView.visibility = (shouldShowError || hasReferences).let {
            if (it) View.VISIBLE else View.GONE
        }
        if (shouldShowError && hasIssueTypeReferencesCompleted) {
            referenceCountView.text = holder.context.getString(R.string.zero_num)
        }
    }

    /**
     * The count text is set even when the count is hidden. For an Issue requirement, an empty list
     * shows the action line. A non-empty list hides it, unless a typeUid is set and no issue of
     * that type exists. For example, two issues of other types under typeUid "x" keep the action
     * visible, and handleEditableChange may still hide it.
     */
    fun handleIssueReferenceUpdate(issueRefs: List<RelationshipEntityModel>) {
        val existsIssues = issueRefs.isNotEmpty()
        holder.issueImageView.visibility = if (existsIssues) View.VISIBLE else View.GONE
        holder.issueCount.visibility = if (existsIssues) View.VISIBLE else View.GONE
        holder.issueCount.text = issueRefs.size.toString()

        val viewModelRef = referenceViewModel.requiredReferenceType
        if (viewModelRef is RequiredReference.RequiredReferenceType.Issue) {
            if (existsIssues) {
                holder.referenceAction.visibility = View.GONE
                if (viewModelRef.typeUid != null) {
                    holder.referenceAction.visibility =
                        if (referenceViewModel.hasOneIssueTypeReferences(viewModelRef.typeUid)) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }
            } else {
                holder.referenceAction.visibility = View.VISIBLE
            }
        }
        handleEditableChange(referenceViewModel.isEditable())
    }


    /**
     * Only visibility changes here; this method never sets the notes count text.
     */
    fun handleNoteUpdate(hasNote: Boolean) {
        holder.notesImageView.visibility = if (hasNote) View.VISIBLE else View.GONE
        holder.notesCount.visibility = if (hasNote) View.VISIBLE else View.GONE
        handleEditableChange(referenceViewModel.isEditable())
    }

    /**
     * For a Photo requirement, this also clears the action text and resets the error flag on every
     * emission, including an empty list. Because the text is now empty, the handleEditableChange
     * call below always hides the action line, whatever visibility was set just before.
     */
    fun handlePhotoAttachmentUpdate(photoAttachments: List<AttachmentModel>) {
        val existsAttachmentPhotos = photoAttachments.isNotEmpty()
        holder.attachmentsImageView.visibility = if (existsAttachmentPhotos) View.VISIBLE else View.GONE
        holder.attachmentsCount.visibility = if (existsAttachmentPhotos) View.VISIBLE else View.GONE
        holder.attachmentsCount.text = photoAttachments.size.toString()
        if (referenceViewModel.requiredReferenceType is RequiredReference.RequiredReferenceType.Photo){
            holder.referenceAction.visibility = if (existsAttachmentPhotos) View.VISIBLE else View.GONE
            holder.referenceAction.text = null
            referenceViewModel.shouldShowError.accept(false)
        }
        handleEditableChange(referenceViewModel.isEditable())
    }

    /**
     * existsPhotoRefs always equals existsPhotos. For a Photo requirement, the action line stays
     * visible only while there are no photos. Once photos exist, the action text is cleared and
     * the error flag is reset.
     */
    fun handlePhotoReferenceUpdate(photoRefs: List<RelationshipEntityModel>) {
        val existsPhotos = photoRefs.isNotEmpty()
        val existsPhotoRefs = !existsPhotos.not()
        holder.photoImageView.visibility = if (existsPhotoRefs) View.VISIBLE else View.GONE
        holder.photoCount.visibility = if (existsPhotoRefs) View.VISIBLE else View.GONE
        holder.photoCount.text = photoRefs.size.toString()
        if (referenceViewModel.requiredReferenceType is RequiredReference.RequiredReferenceType.Photo) {
            holder.referenceAction.visibility = if (existsPhotos) View.GONE else View.VISIBLE
            if (existsPhotoRefs) {
                holder.referenceAction.text = null
                referenceViewModel.shouldShowError.accept(false)
            }
        }
        handleEditableChange(referenceViewModel.isEditable())
    }

    /**
     * Re-evaluates what the chosen answer demands. It resets the error flag, asks findAction for a
     * required reference type, and checks whether that type is already satisfied. If it is not, it
     * builds the action text from the requirement level. For example, REQUIRED Issue with no
     * issues sets Alert colour and may open the dialog, while SUGGESTED sets Interactive colour
     * only. Finally it sets the action text, colour and required flag.
     */
    private fun onValueSelected(value: Optional<*>, shouldShowDialog: Boolean) {
        referenceViewModel.shouldShowError.accept(false)
        var actionRequiredText: String? = null
        var actionRequiredTextColor = AlloyTextView.TextColor.Interactive
        //If something is needed then handle it
        val requiredRefType = referenceViewModel.findAction(value)
        var hasNeededReferences = false
        // On a read-only question the requirement is not evaluated, so the action text stays null
        // and the line is hidden. The required flag below still reflects requiredRefType.
        if (requiredRefType != null && referenceViewModel.isEditable()) {
            // An Issue requirement is met only if some issue exists and, when typeUid is set, at
            // least one issue of that type exists.
            hasNeededReferences = when (requiredRefType) {
                is RequiredReference.RequiredReferenceType.Issue -> referenceViewModel.hasIssueReferences()
                        && hasIssueTypeReferences(requiredRefType.typeUid)

                is RequiredReference.RequiredReferenceType.Photo -> {
                    // With attachments enabled, either a photo attachment or a photo relationship
                    // meets a Photo requirement. Otherwise only a photo relationship does.
                    if (!referenceViewModel.isAttachmentComponentEnabled) referenceViewModel.hasPhotoReferences()
                    else referenceViewModel.hasPhotoAttachments() || referenceViewModel.hasPhotoReferences()
                }
            }
            // Analytics fire on every evaluation of an editable question, including when the
            // requirement is already met.
            handleAnalytics(requiredRefType, hasNeededReferences)
            if (!hasNeededReferences) {
                val actionRequired = when (requiredRefType.requiredType) {
                    RequiredReference.RequiredType.SUGGESTED -> {
                        if(attachmentComponentEnabled) R.string.suggest_based_on_response_attachment
                        else R.string.suggest_based_on_response
                    }
                    RequiredReference.RequiredType.REQUIRED -> {
                        actionRequiredTextColor = AlloyTextView.TextColor.Alert
                        if (shouldShowDialog) {
                            referenceViewModel.onReferenceUpdate.accept(ReferenceUpdates.ShowRequiredReference(
                                RequiredReference.RequiredReferenceDialogData(
                                    elementViewModel = referenceViewModel,
                                    referenceType = requiredRefType,
                                    schemaUid = referenceViewModel.schema,
                                    questionType = referenceViewModel
                                        .analyticsQuestionType()
                                )
                            ))
                        }
                        // For a typed Issue requirement, the type name is looked up
                        // asynchronously. When the lookup returns, setTypeMessage overwrites the
                        // text set synchronously below. The subscription joins the holder's
                        // composite, so a rebind or unbind cancels it.
                        val issueRef = requiredRefType as? RequiredReference.RequiredReferenceType.Issue
                        if (issueRef != null && issueRef.typeUid != null) {
                            holder.compositeDisposable.add(
                                referenceViewModel.getTypeName(issueRef.typeUid)
                                    .subscribeOn(Schedulers.single())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { issueTypes ->
                                        setTypeMessage(issueTypes.firstOrNull()?.name, issueRef.name)
                                    }
                            )
                        }

                        if(attachmentComponentEnabled) R.string.require_based_on_response_attachments
                        else R.string.require_based_on_response
                    }
                }
                // Add the text identifying which reference is needed
                actionRequiredText = holder.context.getString(
                    actionRequired,
                    holder.context.getString(requiredRefType.name)
                )
            }
        }
        //Display or hide the text depending on the required state
        holder.referenceAction.text = actionRequiredText
        // Alert colour is used only for REQUIRED; every other path keeps Interactive.
        holder.referenceAction.setAlloyTextColor(actionRequiredTextColor)
        // A null text means nothing is missing, so the line is removed from layout.
        holder.referenceAction.visibility = actionRequiredText?.let { View.VISIBLE } ?: run {
            View.GONE
        }
        // The flag uses INVISIBLE rather than GONE, so it keeps its space when there is no
        // requirement or the requirement is only SUGGESTED.
        holder.referenceRequiredFlag.visibility = requiredRefType?.requiredType?.let {
            if (it == RequiredReference.RequiredType.REQUIRED) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        } ?: run {
            View.INVISIBLE
        }
        handleEditableChange(referenceViewModel.isEditable())
    }

    /**
     * clear() here stops every subscription made in bind and in onValueSelected for this holder.
     */
    override fun unbind(holder: Holder) {
        //Make sure we clear all the disposables we saved, otherwise the subscriptions will stay active
        holder.compositeDisposable.clear()
        super.unbind(holder)
    }

    /**
     * With a type name, the issue-specific string is formatted with that name. Without one, the
     * generic required string is formatted with the reference's own name resource. Both results go
     * through Utils.fromHtml, unlike the plain string set in onValueSelected.
     */
    private fun setTypeMessage(typeName: String?, name: Int) {
        if (typeName != null) {
            val text =
                holder.context.getString(R.string.issue_require_based_on_response, typeName)
            if (text != null) {
                holder.referenceAction.text = Utils.fromHtml(text)
            } else {
                holder.referenceAction.text = Utils.fromHtml(
                    holder.context.getString(
                        R.string.require_based_on_response,
                        holder.context.getString(name)
                    )
                )
            }
        } else {
            holder.referenceAction.text = Utils.fromHtml(
                holder.context.getString(
                    R.string.require_based_on_response,
                    holder.context.getString(name)
                )
            )
        }
    }

    /**
     * A requirement with no typeUid counts as matched by any issue.
     */
    private fun hasIssueTypeReferences(typeUid: String?): Boolean {
        return typeUid == null || referenceViewModel.hasOneIssueTypeReferences(typeUid)
    }

    /**
     * The event goes to the suggested or the required tracker by requirement level. It carries the
     * project uid, question type, reference analytics type and whether the need is already met.
     */
    private fun handleAnalytics(
        requiredReferenceType: RequiredReference.RequiredReferenceType,
        hasNeededReferences: Boolean
    ) {
        // perform analytics
        when (requiredReferenceType.requiredType) {
            RequiredReference.RequiredType.SUGGESTED -> referenceViewModel.pgFormAnalytics.suggestedReferenceSelection(
                referenceViewModel.projectUid.uidString,
                referenceViewModel.analyticsQuestionType(),
                requiredReferenceType.referenceAnalyticsType,
                hasNeededReferences
            )
            RequiredReference.RequiredType.REQUIRED -> referenceViewModel.pgFormAnalytics.requiredReferenceSelection(
                referenceViewModel.projectUid.uidString,
                referenceViewModel.analyticsQuestionType(),
                requiredReferenceType.referenceAnalyticsType,
                hasNeededReferences
            )
        }
    }

    /**
     * An error applies a red SRC_ATOP tint and Alert text colour; otherwise the tint is cleared
     * and the text returns to Interactive. The error box flag is always set first, even on the
     * early return below.
     */
    fun handleShowingErrorState(shouldShowError: Boolean) {
        holder.rootLayout.hasErrorBoxOnly = shouldShowError
        val alloyTextColor: AlloyTextView.TextColor
        val colorFilter: android.graphics.PorterDuffColorFilter?
        if (shouldShowError) {
            val color = ContextCompat.getColor(holder.context, R.color.red_500)
            colorFilter =
                android.graphics.PorterDuffColorFilter(
                    color,
                    android.graphics.PorterDuff.Mode.SRC_ATOP
                )
            alloyTextColor = AlloyTextView.TextColor.Alert
        } else {
            colorFilter = null
            alloyTextColor = AlloyTextView.TextColor.Interactive
        }

        // The last argument for Issue is true when no type is required or an issue of that type
        // exists. Only then does the count show zero_num under an error.
        when (val viewModelRef = referenceViewModel.requiredReferenceType) {
            is RequiredReference.RequiredReferenceType.Issue -> {
                handleIconErrorState(
                    holder.issueImageView,
                    holder.issueCount,
                    shouldShowError,
                    referenceViewModel.hasIssueReferences(),
                    alloyTextColor,
                    colorFilter,
                    viewModelRef.typeUid == null || referenceViewModel.hasOneIssueTypeReferences(viewModelRef.typeUid)
                )
            }
            is RequiredReference.RequiredReferenceType.Photo -> {
                // With attachments enabled, a Photo requirement only toggles the error box,
                // leaving icons and counts as they are.
                if (referenceViewModel.isAttachmentComponentEnabled) {
                    return
                }
                handleIconErrorState(
                    holder.photoImageView,
                    holder.photoCount,
                    shouldShowError,
                    referenceViewModel.hasPhotoReferences(),
                    alloyTextColor,
                    colorFilter
                )
            }
            else -> {
                // With any other requirement value, including null, both photo and issue views are
                // recoloured. The update handlers then re-run with the view model's current lists,
                // and a null list is treated as empty.
                holder.issueCount.setAlloyTextColor(alloyTextColor)
                holder.issueImageView.colorFilter = colorFilter

                holder.photoCount.setAlloyTextColor(alloyTextColor)
                holder.photoImageView.colorFilter = colorFilter
                if (referenceViewModel.isAttachmentComponentEnabled) {
                    handlePhotoAttachmentUpdate(referenceViewModel.getAttachmentList().orEmpty())
                } else {
                    handlePhotoReferenceUpdate(referenceViewModel.getPhotoReferenceList().orEmpty())
                }
                handleIssueReferenceUpdate(referenceViewModel.getIssueReferenceList().orEmpty())
            }
        }
    }

    /**
     * Views are looked up through the bind delegates of KotlinEpoxyHolder.
     */
    class Holder : KotlinEpoxyHolder() {
        /**
         * Created once per holder and reused across binds, since preBind and unbind only clear it.
         */
        val compositeDisposable: CompositeDisposable = CompositeDisposable()
        val rootLayout: QuestionWithErrorLayout by bind(R.id.root_layout)
        val referenceLayoutHolder: ConstraintLayout by bind(R.id.reference_layout_holder)
        val referenceAction: AlloyTextView by bind(R.id.reference_action)
        val linkImage: ImageView by bind(R.id.link_image)
        val referenceTitle: AlloyTextView by bind(R.id.references_title)
        val referenceRequiredFlag: AlloyTextView by bind(R.id.references_required_flag)

        val photoImageView: ImageView by bind(R.id.photo_image_view)
        val photoCount: AlloyTextView by bind(R.id.photo_count)
        val issueImageView: ImageView by bind(R.id.issue_image_view)
        val issueCount: AlloyTextView by bind(R.id.issue_count)
        val notesImageView: ImageView by bind(R.id.notes_image_view)
        val notesCount: AlloyTextView by bind(R.id.notes_count)
        val attachmentsImageView: ImageView by bind(R.id.attachments_image_view)
        val attachmentsCount: AlloyTextView by bind(R.id.attachments_count)
    }
}
