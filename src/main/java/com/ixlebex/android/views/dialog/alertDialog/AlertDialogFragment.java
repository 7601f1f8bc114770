/*
 * Shows a Material alert dialog whose title, message, buttons, custom view and cancelability come
 * from fragment arguments filled in by the nested Builder. It reports what the user did through an
 * activity-scoped view model that is looked up by the fragment's tag. Button clicks and
 * cancellation push the dialog context string into that view model's streams. The fragment also
 * subscribes to the view model's dismissed state, so callers can close the dialog from outside.
 * Builder.show resets the dismissed flag before showing, and the subscription is released in
 * onDestroy.
 */
package com.ixlebex.android.views.dialog.alertDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.reactivex.disposables.Disposable;

public class AlertDialogFragment extends DialogFragment {
  /**
   * View model key used when the fragment has no tag, so all untagged dialogs in one activity
   * share a single view model.
   */
  private static final String DEFAULT_TAG = "defaultTag";
  /**
   * Subscription to the dismissed state; it is created in onCreateDialog and released in
   * onDestroy.
   */
  private Disposable disposable;

  private String getTagOrDefault() {
    return getTag() == null
        ? DEFAULT_TAG
        : getTag();
  }

  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState) {
    final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
    final Bundle args = requireArguments();
    // When the tag is set, this is the same activity and key that Builder.show and viewModel use,
    // so all three resolve the same view model instance.
    final AlertDialogViewModelImpl viewModelImpl = viewModelImpl(getActivity(), getTagOrDefault());

    // isDismissed replays its latest value, so a dialog rebuilt after dismiss() was requested
    // closes at once; false values are filtered out, so the reset done in Builder.show never
    // closes the dialog.
    disposable = viewModelImpl.isDismissed()
        .filter(isDismissed -> isDismissed)
        .subscribe(isDismissed -> dismiss());
    // Builder defaults this to true; arguments not written by Builder read false, which is
    // getBoolean's default.
    setCancelable(args.getBoolean(Args.CANCELABLE));

    // containsKey is used because an int argument has no null to test; the custom view is applied
    // only if an id was put.
    if (args.containsKey(Args.VIEW_ID)) {
      builder.setView(args.getInt(Args.VIEW_ID));
    }
    if (args.getString(Args.TITLE) != null) {
      builder.setTitle(args.getString(Args.TITLE));
    }
    if (args.getString(Args.MESSAGE) != null) {
      builder.setMessage(args.getString(Args.MESSAGE));
    }
    // A button appears only when its label was set, and its click pushes the dialog context to the
    // matching stream in the view model.
    if (args.getString(Args.POSITIVE_LABEL) != null) {
      builder.setPositiveButton(args.getString(Args.POSITIVE_LABEL),
          (dialog, id) -> viewModelImpl.onNextPositive(dialogContext()));
    }
    if (args.getString(Args.NEGATIVE_LABEL) != null) {
      builder.setNegativeButton(args.getString(Args.NEGATIVE_LABEL),
          (dialog, id) -> viewModelImpl.onNextNegative(dialogContext()));
    }
    if (args.getString(Args.NEUTRAL_LABEL) != null) {
      builder.setNeutralButton(args.getString(Args.NEUTRAL_LABEL),
          (dialog, id) -> viewModelImpl.onNextNeutral(dialogContext()));
    }

    return builder.create();
  }

  @Override
  public void onCancel(@NonNull final DialogInterface dialog) {
    super.onCancel(dialog);
    // Cancel comes from a back press or outside touch while cancelable; button clicks dismiss
    // rather than cancel, so they are reported only through their own streams; the view model is
    // looked up again because it is not kept in a field.
    viewModelImpl(getActivity(), getTagOrDefault()).onNextCancel(dialogContext());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Null if onCreateDialog never ran, for example when the fragment was destroyed before its
    // dialog was built.
    if (disposable != null) {
      disposable.dispose();
    }
  }

  /**
   * Returns the caller-set context string or else the fragment tag; for example, a dialog shown
   * with tag "delete" and no context emits "delete".
   */
  public String dialogContext() {
    final String value = requireArguments().getString(Args.DIALOG_CONTEXT);
    return value == null ? getTag() : value;
  }

  /**
   * Lookup for callers that exposes only the AlertDialogViewModel interface; pass the same tag
   * that was given to Builder.show.
   */
  public static AlertDialogViewModel viewModel(@Nullable final FragmentActivity fragmentActivity,
                                               @NonNull final String tag) {
    return viewModelImpl(fragmentActivity, tag);
  }

  private static AlertDialogViewModelImpl viewModelImpl(@Nullable final FragmentActivity fragmentActivity,
                                                        @NonNull final String tag) {
    // Scoped to the activity's ViewModelStore and keyed by tag, so the instance outlives fragment
    // recreation and each tag gets its own streams.
    return new ViewModelProvider(fragmentActivity)
        .get(tag, AlertDialogViewModelImpl.class);
  }

  /**
   * Bundle keys for the arguments that Builder writes and onCreateDialog reads.
   */
  private interface Args {
    String VIEW_ID = "view_id";
    String TITLE = "title";
    String MESSAGE = "message";
    String POSITIVE_LABEL = "positive_label";
    String NEGATIVE_LABEL = "negative_label";
    String NEUTRAL_LABEL = "neutral_label";
    String CANCELABLE = "cancelable";
    String DIALOG_CONTEXT = "dialog_context";
  }

  public static class Builder {
    private final Context context;
    /**
     * Collects every setting; build() sets it as the new fragment's arguments.
     */
    private final Bundle args = new Bundle();

    public Builder(final Context context) {
      this.context = context;
      // Dialogs are cancelable unless setCancelable(false) is called.
      args.putBoolean(Args.CANCELABLE, true);
    }

    public AlertDialogFragment build() {
      final AlertDialogFragment fragment = new AlertDialogFragment();
      fragment.setArguments(args);
      return fragment;
    }

    public DialogFragment show(@NonNull final FragmentActivity fragmentActivity,
                               @NonNull final FragmentManager fragmentManager,
                               @NonNull final String tag) {
      // Reset before showing so the replayed dismissed value is false and the new dialog is not
      // closed by an earlier dismiss().
      viewModelImpl(fragmentActivity, tag).setDismissed(false);
      final DialogFragment dialogFragment = build();
      dialogFragment.show(fragmentManager, tag);
      return dialogFragment;
    }

    public Builder setDialogContext(final String dialogContext) {
      args.putString(Args.DIALOG_CONTEXT, dialogContext);
      return this;
    }

    public Builder setTitle(final int resId) {
      // Resource strings are resolved now with the builder's context, so the arguments carry plain
      // text.
      args.putString(Args.TITLE, context.getString(resId));
      return this;
    }

    public Builder setTitle(final String title) {
      args.putString(Args.TITLE, title);
      return this;
    }

    public Builder setMessage(final int resId) {
      args.putString(Args.MESSAGE, context.getString(resId));
      return this;
    }

    public Builder setMessage(final String message) {
      args.putString(Args.MESSAGE, message);
      return this;
    }

    public Builder setPositiveLabel(final int resId) {
      args.putString(Args.POSITIVE_LABEL, context.getString(resId));
      return this;
    }

    public Builder setNegativeLabel(final int resId) {
      args.putString(Args.NEGATIVE_LABEL, context.getString(resId));
      return this;
    }

    public Builder setNeutralLabel(final int resId) {
      args.putString(Args.NEUTRAL_LABEL, context.getString(resId));
      return this;
    }

    public Builder setCancelable(final boolean cancelable) {
      args.putBoolean(Args.CANCELABLE, cancelable);
      return this;
    }

    public Builder setView(final int resId) {
      args.putInt(Args.VIEW_ID, resId);
      return this;
    }

    /**
     * Stores an extra under a caller-chosen key; a key equal to one in Args would replace that
     * setting.
     */
    public Builder setParcelableExtra(String key, Parcelable value) {
      args.putParcelable(key, value);
      return this;
    }
  }
}
