/*
 * Drives an annotation popup toolbar from a stream of selected annotations. Each non-empty
 * selection updates which buttons are shown and enabled, using permission checks for a single
 * annotation or for a multi-selection. Each toolbar click stream is paired with the latest
 * selection and sent to a copy, remove, edit, layer, publish or unpublish handler. Edit and delete
 * for supporting annotation types go through visitor objects. Finished actions push true through a
 * subject exposed by onDismiss so the caller can close the popup, and onDestroy disposes the
 * subscriptions gathered in the composite.
 */
package com.ixlebex.android.annotationdetail

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.annotations.PhotoGroup
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.annotations.Ruler
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.domain.helpers.Preconditions
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.fragments.AnnotationLayerSelectionDialogFragment
import com.ixlebex.android.fragments.AnnotationToolbarColorFragment
import com.ixlebex.android.listitem.MultiSelectItem
import com.ixlebex.android.permissions.PGPermissionManager
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.viewmodels.AnnotationsToShowDetailFor
import com.ixlebex.android.viewmodels.permission.AnnotationVisibilityViewModel
import com.ixlebex.android.views.popup.AnnotationPopupToolbar
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * Starts wiring in its constructor: the init block subscribes to the toolbar's click streams, the
 * selection stream and the view model's color stream straight away, so the toolbar reacts as soon
 * as the presenter exists.
 */
class AnnotationDetailToolbarPresenter(
        private val toolbar: AnnotationPopupToolbar,
        activity: AppCompatActivity,
        private val annotations: Observable<AnnotationsToShowDetailFor>,
        model: AnnotationToolbarViewModel
) {

    companion object {
        /**
         * The same tag is used to show the color picker and, once a color arrives, to find that
         * picker again and dismiss it.
         */
        const val COLOR_PICKER_TAG = "color_picker_annotation_detail"
    }

    /**
     * Collects the init-time and click-handler subscriptions so onDestroy can dispose them all at
     * once.
     */
    private val subscriptions = CompositeDisposable()

    private val permissionManager = PGPermissionManager.getInstance(activity)

    /**
     * Casting fails with ClassCastException if the application object is not an IxleBexApp.
     */
    private val app = activity.applicationContext as IxleBexApp
    private val analytics: AnalyticsFacade = app.analytics

    /**
     * A PublishSubject, so onDismiss subscribers only see events sent after they subscribe. It is
     * shared with the delete visitor so that path can also close the popup.
     */
    private val dismissEventPublisher = PublishSubject.create<Boolean>()
    /**
     * Lazy, so the repository is only built the first time a remove or publish toggle needs it.
     */
    private val annotationRepository by lazy { AnnotationRepository(activity) }

    /**
     * The visitors get the activity and analytics up front; the delete visitor also gets the
     * dismiss subject.
     */
    private val editVisitor: AnnotationDetailEditToolbarVisitor = AnnotationDetailEditToolbarVisitorImpl(activity, activity.supportFragmentManager, analytics)
    private val deleteVisitor: AnnotationDetailDeleteToolbarVisitor = AnnotationDetailDeleteToolbarVisitorImpl(activity, analytics, dismissEventPublisher)

    init {
        // withLatestFrom drops a click made before the selection stream has emitted anything, so
        // early clicks do nothing.
        setUpClickListeners(activity)

        //  Note: Presenter Controls updates to toolbar I.e. Show Hide visibility of toolbar items
        val observable = annotations.filter { !it.annotations.isEmpty() }
        // Empty selections are filtered out above, so the toolbar keeps its previous state instead
        // of being reset.
        subscriptions.add(
                observable.subscribe { onAnnotationsToShowChanged(it) }
        )

        // A color choice re-applies the latest selection, which redraws the color button with the
        // annotation's new color. Main-thread delivery is needed because the handler checks for
        // the UI thread and touches views.
        val observable1 = model.color().withLatestFrom(annotations)
                .observeOn(AndroidSchedulers.mainThread())

        subscriptions.add( observable1
                .subscribe { (_, atsdf) ->
                    Preconditions.checkUiThread()
                    // dismissAllowingStateLoss avoids the exception plain dismiss would throw
                    // after the activity has saved its state.
                    onAnnotationsToShowChanged(atsdf)
                    (activity.supportFragmentManager.findFragmentByTag(COLOR_PICKER_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
                }
        )
    }

    /**
     * Expression body: both branches give Unit, and an empty single selection is ignored.
     */
    private fun onAnnotationsToShowChanged(annotations: AnnotationsToShowDetailFor) = if (annotations.wasMultiSelected) {
        onMultiSelect(annotations.annotations)
    } else {
        if (annotations.annotations.isEmpty()) Unit else onSingleAnnotationToShowChanged(annotations.annotations.first())
    }

    /**
     * With several annotations selected, each button is enabled if at least one annotation
     * qualifies. The edit button is always hidden here.
     */
    private fun onMultiSelect(annotations: Collection<Annotation>) {
        if (annotations.isEmpty()) return

        toolbar.showEditButton(false, true)
        toolbar.setCopyable(PGPermissionManager.areAnyCopyable(annotations))
        toolbar.setRemovable(permissionManager.areAnyRemovable(annotations))
        toolbar.setLayersEditable(permissionManager.areAnyEditable(annotations))

        // Offers unmaster only when every annotation is already master; otherwise offers master.
        // For example, one master and one non-master annotation give the master button.
        if (PGPermissionManager.allAreMaster(annotations)) {
            toolbar.setUnmasterButton(permissionManager.areAnyUnpublishable(annotations))
        } else {
            toolbar.setMasterButton(permissionManager.areAnyPublishable(annotations))
        }

        // The color button shows the first annotation's color; iterator().next() cannot fail
        // because of the empty check above.
        toolbar.showColorButton(permissionManager.areAnyEditable(annotations), annotations.iterator().next().color)
    }

    /**
     * Groups by plural resource and counts each group. Three annotations sharing a key plus one
     * with another key give two items, with counts 3 and 1.
     */
    private fun createMultiSelectItems(annotations: Collection<Annotation>): List<MultiSelectItem> {
        return annotations.groupBy { it.getPluralResource(false) }.map { (key, value) -> MultiSelectItem(key, value.size) }
    }

    /**
     * Emits true when a copy, remove or publish change should close the popup.
     */
    fun onDismiss(): Observable<Boolean> = dismissEventPublisher

    /**
     * Disposes everything in the composite; subscriptions made later are not tracked there.
     */
    fun onDestroy() = subscriptions.dispose()

    private fun setUpToolbar(annotation: Annotation) {
        toolbar.setCopyable(annotation.isCopyable())
        toolbar.setRemovable(permissionManager.canDeleteAnnotation(annotation))
        toolbar.setLayersEditable(permissionManager.canEditAnnotation(annotation))

        toolbar.showEditButton(getEditButtonVisibility(annotation), getEditButtonEnabledState(annotation))

        toolbar.showColorButton(permissionManager.canEditAnnotation(annotation), annotation.color)
    }

    /**
     * An uncalibrated Ruler hides edit even if it supports the edit visitor. Otherwise edit is
     * visible only for visitable types.
     */
    private fun getEditButtonVisibility(annotation: Annotation): Boolean {
        if (annotation is Ruler && !annotation.calibration) {
            return false
        }
        return annotation is AnnotationDetailEditToolbarVisitable
    }

    /**
     * Link, PhotoGroup and Punch keep edit enabled without the edit permission; all other types
     * need canEditAnnotation.
     */
    private fun getEditButtonEnabledState(annotation: Annotation): Boolean {
        return if (annotation is Link || annotation is PhotoGroup || annotation is Punch) true else permissionManager.canEditAnnotation(annotation)
    }

    private fun setUpClickListeners(activity: AppCompatActivity) {
        subscriptions.add(toolbar.colorObservable.subscribe { onClickColor(activity) })
        // Copy passes the whole collection, so copying works the same for one annotation or many.
        subscriptions.add(toolbar.copyObservable
                .withLatestFrom(annotations) { _, annotation -> annotation.annotations }
                .subscribeOn(Schedulers.io())
                .subscribe { onClickCopy(it) }
        )
        // Remove passes the whole selection object, because wasMultiSelected decides between
        // direct deletion and the confirmation dialog.
        subscriptions.add(toolbar.removeObservable
                .withLatestFrom(annotations) { _, annotation: AnnotationsToShowDetailFor -> annotation }
                .subscribe { onClickRemove(it, activity) }
        )

        // Edit pairs only with the latest single selection and uses its first annotation. ofType
        // drops types without an edit visitor. Work moves to io because onClickEdit requires a
        // non-UI thread.
        subscriptions.add(toolbar.editObservable
                .withLatestFrom(annotations.filter { !it.wasMultiSelected }) { _, annotations: AnnotationsToShowDetailFor -> annotations.annotations.first() }
                .ofType<AnnotationDetailEditToolbarVisitable>()
                .observeOn(Schedulers.io())
                .subscribe { onClickEdit(it) }
        )

        // Layer editing gets every selected annotation; onClickEditLayers reads its first element
        // without a check.
        subscriptions.add(toolbar.layerObservable
                .withLatestFrom(annotations) { _, annotation: AnnotationsToShowDetailFor -> annotation.annotations }
                .subscribe { onClickEditLayers(it, activity) }
        )
        // Publish and unpublish receive the full selection and filter it themselves by state and
        // permission.
        subscriptions.add(toolbar.publishObservable
                .withLatestFrom(annotations) { _, annotation -> annotation.annotations }
                .subscribe { onClickPublish(it, activity) }
        )
        subscriptions.add(toolbar.unpublishObservable
                .withLatestFrom(annotations) { _, annotation -> annotation.annotations }
                .subscribe { onClickUnpublish(it, activity) })
    }

    private fun onClickColor(activity: AppCompatActivity) {
        Preconditions.checkUiThread()
        AnnotationToolbarColorFragment.newInstance().show(activity.supportFragmentManager, COLOR_PICKER_TAG)
    }

    /**
     * Entry point for one annotation: shared button setup, then the master/unmaster choice based
     * on its own published flag.
     */
    private fun onSingleAnnotationToShowChanged(annotation: Annotation) {
        Preconditions.checkUiThread()
        setUpToolbar(annotation)
        setMasterButtonState(annotation)
        toolbar.showColorButton(permissionManager.canEditAnnotation(annotation), annotation.color)
    }

    private fun setMasterButtonState(annotation: Annotation) {
        Preconditions.checkUiThread()
        // A published annotation offers unmaster, gated by unpublish permission; otherwise master,
        // gated by publish permission.
        if (annotation.isPublished) {
            toolbar.setUnmasterButton(permissionManager.canUnpublishMarkupFromProject(annotation))
        } else {
            toolbar.setMasterButton(permissionManager.canPublishMarkupToProject(annotation))
        }
    }

    /**
     * Runs on io: it records an issue-copy event for each issue-type annotation, then hands the
     * collection to the copy-paste manager. It dismisses on the main thread only after that
     * succeeds.
     */
    private fun onClickCopy(annotations: Collection<Annotation>) {
        Observable.fromCallable {
            Preconditions.checkNonUiThread()

            for (annotation in annotations) {
                if (analytics.issues.isIssue(annotation.type)) {
                    analytics.issues.copy(annotation.projectUid, IssueAnalytics.Context.annotation_popover)
                }
            }

            app.copyPasteManager.addCopiedAnnotations(annotations)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dismissEventPublisher.onNext(true) }
    }

    private fun onClickRemove(annotations: AnnotationsToShowDetailFor, activity: AppCompatActivity) {
        Preconditions.checkUiThread()

        if (!annotations.wasMultiSelected) {
            val annotation = annotations.annotations.first()
            // Visitable annotations delegate deletion to the delete visitor. Others are deleted
            // and dismissed immediately, without confirmation.
            if (annotation is AnnotationDetailDeleteToolbarVisitable) {
                annotation.accept(deleteVisitor)
            } else {
                analytics.annotations.delete(annotation)
                annotationRepository.remove(annotation)
                dismissEventPublisher.onNext(true)
            }

        } else {
            showRemoveMultipleAnnotationsDialog(annotations.annotations, activity)
        }
    }

    /**
     * Splits the selection into what will be deleted and what must stay, and lists both in one
     * confirmation dialog. Only the first list is deleted on confirm.
     */
    private fun showRemoveMultipleAnnotationsDialog(annotations: Collection<Annotation>, activity: AppCompatActivity) {
        val view = activity.layoutInflater.inflate(R.layout.remove_annotation_confirmation_dialog, null)

        val removeRecyclerView: RecyclerView = view.findViewById(R.id.removeRecyclerView)
        val keepRecyclerView: RecyclerView = view.findViewById(R.id.keepRecyclerView)

        val removeLabel: View = view.findViewById(R.id.removeLabel)
        val keepLabel: View = view.findViewById(R.id.keepLabel)

        removeRecyclerView.layoutManager = LinearLayoutManager(activity)
        keepRecyclerView.layoutManager = LinearLayoutManager(activity)

        val removeAdapter = AnnotationDetailAdapter()
        val keepAdapter = AnnotationDetailAdapter()

        // The first set holds the annotations that will be removed and fills the remove list; the
        // second fills the keep list. Example: five selected, three removable: title quantity 3,
        // remove list of three, keep list of two.
        val (keep, remove) = createAnnotationRemovalKeepLists(annotations)
        removeAdapter.items = createMultiSelectItems(keep)
        keepAdapter.items = createMultiSelectItems(remove)

        removeRecyclerView.adapter = removeAdapter
        keepRecyclerView.adapter = keepAdapter

        // A label is hidden when its list is empty, so an all-removable selection shows no "keep"
        // section.
        removeLabel.visibility = if (keep.isEmpty()) View.GONE else View.VISIBLE
        keepLabel.visibility = if (remove.isEmpty()) View.GONE else View.VISIBLE

        MaterialAlertDialogBuilder(activity)
                .setView(view)
                .setTitle(activity.resources.getQuantityString(R.plurals.remove_dialog_title, keep.size, keep.size))
                .setPositiveButton(R.string.remove) { di, _ ->
                    di.dismiss()

                    for (annotation in keep) {
                        analytics.annotations.delete(annotation)

                        if (analytics.issues.isIssue(annotation.type)) {
                            // Issue-type annotations are read as Punch here to get the issue uid
                            // for the delete event.
                            val punch = annotation as Punch
                            analytics.issues.edit(punch.projectUid, punch.issueUid, IssueAnalytics.Context.multiselect, IssueAnalytics.Edit.delete)
                        }
                    }

                    // Deletes in one repository call after logging each one, then closes the
                    // popup.
                    annotationRepository.remove(keep)
                    dismissEventPublisher.onNext(true)
                }.setNegativeButton(R.string.cancel) { _ , _ ->
                    for (annotation in keep) {
                        analytics.annotations.cancelDelete(annotation)

                        if (analytics.issues.isIssue(annotation.type)) {
                            val punch = annotation as Punch
                            analytics.issues.cancelRemove(punch.projectUid, punch.issueUid, IssueAnalytics.Context.multiselect)
                        }
                    }
                }
                .show()
    }

    /**
     * An annotation goes in the first set only if it supports batch removal and the user can edit
     * it; everything else goes in the second. Sets collapse equal annotations.
     */
    private fun createAnnotationRemovalKeepLists(annotations: Collection<Annotation>): Pair<Set<Annotation>, Set<Annotation>> {
        val keep: MutableSet<Annotation> = mutableSetOf()
        val remove: MutableSet<Annotation> = mutableSetOf()

        for (annotation in annotations) {
            if (annotation.canBatchRemove() && permissionManager.canEditAnnotation(annotation)) {
                keep.add(annotation)
            } else {
                remove.add(annotation)
            }
        }

        return keep to remove
    }

    /**
     * Runs off the UI thread because the edit stream is observed on io.
     */
    private fun onClickEdit(annotation: AnnotationDetailEditToolbarVisitable) {
        Preconditions.checkNonUiThread()
        annotation.accept(editVisitor)
    }

    /**
     * Only unpublished annotations the user may publish are toggled. Three selected with one
     * already published gives two toggles; an empty result still refreshes the toolbar.
     */
    private fun onClickPublish(annotations: Collection<Annotation>, activity: Activity) {
        val toPublish = ArrayList<Annotation>()

        for (annotation in annotations) {
            if (!annotation.isPublished && permissionManager.canPublishMarkupToProject(annotation) ) {
                toPublish.add(annotation)
            }
        }

        togglePublishStatus(activity, toPublish)
    }

    /**
     * Collects the published annotations the user may unpublish, then asks the visibility view
     * model whether any would vanish once unpublished.
     */
    private fun onClickUnpublish(annotations: Collection<Annotation>, activity: FragmentActivity) {
        val toUnpublish = ArrayList<Annotation>()

        for (`object`: Annotation in annotations) {
            if (`object`.isPublished && permissionManager.canUnpublishMarkupFromProject(`object`)) {
                toUnpublish.add(`object`)
            }
        }

        val annotationVisibilityViewModel = AnnotationVisibilityViewModel.obtain(activity)
        // take(1) uses only the first answer. If any would vanish, a warning dialog comes first;
        // otherwise they are toggled directly.
        annotationVisibilityViewModel
                .willAnyDisappearIfUnpublished(toUnpublish)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { willDisappear ->
                    if (willDisappear) showDisappearIfUnpublishedWarning(activity, toUnpublish) else togglePublishStatus(activity, toUnpublish)
                }
    }

    /**
     * All annotations are assumed to share the first one's project; their uids go to the layer
     * dialog.
     */
    private fun onClickEditLayers(annotation: Collection<Annotation>, activity: AppCompatActivity) {
        val projectUid = annotation.iterator().next().projectUid

        val uids = ArrayList<String>(annotation.size)
        for (a in annotation) uids.add(a.uid)

        AnnotationLayerSelectionDialogFragment.newInstance(projectUid, uids).show(activity.supportFragmentManager, null)
    }

    /**
     * On OK the toggle runs on io, the popup is dismissed on the main thread, and then annotations
     * no longer visible are deleted. Cancel only records cancelled unpublishes.
     */
    private fun showDisappearIfUnpublishedWarning(activity: FragmentActivity, annotations: List<Annotation>) {
        Preconditions.checkUiThread()
        MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.unpublish_question)
                .setMessage(activity.resources.getQuantityString(R.plurals.unpublish_unowned_warning, annotations.size))
                .setPositiveButton(R.string.ok) { _, _ ->
                    val disposable = Flowable.just(annotations)
                            .observeOn(Schedulers.io())
                            .flatMapCompletable { togglePublishStatusCompletable(activity, it) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete { dismissEventPublisher.onNext(true) }
                            .observeOn(Schedulers.io())
                            .andThen(
                                AnnotationVisibilityViewModel.obtain(activity).deleteIfGoneOnUnpublish(activity, annotations)
                            )
                            .subscribe()

                    subscriptions.add(disposable)
                }
                .setNegativeButton(R.string.cancel) { _ , _ ->
                    for (annotation in annotations) {
                        analytics.annotations.cancelUnpublish(annotation)
                    }
                }
                .show()
    }

    /**
     * Starts the toggle and keeps its disposable so onDestroy can cancel it.
     */
    private fun togglePublishStatus(context: Context, annotations: Collection<Annotation>) {
        val disposable = togglePublishStatusCompletable(context, annotations)
                .subscribe()

        subscriptions.add(disposable)
    }

    /**
     * Lazy: nothing runs until subscribed. For each annotation, the analytics event is logged
     * before togglePublished, so isPublished still holds the old state. A published issue is
     * reported as unmaster, an unpublished one as master. The annotation is then flipped and
     * saved.
     */
    internal fun togglePublishStatusCompletable(context: Context, annotations: Collection<Annotation>): Completable {
        return Completable.fromCallable {
            for (annotation in annotations) {
                analytics.annotations.togglePublish(annotation)

                if (analytics.issues.isIssue(annotation.type)) {
                    val punch = annotation as Punch
                    analytics.issues.edit(punch.projectUid, punch.issueUid, IssueAnalytics.Context.annotation_popover, if (annotation.isPublished) IssueAnalytics.Edit.unmaster else IssueAnalytics.Edit.master)
                }

                annotation.togglePublished()

                annotationRepository.update(annotation)
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // Refreshes the toolbar with the toggled annotations: one uses the single
                    // path, anything else the multi path. An empty list reaches onMultiSelect and
                    // returns early.
                    if (annotations.size == 1) {
                        onSingleAnnotationToShowChanged(annotations.iterator().next())
                    } else {
                        onMultiSelect(annotations)
                    }
                }
    }

}
