/*
 * Shows a swipeable pager of photos tied to one referencer and wires its menu actions to the
 * PhotoPagerMobius view model. Init is sent once, rendered states set the page adapter's uid list
 * and current page, and page changes go back as SetCurrentPosition actions. The options menu is
 * pushed through menuFlow so that collectors started in onViewCreated can configure its items each
 * time it is created. The edit, details, tags and remove items lead to navigation, a dialog or a
 * presenter. Rx subscriptions live in a composite that is cleared with the view and disposed with
 * the fragment.
 */
package com.ixlebex.android.photos.gg.photopager

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.evrinex.analyticslib.TagOrigin
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.alloy.widget.AppBarWithToolbar
import com.ixlebex.android.ElephantActivity
import com.ixlebex.android.R
import com.ixlebex.android.adapters.PhotoFragmentPagerAdapter
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentPhotoPagerBinding
import com.ixlebex.android.databinding.MergePhotoTagsBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fragments.EditPhotoTitleDialogFragment
import com.ixlebex.android.fragments.EditPhotoTitleEvents
import com.ixlebex.android.photos.ImageMarkupPresenter
import com.ixlebex.android.photos.ImageMarkupView
import com.ixlebex.android.photos.di.PhotoTagsEnabled
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailsContainer
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailsEvents
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.Action
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.Event
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.State
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.android.photos.references.toNavigationSource
import com.ixlebex.android.photos.tags.PhotoTagsIconPresenter
import com.ixlebex.android.photos.tags.PhotoTagsMenuIcon
import com.ixlebex.android.photos.tags.PhotoTagsPresenter
import com.ixlebex.android.photos.tags.PhotoTagsWithFabView
import com.ixlebex.android.views.ContentWrappingTextView
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import javax.inject.Inject

private const val EDIT_TITLE_DIALOG_TAG = "EDIT_TITLE_DIALOG_TAG"

/**
 * Registers the fragment in the activity-scoped map of Fragment bindings keyed by its class, so it
 * is built with its constructor dependencies injected.
 */
@FragmentKey(PhotoPagerFragment::class)
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
/**
 * Because the constructor takes arguments, the platform can only re-create this fragment through a
 * FragmentFactory that supplies them; the layout id passed to Fragment is inflated into the view
 * that the bindings attach to.
 */
class PhotoPagerFragment @Inject constructor(
    private val projectMode: ProjectMode,
    private val photoPagerAssistedFactory: PhotoPagerMobius.AssistedFactory,
    private val photoTagsPresenter: PhotoTagsPresenter,
    private val photoDetailsEvents: PhotoDetailsEvents,
    private val photoTagsIconPresenterFactory: PhotoTagsIconPresenter.Factory,
    private val imageMarkupPresenterFactory: ImageMarkupPresenter.Factory,
    @PhotoTagsEnabled private val arePhotoTagsEnabled: Boolean
) : Fragment(R.layout.fragment_photo_pager) {

    /**
     * Parsed from the fragment's arguments; under PhotoPagerActivity these are the
     * start-destination Bundle written by PhotoPagerFragmentArgs.toBundle, and a missing required
     * key throws on first access.
     */
    private val args by navArgs<PhotoPagerFragmentArgs>()
    /**
     * Rebuilt in every onViewCreated and tied to that view's lifecycle; the render loop writes its
     * photoUids.
     */
    private var pagerAdapter: PhotoFragmentPagerAdapter? = null
    /**
     * lateinit: reading it before onViewCreated has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var editPhotoTitleDialog: EditPhotoTitleDialogFragment
    /**
     * Collects the Rx subscriptions made for each view; onDestroyView clears it so the next view
     * can reuse it, and onDestroy disposes it for good.
     */
    private val disposables = CompositeDisposable()

   /**
    * Scoped to this fragment, so the state machine and its current state outlive view re-creation
    * and configuration changes; the factory receives the referencer from the arguments.
    */
   private val photoPagerMobius: PhotoPagerMobius by viewModels {
       photoPagerAssistedFactory.createPhotoPagerMobiusFactory(args.referencer)
   }

    /**
     * The most recently resumed PhotoDetailsContainer among child fragments, set by the callback
     * registered in onAttach; while it is null, the details menu item does nothing.
     */
    private var photoDetailsContainer: PhotoDetailsContainer? = null

    private val binding: FragmentPhotoPagerBinding by viewBinding(FragmentPhotoPagerBinding::bind)
    /**
     * Binds the merged tags layout onto the same root view as binding, so both bindings refer to
     * one inflated hierarchy.
     */
    private val tagsBinding: MergePhotoTagsBinding by viewBinding({ MergePhotoTagsBinding.bind(binding.root) })

    /**
     * Carries the current options menu, or null after it is destroyed. With no replay and no
     * buffer, emit waits for active collectors, and a menu emitted while nothing collects is lost
     * rather than kept for later collectors.
     */
    private val menuFlow = MutableSharedFlow<Menu?>()

    override fun onAttach(context: Context) {
        // Registered recursively, so PhotoDetailsContainer fragments nested deeper inside the
        // pages are seen too; each resume overwrites the stored reference.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f is PhotoDetailsContainer) {
                    photoDetailsContainer = f
                }
            }
        }, true)

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val referencer = args.referencer

        if (referencer is Referencer.Rfi && referencer.rfiUid == null) {
            // Without an RFI uid, go back out of this fragment.
            requireActivity().onBackPressed()
            return
        }

        // Shows the ElephantActivity app bar while this fragment exists, and onDestroy hides it
        // again; under any other host activity the lookup gives null and nothing happens.
        val toolbar = getElephantToolbarHackPleaseFixThisASAP()
        toolbar?.let {
            it.visibility = View.VISIBLE
            it.visibility = View.VISIBLE
        }

        // Only these referencer kinds also make the activity's AlloyToolbar visible; the other
        // kinds leave it as it was.
        when (referencer) {
            is Referencer.Issue,
            is Referencer.Asset,
            is Referencer.AssetSystem,
            is Referencer.Rfi,
            is Referencer.Submittal,
            is Referencer.MeetingItem,
            is Referencer.ScheduleActivity,
            is Referencer.Project -> {
                setActivityToolbarVisible()
            }
            else -> {
                // don't do anything
            }
        }

        // Without this, onCreateOptionsMenu is not called, menuFlow never emits, and none of the
        // menu collectors below ever run.
        setHasOptionsMenu(true)

        // The view model survives view re-creation, so Init goes out only for the first view;
        // later views render the state it already holds.
        if (photoPagerMobius.currentState is PhotoPagerMobius.State.NotInitialized) {
            photoPagerMobius.action(PhotoPagerMobius.Action.Init(
                photoUid = args.photoUid,
                photoUids = args.photoUids?.toList(),
                referencer = args.referencer
            ))
        }

        // The callback receives a photo uid from the markup flow, appends it to the pager's uids
        // and then marks it as pending, in that order.
        val imageMarkupPresenter = imageMarkupPresenterFactory.create(
            fragment = this,
            photo = photoPagerMobius.photo,
            referencer = args.referencer
        ) {
            photoPagerMobius.action(PhotoPagerMobius.Action.AddPhotoUid(it))
            photoPagerMobius.action(PhotoPagerMobius.Action.SetPendingUid(it))
        }

        // The presenter is bound once per view; the item of a re-created menu only gets the
        // markup action.
        var markupBound = false
        withMenuItem(R.id.menu_markup) {
            if (markupBound) {
                imageMarkupPresenter.bindMenuItem(viewLifecycleOwner, it)
            } else {
                markupBound = true
                imageMarkupPresenter.bindView(
                    lifecycleOwner = viewLifecycleOwner,
                    view = ImageMarkupView(it),
                    savedInstanceState = savedInstanceState
                )
            }
        }

        // The details item shows only in BUILD mode, and the rule is applied again to each newly
        // created menu that contains the item.
        withMenuItem(R.id.menu_details) {
            it.isVisible = projectMode == ProjectMode.BUILD
        }

        // Pages are child fragments built through the child FragmentManager's factory and bound to
        // the view lifecycle, so each view needs its own adapter.
        pagerAdapter = PhotoFragmentPagerAdapter(
            fragmentManager = childFragmentManager,
            lifecycle = viewLifecycleOwner.lifecycle,
            navigationSource = referencer.toNavigationSource(),
            fragmentFactory = childFragmentManager.fragmentFactory,
            projectMode = projectMode
        )

        binding.photoViewPager.adapter = pagerAdapter
        // Reports every page change as the state machine's current position, whether it comes from
        // a swipe or from setCurrentItem in the render loop.
        binding.photoViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                photoPagerMobius.action(PhotoPagerMobius.Action.SetCurrentPosition(position))
            }
        })

        // Each view gets a new dialog instance, and the event subscription made below is cleared
        // together with the view.
        editPhotoTitleDialog = DaggerEditPhotoTitleDialogFragmentFactory.create().get()

        val bottomSheetBehavior = BottomSheetBehavior.from(tagsBinding.photoTags)
        // The tags sheet starts hidden and is opened through photoTagsPresenter.show in showTags.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        // The owner is scoped to the navigation_photo_pager graph, so view models made with it are
        // shared across that graph's destinations; the call throws if that graph is not on the
        // back stack.
        val viewModelStoreOwner = findNavController().getViewModelStoreOwner(R.id.navigation_photo_pager)
        photoTagsPresenter.viewDependencies = PhotoTagsPresenter.ViewDependencies(
                childFragmentManager,
                viewModelStoreOwner
            )
        photoTagsPresenter.bindView(
            viewLifecycleOwner,
            PhotoTagsWithFabView(requireContext(), tagsBinding.photoTags, tagsBinding.addFabButton),
            savedInstanceState
        )


        // Collects render states only while the view exists, because the coroutine is cancelled
        // with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            photoPagerMobius.renderDataStream.asFlow().collect { state ->
                when(state) {
                    State.NotInitialized -> binding.photoLoading.visibility = View.VISIBLE
                    is State.Loading -> binding.photoLoading.visibility = View.VISIBLE
                    is State.Data -> {
                        binding.photoLoading.visibility = View.GONE
                        // Replaces the adapter's pages with the uids of the loaded photos, keeping
                        // the state's order.
                        pagerAdapter?.photoUids = state.data.map { it.stringUid() }

                        // The pager moves only when it disagrees with the state, because
                        // setCurrentItem fires onPageSelected, which sends SetCurrentPosition
                        // back. For example, a state at 3 with the pager at 3 does nothing, so the
                        // round trip stops there; the jump is not animated.
                        if(binding.photoViewPager.currentItem != state.currentPosition) {
                            binding.photoViewPager.setCurrentItem(state.currentPosition, false)
                        }
                    }
                    State.Finished -> {
                        // navigateUp returns false when there is no destination to go up to, and
                        // the whole activity is finished instead.
                        if(!findNavController().navigateUp()) requireActivity().finish()
                    }
                }
            }
        }

        // This subscription shows only missing-photo errors and ignores every other event on the
        // relay.
        photoPagerMobius.eventRelay
            .ofType(Event.Error.OnCurrentPhotoMissingError::class.java)
            .subscribe(::onErrorEvent)
            .addTo(disposables)

        // Turns the dialog's Title and BeginEdit events into the matching SetTitle and BeginEdit
        // actions on the state machine.
        editPhotoTitleDialog.events.eventsRelay.subscribe {
            when (it) {
                is EditPhotoTitleEvents.Event.Title -> photoPagerMobius.dispatch(Action.SetTitle(it.title))
                is EditPhotoTitleEvents.Event.BeginEdit -> photoPagerMobius.dispatch(Action.BeginEdit)
            }
        }.addTo(disposables)

        // The tags icon follows the menu through menuFlow, so it binds to each newly created
        // menu's tags item; tapping it opens tags just as the menu item does.
        val photoTagsMenuItemPresenter = photoTagsIconPresenterFactory.create(photoUid = photoPagerMobius.photoUid)
        photoTagsMenuItemPresenter.bindView(
            lifecycleOwner = viewLifecycleOwner,
            view = PhotoTagsMenuIcon(
                lifecycle = viewLifecycleOwner.lifecycle,
                menuItemFlow = menuFlow.map { it?.findItem(R.id.menu_tags) }.filterNotNull(),
                titleViewResId = R.id.menuItemText,
                imageViewResId = R.id.menuItemImage,
                imageDrawableResId = R.drawable.ic_tag,
                onIconClicked = {
                    showTags()
                }
            )
        )

        // display tags on photo details events
        viewLifecycleOwner.lifecycleScope.launch {
            // Every photo details event opens the tags sheet, under the same loaded-state rule as
            // showTags.
            photoDetailsEvents.events.asFlow().collect {
                showTags()
            }
        }
    }

    /**
     * Returns null when the host is not an ElephantActivity or has no view with that id.
     */
    private fun getElephantToolbarHackPleaseFixThisASAP(): AppBarWithToolbar? {
        val activity = activity as? ElephantActivity
        return activity?.findViewById(R.id.appBarLayout)
    }

    /**
     * Looks the toolbar up by id across the whole activity and does nothing when it is absent.
     */
    private fun setActivityToolbarVisible() {
        val activity = requireActivity()
        val toolbar: AlloyToolbar? = activity.findViewById(com.ixlebex.android.alloy.R.id.toolbar)
        toolbar?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        // clear disposes the current subscriptions but leaves the composite usable for the next
        // view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // After dispose, the composite disposes anything added to it at once; this runs after
        // onDestroyView has already cleared it.
        disposables.dispose()
        // Hides the ElephantActivity app bar that onViewCreated made visible.
        val toolbar = getElephantToolbarHackPleaseFixThisASAP()
        toolbar?.let {
            it.visibility = View.GONE
            it.visibility = View.GONE
        }
        super.onDestroy()
    }

    private fun onErrorEvent(error: Event.Error.OnCurrentPhotoMissingError) {
        val snackbar = Snackbar.make(binding.root, resources.getString(R.string.photos_not_found_error), Snackbar.LENGTH_SHORT)
        // Drops the snackbar view's minimum width so that no minimum is enforced on its size.
        snackbar.view.minimumWidth = 0
        snackbar.show()
    }

    private fun withMenuItem(menuItemResId: Int, action: (MenuItem) -> Unit) {
        // Each call starts its own collector in the view's lifecycle scope, so the collection
        // stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Null menus and menus without the item are skipped, and the action runs again for
            // each newly created menu that has the item.
            menuFlow.map { it?.findItem(menuItemResId) }
            .filterNotNull()
            .collect { menuItem ->
                action(menuItem)
            }
        }
    }


    /**
     * Does nothing until photos have loaded; if the loaded state has no current photo, the
     * presenter receives a null uid. Tag changes are saved automatically.
     */
    private fun showTags() {

        // TODO - should we handle other photo states?
        val state = photoPagerMobius.currentState as? State.Data ?: return

        photoTagsPresenter.show(
            photoUid = state.currentPhoto?.stringUid(),
            tagOrigin = TagOrigin.PHOTO_DETAIL,
            autoSaveChanges = true
        )
    }


    /**
     * Only the positive button sends Remove to the state machine; the negative button just closes
     * the dialog.
     */
    private fun removePhotoPressed() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.remove_photo_reference_title)
            .setView(ContentWrappingTextView.forAlertDialog(requireContext(),
                R.string.confirm_remove_photo_reference))
            .setPositiveButton(R.string.remove_reference) { dialog, which ->
                photoPagerMobius.action(Action.Remove)
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // emit suspends until the collectors started in onViewCreated receive the menu, so it is
        // launched in a coroutine rather than called directly.
        inflater.inflate(R.menu.photo_detail, menu)

        lifecycleScope.launch {
            menuFlow.emit(menu)
        }

        // we're gonna hide/show these depending on our permissions
        menu.findItem(R.id.menu_delete).apply {
            isVisible = args.permissions.canRemove
        }
        menu.findItem(R.id.menu_markup).apply {
            isVisible = args.permissions.canAnnotate
        }
        menu.findItem(R.id.menu_edit_details).apply {
            isVisible = args.permissions.canEditTitle
        }
        menu.findItem(R.id.menu_tags).apply {
            isVisible = arePhotoTagsEnabled
        }
    }
    override fun onDestroyOptionsMenu() {
        // Signals that the menu is gone; the collectors in this class map null to no item and skip
        // it, so nothing is touched until a new menu arrives.
        lifecycleScope.launch { menuFlow.emit(null) }
        super.onDestroyOptionsMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // In BUILD mode this opens the edit details screen for the current photo, and in other
            // modes it shows the title dialog; either way the item counts as handled.
            R.id.menu_edit_details -> {
                // Ignored if the item is chosen before the photos have loaded.
                val state = photoPagerMobius.currentState as? State.Data ?: return true

                if (projectMode == ProjectMode.BUILD) {
                    // Without a current photo nothing happens. A null title becomes an empty
                    // string, a null image type becomes NORMAL, and a location id is sent only for
                    // GG photos; for example, an untitled video goes out with photoTitle empty and
                    // photoImageType VIDEO.
                    state.currentPhoto?.let { photo ->
                        findNavController().navigate(
                            PhotoPagerFragmentDirections.actionPhotoPagerFragmentToEditPhotoDetailsFragment(
                                photoTitle = photo.title ?: "",
                                photoUid = photo.stringUid(),
                                photoImageType = photo.imageType ?: PhotoImageType.NORMAL,
                                locationId = (state.currentPhoto as? PhotoModel.GG)?.locationId?.uidString,
                            )
                        )
                    }
                } else {
                    // Here a missing current photo still opens the dialog, with an empty name and
                    // isVideo false, since null compared with VIDEO is false.
                    val photo = state.currentPhoto
                    EditPhotoTitleDialogFragment.attachArguments(
                        editPhotoTitleDialog,
                        name = photo?.title ?: "",
                        isVideo = state.currentPhoto?.imageType == PhotoImageType.VIDEO,
                    )
                    editPhotoTitleDialog.show(childFragmentManager, "EDIT_TITLE_DIALOG_TAG")
                }
                true
            }

            R.id.menu_details -> {
                // Does nothing until a PhotoDetailsContainer child has resumed.
                photoDetailsContainer?.showDetails()
                true
            }

            R.id.menu_tags -> {
                showTags()
                true
            }

            R.id.menu_delete -> {
                removePhotoPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
