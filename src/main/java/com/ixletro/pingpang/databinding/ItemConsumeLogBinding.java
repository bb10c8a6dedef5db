/*
 * Binds the item_consume_log layout: a LinearLayout root with four TextViews and one plain View.
 * Either inflate path builds the tree and passes its root to bind. bind looks up the five ids in a
 * fixed order and builds the binding only when all are present; otherwise it throws with the first
 * missing id. Filling in text and styling are left to the code that holds the binding.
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

public final class ItemConsumeLogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * All five child fields are final and non-null, since bind refuses to construct the binding
     * while any lookup returns null.
     */
    @NonNull
    public final TextView tvDateLine;

    @NonNull
    public final TextView tvResultLine;

    @NonNull
    public final TextView tvTitleLine;

    @NonNull
    public final TextView tvTypeTag;

    /**
     * Typed as plain View, so any view class under the vDivider id satisfies the lookup without a
     * cast failure.
     */
    @NonNull
    public final View vDivider;

    /**
     * Private, so the only entry points are inflate and bind.
     */
    private ItemConsumeLogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDateLine,
            @NonNull TextView tvResultLine, @NonNull TextView tvTitleLine,
            @NonNull TextView tvTypeTag, @NonNull View vDivider) {
        this.rootView = rootView;
        this.tvDateLine = tvDateLine;
        this.tvResultLine = tvResultLine;
        this.tvTitleLine = tvTitleLine;
        this.tvTypeTag = tvTypeTag;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConsumeLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConsumeLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the item root, not parent; parent only
        // contributes LayoutParams here.
        View root = inflater.inflate(R.layout.item_consume_log, parent, false);
        // attachToParent true requires a non-null parent because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConsumeLogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this block with id set to the failing id; falling
        // through to the return means all five were found.
        missingId: {
            id = R.id.tvDateLine;
            // findChildViewById searches beneath rootView and returns null when no view has the
            // id; a view of the wrong class under the id throws ClassCastException here instead.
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

            id = R.id.tvTypeTag;
            TextView tvTypeTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeTag == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all lookups, so a root of another type
            // fails here with ClassCastException.
            return new ItemConsumeLogBinding((LinearLayout) rootView, tvDateLine, tvResultLine,
                    tvTitleLine, tvTypeTag, vDivider);
        }
        // For example, if tvTitleLine is absent, the date and result lookups pass, id holds
        // R.id.tvTitleLine when the break happens, and the message ends with id/tvTitleLine.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
