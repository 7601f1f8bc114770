/*
 * Holds typed references to fifteen views of the activity_rfi_detail layout, whose root is a
 * LinearLayout, ranging from text fields and spinners to a list, a lock checkbox and a container
 * frame. inflate creates the tree from the layout and passes it to bind. bind looks each view up
 * by id in a fixed order and constructs the binding only once all fifteen are found. The first id
 * not found ends the search and is thrown as a NullPointerException carrying its resource name.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;

public final class ActivityRfiDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  /**
   * Unlike the project screen's drawer, this one is a child found by its own id under the
   * LinearLayout root, not the root itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AlloyImageView lock;

  /**
   * The title, question, answer, sent-date and due-date fields all share the type
   * TextInputEditText, so two of their ids swapped in the layout would bind the wrong fields with
   * no error.
   */
  @NonNull
  public final TextInputEditText rfiAnswer;

  @NonNull
  public final Spinner rfiAssignedTo;

  @NonNull
  public final FrameLayout rfiCommentsFragmentContainer;

  @NonNull
  public final AlloyTextView rfiDetailLockText;

  @NonNull
  public final TextInputEditText rfiDueDate;

  @NonNull
  public final CheckBox rfiLockCheckbox;

  @NonNull
  public final TextInputEditText rfiQuestion;

  @NonNull
  public final AlloyButtonSolid rfiRefButton;

  @NonNull
  public final RecyclerView rfiReferenceRecyclerView;

  @NonNull
  public final TextInputEditText rfiSentDate;

  @NonNull
  public final Spinner rfiStatus;

  @NonNull
  public final TextInputEditText rfiTitle;

  /**
   * Takes views that are already resolved. The constructor is private and bind passes it only
   * non-null lookups, so every field is set whenever a binding exists.
   */
  private ActivityRfiDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull AlloyImageView lock, @NonNull TextInputEditText rfiAnswer,
      @NonNull Spinner rfiAssignedTo, @NonNull FrameLayout rfiCommentsFragmentContainer,
      @NonNull AlloyTextView rfiDetailLockText, @NonNull TextInputEditText rfiDueDate,
      @NonNull CheckBox rfiLockCheckbox, @NonNull TextInputEditText rfiQuestion,
      @NonNull AlloyButtonSolid rfiRefButton, @NonNull RecyclerView rfiReferenceRecyclerView,
      @NonNull TextInputEditText rfiSentDate, @NonNull Spinner rfiStatus,
      @NonNull TextInputEditText rfiTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.drawerLayout = drawerLayout;
    this.lock = lock;
    this.rfiAnswer = rfiAnswer;
    this.rfiAssignedTo = rfiAssignedTo;
    this.rfiCommentsFragmentContainer = rfiCommentsFragmentContainer;
    this.rfiDetailLockText = rfiDetailLockText;
    this.rfiDueDate = rfiDueDate;
    this.rfiLockCheckbox = rfiLockCheckbox;
    this.rfiQuestion = rfiQuestion;
    this.rfiRefButton = rfiRefButton;
    this.rfiReferenceRecyclerView = rfiReferenceRecyclerView;
    this.rfiSentDate = rfiSentDate;
    this.rfiStatus = rfiStatus;
    this.rfiTitle = rfiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRfiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only to resolve layout params. The view is added to it
   * afterwards only when attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ActivityRfiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rfi_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRfiDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Fifteen lookups run from appBarLayout to rfiTitle. id is overwritten before each one, so
    // when a lookup returns null it still holds that view's id for the message below. For example,
    // a layout lacking both rfiStatus and rfiTitle reports only rfiStatus, because it is checked
    // first.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.lock;
      AlloyImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.rfiAnswer;
      TextInputEditText rfiAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rfiAnswer == null) {
        break missingId;
      }

      id = R.id.rfiAssignedTo;
      Spinner rfiAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (rfiAssignedTo == null) {
        break missingId;
      }

      id = R.id.rfiCommentsFragmentContainer;
      FrameLayout rfiCommentsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rfiCommentsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.rfiDetailLockText;
      AlloyTextView rfiDetailLockText = ViewBindings.findChildViewById(rootView, id);
      if (rfiDetailLockText == null) {
        break missingId;
      }

      id = R.id.rfiDueDate;
      TextInputEditText rfiDueDate = ViewBindings.findChildViewById(rootView, id);
      if (rfiDueDate == null) {
        break missingId;
      }

      id = R.id.rfiLockCheckbox;
      CheckBox rfiLockCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rfiLockCheckbox == null) {
        break missingId;
      }

      id = R.id.rfiQuestion;
      TextInputEditText rfiQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rfiQuestion == null) {
        break missingId;
      }

      id = R.id.rfiRefButton;
      AlloyButtonSolid rfiRefButton = ViewBindings.findChildViewById(rootView, id);
      if (rfiRefButton == null) {
        break missingId;
      }

      id = R.id.rfiReferenceRecyclerView;
      RecyclerView rfiReferenceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rfiReferenceRecyclerView == null) {
        break missingId;
      }

      id = R.id.rfiSentDate;
      TextInputEditText rfiSentDate = ViewBindings.findChildViewById(rootView, id);
      if (rfiSentDate == null) {
        break missingId;
      }

      id = R.id.rfiStatus;
      Spinner rfiStatus = ViewBindings.findChildViewById(rootView, id);
      if (rfiStatus == null) {
        break missingId;
      }

      id = R.id.rfiTitle;
      TextInputEditText rfiTitle = ViewBindings.findChildViewById(rootView, id);
      if (rfiTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // rfiAnswer and rfiDueDate, would still compile, so any change here must keep the order by
      // hand. The root cast also assumes a LinearLayout.
      return new ActivityRfiDetailBinding((LinearLayout) rootView, appBarLayout, drawerLayout, lock,
          rfiAnswer, rfiAssignedTo, rfiCommentsFragmentContainer, rfiDetailLockText, rfiDueDate,
          rfiLockCheckbox, rfiQuestion, rfiRefButton, rfiReferenceRecyclerView, rfiSentDate,
          rfiStatus, rfiTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
