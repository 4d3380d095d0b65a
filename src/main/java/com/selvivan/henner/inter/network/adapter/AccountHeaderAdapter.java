/*
 * Supplies the account menu's header row on top of ContractsAdapter. The header is inflated into a
 * PassBlockHolder. When row 0 is bound, its pass layout gets a click handler that asks the hosting
 * fragment for storage permission. All other binding is left to the parent adapter, which is still
 * called for row 0 after the listener is set.
 */
package com.selvivan.henner.inter.network.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.inter.network.holder.PassBlockHolder;
import com.selvivan.henner.inter.settings.StorageAccessFragment;
import com.henner.R;

import app.account.fragments.AccountBaseFragment;
import app.ui.adapters.ContractsAdapter;

/**
 * The header for Account menu.
 */
public class AccountHeaderAdapter extends ContractsAdapter {

    public AccountHeaderAdapter(final Context context, final Fragment fragment) {
        super(context, fragment);
    }

    @Override
    public PassBlockHolder createHeaderHolder(final ViewGroup parent) {
        return new PassBlockHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_account_header, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast below assumes row 0 always holds the holder made by createHeaderHolder.
        if (position == 0) {
            final PassBlockHolder blockHolder = (PassBlockHolder) holder;
            // A new listener replaces the old one on every bind of row 0. It acts only when the
            // fragment is a StorageAccessFragment and the clicked view has the pass id; otherwise
            // the click does nothing.
            blockHolder.getPassLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Handle the click on the pass button.
                    if (getFragment() instanceof StorageAccessFragment && view.getId() == R.id.rl_hennerpass) {
                        ((StorageAccessFragment) getFragment()).requestStoragePermission();
                    }
                }
            });
        }
        super.onBindViewHolder(holder, position);
    }
}
