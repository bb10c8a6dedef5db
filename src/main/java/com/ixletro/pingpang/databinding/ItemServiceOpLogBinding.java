/*
 * Binds one row of a service operation log: a LinearLayout root with action, detail and time texts
 * and a divider view. inflate builds the row and hands it to bind, which resolves the four
 * children by ID one after another. bind returns a holder of final references when all are found,
 * and otherwise throws naming the first missing one.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletro.pingpang.R;

/**
 * 服务操作记录行。
 */
public final class ItemServiceOpLogBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final View vDivider;

    private ItemServiceOpLogBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvAction,
            @NonNull TextView tvDetail,
            @NonNull TextView tvTime,
            @NonNull View vDivider
    ) {
        this.rootView = rootView;
        this.tvAction = tvAction;
        this.tvDetail = tvDetail;
        this.tvTime = tvTime;
        this.vDivider = vDivider;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemServiceOpLogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with a null parent, so the row is never attached and parent-dependent layout
        // attributes on its root are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemServiceOpLogBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with false gives the row parent-appropriate layout params while still
        // returning the row rather than the parent.
        View view = layoutInflater.inflate(R.layout.item_service_op_log, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemServiceOpLogBinding bind(@NonNull View rootView) {
        // Declared outside the block so the catch-all code after it knows which lookup broke out;
        // for a row without tvTime, id is R.id.tvTime there.
        int id;
        missingId:
        {
            // Order matters only for the error: the first null view aborts the remaining lookups
            // and is the one reported.
            id = R.id.tvAction;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tvDetail;
            TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // Every child was found; the root is cast to LinearLayout, which the layout's root is
            // assumed to be.
            return new ItemServiceOpLogBinding(
                    (LinearLayout) rootView,
                    tvAction,
                    tvDetail,
                    tvTime,
                    vDivider
            );
        }
        // Only reached through a break, with id left at the view that could not be found.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
