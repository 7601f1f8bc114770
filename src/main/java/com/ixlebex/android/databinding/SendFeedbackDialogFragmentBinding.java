/*
 * Binds the send_feedback_dialog_fragment form, rooted at a ScrollView. It holds a consent
 * checkbox and its layout, a feedback text area, a radio group, and three radio buttons for other,
 * problem and suggestion. bind resolves all seven views in field order, and the binding exists
 * only if every one is found; otherwise the first missing ID is reported in a
 * NullPointerException.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyRadioButton;
import com.ixlebex.alloy.widget.AlloyTextArea;
import com.ixlebex.android.R;

public final class SendFeedbackDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AlloyCheckBox consentCheckbox;

  @NonNull
  public final LinearLayout consentLayout;

  @NonNull
  public final AlloyTextArea feedbackText;

  @NonNull
  public final RadioGroup feedbackTypeRadioGroup;

  @NonNull
  public final AlloyRadioButton radioOther;

  @NonNull
  public final AlloyRadioButton radioProblem;

  @NonNull
  public final AlloyRadioButton radioSuggestion;

  private SendFeedbackDialogFragmentBinding(@NonNull ScrollView rootView,
      @NonNull AlloyCheckBox consentCheckbox, @NonNull LinearLayout consentLayout,
      @NonNull AlloyTextArea feedbackText, @NonNull RadioGroup feedbackTypeRadioGroup,
      @NonNull AlloyRadioButton radioOther, @NonNull AlloyRadioButton radioProblem,
      @NonNull AlloyRadioButton radioSuggestion) {
    this.rootView = rootView;
    this.consentCheckbox = consentCheckbox;
    this.consentLayout = consentLayout;
    this.feedbackText = feedbackText;
    this.feedbackTypeRadioGroup = feedbackTypeRadioGroup;
    this.radioOther = radioOther;
    this.radioProblem = radioProblem;
    this.radioSuggestion = radioSuggestion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SendFeedbackDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendFeedbackDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached and any attaching is done by addView below, so parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.send_feedback_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendFeedbackDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just searched. For
    // example, if consentLayout is absent, id stays R.id.consentLayout, and feedbackText and the
    // later views are never looked up.
    missingId: {
      id = R.id.consentCheckbox;
      AlloyCheckBox consentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckbox == null) {
        break missingId;
      }

      id = R.id.consentLayout;
      LinearLayout consentLayout = ViewBindings.findChildViewById(rootView, id);
      if (consentLayout == null) {
        break missingId;
      }

      id = R.id.feedbackText;
      AlloyTextArea feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.feedbackTypeRadioGroup;
      RadioGroup feedbackTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTypeRadioGroup == null) {
        break missingId;
      }

      // The radio buttons are looked up from rootView like every other view here, not through
      // feedbackTypeRadioGroup.
      id = R.id.radio_other;
      AlloyRadioButton radioOther = ViewBindings.findChildViewById(rootView, id);
      if (radioOther == null) {
        break missingId;
      }

      id = R.id.radio_problem;
      AlloyRadioButton radioProblem = ViewBindings.findChildViewById(rootView, id);
      if (radioProblem == null) {
        break missingId;
      }

      id = R.id.radio_suggestion;
      AlloyRadioButton radioSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (radioSuggestion == null) {
        break missingId;
      }

      // All seven views were found; the root must be a ScrollView for this cast to pass.
      return new SendFeedbackDialogFragmentBinding((ScrollView) rootView, consentCheckbox,
          consentLayout, feedbackText, feedbackTypeRadioGroup, radioOther, radioProblem,
          radioSuggestion);
    }
    // Only the first missing ID is named, because the block stops at the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
