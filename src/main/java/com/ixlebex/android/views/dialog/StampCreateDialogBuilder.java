/*
 * Shows a dialog for creating a stamp, or for editing one when an existing item is given. Watchers
 * on the acronym and title fields store the trimmed text and enable Save only when both are
 * non-empty. Save creates or updates the stamp, reports it to analytics and records it as last
 * used; Delete appears only in edit mode.
 */
package com.ixlebex.android.views.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.components.SimpleTextWatcher;
import com.ixlebex.android.dmodel.StampDefault;
import com.ixlebex.android.features.issues.analytics.IssueAnalytics;
import com.ixlebex.android.features.stamps.StampDefaultsLastUsedUpdater;
import com.ixlebex.android.views.EditablePunchView;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

public class StampCreateDialogBuilder {

	/**
	 * Both start null, which TextUtils.isEmpty treats as empty, so Save stays off until both
	 * fields have text.
	 */
	private final AtomicReference<String> punchContents = new AtomicReference<>();
	private final AtomicReference<String> titleContents = new AtomicReference<>();
	private final Activity activity;
	@Nullable
	private final StampDefault item;
	private final String projectUid;
	private Button positiveButton;

	private EditablePunchView stamp;
	private EditText title;

	private final IssueAnalytics analytics;
	private final StampDefaultsLastUsedUpdater stampDefaultsLastUsedUpdater;

	public StampCreateDialogBuilder(Activity activity, @Nullable StampDefault item, String projectUid) {
		this.activity = activity;
		this.item = item;
		this.projectUid = projectUid;

		analytics = IxleBexApp.getApp(activity)
				.getProjectComponent(projectUid)
				.getAnalytics()
				.getIssues();

		stampDefaultsLastUsedUpdater = IxleBexApp.getApp(activity)
				.getAppComponent().getStampDefaultsLastUsedUpdated();
	}

	public void show() {
		View content = View.inflate(activity, R.layout.stamp_create_screen, null);

		stamp = content.findViewById(R.id.stamp_edit_text);
		title = content.findViewById(R.id.stamp_title_edit_text);

		stamp.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				super.afterTextChanged(editable);
				String s = editable.toString();
				int length = s.length();
				// Keeps at most two code points; longer input, such as a paste of "ABC", is cut to
				// its first code point, "A". Counting code points treats a surrogate pair as one
				// character. Rewriting the editable fires this watcher again, and that second pass
				// finds no more than two.
				if (s.codePointCount(0, length) > 2) {
					editable.clear();
					editable.append(new StringBuilder().appendCodePoint(s.codePointAt(0)));
				}
				punchContents.set(editable.toString().trim());
				positiveButton.setEnabled(!TextUtils.isEmpty(punchContents.get()) &&
						!TextUtils.isEmpty(titleContents.get()));
				updatePositiveButton();
			}
		});

		title.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				super.afterTextChanged(editable);
				titleContents.set(editable.toString().trim());
				updatePositiveButton();
			}
		});

		MaterialAlertDialogBuilder builder =
				new MaterialAlertDialogBuilder(activity)
						.setTitle(item != null ? R.string.stamp_edit_title : R.string.stamp_create_title)
						.setView(content)
						.setNegativeButton(R.string.cancel, null)
						.setPositiveButton(R.string.save, this::onClickSave);

		if (item != null) {
			builder.setNeutralButton(R.string.delete, this::onClickDelete);
		}

		AlertDialog dialog = builder.show();
		// Asks for the soft keyboard to stay visible while the dialog is shown.
		Observable.fromCallable(dialog::getWindow).subscribe(w -> w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE));
		positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		positiveButton.setEnabled(false);

		// This must come after positiveButton is assigned, because setting the text runs the
		// watchers, which use it.
		if (item != null) {
			stamp.setText(item.getAcronym());
			title.setText(item.getTitle());
		}
	}

	/**
	 * A new stamp gets a random UUID and no position, while an edit keeps the item's project, uid
	 * and position. Both paths record the current clock time as the last-used time.
	 */
	private void onClickSave(DialogInterface dialog, int which) {
		String newStampAbbreviation = punchContents.get();
		String newTitle = titleContents.get();

		StampDefault _stampDefault;
		if (item == null) {
			_stampDefault = new StampDefault(
					projectUid,
					UUID.randomUUID().toString(),
					newTitle,
					newStampAbbreviation,
					null);
			analytics.createStamp(projectUid, _stampDefault);
			_stampDefault.create(activity);
		} else {
			_stampDefault = new StampDefault(
					item.getProjectUid(),
					item.getUid(),
					newTitle,
					newStampAbbreviation,
					item.getPosition());
			analytics.updateStamp(projectUid, _stampDefault);
			_stampDefault.update(activity);
		}
		stampDefaultsLastUsedUpdater.update(_stampDefault, System.currentTimeMillis());
	}

	/**
	 * Only reachable in edit mode, since the Delete button is added only when item is set.
	 */
	private void onClickDelete(DialogInterface dialog, int which) {
		if (item != null) {
			analytics.deleteStamp(projectUid, item);
			item.delete(activity);
		}
	}

	/**
	 * Whitespace-only input counts as empty because the stored values are trimmed.
	 */
	private void updatePositiveButton() {
		positiveButton.setEnabled(!TextUtils.isEmpty(punchContents.get())
				&& !TextUtils.isEmpty(titleContents.get()));
	}
}
