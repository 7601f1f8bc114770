/*
 * Fragment for editing a photo's title, its location (behind a project flag) and its tags, driven
 * by an EditPhotoDetailsMobius view model built from the navigation arguments. onViewCreated sets
 * up the title field, location row, tag bottom sheet and render-stream collection, and UI actions
 * reach the model through dispatch. The model's event relay is watched for requests to open the
 * location picker. Every Rx subscription goes into one CompositeDisposable that is cleared in
 * onDestroyView, and both back press and the action bar icon dispatch SaveChanges with the current
 * title.
 */
package com.ixlebex.android.photos.gg.editphotodetails

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.evrinex.analyticslib.TagOrigin
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.android.R
import com.ixlebex.android.components.extensions.setOnFocusLostChangeListener
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.components.picker.locations.fragments.LocationsPickerDialog
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.interfaces.OnActionBarIconClickHandler
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentEditPhotoDetailsBinding
import com.ixlebex.android.databinding.MergePhotoTagsBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.rx.DoOnFirstTransformer
import com.ixlebex.android.domain.issues.formattedParent
import com.ixlebex.android.photos.di.PhotoTagsEnabled
import com.ixlebex.android.photos.tags.PhotoTagsPresenter
import com.ixlebex.android.photos.tags.PhotoTagsWithFabView
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import javax.inject.Inject

@FragmentKey(clazz = EditPhotoDetailsFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class EditPhotoDetailsFragment @Inject constructor(
    private val tagsRepository: TagsRepository,
    private val photoTagsPresenter: PhotoTagsPresenter,
    private val projectFlags: ProjectFlags,
    private val mobiusFactory: EditPhotoDetailsMobius.AssistedFactory,
    private val locationPickerEvents: NestedElementsPickerEvents,
    @PhotoTagsEnabled private val arePhotoTagsEnabled: Boolean
) : Fragment(R.layout.fragment_edit_photo_details), OnActionBarIconClickHandler {

    private val args by navArgs<EditPhotoDetailsFragmentArgs>()
    /**
     * Built lazily on first access, keyed by the photo uid and image type from the arguments.
     */
    private val mobius by viewModels<EditPhotoDetailsMobius> {
        mobiusFactory.createMobiusFactory(args.photoUid, args.photoImageType)
    }

    /**
     * Cleared rather than disposed in onDestroyView, so the same container can accept new
     * subscriptions when the view is created again.
     */
    private val viewDisposables = CompositeDisposable()

    private val binding by viewBinding(FragmentEditPhotoDetailsBinding::bind)
    /**
     * Binds the merged tags layout against the same root view as the main binding.
     */
    private val tagsBinding by viewBinding({ MergePhotoTagsBinding.bind(binding.root) })

    private val editText get() = binding.titleInput.edit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        editText.setText(args.photoTitle)
        BottomSheetBehavior.from(tagsBinding.photoTags)
            .state = BottomSheetBehavior.STATE_HIDDEN
        // The presenter's view dependencies are set before bindView is called further down.
        photoTagsPresenter.viewDependencies = PhotoTagsPresenter.ViewDependencies(childFragmentManager, this)

        // Puts the cursor after the last character, e.g. a title of "Roof" gives selection 4.
        editText.setSelection(editText.text.toString().length)
        editText.setOnFocusLostChangeListener(args.photoTitle) {
            hideKeyboard(true)
        }
        // Consuming IME_ACTION_DONE stops the default handling for it, and every other action
        // returns false so the default still runs.
        editText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    hideKeyboard(true)
                    true
                }

                else -> false
            }
        }

        mobius.bindToLocationEvents(locationPickerEvents)
            .addTo(viewDisposables)

        // When the flag is off, the location row keeps its layout visibility and gets no click
        // listener.
        val enableLocations = projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_LOCATIONS)
        if (enableLocations) {
            binding.locationInput.visibility = View.VISIBLE
            binding.location.setOnClickListener {
                mobius.dispatch(EditPhotoDetailsMobius.Action.SelectLocation)
            }
        }
        handleMobiusObservations()
        setupOnBackPressedHandler()

        binding.tagLayout.visibility = if (arePhotoTagsEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Opens the tag picker for this photo with an empty preselected set.
        binding.tagsDetails.setOnClickListener {
            photoTagsPresenter.show(args.photoUid, TagOrigin.PHOTO_DETAIL, emptySet(), true)
        }
        photoTagsPresenter.bindView(
            viewLifecycleOwner,
            PhotoTagsWithFabView(
                requireContext(),
                tagsBinding.photoTags,
                tagsBinding.addFabButton
            ),
            savedInstanceState,
        )

        (binding.tagsDetails.paintFlags or UNDERLINE_TEXT_FLAG)
            .let { binding.tagsDetails.paintFlags = it }
        // Switches to the main thread before setting the label, e.g. 3 tags picks the plural form
        // filled with 3.
        tagsRepository.fetchSelectedPhotoTags(args.photoUid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tags ->
                binding.tagsDetails.text = resources.getQuantityString(
                    R.plurals.n_tags_applied,
                    tags.size,
                    tags.size
                )
            }
            .addTo(viewDisposables)

        // Subscribed only after setText above, so setting the initial title does not count as an
        // edit.
        setupBeginEditEvent()

        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {

            mobius.renderDataStream.asFlow().collect { state ->
                if (state is EditPhotoDetailsMobius.State.NotInitialized) {
                    mobius.dispatch(EditPhotoDetailsMobius.Action.Initialize(args.photoUid, args.locationId))
                } else if (state is EditPhotoDetailsMobius.State.Data && projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_LOCATIONS)) {
                    // Falls back to the "select a location" text when the state has no location
                    // model.
                    val location: String = state.locationModel?.formattedParent()
                        ?: getString(R.string.select_a_location)
                    binding.location.setText(location)
                }
            }
        }
    }

    /**
     * Opens the single-selection location picker each time the model emits
     * ShowLocationPickerDialog, reusing the child fragment manager.
     */
    private fun showLocationPickerDialog(relay: Relay<EditPhotoDetailsMobius.Event>) {
        relay
            .ofType(EditPhotoDetailsMobius.Event.ShowLocationPickerDialog::class.java)
            .subscribe { event ->
                val locationDialog =
                    childFragmentManager.findFragmentByTag(LocationsPickerDialog.TAG)
                // Skipped when a dialog with this tag already exists, such as one restored by the
                // fragment manager, so only one picker is shown.
                if (locationDialog == null) {
                    // Created through the child manager's fragment factory instead of a direct
                    // constructor call.
                    val locationsPicker = childFragmentManager.fragmentFactory.instantiate(
                        LocationsPickerDialog::class.java.classLoader!!,
                        LocationsPickerDialog::class.java.name
                    ) as LocationsPickerDialog
                    // One location, preselected when the photo already has one.
                    with(NestedElementsPicker) {
                        // A null locationId gives an empty selection through listOfNotNull.
                        locationsPicker.attachArguments(
                            isSingleSelection = true,
                            selectedElements = *listOfNotNull(
                                event.locationId?.let { locationId -> NestedElement(locationId.uidString) }
                            ).toTypedArray()
                        )
                    }
                    locationsPicker.show(childFragmentManager, LocationsPickerDialog.TAG)
                }
            }
            .addTo(viewDisposables)
    }

    private fun handleMobiusObservations() {
        // Passes the model's event relay to each event handler set up here.
        mobius.eventRelay.run {
            showLocationPickerDialog(this)
        }
    }

    private fun setupOnBackPressedHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disabling first means the onBackPressed call below skips this callback, so
                    // it cannot loop, and the next handler or the default back behavior runs.
                    isEnabled = false
                    saveChanges()
                    // Runs after the save has been dispatched.
                    requireActivity().onBackPressed()
                }
            }
        )
    }

    private fun setupBeginEditEvent() {
        editText.textChanges()
            .skipInitialValue()
            .compose(
                DoOnFirstTransformer.doOnFirstObservable {
                    // Runs on the first text change only, so the model gets BeginEdit once for
                    // each subscription.
                    mobius.dispatch(EditPhotoDetailsMobius.Action.BeginEdit)
                }
            )
            .subscribe()
            .addTo(viewDisposables)
    }

    override fun onClickActionbarIcon(): Boolean {
        // Uses the same save path as back press.
        saveChanges()
        return false
    }

    private fun saveChanges() {
        // Reads the title when called, so it sends whatever the field holds at that moment, an
        // empty string included.
        mobius.dispatch(EditPhotoDetailsMobius.Action.SaveChanges(editText.text.toString()))
    }

    override fun onDestroyView() {
        // Hide the keyboard.
        hideKeyboard()
        // Drops the view-bound subscriptions before the superclass tears down the view.
        viewDisposables.clear()
        super.onDestroyView()
    }

    companion object {
        /**
         * OR-ed into the tag label's paint flags to underline it, and 8 is the value of Android's
         * Paint.UNDERLINE_TEXT_FLAG.
         */
        private const val UNDERLINE_TEXT_FLAG = 8
    }
}
