/*
 * Shows message attachments as rows with an editable name field, in one of two modes chosen by the
 * message id. A zero id means a draft, where typing renames the matching attachment in the
 * AppSession list. Any other id makes the field read-only, and tapping the row opens the
 * attachment. Opening fetches the attachment content through HennerNetClient and launches a share
 * intent for it. Text watchers are tracked per EditText, so a recycled row does not keep the
 * previous row's watcher.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.messaging.Message;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;

import app.adapters.EditTextHolder;
import app.common.IntentHelper;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AttachmentAdapter2 extends InflatingArrayAdapter<Attachment> {
    private final long messageId;
    private final boolean isDraft;
    /**
     * Maps each EditText to the watcher last attached to it. Weak keys let an entry go once its
     * view is collected. bindView uses this map to detach the old watcher before adding a new one.
     */
    private final Map<View, TextWatcher> watchers = new WeakHashMap<>();

    public AttachmentAdapter2(Activity activity, List<Attachment> list, long messageId) {
        super(activity, list, LayoutIds.item_attachment);
        this.isDraft = messageId == 0;
        this.messageId = messageId;
    }

    private void onRenameClick(final Attachment attachment, View view) {
        openAttachment(attachment);
    }

    private void onOpenClick(Attachment attachment, View view) {
        openAttachment(attachment);
    }

    private void openAttachment(final Attachment attachment) {
        // Only a MainActivity2 host can show the loading indicator, so for any other context this
        // call does nothing.
        if (getContext() instanceof MainActivity2) {
            ((MainActivity2) getContext()).showLoading(true);
            // The request passed to fetchAttachment is a Message carrying only this adapter's
            // message id and the chosen attachment.
            Message message = new Message(messageId);
            message.setAttachment(attachment);
            HennerNetClient.getInstance(getContext()).fetchAttachment(message, new ResponseCallback<Attachment>() {
                @Override
                public void onSuccess(Attachment attachment, String cookie) {
                    // The downloaded content goes to IntentHelper together with a folder name and
                    // the attachment name. A null intent is treated below as the folder not having
                    // been created.
                    Intent intent = IntentHelper.fileShareIntent(getContext(), attachment.getContent(), "tmpAttachments", attachment.getName());
                    // Starting the intent can throw ActivityNotFoundException when no installed
                    // app handles the file; that case shows an error dialog instead of crashing.
                    // The loading indicator is hidden afterwards in each of these cases.
                    try {
                        if (intent == null) {
                            Log.e("showAttachment", "attachment dir not created ! failure");
                            Toast.makeText(getContext(), "Impossible de créer le dossier pour les pièces-jointes", Toast.LENGTH_SHORT).show();
                        } else {
                            getContext().startActivity(intent);
                        }
                    } catch (ActivityNotFoundException ex) {
                        ((BaseActivity2) getContext()).showErrorDialog(getContext().getString(ResourceIds.no_app_to_open_file));
                    }
                    ((MainActivity2) getContext()).showLoading(false);
                }

                // A failed download also hides the loading indicator before showing the
                // download-error toast.
                @Override
                public void onError(int errorCode, String description) {
                    ((MainActivity2) getContext()).showLoading(false);
                    Toast.makeText(getContext(), getContext().getString(ResourceIds.attachment_download_error), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected View bindView(View view, final int position, boolean isActivated) {
        // A new holder wraps the view on every bind. The one piece of state that must survive
        // rebinding, the watcher, lives in the watchers map instead.
        final EditTextHolder holder = new EditTextHolder(view);
        final Attachment attachment = getItem(position);
        // The old watcher must be removed first. Otherwise setText below would fire it and rename
        // the attachment at the row's previous position.
        TextWatcher oldWatcher = watchers.remove(holder.getEditText());
        if (oldWatcher != null) {
            holder.getEditText().removeTextChangedListener(oldWatcher);
        }
        if (attachment != null) {
            String attachmentName = attachment.getName();
            // Names without a dot are left alone and the edit text is cleared. For example,
            // "scan.pdf" stores ".pdf" as the local path and shows "scan".
            if (attachmentName.lastIndexOf('.') != -1) {
                attachment.setLocalPath(attachmentName.substring(attachmentName.lastIndexOf('.')));
                holder.getEditText().setText(attachmentName.substring(0, attachmentName.lastIndexOf('.')));
            } else {
                holder.getEditText().setText("");
            }
        }

        // Drafts get a live watcher. It is added only after setText, so filling the field during
        // bind does not itself trigger a rename.
        if (isDraft) {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Edits go to the shared AppSession attachment at this position, not to the
                    // adapter item, so both lists must keep the same order. The name is rebuilt as
                    // typed text plus the stored extension, e.g. "report" + ".pdf".
                    Attachment attachment = AppSession.getInstance().getAttachments().get(position);
                    attachment.setName(editable.toString() + attachment.getLocalPath());
                }
            };
            holder.getEditText().addTextChangedListener(watcher);
            watchers.put(holder.getEditText(), watcher);
        } else {
            // Sent messages cannot be renamed: the field takes no focus or keyboard. It stays
            // clickable, so tapping it opens the attachment like the rest of the row.
            holder.getEditText().setFocusableInTouchMode(false);
            holder.getEditText().setFocusable(false);
            holder.getEditText().setClickable(true);
            holder.getEditText().setOnClickListener(v -> onRenameClick(attachment, v));

            holder.itemView.setOnClickListener(v -> onOpenClick(attachment, v));
        }
        return view;
    }
}
