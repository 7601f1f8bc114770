/*
 * Renders an entity's activity log as an Epoxy list and lets the user open the items the log
 * refers to. A subclass pushes entries through updateActivityLog, which sends them to
 * ActivityLogViewModel as a SetItems action. The fragment subscribes to the view model's render
 * stream, rebuilds the RecyclerView with ActivityLogItemsBuilder on each state, and switches
 * between a loader and an error/empty view. showAttribute maps each ActivityLogAttribute kind to
 * one of the nested Epoxy models, sending expand toggles back to the view model and reference taps
 * to the navigation helpers. Subscriptions live in one CompositeDisposable created with the
 * fragment and cleared in onDestroyView, so they must not outlive the view binding.
 */
package com.ixlebex.android.components.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.components.databinding.FragmentActivityLogBinding
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.schedule.ScheduleActivityReferenceModel
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel
import com.ixlebex.android.domain.submittalsgg.GGSubmittalsNavigator
import com.ixlebex.android.photos.PhotoPermissions
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.squareup.picasso.Picasso
import io.reactivex.rxkotlin.addTo
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ixlebex.android.components.R
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.android.components.references.toDisplayStringRes
import com.ixlebex.android.components.references.toReferenceSource
import com.ixlebex.android.domain.extensions.toNavigationSource
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.pgfoundation.activityLog.ActivityLogEntry
import io.reactivex.disposables.Disposable
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.core.extensions.toDisplayStringWithUserStatus
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.pgfoundation.activityLog.ActivityLogActor
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.ceil
import androidx.core.view.isGone
import com.airbnb.epoxy.EpoxyAttribute
import com.ixlebex.android.components.assets.epoxy.ReferencedAssetEpoxyModel
import com.ixlebex.android.components.assets.epoxy.ReferencedAssetEpoxyModel_
import com.ixlebex.android.components.databinding.DocumentDetailItemBinding
import com.ixlebex.android.components.forms.FormReferenceModel
import com.ixlebex.android.components.forms.FormReferenceModel_
import com.ixlebex.android.components.issues.IssueReferenceAdapter
import com.ixlebex.android.components.references.compose.sections.populateForDisplay
import com.ixlebex.android.components.acsRfis.referencePicker.AcsRfiRefPickerListViewHolder
import com.ixlebex.android.photos.databinding.PhotoThumbItemBinding
import kotlinx.coroutines.CoroutineScope
import com.ixlebex.android.components.databinding.GgsubmittalReferenceItemBinding
import com.ixlebex.android.components.databinding.ScheduleActivityReferenceItemBinding
import com.ixlebex.android.components.sheets.SheetDialogListAdapter
import com.ixlebex.android.components.sheets.SheetItemView
import com.ixlebex.android.core.interfaces.OnItemClick
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView
import com.ixlebex.android.components.documents.toApp
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.documents.DocumentCategory
import android.view.View.GONE
import android.view.View.VISIBLE
import com.ixlebex.alloy.widget.AlloyBadge

/**
 * Base for screens that show one referrer's log. A subclass supplies toolbar settings, the
 * referrer's id and type, an optional photo referencer and the loading hooks. initActivityLog is
 * called at the end of onViewCreated, and the Disposable it returns, if any, is cleared together
 * with the fragment's own subscriptions.
 */
abstract class ActivityLogFragment : Fragment() {
    /**
     * Set in onCreateView and reset to null after onDestroyView; all access goes through binding,
     * which asserts non-null, so it is only usable while the view exists.
     */
    private var _binding: FragmentActivityLogBinding? = null

    @Inject
    lateinit var activityLogViewModelFactory: ActivityLogViewModel.Factory

    @Inject
    lateinit var localFlags: LocalFlags

    @Inject
    lateinit var ggSubmittalsNavigator: GGSubmittalsNavigator

    /**
     * Holds the render and event subscriptions made in onViewCreated plus the one from
     * initActivityLog. Clearing it in onDestroyView stops callbacks that would otherwise reach a
     * released binding, and keeps a recreated view from gaining a second set of subscribers.
     */
    private val disposables = CompositeDisposable()

    /**
     * Uses SimpleDateFormat's default pattern and locale; one instance is shared by every Date
     * attribute that showAttribute formats.
     */
    private val dateFormat = SimpleDateFormat()

    /**
     * Adds exactly one Epoxy model for the attribute to the receiving collector, or none for a
     * user attribute with no users and for unmatched reference kinds. Non-reference kinds are id'd
     * by "##attribute", itemId and attribute.id, so each attribute of each entry keeps a stable id
     * across rebuilds. showName false turns the title into null, which every model hides.
     * Reference attributes need referencesData; a referenced id missing from its map still adds a
     * model, which then shows its error text.
     */
    internal fun ModelCollector.showAttribute(
        itemId: String,
        attribute: ActivityLogAttribute,
        showName: Boolean,
        isExpanded: Boolean,
        referencesData: ActivityLogViewModel.ReferencesData?,
        usersMap: Map<String, UserModel.Build.User>,
        rolesMap: Map<String, UserModel.Build.Role>,
        companiesMap: Map<String, UserModel.Build.Company>
    ) {
        // Read on each call, so a change to the project flag takes effect on the next model build
        // of a submittal reference.
        val isCustomNumberingEnabled = projectFlags.isEnabled(IxleBexProjectFeatureFlag.SUBMITTALS_CUSTOM_NUMBERING)
        // Null when showName is false; each model below hides its title view on a null title.
        val attributeName = attribute.name.takeIf { showName }
        // Toggles are reported to the view model keyed by entry id and attribute id, so the
        // expanded state is kept there and comes back as isExpanded on a later call rather than
        // being stored in the model.
        val onChangeExpanded: (Boolean) -> Unit = { newIsExpanded: Boolean ->
            activityLogViewModel.action(
                ActivityLogViewModel.Action.ChangeExpanded(itemId, attribute.id, newIsExpanded)
            )
        }
        when (attribute) {
            is ActivityLogAttribute.TextFixed -> {
                // hideName lets an attribute drop its title even when showName is true; only this
                // branch consults it.
                `ActivityLogFragment$TextFixedModel_`()
                    .apply { if (!attribute.hideName) title(attributeName) }
                    .oldValue(attribute.oldValue)
                    .newValue(attribute.newValue)
                    .id("##attribute", itemId, attribute.id)
                    .also { add(it) }
            }
            is ActivityLogAttribute.TextExpandable -> {
                // Only newValue is passed, shown as a clipped description whose toggle goes
                // through onChangeExpanded.
                `ActivityLogFragment$TextExpandableModel_`(isExpanded, onChangeExpanded)
                    .title(attributeName)
                    .description(attribute.newValue)
                    .id("##attribute", itemId, attribute.id)
                    .also { add(it) }
            }
            is ActivityLogAttribute.Date -> {
                // Each value goes through toLong, then Date (epoch milliseconds), then the shared
                // format, then a StyledString. A null value stays null through the whole chain,
                // and TextFixedModel then hides the old-value row or shows the unspecified text
                // for the new value.
                val oldValue = attribute.oldValue
                    ?.toLong()
                    ?.let(::Date)
                    ?.let(dateFormat::format)
                    ?.let(ActivityLogAttribute::StyledString)
                val newValue = attribute.newValue
                    ?.toLong()
                    ?.let(::Date)
                    ?.let(dateFormat::format)
                    ?.let(ActivityLogAttribute::StyledString)
                // Dates reuse the fixed-text row; unlike the TextFixed branch, hideName is not
                // checked here.
                `ActivityLogFragment$TextFixedModel_`()
                    .title(attributeName)
                    .oldValue(oldValue)
                    .newValue(newValue)
                    .id("##attribute", itemId, attribute.id)
                    .also { add(it) }
            }
            is ActivityLogAttribute.Status -> {
                // The new status is a constructor argument and so is required; the old status is
                // optional, and StatusModel hides the old badge and the arrow when it is null.
                `ActivityLogFragment$StatusModel_`(attribute.newValue)
                    .title(attributeName)
                    .oldValue(attribute.oldValue)
                    .id("##attribute", itemId, attribute.id)
                    .also { add(it) }
            }
            is ActivityLogAttribute.User -> {
                // Looks the actor's oxygenUid up in the map for its type. An unknown uid pairs
                // with null rather than being dropped, so counts and order match the attribute's
                // lists.
                val userMapper = UserInfoMapper(usersMap, rolesMap, companiesMap)
                val addedUsers = attribute.addedUsers.map(userMapper)
                val removedUsers = attribute.removedUsers.map(userMapper)
                // More than one user on either side switches to the collapsible multi-user row.
                // For example, 2 added and 0 removed, or 1 added and 2 removed, both go there.
                // Otherwise each side holds at most one user and a single row is used.
                if (attribute.addedUsers.size > 1 || attribute.removedUsers.size > 1) {
                    `ActivityLogFragment$MultipleUserModel_`(
                        MultipleUserModel.UsersWrapper(addedUsers),
                        MultipleUserModel.UsersWrapper(removedUsers),
                        isExpanded,
                        onChangeExpanded,
                    )
                        .title(attributeName)
                        .id("##attribute", itemId, attribute.id)
                        .also { add(it) }
                } else {
                    // A single added user may replace a single removed one; a lone removed user is shown as removed.
                    var isRemoved = false
                    var oldUserInfo: ActivityLogAttribute.User.UserInfo? = null
                    var oldUser: UserModel.Build? = null
                    var userInfo: ActivityLogAttribute.User.UserInfo? = null
                    var newUser: UserModel.Build? = null
                    // When exactly one user is added, the row shows the removed user, if there is
                    // one, as the old value and the added user as the new one. With zero added and
                    // one removed, the removed user becomes the new value and is struck through.
                    // With both lists empty neither case matches, userInfo stays null and no model
                    // is added.
                    when {
                        attribute.addedUsers.size == 1 -> {
                            oldUserInfo = attribute.removedUsers.firstOrNull()
                            // The mapped lists keep the index order of the raw lists, so
                            // firstOrNull here resolves the same person as the raw first element.
                            oldUser = removedUsers.firstOrNull()?.second
                            userInfo = attribute.addedUsers.first()
                            newUser = addedUsers.firstOrNull()?.second
                        }
                        attribute.removedUsers.size == 1 -> {
                            userInfo = attribute.removedUsers.first()
                            newUser = removedUsers.firstOrNull()?.second
                            isRemoved = true
                        }
                    }

                    if (userInfo != null) {
                        `ActivityLogFragment$SingleUserModel_`(
                            userInfo,
                            isRemoved,
                        )
                            .title(attributeName)
                            .oldUserInfo(oldUserInfo)
                            .oldUser(oldUser)
                            .newUser(newUser)
                            .id("##attribute", itemId, attribute.id)
                            .also { add(it) }
                    }
                }
            }
            is ActivityLogAttribute.Attachment -> {
                // Taps go to onAttachmentClicked, which is open and does nothing unless a subclass
                // overrides it.
                `ActivityLogFragment$AttachmentsModel_`(
                    attribute.attachments,
                    attribute.isRemoved,
                    isExpanded,
                    ::onAttachmentClicked,
                    onChangeExpanded,
                )
                    .title(attributeName)
                    .id("##attribute", itemId, attribute.id)
                    .also { add(it) }
            }
            is ActivityLogAttribute.Reference -> {
                // Each abstract property is read once into a local, and both the null checks and
                // the branches below use these copies.
                val referrerId = referrerId
                val referrerType = referrerType
                // Reference kinds not listed here fall to the empty else and add nothing. While
                // referencesData is still null, no reference model is added for any kind.
                if (referencesData != null && referrerId != null && referrerType != null) when (attribute.referencedType) {
                    // Reference models are id'd by itemId and attribute.id alone, without the
                    // "##attribute" prefix used by the other kinds.
                    RelationshipEntityType.SUBMITTAL -> {
                        // A missing key yields null, which the model receives as is.
                        `ActivityLogFragment$ReferenceSubmittalModel_`(
                            referencesData.submittals[attribute.referencedId],
                            isCustomNumberingEnabled,
                            ::onSubmittalReferenceClicked,
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    // Issue, asset and form rows carry the referrer's type and id so that the
                    // click handler can open the target as a reference from this entity.
                    RelationshipEntityType.ISSUE -> {
                        `ActivityLogFragment$ReferenceIssueModel_`(
                            referencesData.issues[attribute.referencedId],
                            referrerType,
                            referrerId,
                            ::onIssueReferenceClicked,
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    RelationshipEntityType.ASSET -> {
                        `ActivityLogFragment$ReferenceAssetModel_`(
                            referencesData.assets[attribute.referencedId],
                            referrerType,
                            referrerId,
                            ::onAssetReferenceClicked,
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    // getOxygenUid is invoked while models are built, so the RFI row receives the
                    // uid current at that build, together with the flag bearer and the project
                    // time zone repository.
                    RelationshipEntityType.RFI -> {
                        `ActivityLogFragment$ReferenceRfiModel_`(
                            referencesData.rfis[attribute.referencedId],
                            referrerType,
                            acsRfiFlagBearer,
                            getOxygenUid.invoke().uidString,
                            ptzRepo,
                            ::onRfiReferenceClicked,
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    // Forms and form fields share one row type and one click handler; they differ
                    // only in the map the referenced id is looked up in.
                    RelationshipEntityType.FORM -> {
                        `ActivityLogFragment$ReferenceFormModel_`(
                            referencesData.forms[attribute.referencedId],
                            referrerType,
                            referrerId,
                            ::onFormReferenceClicked,
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    RelationshipEntityType.FORM_FIELD -> {
                        `ActivityLogFragment$ReferenceFormModel_`(
                            referencesData.formFields[attribute.referencedId],
                            referrerType,
                            referrerId,
                            ::onFormReferenceClicked,
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    // Sheet rows receive the region environment and resource fetcher, which the
                    // sheet list view holder needs to render the row.
                    RelationshipEntityType.SHEET_LINEAGE -> {
                        `ActivityLogFragment$ReferenceSheetModel_`(
                            referencesData.sheets[attribute.referencedId],
                            environment,
                            resourceFetcher,
                            ::onSheetReferenceClicked,
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    // Schedule activity rows carry only the referrer type; the click handler needs
                    // no referrer id.
                    RelationshipEntityType.SCHEDULE_ACTIVITY -> {
                        `ActivityLogFragment$ReferenceScheduleActivityModel_`(
                            referencesData.scheduleActivities[attribute.referencedId],
                            referrerType,
                            ::onScheduleActivityReferenceClicked,
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    // Document rows need only the document and the click handler.
                    RelationshipEntityType.DOCUMENT_LINEAGE -> {
                        `ActivityLogFragment$ReferenceDocumentModel_`(
                            referencesData.documents[attribute.referencedId],
                            ::onDocumentReferenceClicked,
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    // Photo rows bundle their rendering needs into PhotoDependencies, with
                    // coroutine work tied to viewLifecycleOwner's scope. A tap opens photo details
                    // for just this photo, with all four PhotoPermissions false. When
                    // photoReferencer is null the tap does nothing.
                    RelationshipEntityType.PHOTO -> {
                        `ActivityLogFragment$ReferencePhotoModel_`(
                            referencesData.photos[attribute.referencedId],
                            ReferencePhotoModel.PhotoDependencies(
                                projectUid, resourceFetcher, picasso, fileSystem, ggPhotoRepository, userFlags, projectMode, networkState, viewLifecycleOwner.lifecycleScope,
                            ),
                            { photoModel ->
                                photoReferencer?.let { referencer ->
                                    navigationHelper.openPhotoDetails(
                                        navController,
                                        photoModel.stringUid(),
                                        listOf(photoModel.stringUid()),
                                        PhotoPermissions(false, false, false, false),
                                        referencer
                                    )
                                }
                            },
                        )
                            .title(attributeName)
                            .id(itemId, attribute.id)
                            .also { add(it) }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * All the dependencies we need for this screen to function.
     */
    @Inject
    lateinit var userFlags: UserFlags

    @Inject
    lateinit var projectFlags: ProjectFlags

    @Inject
    lateinit var networkState: NetworkState

    @Inject
    lateinit var projectUid: ProjectUid

    /**
     * A function rather than a value, so each invocation reads the uid at that moment;
     * showAttribute passes it to RFI rows as currentUserOxygenId.
     */
    @Inject
    lateinit var getOxygenUid: () -> @JvmSuppressWildcards OxygenUid

    @Inject
    lateinit var resourceFetcher: IResourceFetcher

    @Inject
    lateinit var fileSystem: FileSystem

    @Inject
    lateinit var ggPhotoRepository: GGPhotoRepository

    @Inject
    lateinit var navigationHelper: NavigationHelperFacade

    @Inject
    lateinit var acsRfiFlagBearer: AcsRfiFlagBearer

    @Inject
    lateinit var ptzRepo: AcsRfiProjectTimeZoneRepository

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var projectMode: ProjectMode

    @Inject
    lateinit var environment: RegionEnvironment

    /**
     * Asserts non-null, so reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private val binding: FragmentActivityLogBinding
        get() = this._binding!!

    /**
     * Resolved again on each access through findNavController, which throws if the fragment is not
     * hosted in a navigation graph.
     */
    private val navController: NavController
        get() = this.findNavController()

    /**
     * Scoped to this fragment and built by the injected factory, so injection must be complete
     * before the first access.
     */
    internal val activityLogViewModel by viewModels<ActivityLogViewModel> { activityLogViewModelFactory }

    /**
     * Toolbar, decorations and the retry listener are set up before the two subscriptions.
     * initActivityLog runs last, after both subscriptions exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a toolbar, the toolbar view from the inflated layout becomes the activity's support
        // action bar, showing an up arrow and the subclass title, and its navigation taps call
        // onBackPressed. The layout must contain the toolbar id, because both lookups assert
        // non-null. The cast to AppCompatActivity is optional, so a different host activity skips
        // only the action-bar part.
        if (showToolbar) {
            binding.appBarLayout.visibility = View.VISIBLE
            (activity as? AppCompatActivity)?.let { activity ->
                activity.setSupportActionBar(getView()?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)!!)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                activity.supportActionBar?.setTitle(toolbarTitle)
            }
            getView()?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)!!.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        } else {
            binding.appBarLayout.visibility = View.GONE
        }

        // ItemDecorator insets every row and draws the timeline. The divider decoration is added
        // only when its drawable resolves, so a missing drawable means no dividers rather than a
        // crash.
        binding.activityRecyclerView.addItemDecoration(ItemDecorator(requireContext()))
        val dividerDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.activity_log_attributes_divider,
            null,
        )
        if (dividerDrawable != null) {
            binding.activityRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                setDrawable(dividerDrawable)
            })
        }
        // The loader starts visible and stays until a rendered state has items or reports ERROR.
        binding.loader.visibility = View.VISIBLE
        // The error/empty view's button calls the subclass hook directly instead of going through
        // the view model.
        binding.errorEmptyState.buttonClickListener = {
            onTryLoadAgain()
        }

        // A state with isLoadingItemsData set is skipped entirely, so neither the models nor the
        // loader visibility change until a later state clears it.
        activityLogViewModel.renderDataStream
            .subscribe { state ->
                if (state.isLoadingItemsData) return@subscribe

                // Every state rebuilds all models through ActivityLogItemsBuilder; Epoxy then
                // diffs the new models against the previous build by id.
                binding.activityRecyclerView.withModels(ActivityLogItemsBuilder(state, this))

                // With no items, LOADING shows the loader, ERROR shows the error/empty view, and
                // any other state leaves both views as they were. With at least one item, both
                // views are hidden whatever the loading state.
                if (state.items.isEmpty()) {
                    when (state.activityLogLoadingState) {
                        ActivityLogLoadingState.LOADING -> {
                            binding.loader.visibility = View.VISIBLE
                            binding.errorEmptyState.visibility = View.GONE
                        }

                        ActivityLogLoadingState.ERROR -> {
                            binding.loader.visibility = View.GONE
                            binding.errorEmptyState.visibility = View.VISIBLE
                        }
                        else -> Unit
                    }
                } else {
                    binding.loader.visibility = View.GONE
                    binding.errorEmptyState.visibility = View.GONE
                }
            }
            .addTo(disposables)

        // Only these two events are handled here, each by delegating to a subclass hook; any other
        // event is ignored.
        activityLogViewModel.eventRelay
            .subscribe { event ->
                when (event) {
                    ActivityLogViewModel.Event.NotifyLoadNextPage -> onLoadNextPage()
                    ActivityLogViewModel.Event.NotifyTryAgain -> onTryLoadAgain()
                    else -> Unit
                }
            }
            .addTo(disposables)

        // A null return means the subclass keeps no subscription of its own to clear.
        initActivityLog()?.addTo(disposables)
    }

    /**
     * True shows the app bar and installs the toolbar as the action bar; false hides the app bar
     * and skips all toolbar setup.
     */
    protected abstract val showToolbar: Boolean

    /**
     * Used only when a photo reference is tapped; null turns those taps into no-ops.
     */
    protected abstract val photoReferencer: Referencer?

    protected abstract val referrerId: String

    /**
     * Passed to the issue, asset, RFI, form and schedule activity rows, and converted by each
     * click handler to the type its navigation call expects.
     */
    protected abstract val referrerType: ReferrerType

    /**
     * Title for the support action bar; read only when showToolbar is true.
     */
    protected abstract val toolbarTitle: String?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment attaches the returned root itself. The
        // binding is kept for use until onDestroyView.
        return FragmentActivityLogBinding.inflate(inflater, container, false).also {
            _binding = it
        }.root
    }

    /**
     * Subscriptions are cleared first so no render callback touches the binding while it is being
     * released. The RecyclerView's models are cleared before super runs, and the binding is nulled
     * last.
     */
    override fun onDestroyView() {
        disposables.clear()
        binding.activityRecyclerView.clear()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Opens the issue in the current project with the referrer's id and its reference type; the
     * trailing false and two nulls are fixed arguments.
     */
    fun onIssueReferenceClicked(model: IssueModel, referrerType: ReferrerType, referrerId: String) {
        navigationHelper.openIssueAsReference(
            findNavController(),
            projectUid.uidString,
            model.uid.uidString,
            referrerId,
            referrerType.toReferenceType(),
            false,
            null,
            null
        )
    }

    /**
     * Opens through a Context rather than the nav controller. The args carry the referrer id, the
     * asset uid, the referrer's display string resource and two fixed flags.
     */
    fun onAssetReferenceClicked(model: UIAssetListModel, referrerType: ReferrerType, referrerId: String) {
            navigationHelper.openAssetAsReference(
                requireContext(),
                projectUid,
                ReferencedAssetArgs(
                    referrerId,
                    model.uid.uidString,
                    referrerType.toDisplayStringRes(),
                    true,
                    false
                )
            )
    }

    /**
     * Opens the RFI by its uid in the current project, with the navigation source derived from the
     * referrer type.
     */
    fun onRfiReferenceClicked(model: PGRfiListModel, referrerType: ReferrerType) {
            navigationHelper.openRfiAsReference(
                requireContext(),
                model.uid,
                projectUid.uidString,
                referrerType.toNavigationSource()
            )
    }

    /**
     * Hands the whole reference model to the submittal navigator, which opens it from this
     * fragment's context.
     */
    fun onSubmittalReferenceClicked(model: GGSubmittalReferenceModel) {
        ggSubmittalsNavigator.navigateToSubmittal(requireContext(), submittalReferenceModel = model)
    }

    /**
     * Requires templateTypeUid, which is asserted non-null, so a form model without it throws
     * here. The reference data names the referrer by its display string and carries its type, its
     * reference source and the form's schema uid.
     */
    fun onFormReferenceClicked(model: FormModel, referrerType: ReferrerType, referrerId: String) {
        navigationHelper.navigateToFormsInstancePage(
            this,
            instanceUid = model.uid,
            typeUid = model.templateTypeUid!!,
            formReferenceData = FormReferenceData(
                referrerId,
                getString(referrerType.toDisplayStringRes()),
                "",
                true,
                false,
                referrerType,
                false,
                referrerType.toReferenceSource(),
                model.schemaUid
            )
        )
    }

    /**
     * A null collectionUid is passed on as an empty string.
     */
    fun onSheetReferenceClicked(item: SheetListItem) {
        navigationHelper.openSheetAsReference(
            requireContext(),
            item.uid,
            collectionUid = item.collectionUid.orEmpty()
        )
    }

    /**
     * Unlike the other reference handlers, schedule activities open through this fragment's nav
     * controller with the whole model.
     */
    fun onScheduleActivityReferenceClicked(model: ScheduleActivityReferenceModel, referrerType: ReferrerType) {
        navigationHelper.openScheduleActivityAsReference(navController, model, referrerType)
    }

    /**
     * Every attachment row tap lands here; by default nothing happens.
     */
    internal open fun onAttachmentClicked(attachment: ActivityLogAttribute.Attachment.AttachmentInfo) = Unit

    /**
     * Opens the document with the fragment's context.
     */
    fun onDocumentReferenceClicked(document: DocumentDetailItem) {
        navigationHelper.openDocument(
            requireContext(),
            document
        )
    }

    /**
     * Called from the error/empty view button and when the view model emits NotifyTryAgain.
     */
    protected abstract fun onTryLoadAgain()

    /**
     * Called when the view model emits NotifyLoadNextPage.
     */
    protected abstract fun onLoadNextPage()

    /**
     * Called once per view, at the end of onViewCreated; the returned subscription is cleared in
     * onDestroyView.
     */
    protected abstract fun initActivityLog(): Disposable?

    protected fun updateActivityLog(
        items: List<ActivityLogEntry>,
        activityLogLoadingState: ActivityLogLoadingState? = null
    ) {
        // The entries and the optional loading state go to the view model unchanged, and the
        // result reaches the list through renderDataStream.
        activityLogViewModel.action(ActivityLogViewModel.Action.SetItems(items, activityLogLoadingState))
    }

    internal fun onErrorTryAgainClicked() {
        // Sends the retry to the view model as an action instead of calling onTryLoadAgain
        // directly.
        activityLogViewModel.action(ActivityLogViewModel.Action.NotifyTryAgain)
    }

    /**
     * Row for added or removed attachments, with a title, a count line and a nested list of
     * attachment rows. A single attachment is always listed and has no toggle; several attachments
     * are listed only while expanded.
     */
    abstract class AttachmentsModel(
        var attachments: List<ActivityLogAttribute.Attachment.AttachmentInfo>,
        var removed: Boolean,
        var expanded: Boolean,
        var attachmentClicked: (ActivityLogAttribute.Attachment.AttachmentInfo) -> Unit,
        var expandButtonClick: (Boolean) -> Unit
    ) :
        EpoxyModelWithHolder<AttachmentsModel.Holder>() {

        var title: String? = null

        override fun getDefaultLayout() = R.layout.activity_log_attachments_item

        override fun bind(holder: Holder) {
            holder.titleTextView.isVisible = title != null
            holder.titleTextView.text = title

            // Exactly one attachment hides the count line and the toggle and shows the list. For
            // example, 3 attachments collapsed show the title, the count text and a show button,
            // with no list.
            val singleAttachment = attachments.size == 1

            // The count line also needs a title, so with a null title it is hidden even for
            // several attachments.
            holder.contentTextView.isVisible = title != null && !singleAttachment
            // The size is both the plural quantity and the format argument; for example, 3 picks
            // the plural form for three and fills in 3.
            holder.contentTextView.text = holder.context.resources.getQuantityString(
                if (removed) {
                    R.plurals.activity_log_attribute_attachments_removed
                } else {
                    R.plurals.activity_log_attribute_attachments_added
                },
                attachments.size,
                attachments.size
            )

            // The nested view is recycled along with the holder, so the divider is added only
            // while it has no decorations. A single-attachment bind adds none.
            if (!singleAttachment) {
                holder.attachmentsRecyclerView.apply {
                    if (itemDecorationCount == 0) {
                        val drawable = ResourcesCompat.getDrawable(
                            holder.context.resources,
                            R.drawable.activity_log_attributes_attachment_divider,
                            null
                        )
                        if (drawable != null) {
                            addItemDecoration(
                                DividerItemDecoration(
                                    holder.context,
                                    DividerItemDecoration.VERTICAL
                                ).apply {
                                    setDrawable(drawable)
                                }
                            )
                        }
                    }
                }
            }

            // Old nested models are cleared on every bind, so a collapsed rebind shows no stale
            // list from the previous bind.
            holder.attachmentsRecyclerView.clear()
            holder.attachmentsRecyclerView.isVisible = expanded || singleAttachment
            if (expanded || singleAttachment) {
                holder.attachmentsRecyclerView.withModels {
                    attachments.forEachIndexed { index, attachment ->
                        add(
                            `ActivityLogFragment$SingleAttachmentModel_`(attachment, removed, attachmentClicked).apply {
                                // The index is part of the id, so two attachments with the same id
                                // in one list still get distinct model ids.
                                id(attachment.id, index.toLong())
                            }
                        )
                    }
                }
            }

            holder.expandButton.setText(if (expanded) R.string.activity_log_attribute_hide else R.string.activity_log_attribute_show)
            holder.expandButton.isVisible = !singleAttachment
            // Sends the inverse of the bound value; this model's expanded field itself changes
            // only when a new model is built with the new state.
            holder.expandButton.setOnClickListener { expandButtonClick(!expanded) }
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView: TextView by bind(R.id.titleTextView)
            val contentTextView: TextView by bind(R.id.contentTextView)
            val attachmentsRecyclerView: EpoxyRecyclerView by bind(R.id.attachmentsRecyclerView)
            val expandButton: TextView by bind(R.id.expandButton)
        }
    }

    companion object {
        /**
         * Builds the heading for a reference that was added or removed. Listed types fill their
         * entity noun into an added or removed template, using the "_an" template for issue, RFI
         * and asset. Any other type gets the general added or removed string.
         */
        fun getReferenceTitle(referenceType: ReferenceType, isAddReference: Boolean, context: Context): String {
            // Holds the formatted title, or null for types not listed below.
            val referenceTitleRes = if (isAddReference) {
                when (referenceType) {
                    ReferenceType.PHOTO -> context.getString(
                        R.string.acs_activity_log_title_reference_added,
                        context.getString(R.string.acs_activity_log_reference_to_photo))
                    ReferenceType.DOCUMENT -> context.getString(
                        R.string.acs_activity_log_title_reference_added,
                        context.getString(R.string.acs_activity_log_reference_to_document))
                    ReferenceType.ISSUE -> context.getString(
                        R.string.acs_activity_log_title_reference_added_an,
                        context.getString(R.string.acs_activity_log_reference_to_issue))
                    ReferenceType.ACS_RFI -> context.getString(
                        R.string.acs_activity_log_title_reference_added_an,
                        context.getString(R.string.acs_activity_log_reference_to_rfi))
                    ReferenceType.MEETING -> context.getString(
                        R.string.acs_activity_log_title_reference_added,
                        context.getString(R.string.acs_activity_log_reference_to_meeting))
                    ReferenceType.MEETING_ITEM -> context.getString(
                        R.string.acs_activity_log_title_reference_added,
                        context.getString(R.string.acs_activity_log_reference_to_meeting_item))
                    ReferenceType.FORM -> context.getString(
                        R.string.acs_activity_log_title_reference_added,
                        context.getString(R.string.acs_activity_log_reference_to_form))
                    ReferenceType.SHEETS -> context.getString(
                        R.string.acs_activity_log_title_reference_added,
                        context.getString(R.string.acs_activity_log_reference_to_sheet))
                    ReferenceType.ASSET -> context.getString(
                        R.string.acs_activity_log_title_reference_added_an,
                        context.getString(R.string.acs_activity_log_reference_to_asset))
                    ReferenceType.ACS_SUBMITTAL -> context.getString(
                        R.string.acs_activity_log_title_reference_added,
                        context.getString(R.string.acs_activity_log_reference_to_submittal))
                    else -> null
                }
            } else {
                when (referenceType) {
                    ReferenceType.PHOTO -> context.getString(
                        R.string.acs_activity_log_title_reference_removed,
                        context.getString(R.string.acs_activity_log_reference_to_photo))
                    ReferenceType.DOCUMENT -> context.getString(
                        R.string.acs_activity_log_title_reference_removed,
                        context.getString(R.string.acs_activity_log_reference_to_document))
                    ReferenceType.ISSUE -> context.getString(
                        R.string.acs_activity_log_title_reference_removed_an,
                        context.getString(R.string.acs_activity_log_reference_to_issue))
                    ReferenceType.ACS_RFI -> context.getString(
                        R.string.acs_activity_log_title_reference_removed_an,
                        context.getString(R.string.acs_activity_log_reference_to_rfi))
                    ReferenceType.MEETING -> context.getString(
                        R.string.acs_activity_log_title_reference_removed,
                        context.getString(R.string.acs_activity_log_reference_to_meeting))
                    ReferenceType.MEETING_ITEM -> context.getString(
                        R.string.acs_activity_log_title_reference_removed,
                        context.getString(R.string.acs_activity_log_reference_to_meeting_item))
                    ReferenceType.FORM -> context.getString(
                        R.string.acs_activity_log_title_reference_removed,
                        context.getString(R.string.acs_activity_log_reference_to_form))
                    ReferenceType.SHEETS -> context.getString(
                        R.string.acs_activity_log_title_reference_removed,
                        context.getString(R.string.acs_activity_log_reference_to_sheet))
                    ReferenceType.ASSET -> context.getString(
                        R.string.acs_activity_log_title_reference_removed_an,
                        context.getString(R.string.acs_activity_log_reference_to_asset))
                    ReferenceType.ACS_SUBMITTAL -> context.getString(
                        R.string.acs_activity_log_title_reference_removed,
                        context.getString(R.string.acs_activity_log_reference_to_submittal))
                    else -> null
                }
            }

            // Any type not matched above, in either direction, falls back to the general template.
            return referenceTitleRes ?: context.getString(
                if (isAddReference) R.string.acs_activity_log_title_reference_added_general
                else R.string.acs_activity_log_title_reference_removed_general
            )
        }
    }

    /**
     * Line naming who made an entry and when, with a callback fired the first time this model
     * instance is bound.
     */
    abstract class MetaInfoModel(
        var userInfo: ActivityLogActor,
        var dateTime: AbsoluteDateTime,
        var onFirstBind: () -> Unit
    ) : EpoxyModelWithHolder<MetaInfoModel.Holder>() {

        /**
         * Kept per model instance, so a newly built model starts false and fires onFirstBind again
         * on its first bind.
         */
        private var didCallBind = false

        var user: UserModel.Build? = null

        /**
         * Each instance takes its date format from DateConstants when it is created.
         */
        private val dateFormat = DateConstants.getDateFormat()

        override fun getDefaultLayout(): Int {
            return R.layout.activity_log_meta_info_item
        }

        override fun bind(holder: Holder) {
            val resources = holder.context.resources
            // The date uses the stored format, while the time uses the pattern DateConstants
            // returns for this context, in the default locale and the system time zone.
            val formattedDate = dateFormat.format(Date(dateTime.unixMillis()))
            val formattedTime =
                DateTimeFormatter.ofPattern(DateConstants.getTimeFormatString(holder.context))
                    .withLocale(Locale.getDefault())
                    .withZone(ZoneId.systemDefault())
                    .format(dateTime.instant)

            // Users are shown with their status; companies and roles by name. A null user falls
            // back to the former-user template filled with the name recorded in the log.
            val userName = when (val user = user) {
                is UserModel.Build.User -> {
                    user.toDisplayStringWithUserStatus(holder.context.resources)
                }
                is UserModel.Build.Company -> {
                    user.name
                }
                is UserModel.Build.Role -> {
                    user.name
                }
                null -> {
                    resources.getString(R.string.user_name_former_user_template, userInfo.name)
                }
            }

            holder.titleTextView.text = holder.context.getString(
                R.string.activity_log_meta_info_text,
                userName,
                formattedDate,
                formattedTime
            )

            // Rebinding the same instance, for example after scrolling back to it, does not fire
            // the callback again.
            if (!didCallBind) {
                didCallBind = true
                onFirstBind()
            }
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView: TextView by bind(R.id.titleTextView)
        }
    }

    /**
     * Inline error row whose button runs clickHandler. Its layout id is one of the types
     * ItemDecorator draws an indicator beside.
     */
    abstract class ErrorModel(
        var clickHandler: () -> Unit,
    ) : EpoxyModelWithHolder<ErrorModel.Holder>() {

        override fun bind(holder: Holder) {
            holder.tryAgainButton.setOnClickListener {
                clickHandler.invoke()
            }
        }

        override fun getDefaultLayout(): Int {
            return R.layout.activity_log_error_item
        }

        class Holder : KotlinEpoxyHolder() {
            val tryAgainButton by bind<View>(R.id.tryAgainButton)
        }
    }

    /**
     * Layout-only row with nothing to bind; its layout id also counts as an entry for
     * ItemDecorator.
     */
    abstract class LoadingModel : EpoxyModelWithHolder<LoadingModel.Holder>() {

        override fun bind(holder: LoadingModel.Holder) {
        }

        override fun getDefaultLayout(): Int {
            return R.layout.activity_log_loading_item
        }

        class Holder : KotlinEpoxyHolder() {

        }
    }

    /**
     * Draws a vertical timeline in the left margin. Each visible title, error or loading row gets
     * an indicator centred on it, and lines join neighbouring indicators. Extra lines run to the
     * top or bottom edge when the timeline continues off screen.
     */
    private class ItemDecorator(
        val context: Context
    ) : RecyclerView.ItemDecoration() {
        /**
         * If this drawable does not resolve, onDraw draws nothing, but every row is still inset.
         */
        val indicatorDrawable: Drawable? =
            ContextCompat.getDrawable(context, R.drawable.activity_log_item_indicator)

        val decorationLeftMargin: Float =
            context.resources.getDimension(R.dimen.activity_log_decoration_left_margin)

        val indicatorLeftMargin: Float =
            context.resources.getDimension(R.dimen.activity_log_indicator_left_margin)

        /**
         * Paint for the connecting lines, with its stroke width and colour taken from resources.
         */
        val paint = Paint().apply {
            strokeWidth =
                context.resources.getDimension(R.dimen.activity_log_stroke_width)
            color = context.getColor(R.color.charcoal_300)
        }

        // dp to px, rounded up
        val Int.px: Int
            get() = ceil(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    this.toFloat(),
                    Resources.getSystem().displayMetrics
                )
            ).toInt()

        /**
         * Rounds a pixel dimension up; for example, 12.2 becomes 13.
         */
        val Float.dimenToInt: Int
            get() = ceil(this).toInt()

        /**
         * Every row, entry or not, gets the same left inset, so content clears the timeline drawn
         * in that space.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // treat the decoration like margin
            outRect.set(decorationLeftMargin.dimenToInt, 0, 0, 0)
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // View types are compared with layout ids, which Epoxy uses as the view type for
            // models that keep their default layout.
            val titleType = R.layout.activity_log_title_item
            val errorType = R.layout.activity_log_error_item
            val loadingType = R.layout.activity_log_loading_item

            fun isEntryViewType(viewType: Int): Boolean {
                return viewType == titleType || viewType == errorType || viewType == loadingType
            }

            indicatorDrawable?.let { drawable ->
                val yPositions: MutableList<Int> = ArrayList()

                // Only attached children are scanned, so indicators are drawn for visible rows
                // only.
                parent.children.forEach { view ->
                    val viewHolder = parent.getChildViewHolder(view)
                    if (isEntryViewType(viewHolder.itemViewType)) {
                        // Vertical centre of the row; for example, a view spanning 100 to 160 px
                        // gives 160 - 30 = 130.
                        val middleY = view.bottom - (view.height / 2)
                        yPositions.add(middleY)
                    }
                }

                val xPos = indicatorLeftMargin.dimenToInt
                // Integer halving, so an odd height of 15 gives 7 and the drawn bounds span 14 px.
                val halfHeight = drawable.minimumHeight / 2
                yPositions.forEach { y ->
                    drawable.setBounds(
                        xPos,
                        y - halfHeight,
                        xPos + drawable.minimumWidth,
                        y + halfHeight,
                    )
                    drawable.draw(canvas)
                }

                // Lines run through the indicator's horizontal centre; for example, xPos 20 and
                // width 12 give x = 26.
                val lineX = (xPos + drawable.minimumWidth / 2).toFloat()

                val firstVisibleChild = parent.children.firstOrNull()
                if (firstVisibleChild != null) {
                    val viewHolder = parent.getChildViewHolder(firstVisibleChild)
                    // if the first child isn't a title, error or loading view then
                    // there will be a stub view at the top of the recyclerview
                    if (!isEntryViewType(viewHolder.itemViewType) && yPositions.isNotEmpty()) {
                        // add a line touching the indicator at the top
                        canvas.drawLine(lineX, 0f, lineX, yPositions[0] - halfHeight.toFloat(), paint)
                    }
                }

                // connect each pair of neighbouring indicators
                yPositions.zipWithNext { y0, y1 ->
                    canvas.drawLine(lineX, y0 + halfHeight.toFloat(), lineX, y1 - halfHeight.toFloat(), paint)
                }

                // Decides whether the timeline continues below the screen. If any row after the
                // last visible one is an entry, a line runs from the last indicator to the bottom
                // of the canvas, or over the full height when no indicator is visible. A negative
                // adapterPosition, which RecyclerView reports while an item has no position, skips
                // the bottom line.
                parent.children.lastOrNull()?.let { lastChild ->
                    parent.adapter?.let { adapter ->
                        val lastItemPos = parent.getChildViewHolder(lastChild).adapterPosition
                        if (lastItemPos >= 0) {
                            // Checks every later adapter position; for example, a last visible row
                            // at 9 of 20 items checks positions 10 through 19.
                            val isNextViewEntryHeader = (lastItemPos + 1 until adapter.itemCount)
                                .any { isEntryViewType(adapter.getItemViewType(it)) }

                            if (isNextViewEntryHeader) {
                                yPositions.lastOrNull()?.let { bottomY ->
                                    // add a line touching the last item indicator
                                    canvas.drawLine(
                                        lineX,
                                        bottomY + halfHeight.toFloat(),
                                        lineX,
                                        canvas.height.toFloat(),
                                        paint,
                                    )
                                } ?: canvas.drawLine(
                                    lineX,
                                    0f,
                                    lineX,
                                    canvas.height.toFloat(),
                                    paint,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collapsible row for several users: a summary of how many were added and removed, and, while
     * expanded, a nested list of single-user rows.
     */
    abstract class MultipleUserModel(
            var addedUsers: UsersWrapper,
            var removedUsers: UsersWrapper,
            var expanded: Boolean,
            var expandButtonClick: (Boolean) -> Unit
    ) : EpoxyModelWithHolder<MultipleUserModel.Holder>() {

        @field:EpoxyAttribute
        var title: String? = null

        override fun bind(holder: Holder) {
            holder.apply {
                titleTextView.isVisible = title != null
                titleTextView.text = title

                val resources = context.resources
                // Each side contributes text only when non-empty. For example, 2 added and 1
                // removed combine into the added-and-removed string, while 0 added and 3 removed
                // give only the removed text.
                val addedText =
                        if (addedUsers.users.isNotEmpty()) {
                            resources.getQuantityString(R.plurals.activity_log_attribute_items_added,
                                    addedUsers.users.size, addedUsers.users.size)
                        } else {
                            null
                        }

                val removedText =
                        if (removedUsers.users.isNotEmpty()) {
                            resources.getQuantityString(R.plurals.activity_log_attribute_items_removed,
                                    removedUsers.users.size, removedUsers.users.size)
                        } else {
                            null
                        }

                val contentText =
                        if (addedText != null && removedText != null) {
                            resources.getString(R.string.activity_log_attribute_items_added_and_removed,
                                    addedText, removedText)
                        } else {
                            addedText ?: removedText
                        }

                // Like the attachments row, the summary is hidden when there is no title.
                contentTextView.isVisible = title != null
                contentTextView.text = contentText

                // add the divider decoration only once
                if (usersRecyclerView.itemDecorationCount == 0) {
                    ResourcesCompat.getDrawable(resources,
                            R.drawable.activity_log_attributes_user_divider,
                            null)?.let {

                        usersRecyclerView.addItemDecoration(DividerItemDecoration(context,
                                DividerItemDecoration.VERTICAL).apply {
                            setDrawable(it)
                        })
                    }
                }

                // Cleared on every bind, so collapsing drops the previous nested list.
                usersRecyclerView.clear()
                usersRecyclerView.isVisible = expanded
                if (expanded) {
                    usersRecyclerView.withModels {
                        // Added users are listed first, unstruck, and removed users follow, struck
                        // through. Each row's id is the actor's oxygenUid.
                        addedUsers.users.forEach {
                            add(`ActivityLogFragment$SingleUserModel_`(it.first, false).apply {
                                newUser(it.second)
                                id(it.first.userModel.oxygenUid)
                            })
                        }
                        removedUsers.users.forEach {
                            add(`ActivityLogFragment$SingleUserModel_`(it.first, true).apply {
                                newUser(it.second)
                                id(it.first.userModel.oxygenUid)
                            })
                        }
                    }
                }

                expandButton.setText(
                        if (expanded) R.string.activity_log_attribute_hide
                        else R.string.activity_log_attribute_show)

                expandButton.setOnClickListener {
                    expandButtonClick(!expanded)
                }

                // only if users list is invisible but contentTextView is visible, that means we
                // need extra space below the contentTextView before the expand / hide button.
                buttonMargin.isVisible = usersRecyclerView.isVisible.not() && contentTextView
                    .isVisible
            }
        }

        override fun getDefaultLayout() = R.layout.activity_log_multiple_users_item

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val contentTextView by bind<TextView>(R.id.contentTextView)
            val usersRecyclerView by bind<EpoxyRecyclerView>(R.id.usersRecyclerView)
            val buttonMargin by bind<View>(R.id.buttonMargin)
            val expandButton by bind<TextView>(R.id.expandButton)
        }

        /**
         * Pairs each logged actor with the resolved user, or null when it was not found. As a data
         * class, two wrappers with equal lists compare equal.
         */
        data class UsersWrapper(val users: List<Pair<ActivityLogAttribute.User.UserInfo, UserModel.Build?>>)
    }

    /**
     * Shows a referenced asset by binding an asset model directly onto this row's container, or an
     * error text when the asset is null.
     */
    abstract class ReferenceAssetModel(
            var assetReference: UIAssetListModel?,
            var referrerType: ReferrerType,
            var referrerId: String,
            var onReferenceClicked: (UIAssetListModel, ReferrerType, String) -> Unit
    ) : EpoxyModelWithHolder<ReferenceAssetModel.Holder>() {

        @field:EpoxyAttribute
        var title: String? = null

        override fun bind(holder: Holder) {
            holder.apply {
                titleTextView.isVisible = title != null
                titleTextView.text = title

                assetReference?.run {
                    // A holder is built by hand over the container on each bind, so the asset
                    // model draws into this row without joining any list.
                    val assetHolder = ReferencedAssetEpoxyModel.AssetViewHolder().apply {
                        view = holder.referenceContainer
                        context = holder.referenceContainer.context
                    }
                    ReferencedAssetEpoxyModel_()
                            .asset(this)
                            .clickListener {
                                // The click passes the bound asset together with the referrer
                                // captured in this model.
                                onReferenceClicked(this, referrerType, referrerId)
                            }
                            .bind(assetHolder, true)

                    referenceContainer.isVisible = true
                    errorTextView.isGone = true

                } ?: run {
                    // A null asset hides the container and shows the error text instead.
                    referenceContainer.isGone = true
                    errorTextView.isVisible = true
                }
            }
        }

        override fun getDefaultLayout() = R.layout.activity_log_reference_asset_item

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val referenceContainer by bind<ViewGroup>(R.id.referenceContainer)
            val errorTextView by bind<TextView>(R.id.errorTextView)
        }
    }

    /**
     * Shows a referenced document through the document detail binding, or an error text when the
     * document is null.
     */
    abstract class ReferenceDocumentModel(
        var documentReference: DocumentDetailItem?,
        var onReferenceClicked: (DocumentDetailItem) -> Unit
    ) : EpoxyModelWithHolder<ReferenceDocumentModel.Holder>() {

        var title: String? = null

        override fun bind(holder: Holder) {
            holder.titleTextView.isVisible = title != null
            holder.titleTextView.text = title

            if (documentReference != null) {
                // The included documentReference view is wrapped in a binding on each bind; only
                // the first callback is active, and the other two are no-ops.
                val binding = DocumentDetailItemBinding.bind(holder.documentReference)
                binding.populateForDisplay(
                    documentReference!!,
                    { onReferenceClicked(it) },
                    {},
                    {}, false
                )
                holder.referenceContainer.isVisible = true
                holder.errorTextView.isVisible = false
            } else {
                holder.referenceContainer.isVisible = false
                holder.errorTextView.isVisible = true
            }
        }

        override fun getDefaultLayout() = R.layout.activity_log_reference_document_item

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val referenceContainer by bind<ViewGroup>(R.id.referenceContainer)
            val documentReference by bind<View>(R.id.documentReference)
            val errorTextView by bind<TextView>(R.id.errorTextView)
        }
    }

    /**
     * Shows a referenced form by binding a form reference model onto this row's layout through a
     * hand-built holder, or an error text when the form is null.
     */
    abstract class ReferenceFormModel(
        var formReference: FormModel?,
        var referrerType: ReferrerType,
        var referrerId: String,
        var onReferenceClicked: (FormModel, ReferrerType, String) -> Unit
    ) : EpoxyModelWithHolder<ReferenceFormModel.Holder>() {

        var title: String? = null

        override fun bind(holder: Holder) {
            holder.titleTextView.isVisible = title != null
            holder.titleTextView.text = title

            if (formReference != null) {
                val formReferenceHolder = FormReferenceModel.Holder()
                formReferenceHolder.view = holder.formReferenceLayout
                formReferenceHolder.context = holder.referenceContainer.context
                val reference = formReference!!
                // The non-null form is captured in reference, so a tap sends the form bound here
                // together with the referrer.
                FormReferenceModel_(
                    reference,
                    { onReferenceClicked(reference, referrerType, referrerId) }
                ).bind(formReferenceHolder, true)

                holder.referenceContainer.isVisible = true
                holder.errorTextView.isVisible = false
            } else {
                holder.referenceContainer.isVisible = false
                holder.errorTextView.isVisible = true
            }
        }

        override fun getDefaultLayout() = R.layout.activity_log_reference_form_item

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val referenceContainer by bind<ViewGroup>(R.id.referenceContainer)
            val formReferenceLayout by bind<ViewGroup>(R.id.formReferenceLayout)
            val errorTextView by bind<TextView>(R.id.errorTextView)
        }
    }

    /**
     * Shows a referenced issue through an issue detail view holder built over the container, or an
     * error text when the issue is null.
     */
    abstract class ReferenceIssueModel(
        var issueReference: IssueModel?,
        var referrerType: ReferrerType,
        var referrerId: String,
        var onReferenceClicked: (IssueModel, ReferrerType, String) -> Unit
    ) : EpoxyModelWithHolder<ReferenceIssueModel.Holder>() {

        var title: String? = null

        override fun bind(holder: Holder) {
            holder.titleTextView.isVisible = title != null
            holder.titleTextView.text = title

            if (issueReference != null) {
                val issueHolder = IssueReferenceAdapter.IssueDetailViewHolder(holder.referenceContainer, true)
                val reference = issueReference!!
                issueHolder.bind(reference)
                // The click is set on the container, so the whole row opens the issue bound here.
                holder.referenceContainer.setOnClickListener {
                    onReferenceClicked(reference, referrerType, referrerId)
                }

                holder.referenceContainer.isVisible = true
                holder.errorTextView.isVisible = false
            } else {
                holder.referenceContainer.isVisible = false
                holder.errorTextView.isVisible = true
            }
        }

        override fun getDefaultLayout() = R.layout.activity_log_reference_issue_item

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val referenceContainer by bind<ViewGroup>(R.id.referenceContainer)
            val errorTextView by bind<TextView>(R.id.errorTextView)
        }
    }

    /**
     * Shows a thumbnail of the referenced photo using the dependency bundle, or an error text when
     * the photo is null. Long presses do nothing.
     */
    abstract class ReferencePhotoModel(
        var photoReference: PhotoModel.GG?,
        var photoDependencies: PhotoDependencies,
        var onReferenceClicked: (PhotoModel) -> Unit
    ) : EpoxyModelWithHolder<ReferencePhotoModel.Holder>() {

        @EpoxyAttribute
        var title: String? = null

        override fun getDefaultLayout(): Int = R.layout.activity_log_reference_photo_item

        override fun bind(holder: Holder) {
            holder.titleTextView.isVisible = title != null
            holder.titleTextView.text = title
            photoReference?.let {
                PhotoThumbItemBinding.bind(holder.photoReference)
                    .populateForDisplay(
                        scope = photoDependencies.scope,
                        projectUid = photoDependencies.projectUid,
                        resourceFetcher = photoDependencies.resourceFetcher,
                        picasso = photoDependencies.picasso,
                        fileSystem = photoDependencies.fileSystem,
                        photo = it,
                        ggPhotoRepository = photoDependencies.ggPhotoRepository,
                        userFlags = photoDependencies.userFlags,
                        projectMode = photoDependencies.projectMode,
                        networkState = photoDependencies.networkState,
                        onItemClicked = { onReferenceClicked(it) },
                        onItemLongClicked = {}
                    )

                holder.referenceContainer.isVisible = true
                holder.errorTextView.isVisible = false
                // The early return skips the error-state lines below.
                return
            }

            holder.referenceContainer.isVisible = false
            holder.errorTextView.isVisible = true

        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val referenceContainer by bind<ViewGroup>(R.id.referenceContainer)
            val photoReference by bind<View>(R.id.photoReference)
            val errorTextView by bind<TextView>(R.id.errorTextView)
        }

        /**
         * Bundles everything the thumbnail binding needs, so the model takes a single argument;
         * showAttribute builds it with the fragment's view-lifecycle scope.
         */
        class PhotoDependencies constructor(
            val projectUid: ProjectUid,
            val resourceFetcher: IResourceFetcher,
            val picasso: Picasso,
            val fileSystem: FileSystem,
            val ggPhotoRepository: GGPhotoRepository,
            val userFlags: UserFlags,
            val projectMode: ProjectMode,
            val networkState: NetworkState,
            val scope: CoroutineScope
        )
    }

    /**
     * Shows a referenced RFI through the RFI picker's list view holder, or an error text when the
     * RFI is null.
     */
    abstract class ReferenceRfiModel(
        var rfiReference: PGRfiListModel?,
        var referrerType: ReferrerType,
        var acsRfiFlagBearer: AcsRfiFlagBearer,
        var currentUserOxygenId: String,
        var projectTimeZoneRepo: AcsRfiProjectTimeZoneRepository,
        var onReferenceClicked: (PGRfiListModel, ReferrerType) -> Unit
    ) : EpoxyModelWithHolder<ReferenceRfiModel.Holder>() {

        @EpoxyAttribute
        var title: String? = null

        override fun getDefaultLayout(): Int = R.layout.activity_log_reference_rfi_item

        override fun bind(holder: Holder) {
            holder.titleTextView.isVisible = title != null
            holder.titleTextView.text = title
            rfiReference?.let {
                // A new view holder is created on each bind over the included list item container,
                // with the flag bearer, the time zone repository and the current user's id.
                AcsRfiRefPickerListViewHolder(
                    holder.rfiListItemContainer,
                    acsRfiFlagBearer,
                    projectTimeZoneRepo,
                    currentUserOxygenId
                ).bindActivityItem(it)

                // The click handler on the outer container passes the bound RFI and the referrer
                // type.
                holder.referenceContainer.setOnClickListener { _ -> onReferenceClicked(it, referrerType) }

                holder.referenceContainer.isVisible = true
                holder.errorTextView.isVisible = false
                return
            }

            holder.referenceContainer.isVisible = false
            holder.errorTextView.isVisible = true
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val referenceContainer by bind<ViewGroup>(R.id.referenceContainer)
            val rfiListItemContainer by bind<ViewGroup>(R.id.gg_rfi_list_item_container)
            val errorTextView by bind<TextView>(R.id.errorTextView)
        }
    }

    /**
     * Shows a referenced schedule activity through its item binding, or an error text when it is
     * null.
     */
    abstract class ReferenceScheduleActivityModel(
            var scheduleActivityReference: ScheduleActivityReferenceModel?,
            var referrerType: ReferrerType,
            var onReferenceClicked: ((ScheduleActivityReferenceModel, ReferrerType) -> Unit)
    ) : EpoxyModelWithHolder<ReferenceScheduleActivityModel.Holder>() {

        var title: String? = null

        override fun bind(holder: Holder) {
            holder.titleTextView.isVisible = title != null
            holder.titleTextView.text = title

            val scheduleActivityReference = scheduleActivityReference
            if (scheduleActivityReference != null) {
                // The included view is wrapped in a binding on each bind. A click passes the
                // activity and this model's referrer type, and the second callback is a no-op.
                ScheduleActivityReferenceItemBinding.bind(holder.scheduleActivityReference).populateForDisplay(
                        scheduleActivityReference, { this.onReferenceClicked(it, referrerType) }, { }, true
                )
                holder.referenceContainer.isVisible = true
                holder.errorTextView.isGone = true
            } else {
                holder.referenceContainer.isGone = true
                holder.errorTextView.isVisible = true
            }
        }

        override fun getDefaultLayout(): Int {
            return R.layout.activity_log_reference_schedule_activity_item
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val referenceContainer by bind<ViewGroup>(R.id.referenceContainer)
            val scheduleActivityReference by bind<View>(R.id.scheduleActivityReference)
            val errorTextView by bind<TextView>(R.id.errorTextView)
        }
    }

    /**
     * Shows a referenced sheet using the sheet list adapter's view holder on the container, or an
     * error text when the sheet is null.
     */
    abstract class ReferenceSheetModel(
            var sheetReference: SheetListItem?,
            var environment: RegionEnvironment,
            var resourceFetcher: IResourceFetcher,
            var onReferenceClicked: ((SheetListItem) -> Unit)
    ) : EpoxyModelWithHolder<ReferenceSheetModel.Holder>() {

        var title: String? = null

        override fun bind(holder: Holder) {
            holder.titleTextView.isVisible = title != null
            holder.titleTextView.text = title

            val sheetReference = sheetReference
            if (sheetReference != null) {
                // The adapter is only used to render the sheet row; clicks are handled on the container below.
                SheetDialogListAdapter(holder.view.context, environment, resourceFetcher, OnItemClick<SheetListItem> { }).ViewHolder(holder.referenceContainer).bind(sheetReference)
                // The captured non-null sheet is what the click handler receives.
                holder.referenceContainer.setOnClickListener { onReferenceClicked(sheetReference) }
                holder.referenceContainer.isVisible = true
                holder.errorTextView.isGone = true
            } else {
                holder.referenceContainer.isGone = true
                holder.errorTextView.isVisible = true
            }
        }

        override fun getDefaultLayout(): Int {
            return R.layout.activity_log_reference_sheet_item
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val referenceContainer by bind<SheetItemView>(R.id.referenceContainer)
            val errorTextView by bind<TextView>(R.id.errorTextView)
        }
    }

    /**
     * Shows a referenced submittal through its item binding, or an error text when it is null.
     * useCustomIdentifier follows the project's custom numbering flag.
     */
    abstract class ReferenceSubmittalModel(
            var submittalReference: GGSubmittalReferenceModel?,
            var useCustomIdentifier: Boolean,
            var onReferenceClicked: ((GGSubmittalReferenceModel) -> Unit)) : EpoxyModelWithHolder<ReferenceSubmittalModel.Holder>() {

        var title: String? = null

        override fun bind(holder: Holder) {
            holder.titleTextView.isVisible = title != null
            holder.titleTextView.text = title

            val submittalReference = submittalReference
            if (submittalReference != null) {
                // onReferenceClicked is passed to the binding directly, so a click hands it the
                // submittal model.
                GgsubmittalReferenceItemBinding.bind(holder.submittalReference).populateForDisplay(
                        submittalReference, useCustomIdentifier, onReferenceClicked, { }, true
                )
                holder.referenceContainer.isVisible = true
                holder.errorTextView.isGone = true
            } else {
                holder.referenceContainer.isGone = true
                holder.errorTextView.isVisible = true
            }
        }

        override fun getDefaultLayout(): Int {
            return R.layout.activity_log_reference_submittal_item
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val referenceContainer by bind<ViewGroup>(R.id.referenceContainer)
            val submittalReference by bind<View>(R.id.submittalReference)
            val errorTextView by bind<TextView>(R.id.errorTextView)
        }
    }

    /**
     * Row for one attachment. The icon comes from the file name's document category, a state icon
     * or spinner from the download status, and the name is struck through when removed.
     */
    abstract class SingleAttachmentModel(
        var attachment: ActivityLogAttribute.Attachment.AttachmentInfo,
        var removed: Boolean,
        var clickHandler: (ActivityLogAttribute.Attachment.AttachmentInfo) -> Unit
    ) : EpoxyModelWithHolder<SingleAttachmentModel.Holder>() {

        override fun bind(holder: Holder) {
            // The icon depends on displayName alone, not on the download status.
            val iconRes = DocumentCategory.getForFileName(attachment.displayName)
                .toApp().icon

            holder.typeIcon.setBackgroundResource(iconRes)
            // Set before the status switch, which may remove it again. Because
            // View.setOnClickListener makes the view clickable, a recycled row that was made
            // unclickable becomes clickable again here.
            holder.containerLayout.setOnClickListener {
                clickHandler(attachment)
            }
            // Removed attachments show no state icon or progress but keep the click listener.
            if (removed) {
                holder.stateIcon.visibility = View.GONE
                holder.stateProgress.visibility = View.GONE
            } else {
                // PENDING, FAILED, CANCELED, MISSING and DISABLED show a download icon and stay
                // tappable. PERMANENTLY_FAILED and a null status show nothing and are not
                // tappable. DOWNLOADING and POSTPROCESSING show progress and are not tappable.
                // SUCCESS shows a chevron and stays tappable.
                when (attachment.downloadStatus) {
                    BinaryDownloadStatus.PENDING,
                    BinaryDownloadStatus.FAILED,
                    BinaryDownloadStatus.CANCELED,
                    BinaryDownloadStatus.MISSING,
                    BinaryDownloadStatus.DISABLED -> {
                        holder.stateIcon.visibility = View.VISIBLE
                        holder.stateProgress.visibility = View.GONE
                        holder.stateIcon.setImageResource(R.drawable.ic_download)
                    }
                    BinaryDownloadStatus.PERMANENTLY_FAILED, null -> {
                        holder.stateIcon.visibility = View.GONE
                        holder.stateProgress.visibility = View.GONE
                        holder.containerLayout.setOnClickListener(null)
                        holder.containerLayout.isClickable = false
                    }
                    BinaryDownloadStatus.DOWNLOADING,
                    BinaryDownloadStatus.POSTPROCESSING -> {
                        holder.stateIcon.visibility = View.GONE
                        holder.stateProgress.visibility = View.VISIBLE
                        holder.containerLayout.setOnClickListener(null)
                        holder.containerLayout.isClickable = false
                    }
                    BinaryDownloadStatus.SUCCESS -> {
                        holder.stateIcon.visibility = View.VISIBLE
                        holder.stateProgress.visibility = View.GONE
                        holder.stateIcon.setImageResource(R.drawable.ic_chevron_right)
                    }
                    else -> {}
                }
            }

            holder.titleTextView.text = attachment.displayName
            holder.titleTextView.isEnabled = !removed
            // The strike-through flag is added or cleared explicitly, because a recycled TextView
            // keeps whatever flags it had before.
            holder.titleTextView.paintFlags = if (removed) {
                holder.titleTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.titleTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }

        override fun getDefaultLayout() = R.layout.activity_log_single_attachment_item

        class Holder : KotlinEpoxyHolder() {
            val typeIcon by bind<AlloyImageView>(R.id.typeIcon)
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val stateFrame by bind<View>(R.id.stateFrame)
            val stateIcon by bind<ImageView>(R.id.stateIcon)
            val stateProgress by bind<View>(R.id.stateProgress)
            val containerLayout by bind<View>(R.id.containerLayout)
        }
    }

    /**
     * Shows one user, optionally as a change from an old user with an arrow between them; the new
     * user is struck through and disabled when newUserRemoved is set.
     */
    abstract class SingleUserModel(
        var newUserInfo: ActivityLogAttribute.User.UserInfo,
        var newUserRemoved: Boolean
    ) : EpoxyModelWithHolder<SingleUserModel.Holder>() {
        var title: String? = null
            set(value) {
                field = value
            }
        var oldUserInfo: ActivityLogAttribute.User.UserInfo? = null
            set(value) {
                field = value
            }
        var newUser: UserModel.Build? = null
        var oldUser: UserModel.Build? = null

        override fun bind(holder: Holder) {
            holder.titleTextView.visibility =
                if (title != null) View.VISIBLE else View.GONE
            holder.titleTextView.text = title
            val resources = holder.context.resources
            // The old user's views are filled only when oldUserInfo exists; otherwise they keep
            // earlier content and are hidden below.
            oldUserInfo?.also {
                displayUser(
                    holder.oldUserAvatarImageView, holder.oldUserTextView, it, oldUser, resources
                )
            }
            displayUser(
                holder.newUserAvatarImageView,
                holder.newUserTextView,
                newUserInfo,
                newUser,
                resources
            )

            holder.newUserTextView.isEnabled = !newUserRemoved
            holder.newUserTextView.paintFlags = if (newUserRemoved) {
                holder.newUserTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.newUserTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            // Both the old user's container and the arrow are set on every bind, so a recycled
            // holder does not keep a previous row's old user.
            holder.oldUserContainer.visibility =
                if (oldUserInfo == null) View.GONE else View.VISIBLE
            holder.arrowImage.visibility = if (oldUserInfo == null) View.GONE else View.VISIBLE
        }

        override fun getDefaultLayout() = R.layout.activity_log_single_user_item

        /**
         * Chooses the avatar and label by the logged actor type, not by the resolved model's
         * class. The safe casts treat a resolved model of a different class as missing. Any other
         * actor type leaves both views unchanged.
         */
        private fun displayUser(
            avatarView: AlloySingleAvatarView,
            nameView: TextView,
            userInfo: ActivityLogAttribute.User.UserInfo,
            userModel: UserModel.Build?,
            resources: Resources
        ) {
            when (userInfo.userModel.type) {
                ActivityLogActor.ActorType.USER -> {
                    // When the user is not resolved, the avatar falls back to the logged name as
                    // its first name, with no last name or photo.
                    val user = userModel as? UserModel.Build.User
                    avatarView.setAvatarDetails(
                        user?.firstName ?: userInfo.userModel.name,
                        user?.lastName,
                        user?.photoUrl
                    )

                    val name =
                        user?.toDisplayStringWithUserStatus(resources) ?: resources
                            .getString(
                                R.string.user_name_former_user_template,
                                userInfo.userModel.name
                            )
                    nameView.text = emphasizeName(name, userInfo, resources)
                }
                // Companies get a building icon. Without a resolved company, both the avatar and
                // the label fall back to the former-user template with the logged name.
                ActivityLogActor.ActorType.COMPANY -> {
                    val company = userModel as? UserModel.Build.Company
                    avatarView.setAvatarDetails(
                        company?.name ?: resources
                            .getString(
                                R.string.user_name_former_user_template,
                                userInfo.userModel.name
                            ),
                        null,
                        null,
                        R.drawable.ic_building_filled,
                        true
                    )

                    // An empty company name falls back to the generic "former company" label
                    val name = (
                        company?.name ?: resources
                            .getString(
                                R.string.user_name_former_user_template,
                                userInfo.userModel.name
                            )
                        ).ifEmpty { resources.getString(R.string.former_company) }
                    nameView.text = emphasizeName(name, userInfo, resources)
                }
                // Roles get a people icon. The label falls back to a former-role string that
                // includes the logged name.
                ActivityLogActor.ActorType.ROLE -> {
                    val role = userModel as? UserModel.Build.Role
                    avatarView.setAvatarDetails(
                        role?.name ?: resources
                            .getString(
                                R.string.user_name_former_user_template,
                                userInfo.userModel.name
                            ),
                        null,
                        null,
                        R.drawable.ic_people,
                        true
                    )

                    val name =
                        role?.toDisplayString(resources) ?: resources
                            .getString(R.string.former_role_with_name, userInfo.userModel.name)
                    nameView.text = emphasizeName(name, userInfo, resources)
                }
                else -> {}
            }
        }

        /**
         * Prefixes "* " and colours only the asterisk, the span from 0 to 1, in red; for example,
         * "Lead" becomes "* Lead" with its first character red. Unemphasised names are returned
         * unchanged.
         */
        private fun emphasizeName(
            name: String,
            userInfo: ActivityLogAttribute.User.UserInfo,
            resources: Resources
        ): CharSequence {
            return if (userInfo.hasEmphasised) {
                SpannableStringBuilder("* $name").apply {
                    setSpan(
                        ForegroundColorSpan(
                            resources.getColor(
                                R.color.red_500,
                                null
                            )
                        ),
                        0,
                        1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                name
            }
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val oldUserContainer by bind<View>(R.id.oldUserContainer)
            val oldUserAvatarImageView by bind<AlloySingleAvatarView>(R.id.oldUserAvatarImageView)
            val oldUserTextView by bind<TextView>(R.id.oldUserTextView)
            val newUserAvatarImageView by bind<AlloySingleAvatarView>(R.id.newUserAvatarImageView)
            val newUserTextView by bind<TextView>(R.id.newUserTextView)
            val arrowImage by bind<ImageView>(R.id.arrowImage)
        }
    }

    /**
     * Shows the new status as a badge, preceded by the old badge and an arrow when an old status
     * exists.
     */
    abstract class StatusModel(newValue: ActivityLogAttribute.Status.StatusParams) :
        EpoxyModelWithHolder<StatusModel.Holder>() {
        var title: String? = null
        var oldValue: ActivityLogAttribute.Status.StatusParams? = null
        var newValue: ActivityLogAttribute.Status.StatusParams = newValue

        override fun getDefaultLayout(): Int = R.layout.activity_log_status_item

        override fun bind(holder: Holder) {
            holder.titleTextView.visibility = title?.let { VISIBLE } ?: GONE
            holder.titleTextView.text = title

            // The old value is optional; its views are hidden below when it is missing.
            val oldVal = oldValue
            if (oldVal != null) {
                // Fill old status badge
                holder.oldStatus.text = oldVal.primaryText
                holder.oldStatus.secondaryText = oldVal.secondaryText
                holder.oldStatus.setSecondaryTextColor(toAlloyBadgeColor(oldVal.secondaryTextColor))
                holder.oldStatus.setAlloyBadgeColor(toAlloyBadgeColor(oldVal.badgeColor))
            }

            // Fill new status badge.
            holder.newStatus.text = newValue.primaryText
            holder.newStatus.secondaryText = newValue.secondaryText
            holder.newStatus.setSecondaryTextColor(toAlloyBadgeColor(newValue.secondaryTextColor))
            holder.newStatus.setAlloyBadgeColor(toAlloyBadgeColor(newValue.badgeColor))

            // Only show directional arrows when old value is included.
            val isInitialized = oldValue == null
            // Both visibilities are set on every bind, so a recycled holder does not keep a
            // previous row's old badge or arrow.
            holder.oldStatus.visibility = if (isInitialized) GONE else VISIBLE
            holder.arrowImage.visibility = if (isInitialized) GONE else VISIBLE
        }

        /**
         * One-to-one mapping. The when is used as an expression and must be exhaustive, so a new
         * enum value will not compile until it is mapped here.
         */
        private fun toAlloyBadgeColor(value: ActivityLogAttribute.Status.SecondaryTextColor):
            AlloyBadge.SecondaryTextColor {
            return when (value) {
                ActivityLogAttribute.Status.SecondaryTextColor.Neutral ->
                    AlloyBadge.SecondaryTextColor.Neutral
                ActivityLogAttribute.Status.SecondaryTextColor.Positive ->
                    AlloyBadge.SecondaryTextColor.Positive
                ActivityLogAttribute.Status.SecondaryTextColor.Negative ->
                    AlloyBadge.SecondaryTextColor.Negative
            }
        }

        /**
         * Same exhaustive one-to-one mapping, for badge colours.
         */
        private fun toAlloyBadgeColor(value: ActivityLogAttribute.Status.BadgeColor):
            AlloyBadge.BadgeColor {
            return when (value) {
                ActivityLogAttribute.Status.BadgeColor.Blue700 -> AlloyBadge.BadgeColor.Blue700
                ActivityLogAttribute.Status.BadgeColor.Blue500 -> AlloyBadge.BadgeColor.Blue500
                ActivityLogAttribute.Status.BadgeColor.Blue100 -> AlloyBadge.BadgeColor.Blue100
                ActivityLogAttribute.Status.BadgeColor.Green500 -> AlloyBadge.BadgeColor.Green500
                ActivityLogAttribute.Status.BadgeColor.Red500 -> AlloyBadge.BadgeColor.Red500
                ActivityLogAttribute.Status.BadgeColor.Purple700 -> AlloyBadge.BadgeColor.Purple700
                ActivityLogAttribute.Status.BadgeColor.Purple500 -> AlloyBadge.BadgeColor.Purple500
                ActivityLogAttribute.Status.BadgeColor.Purple300 -> AlloyBadge.BadgeColor.Purple300
                ActivityLogAttribute.Status.BadgeColor.Yellow700 -> AlloyBadge.BadgeColor.Yellow700
                ActivityLogAttribute.Status.BadgeColor.Yellow500 -> AlloyBadge.BadgeColor.Yellow500
                ActivityLogAttribute.Status.BadgeColor.Yellow300 -> AlloyBadge.BadgeColor.Yellow300
                ActivityLogAttribute.Status.BadgeColor.Turquoise700 ->
                    AlloyBadge.BadgeColor.Turquoise700
                ActivityLogAttribute.Status.BadgeColor.Turquoise300 ->
                    AlloyBadge.BadgeColor.Turquoise300
                ActivityLogAttribute.Status.BadgeColor.Pink500 -> AlloyBadge.BadgeColor.Pink500
                ActivityLogAttribute.Status.BadgeColor.Pink300 -> AlloyBadge.BadgeColor.Pink300
                ActivityLogAttribute.Status.BadgeColor.Charcoal900 ->
                    AlloyBadge.BadgeColor.Charcoal900
                ActivityLogAttribute.Status.BadgeColor.Charcoal700 ->
                    AlloyBadge.BadgeColor.Charcoal700
                ActivityLogAttribute.Status.BadgeColor.Charcoal500 ->
                    AlloyBadge.BadgeColor.Charcoal500
                ActivityLogAttribute.Status.BadgeColor.Charcoal200 ->
                    AlloyBadge.BadgeColor.Charcoal200
            }
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView: TextView by bind(R.id.titleTextView)
            val oldStatus: AlloyBadge by bind(R.id.oldStatus)
            val newStatus: AlloyBadge by bind(R.id.newStatus)
            val arrowImage: ImageView by bind(R.id.arrowImage)
        }
    }

    /**
     * Description clipped to STATUS_BAR_LINES lines while collapsed. Its toggle appears only after
     * layout shows that the text needs more lines.
     */
    abstract class TextExpandableModel(
        var expanded: Boolean,
        var expandButtonClick: (expand: Boolean) -> Unit
    ) : EpoxyModelWithHolder<TextExpandableModel.Holder>() {
        var title: String? = null
        var description: ActivityLogAttribute.StyledString? = null

        override fun getDefaultLayout(): Int = R.layout.activity_log_text_expandable_item

        override fun bind(holder: Holder) {
            holder.titleTextView.visibility = title?.let { VISIBLE } ?: GONE
            holder.titleTextView.text = title

            // Create spannable and set the description.
            holder.contentTextView.text =
                if (description?.string.isNullOrBlank()) {
                    // A null or blank description reads as the unspecified string rather than an
                    // empty row.
                    holder.context.getString(R.string.unspecified)
                } else {
                    description?.toSpannable(holder.view.resources)
                }

            // Expanded removes the line limit; collapsed clips to 3 lines.
            holder.contentTextView.maxLines = if (expanded) Int.MAX_VALUE else STATUS_BAR_LINES

            holder.expandButton.setText(
                if (expanded) R.string.filters_show_less_filters
                else R.string.filters_show_more_filters
            )
            // Hidden before the posted check, so a recycled holder does not show a stale button
            // before layout finishes.
            holder.expandButton.visibility = GONE
            holder.expandButton.setOnClickListener {
                expandButtonClick(!expanded)
            }
            // The line count is only known once the text has been laid out.
            holder.expandButton.post {
                // More than 3 laid-out lines shows the toggle. A missing layout counts as 0 lines
                // and keeps it hidden.
                holder.expandButton.visibility =
                    if ((holder.contentTextView.layout?.lineCount ?: 0) > STATUS_BAR_LINES) {
                        VISIBLE
                    } else {
                        GONE
                    }
            }
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView: TextView by bind(R.id.titleTextView)
            val contentTextView: TextView by bind(R.id.contentTextView)
            val expandButton: TextView by bind(R.id.expandButton)
        }

        companion object {
            /**
             * Both the collapsed line limit and the threshold for showing the toggle.
             */
            private val STATUS_BAR_LINES = 3
        }
    }

    /**
     * Shows a new text value, preceded by the old value and an arrow when the old value is
     * non-blank. A blank or null new value reads as unspecified.
     */
    abstract class TextFixedModel : EpoxyModelWithHolder<TextFixedModel.Holder>() {
        var title: String? = null
        var oldValue: ActivityLogAttribute.StyledString? = null
        var newValue: ActivityLogAttribute.StyledString? = null

        override fun getDefaultLayout(): Int = R.layout.activity_log_text_fixed_item

        override fun bind(holder: Holder) {
            val res = holder.view.resources
            val old = oldValue?.toSpannable(res)
            val new = newValue?.toSpannable(res)

            // Set view attributes.
            holder.titleTextView.visibility = title?.let { VISIBLE } ?: GONE
            holder.titleTextView.text = title
            holder.oldValueTextView.text = old
            holder.newValueTextView.text =
                if (newValue?.string.isNullOrBlank()) {
                    holder.context.getString(R.string.unspecified)
                } else {
                    new
                }

            // Show directional arrows and old value only when one is present.
            val isUpdate = !oldValue?.string.isNullOrBlank()
            // For example, an old value of only spaces counts as no update, so the old text and
            // the arrow are hidden.
            holder.oldValueTextView.visibility = if (isUpdate) VISIBLE else GONE
            holder.arrowImage.visibility = if (isUpdate) VISIBLE else GONE
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView: TextView by bind(R.id.titleTextView)
            val oldValueTextView: TextView by bind(R.id.oldValueTextView)
            val newValueTextView: TextView by bind(R.id.newValueTextView)
            val arrowImage: ImageView by bind(R.id.arrowImage)
        }
    }

    /**
     * Entry header. Its layout id is one of the types ItemDecorator centres an indicator on, and
     * the badge shows only when non-null.
     */
    abstract class TitleModel(
        var title: String
    ) : EpoxyModelWithHolder<TitleModel.Holder>() {
        var badge: String? = null

        override fun getDefaultLayout(): Int = R.layout.activity_log_title_item

        override fun bind(holder: Holder) {
            holder.titleTextView.text = title

            holder.badge.visibility = badge?.let { VISIBLE } ?: GONE
            // Text is set only when a badge exists; a hidden badge keeps its previous text.
            badge?.let { holder.badge.text = it }
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView: TextView by bind(R.id.titleTextView)
            val badge: AlloyBadge by bind(R.id.badge)
        }
    }
}
