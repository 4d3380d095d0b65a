/*
 * Shows a conversation's messages as expandable rows with a sender avatar, sender, recipient,
 * date, content and attachment count. When a view is inflated, its content starts expanded only
 * for the last message. Tapping a row toggles its content. Expanding an unread message, or
 * inflating the last one while unread, sends a mark-as-read request. On success, the hosting
 * MainActivity2 is told to refresh its fragment. Tapping the attachment count copies that
 * message's attachments into the shared AppSession list and opens the attachment screen.
 */
package app.ui.adapters;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.messaging.Message;
import com.selvivan.henner.core.models.user.FamilyRelation;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;

import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.PluralIds;
import app.resources.ResourceIds;
import app.common.AppPreferences;
import app.common.ImageUtils;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.adapters.ProfileViewHolder;

import java.util.List;

public class MessagesAdapter extends InflatingArrayAdapter<Message> {

	public MessagesAdapter(Activity activity, List<Message> messages) {
        super(activity, messages, LayoutIds.messageItemLayout);
	}

	private void openAttachments(List<Attachment> attachments, long messageId) {
		if (!(getContext() instanceof MainActivity2)) return;

		// The session list is shared state; clearing it first leaves only this message's
		// attachments when the screen opens.
		AppSession.getInstance().getAttachments().clear();
		AppSession.getInstance().getAttachments().addAll(attachments);
        ((MainActivity2) getContext()).showMessagingAttachment(null, null, messageId);

	}

	@Override
	protected View bindView(View view, int position, boolean inflated) {
		ProfileViewHolder holder = new ProfileViewHolder(view);
		final Message message = getItem(position);

		// Initial expansion is set only when inflated is true; otherwise the row keeps its current
		// content visibility.
		if (inflated)
			holder.getContentText().setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);

		// The automatic mark-as-read runs only for the last message, and only when the view was
		// just inflated.
		if (inflated && position == getCount() - 1 && !message.getRead()) {
			AnalyticsTracker.logEvent(getContext(), NavScreen.MyDemands.getLabel(), UserAction.Click.getLabel(), "Marquer message comme lu");
			markAsRead(message);
		}

		// A sender whose name matches the current beneficiary's formatted name gets the avatar
		// built with the stored picture path. Any other sender gets a drawable generated from the
		// name.
		if (AppSession.getInstance().getCurrentBeneficiary().formatName(false).equals(message.getSender()))
			ImageUtils.setAvatarImageForName(getContext(), holder.getImageView(), message.getSender(), "", FamilyRelation.OTHER, AppPreferences.getPicturePath());
		else
			holder.getImageView().setImageDrawable(ImageUtils.createDrawableForType(getContext(), message.getSender(), "", FamilyRelation.OTHER));

		holder.getSenderText().setText(message.getSender());
		holder.getRecipientText().setText(getContext().getString(ResourceIds.messageRecipientFormat, message.getRecipient()));
		holder.getDateText().setText(message.getDate().toString(getContext().getString(ResourceIds.messageDateFormat)));
		holder.getContentText().setText(message.getContent());

		if (message.getHasAttachments()) {
			// mutate gives this drawable its own state, so the color filter does not tint other
			// drawables loaded from the same resource.
			final Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableIds.attachmentIcon).mutate();
			drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), ColorRes.accentColor), PorterDuff.Mode.MULTIPLY));

			holder.getAttachmentCountText().setVisibility(View.VISIBLE);
			// The quantity that picks the plural form is at least 1, while the number formatted is
			// the real size. For example, 0 attachments uses the form for 1 but shows 0, and 3
			// attachments uses the form for 3 and shows 3.
			holder.getAttachmentCountText().setText(getContext().getResources().getQuantityString(PluralIds.attachmentCount, message.getAttachments().size() == 0 ? 1 : message.getAttachments().size(), message.getAttachments().size()));
			holder.getAttachmentCountText().setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
			holder.getAttachmentCountText().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openAttachments(message.getAttachments(), message.getId());
				}
			});
		} else {
			holder.getAttachmentCountText().setVisibility(View.GONE);
			// Clearing the listener stops a reused row without attachments from opening another
			// message's attachments.
			holder.getAttachmentCountText().setOnClickListener(null);
		}

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final TextView contentView = holder.getContentText();

				// Collapse never sends anything; only expanding an unread message marks it read.
				if (contentView.getVisibility() == View.VISIBLE) {
					contentView.setVisibility(View.GONE);
				} else {
					contentView.setVisibility(View.VISIBLE);

					if (!message.getRead()) {
						AnalyticsTracker.logEvent(getContext(), NavScreen.MyDemands.getLabel(), UserAction.Click.getLabel(), "Marquer message comme lu");
						markAsRead(message);
					}
				}
			}
		});

		return view;
	}

	private void markAsRead(final Message message) {
		// Inside both callbacks, message is the String parameter, which shadows the Message
		// argument. onError shows that text in a long toast. onSuccess refreshes only if the
		// context is still a MainActivity2.
		HennerNetClient.getInstance(getContext())
				.markMessageAsRead(message.getId(), new ResponseCallback<String>() {
					@Override
					public void onError(int code, String message) {
						AnalyticsTracker.logEvent(getContext(), NavScreen.MyDemands.getLabel(), UserAction.ValidateFail.getLabel(), "Conversation marquée comme lu");
						Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
					}

					@Override
					public void onSuccess(String message, String code) {
						if (getContext() instanceof MainActivity2) {
							AnalyticsTracker.logEvent(getContext(), NavScreen.MyDemands.getLabel(), UserAction.ValidateSuccess.getLabel(), "Conversation marquée comme lu");
							((MainActivity2) getContext()).notifyFragmentUpdate();
						}
					}
				});
	}

}
