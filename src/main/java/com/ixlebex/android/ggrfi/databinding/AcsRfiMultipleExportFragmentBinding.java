/*
 * Connects the multiple-export layout to typed fields. Either inflate overload builds the view
 * tree from the layout resource and hands it to bind. bind looks up six required child views by ID
 * and wraps them, together with the ScrollView root, in one immutable holder. Callers then reach
 * the report type, format and summary views through these references instead of searching the tree
 * again, and bind fails at once if any listed ID is absent.
 */
package com.ixlebex.android.ggrfi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.ggrfi.R;

public final class AcsRfiMultipleExportFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(); it is the top of the inflated tree, which the
   * caller adds to the screen.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AlloyDivider divider;

  @NonNull
  public final AlloyTextView reportFormatTitle;

  @NonNull
  public final AlloyTextView reportFormatValue;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText reportSummary;

  @NonNull
  public final AlloyTextView reportTypeTitle;

  @NonNull
  public final AlloyTextView reportTypeValue;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private AcsRfiMultipleExportFragmentBinding(@NonNull ScrollView rootView,
      @NonNull AlloyDivider divider, @NonNull AlloyTextView reportFormatTitle,
      @NonNull AlloyTextView reportFormatValue,
      @NonNull AlloyInputLayoutOutlineWithEditText reportSummary,
      @NonNull AlloyTextView reportTypeTitle, @NonNull AlloyTextView reportTypeValue) {
    this.rootView = rootView;
    this.divider = divider;
    this.reportFormatTitle = reportFormatTitle;
    this.reportFormatValue = reportFormatValue;
    this.reportSummary = reportSummary;
    this.reportTypeTitle = reportTypeTitle;
    this.reportTypeValue = reportTypeValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsRfiMultipleExportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and the root is left
    // detached; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsRfiMultipleExportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout params while inflate
    // still returns the new root; with attach true, inflate would return the parent, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.acs_rfi_multiple_export_fragment, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so bind receives the same root in both branches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsRfiMultipleExportFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the ID into id before the lookup, so breaking out of this labeled block
    // leaves id naming the first missing view in the order listed here; views after it are not
    // checked.
    missingId: {
      id = R.id.divider;
      AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.report_format_title;
      AlloyTextView reportFormatTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportFormatTitle == null) {
        break missingId;
      }

      id = R.id.report_format_value;
      AlloyTextView reportFormatValue = ViewBindings.findChildViewById(rootView, id);
      if (reportFormatValue == null) {
        break missingId;
      }

      id = R.id.report_summary;
      AlloyInputLayoutOutlineWithEditText reportSummary = ViewBindings.findChildViewById(rootView, id);
      if (reportSummary == null) {
        break missingId;
      }

      id = R.id.report_type_title;
      AlloyTextView reportTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeTitle == null) {
        break missingId;
      }

      id = R.id.report_type_value;
      AlloyTextView reportTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeValue == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ScrollView; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new AcsRfiMultipleExportFragmentBinding((ScrollView) rootView, divider,
          reportFormatTitle, reportFormatValue, reportSummary, reportTypeTitle, reportTypeValue);
    }
    // Turns the numeric ID into its full resource name, such as
    // com.ixlebex.android.ggrfi:id/report_summary, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly filled binding is ever returned, which keeps every @NonNull
    // field true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
