/*
 * Binds one row of a service ranking: a LinearLayout root holding rank, name, meta and amount
 * texts, an icon and a divider. inflate builds the row and hands the root to bind, which resolves
 * the six children by ID in sequence. A complete set yields a holder of final references; the
 * first missing child ends the lookups and causes an exception naming that ID. The lookup order
 * follows the ID names alphabetically, not the row's visual order.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletro.pingpang.R;

/**
 * 服务排行行。
 */
public final class ItemServiceRankRowBinding implements ViewBinding {
    /**
     * Reached through getRoot(); bind casts the given view to LinearLayout, so a root of any other
     * type raises a ClassCastException there.
     */
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvMeta;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRank;

    private ItemServiceRankRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull View divider,
            @NonNull ImageView ivIcon,
            @NonNull TextView tvAmount,
            @NonNull TextView tvMeta,
            @NonNull TextView tvName,
            @NonNull TextView tvRank
    ) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivIcon = ivIcon;
        this.tvAmount = tvAmount;
        this.tvMeta = tvMeta;
        this.tvName = tvName;
        this.tvRank = tvRank;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemServiceRankRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so nothing is attached and parent-dependent layout attributes
        // on the root are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemServiceRankRowBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is used only to build layout params; false keeps the return value the row
        // itself, and attaching happens on the next lines if asked.
        View view = layoutInflater.inflate(R.layout.item_service_rank_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemServiceRankRowBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so the code after it still sees which lookup failed; if
        // tvMeta is absent, id is R.id.tvMeta there.
        int id;
        missingId:
        {
            // Searched first, so a row missing both divider and tvRank reports divider; views
            // after the first failure are never looked up.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvMeta;
            TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
            if (tvMeta == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRank;
            TextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            // All six children were found; the root is cast on the assumption that this layout's
            // root is a LinearLayout.
            return new ItemServiceRankRowBinding(
                    (LinearLayout) rootView,
                    divider,
                    ivIcon,
                    tvAmount,
                    tvMeta,
                    tvName,
                    tvRank
            );
        }
        // Reached only by a break; the qualified resource name of id goes into the exception
        // message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
