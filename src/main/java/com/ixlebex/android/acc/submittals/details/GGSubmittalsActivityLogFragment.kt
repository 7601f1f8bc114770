/*
 * Shows the activity log of one submittal item inside the shared activity-log fragment.
 * attachArguments stores the item uid and user role, and these are used to build a Mobius view
 * model through the injected factory and a processor that turns raw activity JSON into log
 * entries. initActivityLog subscribes to two view-model streams. The event stream opens
 * attachments through the document opener. The render stream maps each state to a list of entries
 * and a loading state for updateActivityLog. Paging, retry and attachment taps go back to the view
 * model as actions, and both subscriptions are cleared when the view is destroyed.
 */
package com.ixlebex.android.acc.submittals.details

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.evrinex.analyticslib.SubmittalsUserRole
import com.ixlebex.android.components.activity.ActivityLogFragment
import com.ixlebex.android.components.activity.ActivityLogLoadingState
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.core.util.FragmentSerializableArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.android.submittals.R
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.acssubmittals.activityLog.GGSubmittalItemActivityLogProcessor
import com.ixlebex.pgfoundation.acssubmittals.activityLog.GGSubmittalsActivityLogTranslations
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute
import com.ixlebex.pgfoundation.utility.PlatformTranslator
import com.ixlebex.pgfoundation.utility.TranslationResource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

/**
 * Built with injected dependencies. The view model and processor also need the arguments from
 * attachArguments, so those must be attached before either one is first used.
 */
class GGSubmittalsActivityLogFragment @Inject constructor(
  val projectContext: ProjectContext,
  val viewModelFactory: GGSubmittalsActivityLogMobius.FactoryFactory,
  private val documentOpener2: DocumentOpener2
) : ActivityLogFragment() {

  /**
   * Set to false in this subclass, even though toolbarTitle still supplies a title below.
   */
  override val showToolbar: Boolean = false

  /**
   * Call this before the fragment reads itemUid or currentUserRole, which happens when viewModel
   * or activityLogProcessor is first used. putAll merges the two keys into any existing arguments,
   * overwriting only those keys. Returning this allows chaining, as in
   * factoryCreatedFragment.attachArguments(uid, role).
   */
  fun attachArguments(itemUid: String, currentUserRole: SubmittalsUserRole?): GGSubmittalsActivityLogFragment {
    // A new Bundle is created only when none is set, so arguments put there earlier by other code
    // are kept rather than replaced.
    if (arguments == null) {
      arguments = Bundle()
    }
    requireArguments().putAll(
      bundleOf(
        ARG_ITEM_UID to itemUid,
        ARG_CURRENT_USER_ROLE to currentUserRole
      )
    )

    return this
  }

  /**
   * Read from the fragment arguments under ARG_ITEM_UID. It has a value only after attachArguments
   * has stored one.
   */
  private val itemUid: String by FragmentStringArgument(ARG_ITEM_UID)
  /**
   * Read back as a Serializable under ARG_CURRENT_USER_ROLE, the same key attachArguments writes
   * the role to.
   */
  private val currentUserRole: SubmittalsUserRole by FragmentSerializableArgument(
    ARG_CURRENT_USER_ROLE
  )
  /**
   * viewModels scopes the view model to this fragment, and the factory lambda runs only when the
   * view model is first created. The uid and role read at that moment therefore stay fixed for as
   * long as that view model instance lives.
   */
  private val viewModel: GGSubmittalsActivityLogMobius by viewModels {
    viewModelFactory.create(
      GGSubmittalItemUid(itemUid),
      currentUserRole
    )
  }

  /**
   * Holds both subscriptions made in initActivityLog. clear disposes them but leaves the container
   * usable, so a recreated view can subscribe again.
   */
  private val disposables = CompositeDisposable()

  /**
   * Created lazily on its first use inside the render subscription, once resources and itemUid are
   * available. The translation resources are passed by position, so their order here must match
   * the parameter order of GGSubmittalsActivityLogTranslations exactly. Inserting or swapping one
   * would show the wrong label without any compile error when the types match.
   */
  private val activityLogProcessor by lazy {
    GGSubmittalItemActivityLogProcessor(
      PlatformTranslator(resources),
      GGSubmittalsActivityLogTranslations(
        TranslationResource(R.string.acs_submittals_activity_log_field_name_status_id),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_title),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_description),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_type_id),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_priority),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_assigned_to),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_manager),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_subcontractor),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_due_date),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_required_date),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_required_approval_date),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_required_on_job_date),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_lead_time),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_spec),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_subsection),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_package),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_reviewer),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_watchers),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_co_reviewers),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_response),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_mail_note),

        TranslationResource(R.string.acs_submittals_activity_log_field_name_send_to_submitter),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_submitter_due_date),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_received_from_submitter),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_manager_due_date),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_send_to_reviewer),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_reviewer_due_date),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_received_from_reviewer),

        TranslationResource(R.string.acs_submittals_activity_log_field_name_published_date),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_attachment),

        TranslationResource(R.string.acs_submittals_activity_log_field_name_comment),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_response_id),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_response_comment),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_review_due_date),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_sent_for_review),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_received_from_review),
        TranslationResource(R.string.acs_submittals_activity_log_field_name_number),

        TranslationResource(R.string.acs_submittals_activity_log_title_new_revision),

        TranslationResource(R.string.acs_submittals_activity_log_revision_badge),

        TranslationResource(R.plurals.acs_submittals_activity_log_title_attachments_removed),
        TranslationResource(R.plurals.acs_submittals_activity_log_title_attachments_added),

        TranslationResource(R.string.acs_submittals_activity_log_title_official_response),

        TranslationResource(R.string.acs_submittals_activity_log_field_name_review_step),

        TranslationResource(R.string.acs_submittals_activity_log_title_review_response),

        TranslationResource(R.string.acs_submittals_activity_log_title_final_response),

        TranslationResource(R.string.acs_submittals_activity_log_title_step_update),

        TranslationResource(R.string.acs_submittals_activity_log_title_task_date_update),

        TranslationResource(R.string.acs_submittals_activity_log_field_name_returned_from_review),

        TranslationResource(R.string.acs_submittals_activity_log_task_received),

        TranslationResource(R.string.acs_submittals_activity_log_task_returned),

        TranslationResource(R.string.acs_submittals_activity_log_title_transition_MGR2_SBC1),
        TranslationResource(R.string.acs_submittals_activity_log_title_transition_DRAFT_SBC1),
        TranslationResource(R.string.acs_submittals_activity_log_title_transition_MGR1_REV),
        TranslationResource(R.string.acs_submittals_activity_log_title_transition_MGR1_SBC1),
        TranslationResource(R.string.acs_submittals_activity_log_title_transition_MGR2_REV),
        TranslationResource(R.string.acs_submittals_activity_log_title_transition_REV_MGR2),
        TranslationResource(R.string.acs_submittals_activity_log_title_transition_MGR2_SBC2),
        TranslationResource(R.string.acs_submittals_activity_log_title_transition_SBC2_MGR2),
        TranslationResource(R.string.acs_submittals_activity_log_title_transition_SBC2_SBC1),
        TranslationResource(R.string.acs_submittals_activity_log_title_transition_SBC2_REV),
        TranslationResource(R.string.acs_submittals_activity_log_title_transition_SBC1_MGR1),
        TranslationResource(R.string.acs_submittals_activity_log_title_transition_to_VOID),
        TranslationResource(R.string.acs_submittals_activity_log_title_transition_next_step),
        TranslationResource(R.string.acs_submittals_activity_log_title_transition_previous_step),

        TranslationResource(R.string.acs_submittals_activity_log_title_item_created),
        TranslationResource(R.string.acs_submittals_activity_log_title_item_updated),
        TranslationResource(R.string.acs_submittals_activity_log_title_item_property_updated_plural),
        TranslationResource(R.string.acs_submittals_activity_log_title_step_reviewers_updated),
        TranslationResource(R.string.acs_submittals_activity_log_title_item_property_added_date),
        TranslationResource(R.string.acs_submittals_activity_log_title_item_property_added),
        TranslationResource(R.string.acs_submittals_activity_log_title_item_property_removed),
        TranslationResource(R.string.acs_submittals_activity_log_title_item_property_updated_date),
        TranslationResource(R.string.acs_submittals_activity_log_title_item_property_updated),

        TranslationResource(R.string.unspecified),

        TranslationResource(R.string.acs_submittals_activity_log_package_deleted),

        TranslationResource(R.string.acs_submittals_activity_log_spec_section_name_template),

        TranslationResource(R.plurals.acs_submittals_activity_log_lead_time_days),

        TranslationResource(R.string.acs_submittals_activity_log_type_with_formerly),

        TranslationResource(R.string.acs_submittals_activity_log_response_formerly),

        TranslationResource(R.string.acs_submittals_status_required),
        TranslationResource(R.string.acs_submittals_status_open_adjective),
        TranslationResource(R.string.acs_submittals_status_closed),
        TranslationResource(R.string.acs_submittals_status_status_void),
        TranslationResource(R.string.acs_submittals_status_empty),
        TranslationResource(R.string.acs_submittals_status_draft),

        TranslationResource(R.string.acs_submittals_state_draft),
        TranslationResource(R.string.acs_submittals_state_waiting_for_submission),
        TranslationResource(R.string.acs_submittals_state_submitted),
        TranslationResource(R.string.acs_submittals_state_in_review),
        TranslationResource(R.string.acs_submittals_state_reviewed),
        TranslationResource(R.string.acs_submittals_state_closed_and_distributed),
        TranslationResource(R.string.acs_submittals_state_void),

        TranslationResource(R.string.acs_submittals_custom_number_with_spec),
        TranslationResource(R.string.acs_submittals_custom_number_with_spec_unspecified),
        TranslationResource(R.string.acs_submittals_custom_number_global),
        TranslationResource(R.string.acs_submittals_custom_number_global_unspecified),

        TranslationResource(R.string.acs_activity_log_title_reference_added),
        TranslationResource(R.string.acs_activity_log_title_reference_added_an),

        TranslationResource(R.string.acs_activity_log_title_reference_removed),
        TranslationResource(R.string.acs_activity_log_title_reference_removed_an),

        TranslationResource(R.string.acs_activity_log_title_reference_added_general),
        TranslationResource(R.string.acs_activity_log_title_reference_removed_general),

        TranslationResource(R.string.acs_activity_log_reference_to_photo),
        TranslationResource(R.string.acs_activity_log_reference_to_document),
        TranslationResource(R.string.acs_activity_log_reference_to_issue),
        TranslationResource(R.string.acs_activity_log_reference_to_rfi),
        TranslationResource(R.string.acs_activity_log_reference_to_meeting),
        TranslationResource(R.string.acs_activity_log_reference_to_meeting_item),
        TranslationResource(R.string.acs_activity_log_reference_to_form),
        TranslationResource(R.string.acs_activity_log_reference_to_sheet),
        TranslationResource(R.string.acs_activity_log_reference_to_asset),
        TranslationResource(R.string.acs_activity_log_reference_to_submittal),
        TranslationResource(R.string.acs_activity_log_reference_to_schedule_activity)
      ),
      GGSubmittalItemUid(itemUid)
    )
  }

  /**
   * Together with referrerId and photoReferencer, identifies this submittal to the base fragment,
   * and all three use the same itemUid.
   */
  override val referrerType: ReferrerType = ReferrerType.ACS_SUBMITTAL

  /**
   * Resolved from resources each time it is read, so it follows the current configuration's
   * locale.
   */
  override val toolbarTitle: String
    get() = getString(R.string.acs_submittals_activity_log)
  override val referrerId: String
    get() = itemUid
  override val photoReferencer: Referencer
    get() = Referencer.Submittal(itemUid)

  /**
   * Subscriptions are cleared before the base class tears down its view, so no further
   * updateActivityLog call comes from these streams after this point.
   */
  override fun onDestroyView() {
    disposables.clear()
    super.onDestroyView()
  }

  /**
   * Both subscriptions are owned by disposables and released in onDestroyView. Returning null
   * leaves the base class with no disposable of its own to manage.
   */
  override fun initActivityLog(): Disposable? {
    // Only OpenAttachment events act; any other event type falls into the empty else branch. An
    // error is logged as a warning, and under Rx rules that error also ends this subscription, so
    // later events are not received.
    viewModel.eventRelay
      .subscribe(
        { event ->
          when (event) {
            is GGSubmittalsActivityLogMobius.Event.OpenAttachment -> {
              // requireContext throws if the fragment is not attached. Events are only handled
              // while the subscription is alive, which ends in onDestroyView.
              documentOpener2.openActivity(
                requireContext(),
                event.attachmentDocument
              )
            }
            else -> {
            }
          }
        },
        { Timber.w("Submittals", it) }
      )
      .addTo(disposables)

    // Each emitted state is translated into a full replacement of the displayed list plus a
    // loading state. Earlier entries are not appended to.
    viewModel.renderDataStream
      .subscribe { state ->
        when (state) {
          is GGSubmittalsActivityLogMobius.State.NotInitialized -> {
            // Before any data exists the list is empty and shown as loading.
            updateActivityLog(emptyList(), ActivityLogLoadingState.LOADING)
          }

          is GGSubmittalsActivityLogMobius.State.Data -> {
            // No activity log has been received yet, so only the sync status is shown. Syncing
            // takes priority over an error: isSyncing true with a syncError present gives LOADING,
            // not syncing with no error gives IDLE, and not syncing with an error gives ERROR.
            if (state.activityLog == null) {
              updateActivityLog(
                emptyList(),
                when {
                  state.isSyncing -> ActivityLogLoadingState.LOADING
                  state.syncError == null -> ActivityLogLoadingState.IDLE
                  else -> ActivityLogLoadingState.ERROR
                }
              )
            } else {
              // The raw activityJson is processed against the current submittal data from
              // state.metadata (types, the item, responses and attachments). The same status rule
              // as above applies, so an existing log can be shown together with a LOADING or ERROR
              // state, for example while a resync is running.
              updateActivityLog(
                activityLogProcessor.processActivityLog(
                  state.activityLog!!.activityJson,
                  GGSubmittalItemActivityLogProcessor.SubmittalCurrentData(
                    state.metadata.types,
                    state.metadata.submittalItem,
                    state.metadata.responses,
                    state.metadata.attachments
                  )
                ),
                when {
                  state.isSyncing -> ActivityLogLoadingState.LOADING
                  state.syncError == null -> ActivityLogLoadingState.IDLE
                  else -> ActivityLogLoadingState.ERROR
                }
              )
            }
          }
        }
      }
      .addTo(disposables)

    return null
  }

  /**
   * Both loading the next page and retrying send the same SyncActivityLog action. No page index or
   * cursor is kept in this fragment.
   */
  override fun onLoadNextPage() {
    viewModel.action(GGSubmittalsActivityLogMobius.Action.SyncActivityLog)
  }

  override fun onTryLoadAgain() {
    viewModel.action(GGSubmittalsActivityLogMobius.Action.SyncActivityLog)
  }

  /**
   * Only the attachment id is sent to the view model. The document is opened here only when an
   * OpenAttachment event arrives on eventRelay, because that event carries the document passed to
   * documentOpener2.
   */
  override fun onAttachmentClicked(attachment: ActivityLogAttribute.Attachment.AttachmentInfo) {
    viewModel.action(
      GGSubmittalsActivityLogMobius.Action.AttachmentClicked(attachment.id)
    )
  }

  companion object {
    /**
     * Bundle keys shared by attachArguments and the argument delegates, so writes and reads always
     * use the same key.
     */
    private const val ARG_ITEM_UID = "ARG_ITEM_UID"
    private const val ARG_CURRENT_USER_ROLE = "ARG_CURRENT_USER_ROLE"
  }
}
