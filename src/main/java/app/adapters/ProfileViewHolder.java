/*
 * Caches the views of a message header row: an image and five text views for sender, recipient,
 * date, content and attachment count. Each view is found once at construction and exposed by a
 * getter.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class ProfileViewHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;
    private final CustomFontTextView senderText;
    private final CustomFontTextView recipientText;
    private final CustomFontTextView dateText;
    private final CustomFontTextView contentText;
    private final CustomFontTextView attachmentCountText;

    public ProfileViewHolder(View view) {
        super(view);
        // The ids are numbered first to fifth and the fields give them roles: sender is
        // profile_first_text, recipient is the second, date the third, content the fourth and
        // attachment count the fifth.
        this.imageView = view.findViewById(ViewIds.profile_image);
        this.senderText = view.findViewById(ViewIds.profile_first_text);
        this.recipientText = view.findViewById(ViewIds.profile_second_text);
        this.dateText = view.findViewById(ViewIds.profile_third_text);
        this.contentText = view.findViewById(ViewIds.profile_fourth_text);
        this.attachmentCountText = view.findViewById(ViewIds.profile_fifth_text);
    }

    public CustomFontTextView getAttachmentCountText() {
        return attachmentCountText;
    }

    public CustomFontTextView getContentText() {
        return contentText;
    }

    public CustomFontTextView getDateText() {
        return dateText;
    }

    public CustomFontTextView getRecipientText() {
        return recipientText;
    }

    public CustomFontTextView getSenderText() {
        return senderText;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
