/*
 * Binds one entry of a store income log: a LinearLayout root with a type icon inside a FrameLayout
 * background, title, result, date and amount texts, and a divider. inflate creates the row and
 * gives its root to bind. bind resolves the seven children by ID in a fixed order and returns a
 * holder of final references. If any child is absent, it stops at the first absent one and throws
 * naming that ID. Callers may also bind a row view they inflated themselves.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletro.pingpang.R;

/**
 * 门店收入记录行。
 */
public final class ItemStoreIncomeLogBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot(); bind casts the view it receives to LinearLayout, so
     * any other root type fails with a ClassCastException.
     */
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flIconBg;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvDateLine;

    @NonNull
    public final TextView tvResultLine;

    @NonNull
    public final TextView tvTitleLine;

    @NonNull
    public final View vDivider;

    private ItemStoreIncomeLogBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout flIconBg,
            @NonNull ImageView ivType,
            @NonNull TextView tvAmount,
            @NonNull TextView tvDateLine,
            @NonNull TextView tvResultLine,
            @NonNull TextView tvTitleLine,
            @NonNull View vDivider
    ) {
        this.rootView = rootView;
        this.flIconBg = flIconBg;
        this.ivType = ivType;
        this.tvAmount = tvAmount;
        this.tvDateLine = tvDateLine;
        this.tvResultLine = tvResultLine;
        this.tvTitleLine = tvTitleLine;
        this.vDivider = vDivider;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStoreIncomeLogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the row stays detached, and layout attributes on its root that need a
        // parent are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemStoreIncomeLogBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with false gives the row layout params matching that parent and returns
        // the row itself rather than the parent.
        View view = layoutInflater.inflate(R.layout.item_store_income_log, parent, false);
        // parent is dereferenced when attaching, so it must be non-null if attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemStoreIncomeLogBinding bind(@NonNull View rootView) {
        // Holds the ID under lookup so the failure path can name it; a row whose tvDateLine is
        // absent leaves id as R.id.tvDateLine.
        int id;
        missingId:
        {
            // Lookups run flIconBg, ivType, tvAmount, tvDateLine, tvResultLine, tvTitleLine,
            // vDivider, and the first null stops the rest; if ivType and vDivider were both absent
            // only ivType would be reported.
            id = R.id.flIconBg;
            FrameLayout flIconBg = ViewBindings.findChildViewById(rootView, id);
            if (flIconBg == null) {
                break missingId;
            }

            id = R.id.ivType;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvDateLine;
            TextView tvDateLine = ViewBindings.findChildViewById(rootView, id);
            if (tvDateLine == null) {
                break missingId;
            }

            id = R.id.tvResultLine;
            TextView tvResultLine = ViewBindings.findChildViewById(rootView, id);
            if (tvResultLine == null) {
                break missingId;
            }

            id = R.id.tvTitleLine;
            TextView tvTitleLine = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLine == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned a view; the root is cast to
            // LinearLayout.
            return new ItemStoreIncomeLogBinding(
                    (LinearLayout) rootView,
                    flIconBg,
                    ivType,
                    tvAmount,
                    tvDateLine,
                    tvResultLine,
                    tvTitleLine,
                    vDivider
            );
        }
        // The int ID is resolved through the root's Resources so the exception names the missing
        // view readably.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
