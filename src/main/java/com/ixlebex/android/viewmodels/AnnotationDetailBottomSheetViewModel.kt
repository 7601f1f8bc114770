/*
 * Drives a bottom sheet that shows details for the annotations a user has selected. Two relays
 * hold the current selection and a map of updated annotations by uid; they are combined so each
 * selected annotation is swapped for its latest version, mapped to what should be shown, and
 * shared through one replayed flow. The title, icon, item list, photo, issue, assignee and
 * follower streams all derive from that shared flow. selectAnnotations and updateAnnotations must
 * run on the UI thread, and photo results only appear once setProjectUid has been called.
 */
package com.ixlebex.android.viewmodels

import android.app.Application
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.AndroidViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.annotationdetail.AnnotationDetailItemsFactory
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.annotations.AnnotationColors
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.annotations.PhotoGroup
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.components.interfaces.Linkable
import com.ixlebex.android.core.entities.UserEntity
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.helpers.Preconditions
import com.ixlebex.android.enums.AnnotationToolType
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.features.rfi.data.RfiLink
import com.ixlebex.android.features.rfiv2.data.RfiV2WithStatusDao
import com.ixlebex.android.listitem.ListItem
import com.ixlebex.android.room.PGDatabase
import com.ixlebex.android.views.PunchDrawable
import com.ixlebex.android.views.PunchViewModel
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.util.Objects

/**
 * The defaults cast application to IxleBexApp. Any other Application type throws unless
 * daoFactory and pgDatabase are passed in.
 */
class AnnotationDetailBottomSheetViewModel @JvmOverloads constructor(
    application: Application,
    internal val resources: Resources = application.resources,
    internal val daoFactory: DaoFactory = (application as IxleBexApp).daoFactory,
    private val pgDatabase: PGDatabase = (application as IxleBexApp).pgDatabase,
    internal val ioScheduler: Scheduler = Schedulers.io(),
    internal val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : AndroidViewModel(application) {

    /**
     * Keeps only the latest project uid and hands it to each new subscriber, so a project set
     * before anyone subscribes is not lost.
     */
    internal val projectUidRelay = BehaviorRelay.create<ProjectUid>()
    /**
     * Cleared in onCleared, which disposes whatever subscriptions have been added to it.
     */
    internal val compositeDisposable = CompositeDisposable()
    internal val itemsFactory = AnnotationDetailItemsFactory(resources)
    /**
     * Starts with an empty, non-multi selection so combineLatest below can emit at once instead of
     * waiting for the first selectAnnotations call.
     */
    private val currentAnnotationSelection = BehaviorRelay.createDefault(AnnotationSelection())
    /**
     * Each updateAnnotations call replaces the whole map rather than merging into it. The empty
     * default lets selections pass through unchanged until updates arrive.
     */
    private val annotationUpdates = BehaviorRelay.createDefault(mapOf<String, Annotation>())

    // Replaces the selected annotations with their latest updated versions
    private val updatedAnnotationSelections: Flowable<AnnotationSelection> =
        Observables.combineLatest(
            currentAnnotationSelection, annotationUpdates
        )
            .toFlowable(BackpressureStrategy.LATEST)
            .map { (selection, updatedAnnotations) ->
                selection.copy(annotations = selection.annotations.map { updatedAnnotations[it.uid] ?: it })
            }

    /**
     * Lazy, so the chain is built on first access. autoConnect(1) connects the upstream when the
     * first subscriber arrives and never disconnects it when subscribers leave. The connection's
     * Disposable is handed to the collector built with this view model. replay(1) gives late
     * subscribers the latest value.
     */
    internal val currentAnnotationFlow: Flowable<AnnotationsToShowDetailFor> by lazy {
        updatedAnnotationSelections
            .map(SelectionToAnnotationsToShow::invoke)
            .distinctUntilChanged()
            .observeOn(
                uiScheduler
            )
            .replay(1)
            .autoConnect(1, DetailDisposableCollector(this)::invoke)
    }

    val currentAnnotations: Observable<AnnotationsToShowDetailFor> by lazy { currentAnnotationFlow.toObservable() }

    /**
     * switchMap disposes the title stream built for the previous annotations whenever new ones
     * arrive. A slow lookup for an old selection therefore cannot overwrite the title of the
     * current one.
     */
    val title: Observable<CharSequence> by lazy {
        currentAnnotationFlow.toObservable()
            .filter(TitleFilter::invoke)
            .switchMap(TitleFlow(this)::invoke)
            .observeOn(uiScheduler)
    }

    /**
     * Like the title, only annotations passing the icon filter produce an icon. switchMap drops
     * the icon stream of the previous selection.
     */
    val icon: Observable<Drawable> by lazy {
        currentAnnotationFlow.toObservable()
            .filter(IconVisibilityFilter::invoke)
            .switchMap(IconObservableFactory(this)::invoke)
            .observeOn(uiScheduler)
    }

    /**
     * The initializer object is invoked once, on first access, to build the stream.
     */
    val selectAllVisibility: Observable<Boolean> by lazy(SelectAllVisibilityFlow(this))

    /**
     * Every emission of the shared flow rebuilds the list through a new inner stream, and
     * switchMap discards the previous one.
     */
    val itemsList: Observable<List<ListItem>> by lazy {
        currentAnnotationFlow.toObservable()
            .switchMap(ItemsListLambda(this)::invoke)
            .observeOn(uiScheduler)
    }

    /**
     * Only photo groups reach the repository, that of the project last given to setProjectUid;
     * nothing is emitted until it has been called, and a later project uid re-runs the query. The
     * result is replayed to late subscribers while at least one subscriber remains.
     */
    internal val photoList: Observable<List<Photo>> by lazy {
        // The mapped annotation may be any annotation type; ofType silently drops anything that is
        // not a PhotoGroup.
        currentAnnotationFlow.toObservable()
            .filter(PhotoListFilter::invoke)
            .map(PhotoListAnnotation::invoke)
            .ofType(PhotoGroup::class.java)
            .switchMap(PhotoListSwitch(this, application)::invoke)
            .replay(1)
            .refCount()
    }

    /**
     * refCount keeps the cached Optional only while there are subscribers. The filter sits after
     * the cache, so an absent issue is cached but never delivered, and subscribers see only
     * present issues.
     */
    internal val issue: Observable<Optional<Issue>> by lazy {
        currentAnnotationFlow.toObservable()
            .filter(IssueVisibilityFilter::invoke)
            .map(FirstIssueAnnotation::invoke)
            .ofType(Punch::class.java)
            .switchMap(IssueFetcher(this)::invoke)
            .replay(1)
            .refCount()
            .filter { it.isPresent }
    }

    /**
     * Only a Punch reaches the fetcher; other annotation types are dropped by ofType.
     */
    internal val assignees: Observable<List<ProjectUserOrGroup>> by lazy {
        currentAnnotationFlow.toObservable()
            .filter(AssigneesVisibilityFilter::invoke)
            .map(FirstAssigneeAnnotation::invoke)
            .ofType(Punch::class.java)
            .switchMap(AssigneesFetcher(this)::invoke)
            .replay(1)
            .refCount()
    }

    /**
     * Follows the same shape as assignees: filter, pick one annotation, keep only a Punch, then
     * switch to its fetch.
     */
    internal val followers: Observable<List<ProjectUserOrGroup>> by lazy {
        currentAnnotationFlow.toObservable()
            .filter(FollowersVisibilityFilter::invoke)
            .map(FirstFollowerAnnotation::invoke)
            .ofType(Punch::class.java)
            .switchMap(FollowersFetcher(this)::invoke)
            .replay(1)
            .refCount()
    }

    fun setProjectUid(projectUid: ProjectUid) {
        projectUidRelay.accept(projectUid)
    }

    fun selectAnnotations(isMultiSelect: Boolean, annotations: Collection<Annotation>) {
        // Throws off the UI thread, which keeps relay emissions on a single thread.
        Preconditions.checkUiThread()
        currentAnnotationSelection.accept(
            AnnotationSelection(
                isMultiSelect,
                annotations
            )
        )
    }

    fun updateAnnotations(annotations: Map<String, Annotation>) {
        Preconditions.checkUiThread()
        annotationUpdates.accept(annotations)
    }

    /**
     * combineLatest emits nothing until both the RFI and the ball-in-court list have emitted.
     * After that, each new list re-emits paired with the latest RFI. Both queries are subscribed
     * on the io scheduler.
     */
    internal fun rfiV2Data(link: Link): Observable<RfiV2Data> {
        val rfiUid = link.to ?: ""
        return Flowable.combineLatest(
            pgDatabase.rfiV2WithStatusDao.get(rfiUid).toFlowable(),
            pgDatabase.userOrGroupAssociationDao.find("RFI_V2", rfiUid, "BALL_IN_COURT", "USER"),
            BiFunction { rfi: RfiV2WithStatusDao.RfiV2WithStatus, ballInCourt: List<UserEntity> ->
                RfiV2Data(rfi, ballInCourt)
            }
        )
            .toObservable()
            .subscribeOn(ioScheduler)
    }

    fun clearAnnotation() {
        // Sends an empty, non-multi selection, which equals the default selection by uid set.
        selectAnnotations(false, emptyList())
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes the collected subscriptions but leaves the container reusable.
        compositeDisposable.clear()
    }

    /**
     * A null link gets the generic reference label. An RfiLink is named by its number, and any
     * other link by its target name. Either name is then wrapped in the link_to format string.
     */
    internal fun getLinkAnnotationTitle(linkedTo: Linkable?): String {
        if (linkedTo == null) {
            return resources.getString(R.string.reference)
        }
        val nameToShow: String =
            when (linkedTo) {
                is RfiLink -> {
                    resources.getString(R.string.rfi_number, linkedTo.num)
                }
                else -> linkedTo.getTargetName(resources)
            }!!
        return resources.getString(R.string.link_to, nameToShow)
    }

    internal fun getPhotoTitle(photoGroup: PhotoGroup): String {
        // An empty or null title falls back to the tool type's description, so a photo group never
        // shows a blank title.
        return if (TextUtils.isEmpty(photoGroup.title)) {
            getDefaultAnnotationTitle(photoGroup)
        } else photoGroup.title
    }

    internal fun getDefaultAnnotationTitle(annotation: Annotation): String {
        val annotationToolType = AnnotationToolType.getAnnotationToolType(annotation.specificType)
        return resources.getString(annotationToolType.descriptionResource)
    }

    internal fun getDefaultAnnotationDrawable(annotation: Annotation): Drawable {
        val annotationToolType = AnnotationToolType.getAnnotationToolType(annotation.specificType)
        // The non-null assertion throws if the tool type's image resource cannot be loaded.
        val documentIcon = ResourcesCompat.getDrawable(
            resources,
            annotationToolType.imageResource,
            null
        )!!
        // mutate gives this drawable its own state, so the color filter does not tint other
        // drawables loaded from the same resource.
        val mutatedDrawable = documentIcon.mutate()
        mutatedDrawable.setColorFilter(
            AnnotationColors.getColorValue(annotation.color, annotation.isPublished),
            PorterDuff.Mode.SRC_ATOP
        )
        return mutatedDrawable
    }

    /**
     * Builds the number label, a space, then the title in bold. For num 12 and title "Leak" this
     * gives "#12 Leak" with only "Leak" bold; an unnumbered issue gets the new_word string instead
     * of "#12".
     */
    internal fun getPunchTitle(issue: Issue): Spanned {
        // -1 marks an issue that has no number yet
        val issueNumberLabel =
            if (issue.num != -1) {
                "#${issue.num}"
            } else {
                resources.getString(R.string.new_word)
            }

        val punchTitle =
            SpannableStringBuilder(issueNumberLabel)
                .append(' ')

        val boldStyle = StyleSpan(Typeface.BOLD)
        // The span starts after the label and the space, so only the issue title is bold.
        val start = punchTitle.length
        punchTitle.append(issue.title)
        punchTitle.setSpan(boldStyle, start, punchTitle.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return punchTitle
    }

    /**
     * Combines the issue's category acronym and status with the punch's color, adjusted for
     * whether it is published.
     */
    internal fun getPunchDrawable(issue: Issue, punch: Punch): Drawable {
        return PunchDrawable(
            resources,
            issue.categoryAcronym,
            AnnotationColors.getColorValue(punch.color, punch.isPublished),
            PunchViewModel.Status.getStatus(issue.status)
        )
    }

    data class RfiV2Data(val rfi: RfiV2WithStatusDao.RfiV2WithStatus, val ballInCourt: List<UserEntity>)

    /**
     * isMultiSelection takes no part in equals or hashCode, so two selections with the same uids
     * are equal even if their multi-select flags differ.
     */
    data class AnnotationSelection(
        val isMultiSelection: Boolean = false,
        val annotations: Collection<Annotation> = listOf()
    ) {
        // equals and hashCode rely on the annotation uids, not on the annotation objects.
        val uids: List<String>
            get() = annotations.map(Annotation::uid)

        /**
         * Computed once, on first use, from the uids at that moment.
         */
        private val hashCodeValue by lazy {
            // The fold starts from 0, so an empty selection hashes to 0. XOR over the distinct uids
            // makes the hash independent of uid order and repeats, which matches the set-based
            // equals; uids [a, b] and [b, a] hash the same.
            uids.toSet()
                .map { Objects.hashCode(it) }
                .fold(0) { acc, value -> acc xor value }
        }

        // Equal when both selections contain the same set of annotation uids
        override fun equals(other: Any?): Boolean {
            return other is AnnotationSelection
                    && uids.toSet().let {
                val otherUidSet = other.uids.toSet()
                // With equal sizes, an empty difference means the two uid sets are identical. For
                // example, [a, b] equals [b, a], but [a, b] does not equal [a, c].
                it.size == otherUidSet.size && (it - otherUidSet).isEmpty()
            }
        }

        override fun hashCode() = hashCodeValue
    }

}
