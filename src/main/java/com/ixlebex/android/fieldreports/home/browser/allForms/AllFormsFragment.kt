/*
 * Shows the template folders reported by AllFormsMobius in an Epoxy list and forwards item clicks
 * and back presses to it as actions. While the fragment is resumed, three subscriptions drive the
 * screen: render data sets the list contents and empty states, the back-press flag toggles the
 * back callback and the shared navigation state, and ShowFormList events open a form list. These
 * subscriptions are made in onResume and cleared in onPause. After each list rebuild, the list
 * scrolls to the folder uid taken from the latest render data.
 */
package com.ixlebex.android.fieldreports.home.browser.allForms

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.ixlebex.android.R
import com.ixlebex.android.components.extensions.isMasterDetailSplit
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentAllFormsBinding
import com.ixlebex.android.fieldreports.home.FormsHomeNavigationViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import timber.log.Timber
import javax.inject.Inject

class AllFormsFragment @Inject constructor(
  mobiusFactory: AllFormsMobius.Factory
) : Fragment(R.layout.fragment_all_forms) {

  /**
   * Lazy, so the factory-built view model is first requested on use and then kept by this
   * fragment's ViewModelStore.
   */
  private val mobius: AllFormsMobius by lazy {
    ViewModelProvider(this, mobiusFactory)[AllFormsMobius::class.java]
  }

  /**
   * Scoped to the activity, so this fragment shares one navigation view model with the other
   * fragments of that activity.
   */
  private val navigationViewModel by viewModels<FormsHomeNavigationViewModel>(
    ownerProducer = { requireActivity() }
  )

  /**
   * Copied from each render update and read by the model-build listener to find the row to scroll
   * to.
   */
  private var lastFolderUid: String? = null

  private var modelBuildListener: OnModelBuildFinishedListener? = null

  /**
   * Created with the fragment rather than the view, so it outlives each view and listeners
   * attached to it must be removed in onDestroyView.
   */
  private val templateFolderController = TemplateFolderController {
    mobius.dispatch(AllFormsMobius.Action.ItemClicked(it))
  }

  private val compositeDisposable = CompositeDisposable()
  private val binding by viewBinding(FragmentAllFormsBinding::bind)

  /**
   * Starts disabled; only render data with enableBackPressCallback set turns it on.
   */
  private val onBackPressedCallBack = object : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
      mobius.dispatch(AllFormsMobius.Action.OnBackPressed)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered with this fragment as lifecycle owner, so it is only active while the fragment is
    // started.
    requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallBack)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.templateFolderList.setController(templateFolderController)
    // Keep the last opened folder in view once the list has been rebuilt
    modelBuildListener = OnModelBuildFinishedListener {
      val templateFolderDataList = templateFolderController.currentData
        ?: return@OnModelBuildFinishedListener
      val foundPosition = templateFolderDataList.indexOfFirst { it.uid == lastFolderUid }
      // Scrolling only while resumed skips rebuilds that finish while the screen is not in the
      // foreground.
      if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        binding.templateFolderList.scrollToPosition(foundPosition)
      }
    }.also(templateFolderController::addModelBuildListener)
  }

  override fun onDestroyView() {
    // The controller outlives the view, so the listener is detached here to stop it touching a
    // destroyed binding.
    modelBuildListener?.let(templateFolderController::removeModelBuildListener)
    modelBuildListener = null
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()

    mobius.renderDataStream
      .ofType<AllFormsMobius.RenderData.Data>()
      .map { it.templateFolderList to it.lastFolderUid }
      .subscribe({ (templateFolders, lastFolderUid) ->

        binding.emptyState.apply {
          // The "archived" folder uid selects archive-specific empty-state text and image.
          if (lastFolderUid == "archived") {
            titleText = getString(R.string.no_form_to_display)
            descriptionText = getString(R.string.form_created_archive_will_appear_here)
            imageSrc = R.drawable.illustration_clipboard_weather_grey
          } else {
            titleText = getString(R.string.no_forms_to_be_found)
            descriptionText = null
            imageSrc = R.drawable.ic_empty_folder_template
          }

          // With an empty list and a master-detail split, this stays GONE and thisFolderIsEmpty
          // shows instead; without a split, this shows and thisFolderIsEmpty is GONE.
          visibility = if (templateFolders.isEmpty() && !isMasterDetailSplit) {
            View.VISIBLE
          } else {
            View.GONE
          }
        }

        binding.thisFolderIsEmpty.visibility = if (templateFolders.isEmpty() && isMasterDetailSplit) {
          View.VISIBLE
        } else {
          View.GONE
        }

        binding.templateFolderList.visibility = if (templateFolders.isEmpty()) {
          View.GONE
        } else {
          View.VISIBLE
        }

        // Stored before setData so the build-finished listener reads the uid that belongs to this
        // data.
        this.lastFolderUid = lastFolderUid
        templateFolderController.setData(templateFolders)
      }, Timber::e)
      .addTo(compositeDisposable)

    mobius.renderDataStream
      .ofType<AllFormsMobius.RenderData.Data>()
      .map { it.enableBackPressCallback }
      .subscribe({ callbackEnabled ->
        navigationViewModel.childrenHandlingBack.accept(callbackEnabled)
        onBackPressedCallBack.isEnabled = callbackEnabled
      }, Timber::e)
      .addTo(compositeDisposable)

    mobius.eventRelay
      .ofType<AllFormsMobius.Event.ShowFormList>()
      .map { it.typeUid }
      .subscribe({ typeUid ->
        navigationViewModel.navigateToFormList(typeUid)
      }, Timber::e)
      .addTo(compositeDisposable)
  }

  override fun onPause() {
    super.onPause()
    // clear rather than dispose, so the same CompositeDisposable accepts new subscriptions on the
    // next onResume.
    compositeDisposable.clear()
  }
}
