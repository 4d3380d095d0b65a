/*
 * Header holder for the demands list that keeps the parent's grid behaviour but swaps in a
 * ServiceMenuAdapter, passing the inherited adapter field as its retry listener.
 */
package com.selvivan.henner.inter.network.adapter;

import android.content.Context;
import android.view.View;

import app.ui.adapters.ServicesGridAdapter;
import app.adapters.ConversationGridViewHolder;
import app.listeners.Retryable;

public class MyDemandsHeaderHolder extends ConversationGridViewHolder {
    MyDemandsHeaderHolder(final View itemView, final Context context, final Retryable listener) {
        super(itemView, context, listener);
    }

    @Override
    protected ServicesGridAdapter createAdapter(final Context context) {
        return new ServiceMenuAdapter(context, adapter);
    }
}
