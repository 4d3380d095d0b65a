/*
 * Binds a list of Attachment objects through StickyHeaderAdapter, inflating an editable attachment
 * row for items and a hidden-attachment row for headers, and gives each holder the adapter's
 * context.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvivan.henner.core.models.messaging.Attachment;

import app.resources.LayoutIds;
import app.adapters.AttachmentEditHolder;
import app.adapters.HiddenAttachmentHolder;
import lib.items.ActionItem;
import lib.listeners.ItemActionListener;

import java.util.List;

public class AttachmentAdapter extends StickyHeaderAdapter<Attachment, HiddenAttachmentHolder, AttachmentEditHolder>
        implements ItemActionListener<ActionItem> {

    public AttachmentAdapter(Context context, List<Attachment> attachments) {
        super(context, attachments, 2);
    }

    @Override
    public AttachmentEditHolder createItemViewHolder(ViewGroup viewGroup) {
        // The row is inflated against the parent without attaching, so the RecyclerView keeps
        // control of adding it.
        return new AttachmentEditHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.attachmentEditItem, viewGroup, false), context);
    }

    @Override
    public HiddenAttachmentHolder createHeaderHolder(ViewGroup viewGroup) {
        return new HiddenAttachmentHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.attachmentHiddenItem, viewGroup, false), context);
    }

    /**
     * Item actions are accepted but ignored, so taps reported through ItemActionListener change
     * nothing here.
     */
    @Override
    public void onItemAction(ActionItem item, int position) {
    }
}
