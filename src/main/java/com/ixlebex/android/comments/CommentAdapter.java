/*
 * Shows comments in a RecyclerView, using one of two row layouts per item depending on whether the
 * current user created the comment. getItemViewType picks the type, onCreateViewHolder inflates
 * the matching layout into a CommentViewHolder, and bindItemViewHolder fills in the text, sending
 * indicator, creator line and avatar. Creator text and thumbnail URL arrive through subscriptions
 * on the view model, so the holder records its bound view model to drop late results.
 */
package com.ixlebex.android.comments;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.adapters.ListRecyclerAdapter;
import com.ixlebex.android.domain.helpers.FontIconRepository;
import com.squareup.picasso.Picasso;

public class CommentAdapter extends ListRecyclerAdapter<CommentViewModel, CommentAdapter.CommentViewHolder>
{
    final int CURRENT_USER_TYPE = 0;
    final int OTHER_USER_TYPE = 1;

    private final String currentUserId;
    private final Picasso picasso;
    public CommentAdapter(final Context context, final String currentUserId)
    {
        super(context);
        this.currentUserId = currentUserId;
        // All image loads share the Picasso instance from the application's environment component.
        picasso = IxleBexApp.getApp(context).getEnvironmentComponent().getPicasso();
    }

    @Override
    protected long getUniqueItemRowId(final CommentViewModel item) {
        // Stable row IDs are derived from the comment's uid through getLongId.
        return getLongId(item.comment.getUid());
    }

    @Override
    protected CommentViewHolder createItemViewHolder(ViewGroup parent)
    {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // viewType comes from getItemViewType: 0 inflates the current-user row, 1 inflates the
        // other-user row, and any other value throws.
        switch (viewType)
        {
            case CURRENT_USER_TYPE:
                return new CommentViewHolder(getLayoutInflater().inflate(R.layout.current_user_comment_row, parent, false));
            case OTHER_USER_TYPE:
                return new CommentViewHolder(getLayoutInflater().inflate(R.layout.other_user_comment_row, parent, false));
            default:
                throw new IllegalArgumentException("Received viewType: " + viewType);
        }
    }

    @Override
    protected void bindItemViewHolder(CommentViewHolder holder, CommentViewModel viewModel)
    {
        holder.message.setText(viewModel.getText());
        holder.message.setTypeface(FontIconRepository.getIcons(getContext(), getResources().getString(R.string.font_icons)));
        holder.message.setMovementMethod(LinkMovementMethod.getInstance());
        // Switching on the status string requires it to be non-null. Only "sent_int" shows the
        // progress bar; "sent_success" and every other value hide it with INVISIBLE, which keeps
        // its layout space.
        switch(viewModel.comment.getSendingStatus())
        {
            case "sent_int":
                holder.progressBar.setVisibility(View.VISIBLE);
                break;
            case "sent_success":
            default:
                holder.progressBar.setVisibility(View.INVISIBLE);
        }

        // These results arrive asynchronously and are only written while this holder still shows
        // the same view model.
        holder.boundViewModel = viewModel;
        // Cancelling the holder's earlier Picasso request stops an image still loading for a
        // previous item from landing in this recycled avatar.
        if (holder.avatar != null) picasso.cancelRequest(holder.avatar);
        viewModel.getCreatorText().subscribe(creatorText -> {
            // For example, if this holder is rebound to item B before item A's creator text
            // arrives, A's text is ignored because boundViewModel is now B.
            if (holder.boundViewModel == viewModel) holder.creatorText.setText(creatorText);
        });
        viewModel.getThumbnailUrl().subscribe(url -> {
            if (holder.boundViewModel == viewModel)
                picasso.load(url).placeholder(R.drawable.illustration_construction_person).into(holder.avatar);
        });
    }

    @Override
    public int getItemViewType(int position)
    {
        CommentViewModel item = getItem(position);
        // A createdById that is null or differs from currentUserId yields OTHER_USER_TYPE.
        return currentUserId.equals(item.comment.getCreatedById()) ? CURRENT_USER_TYPE : OTHER_USER_TYPE;
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder
    {
        ProgressBar progressBar;
        TextView message;
        ImageView avatar;
        TextView creatorText;
        CommentViewModel boundViewModel;

        CommentViewHolder(View view)
        {
            super(view);

            progressBar = view.findViewById(R.id.comments_sending_progressbar);
            message = view.findViewById(R.id.comment_text);
            avatar = view.findViewById(R.id.avatar);
            creatorText = view.findViewById(R.id.creator_text);
        }
    }
}
