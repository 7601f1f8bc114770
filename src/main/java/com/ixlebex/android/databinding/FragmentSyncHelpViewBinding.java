/*
 * Binds the sync help layout, a ConstraintLayout with title text, five bullet texts, sync title,
 * subtitle and footer texts, a divider, and close and contact-support buttons, to typed fields.
 * inflate creates the root and passes it to bind, which needs all thirteen children. bind checks
 * them in a fixed order and throws naming the first id that is missing; only when every lookup
 * succeeds does it build the binding. This class attaches no text or click behavior; callers do
 * that through the public fields.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyButtonOutline;
import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FragmentSyncHelpViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot() as a ConstraintLayout; bind casts the passed root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The bullets are five separate fields, each with its own id and lookup, not a list. bind
   * requires exactly these five, and any further bullet view in the layout would have no field
   * here.
   */
  @NonNull
  public final AlloyTextView bulletView1;

  @NonNull
  public final AlloyTextView bulletView2;

  @NonNull
  public final AlloyTextView bulletView3;

  @NonNull
  public final AlloyTextView bulletView4;

  @NonNull
  public final AlloyTextView bulletView5;

  @NonNull
  public final AlloyButtonFlat close;

  @NonNull
  public final AlloyButtonOutline contactSupport;

  @NonNull
  public final AlloyDivider divider;

  @NonNull
  public final AlloyTextView syncFooter;

  @NonNull
  public final AlloyTextView syncSubTitle;

  @NonNull
  public final AlloyTextView syncTitle;

  @NonNull
  public final AlloyTextView title;

  /**
   * Found by id like the other children, so it is a separate view from rootView even though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Only bind constructs instances, and it passes values that have each passed a null check;
   * nothing is validated here.
   */
  private FragmentSyncHelpViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView bulletView1, @NonNull AlloyTextView bulletView2,
      @NonNull AlloyTextView bulletView3, @NonNull AlloyTextView bulletView4,
      @NonNull AlloyTextView bulletView5, @NonNull AlloyButtonFlat close,
      @NonNull AlloyButtonOutline contactSupport, @NonNull AlloyDivider divider,
      @NonNull AlloyTextView syncFooter, @NonNull AlloyTextView syncSubTitle,
      @NonNull AlloyTextView syncTitle, @NonNull AlloyTextView title,
      @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.bulletView1 = bulletView1;
    this.bulletView2 = bulletView2;
    this.bulletView3 = bulletView3;
    this.bulletView4 = bulletView4;
    this.bulletView5 = bulletView5;
    this.close = close;
    this.contactSupport = contactSupport;
    this.divider = divider;
    this.syncFooter = syncFooter;
    this.syncSubTitle = syncSubTitle;
    this.syncTitle = syncTitle;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so nothing is attached and the root's layout attributes get no
   * LayoutParams yet.
   */
  @NonNull
  public static FragmentSyncHelpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent; adding happens through addView after
   * inflating with attach false, then binding runs.
   */
  @NonNull
  public static FragmentSyncHelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sync_help_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncHelpViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id kept for the error below.
    int id;
    // All thirteen lookups sit inside this block; the return at its end is the only way out that
    // does not reach the throw.
    missingId: {
      // Order matters only for reporting: when several views are missing, the error names the
      // earliest one checked.
      id = R.id.bulletView1;
      AlloyTextView bulletView1 = ViewBindings.findChildViewById(rootView, id);
      if (bulletView1 == null) {
        break missingId;
      }

      id = R.id.bulletView2;
      AlloyTextView bulletView2 = ViewBindings.findChildViewById(rootView, id);
      if (bulletView2 == null) {
        break missingId;
      }

      id = R.id.bulletView3;
      AlloyTextView bulletView3 = ViewBindings.findChildViewById(rootView, id);
      if (bulletView3 == null) {
        break missingId;
      }

      id = R.id.bulletView4;
      AlloyTextView bulletView4 = ViewBindings.findChildViewById(rootView, id);
      if (bulletView4 == null) {
        break missingId;
      }

      id = R.id.bulletView5;
      AlloyTextView bulletView5 = ViewBindings.findChildViewById(rootView, id);
      if (bulletView5 == null) {
        break missingId;
      }

      id = R.id.close;
      AlloyButtonFlat close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contactSupport;
      AlloyButtonOutline contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      id = R.id.divider;
      AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.syncFooter;
      AlloyTextView syncFooter = ViewBindings.findChildViewById(rootView, id);
      if (syncFooter == null) {
        break missingId;
      }

      id = R.id.syncSubTitle;
      AlloyTextView syncSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (syncSubTitle == null) {
        break missingId;
      }

      id = R.id.syncTitle;
      AlloyTextView syncTitle = ViewBindings.findChildViewById(rootView, id);
      if (syncTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Example: if the layout lacks both divider and titleContainer, the lookups stop at divider,
      // eighth in order, and the message names divider only.
      id = R.id.titleContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups, so a wrong root type fails with
      // ClassCastException rather than the missing-view error.
      return new FragmentSyncHelpViewBinding((ConstraintLayout) rootView, bulletView1, bulletView2,
          bulletView3, bulletView4, bulletView5, close, contactSupport, divider, syncFooter,
          syncSubTitle, syncTitle, title, titleContainer);
    }
    // Maps the numeric id to its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
