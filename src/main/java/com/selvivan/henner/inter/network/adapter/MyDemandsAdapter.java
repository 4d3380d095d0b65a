/*
 * Reuses ConversationAdapter for the demands list and replaces only its header. The header row is
 * inflated from the demands header card and wrapped in a MyDemandsHeaderHolder. That holder
 * receives this adapter's context and retry listener, so its grid can build a ServiceMenuAdapter.
 */
package com.selvivan.henner.inter.network.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvivan.henner.core.models.messaging.Conversation;
import com.henner.R;

import app.ui.adapters.ConversationAdapter;
import app.adapters.ConversationGridViewHolder;
import app.listeners.Retryable;

import java.util.List;

/**
 * Adapter for the demands list, with the demand categories as header.
 */
public class MyDemandsAdapter extends ConversationAdapter {
    public MyDemandsAdapter(final Context context, final List<Conversation> items, final Retryable listener) {
        super(context, items, listener);
    }

    @Override
    public ConversationGridViewHolder createHeaderHolder(final ViewGroup parent) {
        return new MyDemandsHeaderHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ui_cardview_my_demands_header, parent, false), context, listener);
    }
}
