/*
 * Adapts one LegacyComment and an observable of its author for display: the body as a Spannable, a
 * creator line of short name and date, and the author's thumbnail URL. The author stream may emit
 * null, and both getCreatorText and getThumbnailUrl handle that case.
 */
package com.ixlebex.android.comments;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.ixlebex.android.R;
import com.ixlebex.android.comments.mention.MentionLinker;
import com.ixlebex.android.dates.DateConstants;
import com.ixlebex.android.dmodel.User;
import com.ixlebex.pgfoundation.models.mentions.MentionsHelper;

import rx.Observable;

public class CommentViewModel {
	private final Context context;
	public final LegacyComment comment;
	private final Observable<User> user;
	private final MentionLinker mentionLinker;

	public CommentViewModel(Context context, MentionLinker mentionLinker, LegacyComment comment, Observable<User> user) {
		this.context = context;
		this.comment = comment;
		this.user = user;
		this.mentionLinker = mentionLinker;
	}

	/**
	 * Mention spans are built only when richText is present. Without it, null or empty text gives
	 * an empty builder; otherwise the text is parsed as mentions JSON and its replaced body is
	 * shown without spans.
	 */
	public Spannable getText() {
		String commentText = comment.getText();

		// Without a rich text blob no mention spans can be built, so just show the
		// comment text with its mentions replaced.
		if (comment.getRichText() == null) {
			if (TextUtils.isEmpty(commentText)) {
				return new SpannableStringBuilder("");
			} else {
				MentionsHelper.MentionResults results = MentionsHelper.Companion.parseMentionsFromJson(commentText);
				return new SpannableStringBuilder(results.getReplacedBody());
			}

		}
		return mentionLinker.link(comment.getRichText()).getDisplayText();
	}

	/**
	 * Re-emits on every user emission, and a null user yields an empty string. The date comes from
	 * createdAt when set and from userCreatedAt otherwise, formatted with the context's date-time
	 * format.
	 */
	public Observable<String> getCreatorText() {
		return user.map(u -> {
					if (u == null) {
						return "";
					}

					String userShortName = u.getShortName(context.getResources());
					String dateFormatted = comment.getCreatedAt() == null
											? DateConstants.getDateTimeFormat(context).format(comment.getUserCreatedAt().getTimeInMillis())
											: DateConstants.getDateTimeFormat(context).format(comment.getCreatedAt().getTimeInMillis());

					return context.getString(R.string.name_and_date_comment, userShortName, dateFormatted);
				}
		);
	}

	public Observable<String> getThumbnailUrl() {
		// A null user and an empty photoThumbnailUrl both map to null.
		return user.map(u -> u == null || TextUtils.isEmpty(u.photoThumbnailUrl)
										? null
										: u.photoThumbnailUrl);
	}
}
