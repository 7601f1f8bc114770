/*
 * Holds typed references to the views of the field report instance layout so callers can reach
 * them without their own id lookups. Either inflate overload turns the layout resource into a view
 * tree and passes its root to bind. bind finds each required child by id, stops at the first one
 * it cannot find, and otherwise passes every view to the private constructor. The fields are final
 * and set once, so a binding reflects the tree as it stood when bind ran, and getRoot returns the
 * ConstraintLayout at its top.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.alloy.widget.AlloyBannerBody;
import com.ixlebex.alloy.widget.AlloyButtonFlatImage;
import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.components.datepicker.DatePickerView;
import com.ixlebex.android.genericviews.DropdownView;

/**
 * Instances come only from bind, because the constructor is private, and each one belongs to the
 * single view tree that was passed to bind.
 */
public final class FragmentFieldReportInstanceBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts it to ConstraintLayout, so a layout with another root
   * type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyButtonFlatImage archiveButton;

  @NonNull
  public final DropdownView assigneeDropdown;

  @NonNull
  public final AlloyButtonFlatImage copyButton;

  @NonNull
  public final AlloyButtonFlatImage deleteButton;

  @NonNull
  public final TextInputEditText descriptionField;

  @NonNull
  public final AlloyTextView detailsTitle;

  @NonNull
  public final AlloyBannerBody draftVisibilityBanner;

  @NonNull
  public final AlloyTextView editorsText;

  @NonNull
  public final AlloyButtonFlatImage exportButton;

  @NonNull
  public final NestedScrollView fieldReportInstanceNestedscroll;

  /**
   * Refers to the stub itself, not to the layout it inflates. Once a ViewStub is inflated it
   * removes itself from the tree, so this reference no longer points at anything shown on screen.
   */
  @NonNull
  public final ViewStub hourlyWeatherSectionStub;

  @NonNull
  public final LinearLayout lastSyncContainer;

  @NonNull
  public final AlloyTextView lastSyncText;

  /**
   * Same object as rootView, not a separate child: bind takes it by casting the root rather than
   * by a lookup, so changes made through either reference affect the one view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextInputEditText notesEditText;

  @NonNull
  public final TextInputLayout notesSection;

  @NonNull
  public final AlloyImageView offlineSyncIcon;

  @NonNull
  public final AlloyButtonSolid openPdfButton;

  @NonNull
  public final ConstraintLayout pdfPreviewLayout;

  @NonNull
  public final ImageView pdfThumbnail;

  @NonNull
  public final RecyclerView pgfRecyclerView;

  @NonNull
  public final RecyclerView references;

  @NonNull
  public final AlloyTextView referencesTitle;

  @NonNull
  public final DatePickerView reportDate;

  @NonNull
  public final AlloyTextView reportId;

  @NonNull
  public final AlloyTextView reportIdHeader;

  @NonNull
  public final AlloyButtonSolid restoreButton;

  @NonNull
  public final AlloyTextView reviewersText;

  @NonNull
  public final FrameLayout snackbarLayout;

  @NonNull
  public final FrameLayout subFragmentLayout;

  @NonNull
  public final TextInputLayout submittedBySection;

  @NonNull
  public final TextInputEditText submittedByText;

  @NonNull
  public final TextInputLayout submittedOnSection;

  @NonNull
  public final TextInputEditText submittedOnText;

  @NonNull
  public final AlloyTextView syncForReferencesText;

  @NonNull
  public final ProgressBar syncProgressBar;

  @NonNull
  public final AlloyTextView weatherHeader;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, so the non-null promise
   * on every field rests on bind having rejected each missing view first.
   */
  private FragmentFieldReportInstanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyButtonFlatImage archiveButton, @NonNull DropdownView assigneeDropdown,
      @NonNull AlloyButtonFlatImage copyButton, @NonNull AlloyButtonFlatImage deleteButton,
      @NonNull TextInputEditText descriptionField, @NonNull AlloyTextView detailsTitle,
      @NonNull AlloyBannerBody draftVisibilityBanner, @NonNull AlloyTextView editorsText,
      @NonNull AlloyButtonFlatImage exportButton,
      @NonNull NestedScrollView fieldReportInstanceNestedscroll,
      @NonNull ViewStub hourlyWeatherSectionStub, @NonNull LinearLayout lastSyncContainer,
      @NonNull AlloyTextView lastSyncText, @NonNull ConstraintLayout mainLayout,
      @NonNull TextInputEditText notesEditText, @NonNull TextInputLayout notesSection,
      @NonNull AlloyImageView offlineSyncIcon, @NonNull AlloyButtonSolid openPdfButton,
      @NonNull ConstraintLayout pdfPreviewLayout, @NonNull ImageView pdfThumbnail,
      @NonNull RecyclerView pgfRecyclerView, @NonNull RecyclerView references,
      @NonNull AlloyTextView referencesTitle, @NonNull DatePickerView reportDate,
      @NonNull AlloyTextView reportId, @NonNull AlloyTextView reportIdHeader,
      @NonNull AlloyButtonSolid restoreButton, @NonNull AlloyTextView reviewersText,
      @NonNull FrameLayout snackbarLayout, @NonNull FrameLayout subFragmentLayout,
      @NonNull TextInputLayout submittedBySection, @NonNull TextInputEditText submittedByText,
      @NonNull TextInputLayout submittedOnSection, @NonNull TextInputEditText submittedOnText,
      @NonNull AlloyTextView syncForReferencesText, @NonNull ProgressBar syncProgressBar,
      @NonNull AlloyTextView weatherHeader) {
    this.rootView = rootView;
    this.archiveButton = archiveButton;
    this.assigneeDropdown = assigneeDropdown;
    this.copyButton = copyButton;
    this.deleteButton = deleteButton;
    this.descriptionField = descriptionField;
    this.detailsTitle = detailsTitle;
    this.draftVisibilityBanner = draftVisibilityBanner;
    this.editorsText = editorsText;
    this.exportButton = exportButton;
    this.fieldReportInstanceNestedscroll = fieldReportInstanceNestedscroll;
    this.hourlyWeatherSectionStub = hourlyWeatherSectionStub;
    this.lastSyncContainer = lastSyncContainer;
    this.lastSyncText = lastSyncText;
    this.mainLayout = mainLayout;
    this.notesEditText = notesEditText;
    this.notesSection = notesSection;
    this.offlineSyncIcon = offlineSyncIcon;
    this.openPdfButton = openPdfButton;
    this.pdfPreviewLayout = pdfPreviewLayout;
    this.pdfThumbnail = pdfThumbnail;
    this.pgfRecyclerView = pgfRecyclerView;
    this.references = references;
    this.referencesTitle = referencesTitle;
    this.reportDate = reportDate;
    this.reportId = reportId;
    this.reportIdHeader = reportIdHeader;
    this.restoreButton = restoreButton;
    this.reviewersText = reviewersText;
    this.snackbarLayout = snackbarLayout;
    this.subFragmentLayout = subFragmentLayout;
    this.submittedBySection = submittedBySection;
    this.submittedByText = submittedByText;
    this.submittedOnSection = submittedOnSection;
    this.submittedOnText = submittedOnText;
    this.syncForReferencesText = syncForReferencesText;
    this.syncProgressBar = syncProgressBar;
    this.weatherHeader = weatherHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, typed as ConstraintLayout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentFieldReportInstanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element have no parent
    // LayoutParams to be built from, so the returned root carries none until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFieldReportInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent, when given, only supplies
    // LayoutParams for the root. Attaching is done by hand below so that bind gets the inflated
    // root; inflate itself returns the parent when it attaches.
    View root = inflater.inflate(R.layout.fragment_field_report_instance, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // The root is already attached when bind runs, so if bind throws for a missing view, the
    // parent keeps the new view even though no binding is returned.
    return bind(root);
  }

  @NonNull
  public static FragmentFieldReportInstanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id
    // holding that view's resource id for the message built after the block. Only the first
    // missing view in this order is reported: if copy_button and export_button were both absent,
    // the message would name copy_button.
    missingId: {
      id = R.id.archive_button;
      // The lookup returns the type of the declared variable. A view that has the right id but an
      // unrelated class fails at this assignment with ClassCastException rather than with the
      // missing-view message.
      AlloyButtonFlatImage archiveButton = ViewBindings.findChildViewById(rootView, id);
      if (archiveButton == null) {
        break missingId;
      }

      id = R.id.assignee_dropdown;
      DropdownView assigneeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (assigneeDropdown == null) {
        break missingId;
      }

      id = R.id.copy_button;
      AlloyButtonFlatImage copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      AlloyButtonFlatImage deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.description_field;
      TextInputEditText descriptionField = ViewBindings.findChildViewById(rootView, id);
      if (descriptionField == null) {
        break missingId;
      }

      id = R.id.details_title;
      AlloyTextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.draft_visibility_banner;
      AlloyBannerBody draftVisibilityBanner = ViewBindings.findChildViewById(rootView, id);
      if (draftVisibilityBanner == null) {
        break missingId;
      }

      id = R.id.editors_text;
      AlloyTextView editorsText = ViewBindings.findChildViewById(rootView, id);
      if (editorsText == null) {
        break missingId;
      }

      id = R.id.export_button;
      AlloyButtonFlatImage exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.field_report_instance_nestedscroll;
      NestedScrollView fieldReportInstanceNestedscroll = ViewBindings.findChildViewById(rootView, id);
      if (fieldReportInstanceNestedscroll == null) {
        break missingId;
      }

      id = R.id.hourly_weather_sectionStub;
      // Succeeds only while the stub is still in the tree. After the stub has been inflated it has
      // replaced itself with its layout, so binding that same root again fails at this check.
      ViewStub hourlyWeatherSectionStub = ViewBindings.findChildViewById(rootView, id);
      if (hourlyWeatherSectionStub == null) {
        break missingId;
      }

      id = R.id.last_sync_container;
      LinearLayout lastSyncContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastSyncContainer == null) {
        break missingId;
      }

      id = R.id.last_sync_text;
      AlloyTextView lastSyncText = ViewBindings.findChildViewById(rootView, id);
      if (lastSyncText == null) {
        break missingId;
      }

      // The root is used directly here instead of being looked up by its own id. A root that is
      // not a ConstraintLayout throws ClassCastException at this line, but only after the thirteen
      // lookups above have all succeeded.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.notes_edit_text;
      TextInputEditText notesEditText = ViewBindings.findChildViewById(rootView, id);
      if (notesEditText == null) {
        break missingId;
      }

      id = R.id.notes_section;
      TextInputLayout notesSection = ViewBindings.findChildViewById(rootView, id);
      if (notesSection == null) {
        break missingId;
      }

      id = R.id.offline_sync_icon;
      AlloyImageView offlineSyncIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineSyncIcon == null) {
        break missingId;
      }

      id = R.id.openPdfButton;
      AlloyButtonSolid openPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (openPdfButton == null) {
        break missingId;
      }

      id = R.id.pdf_preview_layout;
      ConstraintLayout pdfPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdfPreviewLayout == null) {
        break missingId;
      }

      id = R.id.pdfThumbnail;
      ImageView pdfThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (pdfThumbnail == null) {
        break missingId;
      }

      id = R.id.pgf_recycler_view;
      RecyclerView pgfRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pgfRecyclerView == null) {
        break missingId;
      }

      id = R.id.references;
      RecyclerView references = ViewBindings.findChildViewById(rootView, id);
      if (references == null) {
        break missingId;
      }

      id = R.id.references_title;
      AlloyTextView referencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (referencesTitle == null) {
        break missingId;
      }

      id = R.id.report_date;
      DatePickerView reportDate = ViewBindings.findChildViewById(rootView, id);
      if (reportDate == null) {
        break missingId;
      }

      id = R.id.report_id;
      AlloyTextView reportId = ViewBindings.findChildViewById(rootView, id);
      if (reportId == null) {
        break missingId;
      }

      id = R.id.report_id_header;
      AlloyTextView reportIdHeader = ViewBindings.findChildViewById(rootView, id);
      if (reportIdHeader == null) {
        break missingId;
      }

      id = R.id.restore_button;
      AlloyButtonSolid restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.reviewers_text;
      AlloyTextView reviewersText = ViewBindings.findChildViewById(rootView, id);
      if (reviewersText == null) {
        break missingId;
      }

      id = R.id.snackbar_layout;
      FrameLayout snackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (snackbarLayout == null) {
        break missingId;
      }

      id = R.id.subFragmentLayout;
      FrameLayout subFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (subFragmentLayout == null) {
        break missingId;
      }

      id = R.id.submitted_by_section;
      TextInputLayout submittedBySection = ViewBindings.findChildViewById(rootView, id);
      if (submittedBySection == null) {
        break missingId;
      }

      id = R.id.submitted_by_text;
      TextInputEditText submittedByText = ViewBindings.findChildViewById(rootView, id);
      if (submittedByText == null) {
        break missingId;
      }

      id = R.id.submitted_on_section;
      TextInputLayout submittedOnSection = ViewBindings.findChildViewById(rootView, id);
      if (submittedOnSection == null) {
        break missingId;
      }

      id = R.id.submitted_on_text;
      TextInputEditText submittedOnText = ViewBindings.findChildViewById(rootView, id);
      if (submittedOnText == null) {
        break missingId;
      }

      id = R.id.sync_for_references_text;
      AlloyTextView syncForReferencesText = ViewBindings.findChildViewById(rootView, id);
      if (syncForReferencesText == null) {
        break missingId;
      }

      id = R.id.sync_progress_bar;
      ProgressBar syncProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (syncProgressBar == null) {
        break missingId;
      }

      id = R.id.weather_header;
      AlloyTextView weatherHeader = ViewBindings.findChildViewById(rootView, id);
      if (weatherHeader == null) {
        break missingId;
      }

      // Reached only when all 36 lookups found a view. The second cast of the root cannot fail
      // once the cast for mainLayout has succeeded.
      return new FragmentFieldReportInstanceBinding((ConstraintLayout) rootView, archiveButton,
          assigneeDropdown, copyButton, deleteButton, descriptionField, detailsTitle,
          draftVisibilityBanner, editorsText, exportButton, fieldReportInstanceNestedscroll,
          hourlyWeatherSectionStub, lastSyncContainer, lastSyncText, mainLayout, notesEditText,
          notesSection, offlineSyncIcon, openPdfButton, pdfPreviewLayout, pdfThumbnail,
          pgfRecyclerView, references, referencesTitle, reportDate, reportId, reportIdHeader,
          restoreButton, reviewersText, snackbarLayout, subFragmentLayout, submittedBySection,
          submittedByText, submittedOnSection, submittedOnText, syncForReferencesText,
          syncProgressBar, weatherHeader);
    }
    // getResourceName returns the package:type/entry form, so a missing archive_button gives a
    // message ending in id/archive_button. The method throws rather than returning null, so
    // callers never receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
