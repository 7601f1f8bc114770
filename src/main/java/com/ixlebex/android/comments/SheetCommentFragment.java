/*
 * Shows comments for a sheet. newInstance stores the sheet's project and uid with the SHEET type,
 * and setCommentTarget later points an existing fragment at another sheet.
 */
package com.ixlebex.android.comments;

import android.os.Bundle;

import com.ixlebex.android.dmodel.Sheet;
import com.ixlebex.android.domain.sheets.model.SheetIdentifiable;

public class SheetCommentFragment extends CommentFragment {
	public static final String TAG = "SheetCommentFragment";

	public static SheetCommentFragment newInstance(SheetIdentifiable sheetIdentifiable) {
		SheetCommentFragment fragment = new SheetCommentFragment();

		Bundle args = new CommentFragmentArgs(
				sheetIdentifiable.getProjectUid().getUidString(),
				sheetIdentifiable.getUid().getUidString(),
				LegacyComment.COMMENT_DEST_TYPE_SHEET
		).toBundle();
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Pushes the project uid before the destination uid into the shared subjects, then reloads the
	 * draft for the new target only when editText is non-null.
	 */
	public void setCommentTarget(Sheet sheet) {
		projectUidSubject.onNext(sheet.getProjectUid());
		commentDestinationUidSubject.onNext(sheet.getUid());
		if (editText != null) {
			restoreDraft();
		}
	}

	/**
	 * Same as the Sheet overload, taking the string form of the uids from SheetIdentifiable.
	 */
	public void setCommentTarget(SheetIdentifiable sheetIdentifiable) {
		projectUidSubject.onNext(sheetIdentifiable.getProjectUid().getUidString());
		commentDestinationUidSubject.onNext(sheetIdentifiable.getUid().getUidString());
		if (editText != null) {
			restoreDraft();
		}
	}
}
