/*
 * Drives a screen listing field report types organised in folders. A stack of entered folders is
 * mirrored into a BehaviorSubject, and creatable types, folder listings and filters are derived
 * from its parent uid by switchMap, so they follow navigation. Selections are pushed through
 * selectedType and also stored in currentSelected, which synchronous checks such as isSelected
 * read. onCreateNew either offers recent drafts through instancePicker or creates an instance and
 * selects it. Subscriptions made inside the class are held in disposables until onCleared.
 */
package com.ixlebex.android.fieldreports.types

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.documents.room.entities.DocumentEntity
import com.ixlebex.android.documents.room.daos.DocumentDao
import com.ixlebex.android.domain.flags.ProjectFlag
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.contributionType
import com.ixlebex.android.extensions.numberOfContributors
import com.ixlebex.android.extensions.readStringNotNull
import com.ixlebex.android.fieldreports.instance.FieldReportInstanceDaoHelper
import com.ixlebex.android.fieldreports.instancesList.InstancesListSelectionType
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.EmptyStackException
import java.util.Stack

class TypesListViewModel(
    context: Context,
    private val projectUid: String,
    private val projectFlags: ProjectFlags
) : ViewModel() {

    /**
     * A PublishSubject does not replay, so late subscribers miss earlier selections;
     * currentSelectedType() gives the last one.
     */
    private val selectedType = PublishSubject.create<FieldReportTypeSelection>()
    private val instancePickerSubject = PublishSubject.create<RecentFieldReportDraftsPickerData>()
    private val app = IxleBexApp.getApp(context)
    /**
     * Built on first use, with each dependency fetched from the project component for projectUid.
     */
    private val repo: FieldReportsRepository by lazy {
        FieldReportsRepository(
            context,
            app.getProjectComponent(ProjectUid(projectUid)).projectMode,
            app.cacahueteService,
            FieldReportInstanceDaoHelper(
                app,
                app.pgDatabase.weatherRelationshipDao,
                app.pgDatabase.dailyWeatherDao,
                app.pgDatabase.pgfValuesRowDao
            ),
            app.getProjectComponent(ProjectUid(projectUid)).fieldReportsReferenceRepository,
            app.getProjectComponent(ProjectUid(projectUid)).formSectionRepository,
            app.getProjectComponent(ProjectUid(projectUid)).projectFlags,
            app.getProjectComponent(ProjectUid(projectUid)).formFileRepository,
            app.getProjectComponent(ProjectUid(projectUid)).binaryResourceDownloader,
            app.getProjectComponent(ProjectUid(projectUid)).resourceFetcher,
            app.getProjectComponent(ProjectUid(projectUid)).fieldReportAnalytics
        )
    }
    /**
     * Set by onSelect, onAssignedToMeSelected and the onDeepLink mapping, and cleared by
     * clearSelected.
     */
    private var currentSelected: FieldReportTypeSelection? = null
    private val projectMode = app.getProjectComponent(ProjectUid(projectUid)).projectMode
    private val documentDao: DocumentDao by lazy {
        IxleBexApp.getApp(context).pgDatabase.documentDao
    }
    private val analytics: FieldReportAnalytics by lazy {
        app.getProjectComponent(ProjectUid(projectUid)).analytics.fieldReport
    }
    /**
     * The top of the stack is the current folder, and an empty stack means the root; every change
     * is also pushed to currentFolderInformation.
     */
    private val folderInformationStack = Stack<FolderInformation>()
    /**
     * Starts empty, so parentFolderUid subscribers get the root straight away.
     */
    private val currentFolderInformation: BehaviorSubject<Optional<FolderInformation>>
        = BehaviorSubject.createDefault(Optional.empty())
    private val folderSelectedSubject = PublishSubject.create<Unit>()

    private val disposables = CompositeDisposable()
    /**
     * Evaluated once at construction; it needs both the feature flag and BUILD mode.
     */
    private val isSectionAssignmentEnabled =
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_SECTION_ASSIGNMENT) &&
                projectMode == ProjectMode.BUILD

    override fun onCleared() {
        super.onCleared()
        // This disposes subscriptions added in onCreateNew and the dialog handlers; the Disposable
        // returned by onSelect(String) is not added, so its caller must dispose it.
        disposables.clear()
    }

    /**
     * switchMap drops the previous folder's query when the parent changes; replay(1).autoConnect
     * shares the latest list, and every call builds a separate chain.
     */
    fun creatableTypes(): Flowable<List<FieldReportTypeEntity>> =
        parentFolderUid()
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { parentFolderUid ->
                repo.creatableTypes(projectUid, parentFolderUid)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .replay(1)
            .autoConnect()

    /**
     * Reads currentFolderInformation.value once, so the result belongs to the folder current at
     * call time.
     */
    fun viewableTypesInCurrentFolder(): Flowable<List<FieldReportTypeEntity>> =
        repo.viewableTypes(projectUid, currentFolderInformation.value)
            .observeOn(AndroidSchedulers.mainThread())
            .replay(1)
            .autoConnect()

    /**
     * Stays subscribed, so each new emission of the type selects it again; unlike the entity
     * overload, it logs no analytics.
     */
    fun onSelect(fieldReportTypeUid: String): Disposable =
        repo.fieldReportTypeFlowable(fieldReportTypeUid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { fieldReportType -> onSelect(fieldReportType, null) }

    fun onSelect(typeViewModel: TypeViewModel) = onSelect(typeViewModel.fieldReportType())

    fun onSelect(fieldReportType: FieldReportTypeEntity) {
        analytics.viewInstanceList(fieldReportType)
        onSelect(fieldReportType, null)
    }

    /**
     * The selection is emitted before currentSelected is stored, so a subscriber calling
     * isSelected during onNext still sees the previous selection.
     */
    fun onSelect(type: FieldReportTypeEntity, autoSelectInstance: FieldReportInstanceEntity?) {
        val selection = FieldReportTypeSelection(
            InstancesListSelectionType.SingleReportType(type),
            autoSelectInstance
        )
        selectedType.onNext(selection)
        currentSelected = selection
    }

    /**
     * Nothing is emitted on selectedType here; the caller receives the selection from the returned
     * Flowable.
     */
    fun onDeepLink(typeUid: String): Flowable<FieldReportTypeSelection> =
        repo.fieldReportTypeFlowable(typeUid)
            .map { fieldReportType ->
                FieldReportTypeSelection(
                    InstancesListSelectionType.SingleReportType(fieldReportType),
                    null
                ).also {
                    currentSelected = it
                }
            }

    /**
     * Not a SingleReportType, so isSelected returns false for every type while this is selected.
     */
    fun onAssignedToMeSelected() {
        val selection = FieldReportTypeSelection(
            InstancesListSelectionType.AssignedToMe,
            null
        )
        selectedType.onNext(selection)
        currentSelected = selection
    }

    fun onSelectFromInstancesDialog(fieldReportInstanceEntity: FieldReportInstanceEntity) {
        // Throws if the instance has no template type uid.
        val templateTypeUid = fieldReportInstanceEntity.templateTypeUid!!
        // take(1) selects only once; passing the instance makes the list open on it.
        repo.fieldReportTypeFlowable(templateTypeUid)
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { fieldReportType -> onSelect(fieldReportType, fieldReportInstanceEntity) }
            .addTo(disposables)
    }

    fun clearSelected() {
        currentSelected = null
    }

    fun onCreateNew(typeViewModel: TypeViewModel) {
        // Drafts are offered only when some exist and coediting is on; with two drafts but
        // coediting off, a new instance is created instead.
        typeViewModel.recentDrafts()
            .subscribe { recentDrafts ->
                if (recentDrafts.draftList.isNotEmpty() && typeViewModel.fieldReportType().coeditingEnabled) {
                    instancePickerSubject.onNext(recentDrafts)
                } else {
                    analytics.create(
                        typeViewModel.fieldReportType(),
                        FieldReportAnalytics.CreationSource.Carousel,
                        typeViewModel.fieldReportType().contributionType(),
                        typeViewModel.fieldReportType().numberOfContributors(),
                        isSectionAssignmentEnabled
                    )
                    // The new instance is passed as autoSelectInstance, so the list opens on it.
                    repo.createAndSaveInstance(typeViewModel.fieldReportType()).let {
                        onSelect(typeViewModel.fieldReportType(), it)
                    }
                }
            }
            .addTo(disposables)
    }

    /**
     * Unlike onCreateNew, this always creates an instance without checking drafts.
     */
    fun onCreateNewFromInstancesDialog(typeUid: String) {
        repo.fieldReportTypeFlowable(typeUid)
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { fieldReportType ->
                analytics.create(
                    fieldReportType,
                    FieldReportAnalytics.CreationSource.Carousel,
                    fieldReportType.contributionType(),
                    fieldReportType.numberOfContributors(),
                    isSectionAssignmentEnabled
                )
                repo.createAndSaveInstance(fieldReportType).let {
                    onSelect(fieldReportType, it)
                }
            }
            .addTo(disposables)
    }

    fun isSelected(typeViewModel: TypeViewModel) = isSelected(typeViewModel.fieldReportType())

    /**
     * Matches by uid, so entities from different emissions still compare equal; a null or
     * AssignedToMe selection gives false.
     */
    fun isSelected(type: FieldReportTypeEntity) =
        (currentSelected?.type() as? InstancesListSelectionType.SingleReportType)?.type?.uid == type.uid

    fun selectedType(): Observable<FieldReportTypeSelection> = selectedType

    fun currentSelectedType(): FieldReportTypeSelection? = currentSelected

    fun instancePicker(): Observable<RecentFieldReportDraftsPickerData> = instancePickerSubject

    /**
     * combineLatest emits only once all four sources have emitted. The filter appears only at the
     * root, with the flag on and at least one viewable type; for example, at the root with the
     * flag on, 3 types and 5 assigned drafts, this gives one filter with count 5, and inside any
     * folder it gives an empty list.
     */
    fun reportTypeFilters(): Flowable<List<FieldReportTypesFilter>> =
        Flowable.combineLatest(
            parentFolderUid().toFlowable(BackpressureStrategy.LATEST),
            repo.getAssignedToMeDraftCount(),
            Flowable.just(
                projectFlags.isEnabled(ProjectFlag.ASSIGNED_TO_ME_FILTER)
            ),
            viewableTypesInCurrentFolder(),
            Function4 { parentFolderUid, assignedToMeDraftCount, assignedToMeEnabled, types ->
                if (
                    !parentFolderUid.isPresent &&
                    assignedToMeEnabled &&
                    types.isNotEmpty()
                ) {
                    listOf(
                        FieldReportTypesFilter(
                            R.string.field_reports_types_list_drafts_assigned_to_me,
                            assignedToMeDraftCount
                        )
                    )
                } else {
                    emptyList()
                }
            }
        )

    /**
     * Queries the passed projectUid, which shadows the property; the work is subscribed on the io
     * scheduler and results are delivered on the main thread.
     */
    fun currentFolders(projectUid: String): Flowable<List<DocumentEntity>> =
        parentFolderUid()
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { parentFolderUid ->
                if (parentFolderUid.isPresent) {
                    documentDao.getFieldReportFolders(projectUid, parentFolderUid.get())
                } else {
                    documentDao.getRootFieldReportFolders(projectUid)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .replay(1)
            .autoConnect()

    /**
     * distinctUntilChanged stops a repeated uid, such as setFolderStack ending on the current
     * folder, from re-running folder and type queries.
     */
    private fun parentFolderUid(): Observable<Optional<String>> =
        currentFolderInformation
            .map {
                if (it.isPresent) {
                    Optional.of(it.get().uid)
                } else {
                    Optional.empty()
                }
            }
            .distinctUntilChanged()

    /**
     * Has no distinctUntilChanged, so every update of currentFolderInformation emits the name
     * again.
     */
    fun parentFolderName(): Observable<Optional<String>> =
        currentFolderInformation
            .map {
                if (it.isPresent) {
                    Optional.of(it.get().name)
                } else {
                    Optional.empty()
                }
            }

    fun setParentFolder(folder: DocumentEntity) {
        val information =
            FolderInformation(
                folder.uid,
                folder.name
            )
        // The stack is pushed before emitting, so subscribers reading isInFolder or folderStack
        // see the new level.
        folderInformationStack.push(information)
        currentFolderInformation.onNext(Optional.ofNullable(information))
        // Only entering a folder fires this; popFolderLevel and setFolderStack do not.
        folderSelectedSubject.onNext(Unit)
    }

    /**
     * Returns false at the root so the caller can handle back navigation itself.
     */
    fun popFolderLevel(): Boolean {
        if (folderInformationStack.isEmpty()) {
            return false
        }

        // With stack [A, B], B is popped and A becomes current; with [A], A is popped, peek
        // throws, and the catch emits the root.
        try {
            folderInformationStack.pop()
            currentFolderInformation.onNext(Optional.ofNullable(folderInformationStack.peek()))
        } catch (e: EmptyStackException) {
            // The last level was popped, so we are back at the root.
            currentFolderInformation.onNext(Optional.empty())
        }

        return true
    }

    fun isInFolder(): Boolean {
        return !folderInformationStack.isEmpty()
    }

    /**
     * Returns a copy, bottom first in push order, so callers cannot change the live stack.
     */
    fun folderStack(): java.util.ArrayList<TypesListViewModel.FolderInformation> {
        val newStack = java.util.ArrayList<TypesListViewModel.FolderInformation>()
        newStack.addAll(folderInformationStack)
        return newStack
    }

    fun setFolderStack(folders: List<TypesListViewModel.FolderInformation>) {
        // An empty list is ignored, so the current position is kept instead of resetting to the
        // root.
        if (folders.isNotEmpty()) {
            folderInformationStack.clear()
            folderInformationStack.addAll(folders)
            // The last element becomes the current folder; folderSelected does not fire.
            currentFolderInformation.onNext(Optional.of(folderInformationStack.peek()))
        }
    }

    fun folderSelected(): Observable<Unit> = folderSelectedSubject

    /**
     * Parcelable so the folder stack from folderStack() can be saved and restored through
     * setFolderStack.
     */
    data class FolderInformation(
        val uid: String,
        val name: String
    ) : Parcelable {

        /**
         * Reads uid then name, the same order writeToParcel writes them.
         */
        constructor(source: Parcel) : this(source.readStringNotNull(), source.readStringNotNull())

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(uid)
            dest.writeString(name)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FolderInformation> = object : Parcelable.Creator<FolderInformation> {
                override fun createFromParcel(source: Parcel): FolderInformation = FolderInformation(source)

                override fun newArray(size: Int): Array<FolderInformation?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * filterName is a string resource id, and count comes from getAssignedToMeDraftCount.
     */
    data class FieldReportTypesFilter(@StringRes val filterName: Int, val count: Long)
}
