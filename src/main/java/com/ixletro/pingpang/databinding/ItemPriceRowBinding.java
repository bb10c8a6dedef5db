/*
 * Holds typed references to a price list row laid out in a LinearLayout: an icon, a name, price
 * and status texts, a SwitchMaterial, a content LinearLayout and a divider. inflate builds the
 * layout and hands its root to bind, which looks up each child by ID in a fixed order and stops at
 * the first one it cannot find. When all seven are present it returns a holder of final
 * references. Otherwise it throws with that view's resource name. bind can also be called directly
 * on a row inflated elsewhere.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixletro.pingpang.R;

/**
 * 价格列表行。
 */
public final class ItemPriceRowBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot(); bind casts the view it is given to LinearLayout,
     * so a root of another type ends in a ClassCastException.
     */
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final SwitchMaterial switchStatus;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final View vDivider;

    private ItemPriceRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivIcon,
            @NonNull LinearLayout llContent,
            @NonNull SwitchMaterial switchStatus,
            @NonNull TextView tvName,
            @NonNull TextView tvPrice,
            @NonNull TextView tvStatus,
            @NonNull View vDivider
    ) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llContent = llContent;
        this.switchStatus = switchStatus;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvStatus = tvStatus;
        this.vDivider = vDivider;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPriceRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, layout attributes on the row's root that depend on a parent are not
        // applied until the row is added to a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemPriceRowBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Giving the parent but false for attach yields parent-appropriate layout params and
        // returns the row itself; with attach true the inflater would return the parent instead.
        View view = layoutInflater.inflate(R.layout.item_price_row, parent, false);
        // parent is dereferenced here, so a non-null parent is required whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemPriceRowBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so it still holds the failing ID after a
        // break; if tvName is absent, id ends as R.id.tvName and the error names that view.
        int id;
        missingId:
        {
            // The first null lookup wins, so if both tvPrice and vDivider were absent only tvPrice
            // would be reported; the views after a failure are never searched.
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.switchStatus;
            SwitchMaterial switchStatus = ViewBindings.findChildViewById(rootView, id);
            if (switchStatus == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // Reached only when all seven lookups found their view.
            return new ItemPriceRowBinding(
                    (LinearLayout) rootView,
                    ivIcon,
                    llContent,
                    switchStatus,
                    tvName,
                    tvPrice,
                    tvStatus,
                    vDivider
            );
        }
        // This is reached only through a break. The message carries the name in package:type/entry
        // form, such as "com.ixletro.pingpang:id/tvPrice", instead of the raw int.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
