/*
 * Shows pass contacts in a RecyclerView, choosing one of two row layouts per contact.
 * getItemViewType maps a contact flagged isReseauHealix to type 0 and every other contact to type
 * 1. onCreateViewHolder receives that type and inflates a PhoneContactHolder or a
 * FullContactHolder. onBindViewHolder then binds the contact through PassContactHolder. The list
 * is stored as passed, not copied, so later changes to it need a notify call before they show.
 */
package com.selvivan.henner.inter.network.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.hennerpass.HennerPassContact;
import com.selvivan.henner.inter.network.holder.FullContactHolder;
import com.selvivan.henner.inter.network.holder.PassContactHolder;
import com.selvivan.henner.inter.network.holder.PhoneContactHolder;
import com.henner.R;

import java.util.List;

/**
 * Adapter that manages the list of pass contacts.
 */
public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<HennerPassContact> contacts;
    private final Context context;

    public ContactsAdapter(final Context context, final List<HennerPassContact> contacts) {
        this.contacts = contacts;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public int getItemViewType(final int position) {
        return contacts.get(position).isReseauHealix() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Both holder kinds are bound through the same PassContactHolder.bind call, whatever
        // layout they use.
        final HennerPassContact contact = contacts.get(position);
        ((PassContactHolder) holder).bind(contact);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int position) {
        // This parameter carries the view type from getItemViewType, not a row position: 0 means a
        // Healix contact.
        if (position == 0) {
            return new PhoneContactHolder(LayoutInflater.from(context).inflate(R.layout.ui_henner_pass_provider_healix_item, parent, false));
        } else {
            return new FullContactHolder(LayoutInflater.from(context).inflate(R.layout.ui_henner_pass_provider_item, parent, false));
        }
    }

}
