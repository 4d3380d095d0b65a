/*
 * Lists the session's partners in a linear RecyclerView through a NetworkAdapter that receives a
 * copy of the session list and this fragment. refreshData just defers to the parent.
 */
package com.selvivan.henner.inter.resmed;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.inter.network.adapter.NetworkAdapter;

import app.pelvifen.ProviderListFragment;

import java.util.ArrayList;

public class ResMedPartnersFragment extends ProviderListFragment {

    @Override
    protected void setupAdapter() {
        setAdapter(new NetworkAdapter(getContext(), new ArrayList<>(AppSession.getInstance().getPartners()), this));

        setupLinearRecyclerView(getRecyclerView(), getAdapter());
    }

    @Override
    protected void refreshData() {
        super.refreshData();
    }

}
