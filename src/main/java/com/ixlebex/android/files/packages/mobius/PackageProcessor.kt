/*
 * Turns a stream of package-screen effects into a stream of actions by routing each effect type to
 * its own transformer. `invoke` shares the incoming stream among all transformers and merges what
 * they emit. The loading transformers call the repositories synchronously inside `map` and emit
 * data actions. The reporting transformers only call analytics and emit `Action.None`. File lists
 * are sorted by a key made of the file name plus an update-time suffix before they are returned.
 */
package com.ixlebex.android.files.packages.mobius

import com.ixlebex.android.components.documents.AlphanumericComparator
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.documents.MakeReadableFolderPath
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.extensions.toDomainUser
import com.ixlebex.android.domain.packages.PackageRepository
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.models.user.DefaultUserStatuses
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The class is itself a function from an effect stream to an action stream, so an instance can be
 * used directly as the effect handler.
 */
class PackageProcessor @Inject constructor(
    private val packageRepository: PackageRepository,
    private val packageAnalytics: PackageAnalytics,
    private val documentRepository: DocumentRepository,
    private val userRepository: UserRepository
) : (Observable<Effect>) -> Observable<out Action> {
    private val loadPackages: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.LoadPackages::class.java)
            .map {
                // The repository call runs synchronously on the thread that delivers the effect,
                // so each `LoadPackages` effect yields exactly one `AllPackagedLoaded` action.
                val allPackages = packageRepository.getAllPackages()
                Action.AllPackagedLoaded(allPackages)
            }
    }

    private val loadPackageDetail: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.LoadPackageDetail::class.java)
            .map { it ->
                val packageDetails = packageRepository.loadPackageDetail(it.packageUid)
                // The detail is sorted with the option carried by the effect, so the first emitted
                // list already follows the chosen order.
                Action.PackageDetailLoaded(getSortedFiles(packageDetails, it.sortOption), it.packageUid)
            }
    }

    /**
     * Re-sorts the files already carried in the effect without querying the repository.
     */
    private val sortFiles: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.SortFiles::class.java)
            .map { effect ->
                Action.SortFilesDone(getSortedFiles(effect.files, effect.sortOption), effect.packageUid)
            }
    }

    private val goBack: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.GoBack::class.java)
            .map { Action.PackageGoBack }
    }

    private val reportPackageFileClickEvent: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.ReportPackageFileClick::class.java)
            .map { effect ->
                val documentModel = documentRepository.getFileByUid(effect.documentModel.uid).blockingGet()
                val path = DocumentOpener2.transformPath(DocumentDetailItem.Path.Document(documentModel.path), documentRepository)
                // `folderPath` stays null when `transformPath` returns null, and analytics then
                // receives null.
                val folderPath = path?.let { MakeReadableFolderPath(documentRepository).execute(it) }
                val document = documentRepository.getFileByUid(DocumentUid(documentModel.uid)).blockingGet()
                // The extension from the second lookup is preferred, falling back to the model's
                // `fileType` when that lookup gives null.
                val fileExtension = document?.fileExtension ?: documentModel.fileType
                packageAnalytics.packageDetailFileClick(effect.downloadStatus, effect.isLatest, fileExtension, folderPath)
                // Analytics-only effects still map to `Action.None`, so each effect produces
                // exactly one emission.
                Action.None
            }
    }

    private val reportPackageEvent: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.ReportPackageEvent::class.java)
            .map { effect ->
                when (effect.type) {
                    // Each listed event type triggers one analytics call; any other type falls
                    // into the empty `else` branch and only `Action.None` is emitted.
                    PackageEventType.PACKAGE_LIST_VIEW -> packageAnalytics.packageListView()
                    PackageEventType.PACKAGE_LIST_SEARCH -> packageAnalytics.packageListSearch()
                    PackageEventType.PACKAGE_DETAIL_VIEW -> packageAnalytics.packageDetailView()
                    PackageEventType.PACKAGE_DETAIL_SEARCH -> packageAnalytics.packageDetailSearch()
                    PackageEventType.PACKAGE_DETAIL_SORT -> packageAnalytics.packageDetailSort()
                    PackageEventType.PACKAGE_INFO_DIALOG_VIEW -> packageAnalytics.packageInfoDialogView()
                    PackageEventType.PACKAGE_UN_VIEWABLE_DIALOG_VIEW -> packageAnalytics.packageUnviewableDialogView()
                    else -> {}
                }
                Action.None
            }
    }

    private val loadPackageDetailUserInfo: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.FetchCurrentPackageUserInfo::class.java)
            .map { effect ->
                val updatedBy = effect.packageItem.updatedBy
                val createdBy = effect.packageItem.createdBy

                // The creator and updater are fetched in one query; both ids stay in the list even
                // when they are the same user.
                val oxygenUids = listOf(createdBy, updatedBy).map { OxygenUid(it) }

                val users = userRepository.usersByOxygenUids(
                    oxygenUids,
                    DefaultUserStatuses.allStatuses
                ).list()

                // Each role is matched by comparing the user's `autodeskId` string with the raw
                // id, so a user not returned gives null for that role.
                Action.SetCurrentPackageUserInfo(
                    PackageUserInfo(
                        effect.packageItem.uid,
                        createdBy = users.firstOrNull { it.autodeskId.uidString == createdBy }?.toDomainUser(projectUid = ProjectUid("")),
                        updatedBy = users.firstOrNull { it.autodeskId.uidString == updatedBy }?.toDomainUser(projectUid = ProjectUid(""))
                    )
                )
            }
    }

    private val listTransformers: List<(Observable<Effect>) -> Observable<Action>> = listOf(
        loadPackages,
        loadPackageDetail,
        sortFiles,
        goBack,
        reportPackageEvent,
        reportPackageFileClickEvent,
        loadPackageDetailUserInfo
    )

    /**
     * `publish` gives the transformers one shared subscription to the upstream, so every effect
     * reaches each transformer without subscribing to the source once per transformer.
     */
    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> = effectsOnBgThread.publish { effects ->
        Observable.merge(listTransformers.map { effects.compose(it) })
    }

    private fun getSortedFiles(files: List<DocumentModel>, sortOption: PackageFilesSortOrder): List<DocumentModel> {
        return when (sortOption) {
            PackageFilesSortOrder.ASCEND -> {
                // This is null only for an empty list; the `!!` throws if any file has no
                // `updatedAt`.
                val maxUpdateTime = files.maxOfOrNull {
                    it.updatedAt?.unixMillis()!!
                }

                // Example: with a newest time of 1000, files named "a" at 1000 and 950 get keys
                // "a0000" and "a0050", so the newer file sorts first.
                files.sortedWith(compareBy(AlphanumericComparator()) {
                    it.name!!.plus(formatUpdateTime(maxUpdateTime, it.updatedAt?.unixMillis()!!))
                })
            }

            // Sorts ascending by name plus raw timestamp, then reverses the whole list.
            PackageFilesSortOrder.DESCEND -> {
                files.sortedWith(compareBy(AlphanumericComparator()) {
                    // A null `updatedAt` is appended as the text "null", because `String.plus`
                    // accepts a nullable value.
                    it.name!!.plus(it.updatedAt?.unixMillis())
                }).reversed()
            }
        }
    }

    // Pads the distance to the newest update time to a fixed length, so that after the name
    // the appended time compares consistently and newer files with the same name come first.
    private fun formatUpdateTime(maxUpdateTime: Long?, updateTime: Long): String {
        // In this class the null branch is never reached with files present, because `maxOfOrNull`
        // returns null only for an empty list.
        return if (maxUpdateTime != null) {
            val length = maxUpdateTime.toString().length
            // The difference is never negative because every time is at most the maximum, and
            // zero-padding to the maximum's digit count keeps all suffixes the same length.
            String.format("%0" + length + "d", maxUpdateTime - updateTime)
        } else {
            updateTime.toString()
        }
    }
}
