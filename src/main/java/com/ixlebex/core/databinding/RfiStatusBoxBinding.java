/*
 * Gives typed access to the views of the rfi_status_box layout, which is inflated straight into a
 * caller-supplied parent rather than under a root of its own. inflate attaches the layout's views
 * to that parent and then calls bind on the parent, so the binding's root is the parent itself.
 * bind looks up each field by id in a fixed order, stops at the first id that has no view, and
 * throws a NullPointerException naming it; a view of the wrong class fails with ClassCastException
 * at its assignment instead. Once built, every field is final and non-null.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyButtonOutline;
import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.ExpandableAlloyTextView;
import com.ixlebex.core.R;

public final class RfiStatusBoxBinding implements ViewBinding {
  /**
   * Plain View because it is whatever view was handed to bind; through inflate it is the parent
   * ViewGroup, which may hold other children besides this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Each field below is resolved in bind from the id named after it, searched among all
   * descendants of rootView, so if the parent already holds another view with the same id, the
   * first match in child order is the one bound.
   */
  @NonNull
  public final LinearLayout bicLayout;

  @NonNull
  public final AlloyTextView bicTitleText;

  @NonNull
  public final AlloyTextView bicValueText;

  /**
   * Bound under its own id, separate from bicValueText; both are required, so bind fails if the
   * layout drops either one.
   */
  @NonNull
  public final ExpandableAlloyTextView bicValueTextExpandable;

  @NonNull
  public final AlloyButtonOutline ctaLeftMainMinor;

  @NonNull
  public final AlloyButtonOutline ctaLeftTwoMain;

  @NonNull
  public final LinearLayout ctaMainMinor;

  @NonNull
  public final AlloyButtonFlat ctaMainMinorLink;

  @NonNull
  public final LinearLayout ctaOneMain;

  @NonNull
  public final AlloyButtonSolid ctaOneMainBtn;

  @NonNull
  public final AlloyButtonFlat ctaOneMainLink;

  @NonNull
  public final AlloyBadge ctaPendingBadge;

  @NonNull
  public final LinearLayout ctaPendingLayout;

  /**
   * Typed AlloyButtonSolid while its left counterpart is AlloyButtonOutline; changing the widget
   * class in the layout without changing this type gives a ClassCastException in bind.
   */
  @NonNull
  public final AlloyButtonSolid ctaRightMainMinor;

  @NonNull
  public final AlloyButtonOutline ctaRightTwoMain;

  @NonNull
  public final LinearLayout ctaTwoMain;

  @NonNull
  public final AlloyImageView draftImage;

  @NonNull
  public final LinearLayout dueDateLayout;

  @NonNull
  public final AlloyTextView dueDateTitleText;

  @NonNull
  public final AlloyTextView dueDateValueText;

  @NonNull
  public final FrameLayout frameView;

  /**
   * Located by id below the root like every other field, so unlike bindings that cast their root,
   * this class places no type requirement on rootView.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout respondedLayout;

  @NonNull
  public final AlloyTextView respondedTitleText;

  @NonNull
  public final AlloyTextView respondedValueText;

  @NonNull
  public final AlloyTextView stageNumber;

  @NonNull
  public final AlloyTextView statusTitle;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private RfiStatusBoxBinding(@NonNull View rootView, @NonNull LinearLayout bicLayout,
      @NonNull AlloyTextView bicTitleText, @NonNull AlloyTextView bicValueText,
      @NonNull ExpandableAlloyTextView bicValueTextExpandable,
      @NonNull AlloyButtonOutline ctaLeftMainMinor,
      @NonNull AlloyButtonOutline ctaLeftTwoMain, @NonNull LinearLayout ctaMainMinor,
      @NonNull AlloyButtonFlat ctaMainMinorLink, @NonNull LinearLayout ctaOneMain,
      @NonNull AlloyButtonSolid ctaOneMainBtn, @NonNull AlloyButtonFlat ctaOneMainLink,
      @NonNull AlloyBadge ctaPendingBadge, @NonNull LinearLayout ctaPendingLayout,
      @NonNull AlloyButtonSolid ctaRightMainMinor,
      @NonNull AlloyButtonOutline ctaRightTwoMain, @NonNull LinearLayout ctaTwoMain,
      @NonNull AlloyImageView draftImage, @NonNull LinearLayout dueDateLayout,
      @NonNull AlloyTextView dueDateTitleText, @NonNull AlloyTextView dueDateValueText,
      @NonNull FrameLayout frameView, @NonNull ConstraintLayout mainLayout,
      @NonNull LinearLayout respondedLayout, @NonNull AlloyTextView respondedTitleText,
      @NonNull AlloyTextView respondedValueText, @NonNull AlloyTextView stageNumber,
      @NonNull AlloyTextView statusTitle, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.bicLayout = bicLayout;
    this.bicTitleText = bicTitleText;
    this.bicValueText = bicValueText;
    this.bicValueTextExpandable = bicValueTextExpandable;
    this.ctaLeftMainMinor = ctaLeftMainMinor;
    this.ctaLeftTwoMain = ctaLeftTwoMain;
    this.ctaMainMinor = ctaMainMinor;
    this.ctaMainMinorLink = ctaMainMinorLink;
    this.ctaOneMain = ctaOneMain;
    this.ctaOneMainBtn = ctaOneMainBtn;
    this.ctaOneMainLink = ctaOneMainLink;
    this.ctaPendingBadge = ctaPendingBadge;
    this.ctaPendingLayout = ctaPendingLayout;
    this.ctaRightMainMinor = ctaRightMainMinor;
    this.ctaRightTwoMain = ctaRightTwoMain;
    this.ctaTwoMain = ctaTwoMain;
    this.draftImage = draftImage;
    this.dueDateLayout = dueDateLayout;
    this.dueDateTitleText = dueDateTitleText;
    this.dueDateValueText = dueDateValueText;
    this.frameView = frameView;
    this.mainLayout = mainLayout;
    this.respondedLayout = respondedLayout;
    this.respondedTitleText = respondedTitleText;
    this.respondedValueText = respondedValueText;
    this.stageNumber = stageNumber;
    this.statusTitle = statusTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RfiStatusBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check fails fast with the
    // message parent before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the layout's views to parent; its
    // return value is not needed because bind starts from parent.
    inflater.inflate(R.layout.rfi_status_box, parent);
    // Binding from parent means getRoot returns the caller's container, and lookups cover every
    // child the container already had.
    return bind(parent);
  }

  @NonNull
  public static RfiStatusBoxBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Ids are checked in this order; for example, if both bic_layout and title_layout are
      // missing, only bic_layout is reported because the block exits at the first failure.
      id = R.id.bic_layout;
      LinearLayout bicLayout = ViewBindings.findChildViewById(rootView, id);
      if (bicLayout == null) {
        break missingId;
      }

      id = R.id.bic_title_text;
      AlloyTextView bicTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bicTitleText == null) {
        break missingId;
      }

      id = R.id.bic_value_text;
      AlloyTextView bicValueText = ViewBindings.findChildViewById(rootView, id);
      if (bicValueText == null) {
        break missingId;
      }

      id = R.id.bic_value_text_expandable;
      // findChildViewById is generic, so the cast to the declared type happens here at assignment;
      // a view with this id but another class throws ClassCastException, not the
      // NullPointerException below.
      ExpandableAlloyTextView bicValueTextExpandable = ViewBindings.findChildViewById(rootView, id);
      if (bicValueTextExpandable == null) {
        break missingId;
      }

      id = R.id.cta_left_main_minor;
      AlloyButtonOutline ctaLeftMainMinor = ViewBindings.findChildViewById(rootView, id);
      if (ctaLeftMainMinor == null) {
        break missingId;
      }

      id = R.id.cta_left_two_main;
      AlloyButtonOutline ctaLeftTwoMain = ViewBindings.findChildViewById(rootView, id);
      if (ctaLeftTwoMain == null) {
        break missingId;
      }

      id = R.id.cta_main_minor;
      LinearLayout ctaMainMinor = ViewBindings.findChildViewById(rootView, id);
      if (ctaMainMinor == null) {
        break missingId;
      }

      id = R.id.cta_main_minor_link;
      AlloyButtonFlat ctaMainMinorLink = ViewBindings.findChildViewById(rootView, id);
      if (ctaMainMinorLink == null) {
        break missingId;
      }

      id = R.id.cta_one_main;
      LinearLayout ctaOneMain = ViewBindings.findChildViewById(rootView, id);
      if (ctaOneMain == null) {
        break missingId;
      }

      id = R.id.cta_one_main_btn;
      AlloyButtonSolid ctaOneMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (ctaOneMainBtn == null) {
        break missingId;
      }

      id = R.id.cta_one_main_link;
      AlloyButtonFlat ctaOneMainLink = ViewBindings.findChildViewById(rootView, id);
      if (ctaOneMainLink == null) {
        break missingId;
      }

      // The badge and cta_pending_layout are looked up independently under the root; nothing here
      // checks that the badge sits inside that layout.
      id = R.id.cta_pending_badge;
      AlloyBadge ctaPendingBadge = ViewBindings.findChildViewById(rootView, id);
      if (ctaPendingBadge == null) {
        break missingId;
      }

      id = R.id.cta_pending_layout;
      LinearLayout ctaPendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctaPendingLayout == null) {
        break missingId;
      }

      id = R.id.cta_right_main_minor;
      AlloyButtonSolid ctaRightMainMinor = ViewBindings.findChildViewById(rootView, id);
      if (ctaRightMainMinor == null) {
        break missingId;
      }

      id = R.id.cta_right_two_main;
      AlloyButtonOutline ctaRightTwoMain = ViewBindings.findChildViewById(rootView, id);
      if (ctaRightTwoMain == null) {
        break missingId;
      }

      id = R.id.cta_two_main;
      LinearLayout ctaTwoMain = ViewBindings.findChildViewById(rootView, id);
      if (ctaTwoMain == null) {
        break missingId;
      }

      id = R.id.draft_image;
      AlloyImageView draftImage = ViewBindings.findChildViewById(rootView, id);
      if (draftImage == null) {
        break missingId;
      }

      id = R.id.due_date_layout;
      LinearLayout dueDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dueDateLayout == null) {
        break missingId;
      }

      id = R.id.due_date_title_text;
      AlloyTextView dueDateTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dueDateTitleText == null) {
        break missingId;
      }

      id = R.id.due_date_value_text;
      AlloyTextView dueDateValueText = ViewBindings.findChildViewById(rootView, id);
      if (dueDateValueText == null) {
        break missingId;
      }

      id = R.id.frame_view;
      FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.responded_layout;
      LinearLayout respondedLayout = ViewBindings.findChildViewById(rootView, id);
      if (respondedLayout == null) {
        break missingId;
      }

      id = R.id.responded_title_text;
      AlloyTextView respondedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (respondedTitleText == null) {
        break missingId;
      }

      id = R.id.responded_value_text;
      AlloyTextView respondedValueText = ViewBindings.findChildViewById(rootView, id);
      if (respondedValueText == null) {
        break missingId;
      }

      id = R.id.stage_number;
      AlloyTextView stageNumber = ViewBindings.findChildViewById(rootView, id);
      if (stageNumber == null) {
        break missingId;
      }

      id = R.id.status_title;
      AlloyTextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the arguments must follow the constructor's
      // parameter order exactly, since several neighbours share a type and a swap would still
      // compile.
      return new RfiStatusBoxBinding(rootView, bicLayout, bicTitleText, bicValueText,
          bicValueTextExpandable, ctaLeftMainMinor, ctaLeftTwoMain, ctaMainMinor, ctaMainMinorLink,
          ctaOneMain, ctaOneMainBtn, ctaOneMainLink, ctaPendingBadge, ctaPendingLayout,
          ctaRightMainMinor, ctaRightTwoMain, ctaTwoMain, draftImage, dueDateLayout, dueDateTitleText,
          dueDateValueText, frameView, mainLayout, respondedLayout, respondedTitleText,
          respondedValueText, stageNumber, statusTitle, titleLayout);
    }
    // id still holds the last id assigned, the one whose lookup failed; getResourceName turns it
    // into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
