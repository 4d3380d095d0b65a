/*
 * Looks up the views of an empty network page once, at construction, and hands them out through
 * getters. The code that binds this holder decides which of them to show; the holder sets no
 * visibility itself.
 */
package com.selvivan.henner.inter.network.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.henner.R;

import app.adapters.ConversationDetailViewHolder;

public class NetworkEmptyHolder extends ConversationDetailViewHolder {

    private final RelativeLayout featureUnavailableView;
    private final RelativeLayout noFavoritesView;
    private final ConstraintLayout teladocLayout;
    private final TextView teladocTryView;
    private final Group geosGroup;

    /**
     * Each view is found by id and cast with no null check. If a layout lacks one of these ids,
     * the matching getter returns null.
     */
    public NetworkEmptyHolder(View itemView) {
        super(itemView);
        featureUnavailableView = (RelativeLayout) itemView.findViewById(R.id.network_feature_not_available);
        noFavoritesView = (RelativeLayout) itemView.findViewById(R.id.rl_network_no_favorites);
        teladocLayout = (ConstraintLayout) itemView.findViewById(R.id.ctlTelaDoc);
        teladocTryView = (TextView) itemView.findViewById(R.id.btnTeladocTry);
        geosGroup = (Group) itemView.findViewById(R.id.group_geos);
    }

    public ConstraintLayout getTeladocLayout() {
        return teladocLayout;
    }

    public RelativeLayout getFeatureUnavailableView() {
        return featureUnavailableView;
    }

    public RelativeLayout getNoFavoritesView() {
        return noFavoritesView;
    }

    /**
     * A ConstraintLayout Group changes the visibility of every view it references at once, so a
     * caller can hide the whole geo block through this one object.
     */
    public Group getGeosGroup() {
        return geosGroup;
    }

}
