/*
 * Binds the views of a confirmation dialog layout: a title, five text lines and the cancel and
 * confirm buttons, each held in a final field. inflate inflates the layout and hands the root to
 * bind. bind looks up all eight views by id and builds the instance only if every one is found.
 * Otherwise it throws with the name of the first missing id.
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

import com.google.android.material.button.MaterialButton;
import com.ixletro.pingpang.R;

/**
 * 操作确认弹窗 View Binding（对应 dialog_action_confirm.xml）。
 */
public final class DialogActionConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnConfirm;

    @NonNull
    public final TextView tvLine1;

    @NonNull
    public final TextView tvLine2;

    @NonNull
    public final TextView tvLine3;

    @NonNull
    public final TextView tvLine4;

    @NonNull
    public final TextView tvLine5;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is its only caller, so each argument has already been checked for null before
     * it is stored.
     */
    private DialogActionConfirmBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancel,
            @NonNull MaterialButton btnConfirm, @NonNull TextView tvLine1, @NonNull TextView tvLine2,
            @NonNull TextView tvLine3, @NonNull TextView tvLine4, @NonNull TextView tvLine5,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvLine1 = tvLine1;
        this.tvLine2 = tvLine2;
        this.tvLine3 = tvLine3;
        this.tvLine4 = tvLine4;
        this.tvLine5 = tvLine5;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrowed return type gives callers the LinearLayout root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the dialog content is returned unattached for the caller to place.
     */
    @NonNull
    public static DialogActionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogActionConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is forced to false so the returned view is the inflated root and not the parent;
        // attaching, when requested, is done in the next step.
        View root = inflater.inflate(R.layout.dialog_action_confirm, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogActionConfirmBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the view that was not found.
        int id;
        // Any break leaves this block, skips construction and reaches the exception below.
        missingId: {
            id = R.id.btnCancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnConfirm;
            MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.tvLine1;
            TextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLine1 == null) {
                break missingId;
            }
            id = R.id.tvLine2;
            TextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLine2 == null) {
                break missingId;
            }
            id = R.id.tvLine3;
            TextView tvLine3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLine3 == null) {
                break missingId;
            }
            id = R.id.tvLine4;
            TextView tvLine4 = ViewBindings.findChildViewById(rootView, id);
            if (tvLine4 == null) {
                break missingId;
            }
            id = R.id.tvLine5;
            TextView tvLine5 = ViewBindings.findChildViewById(rootView, id);
            if (tvLine5 == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only when all eight views are found; the cast needs a LinearLayout root.
            return new DialogActionConfirmBinding((LinearLayout) rootView, btnCancel, btnConfirm, tvLine1, tvLine2,
                    tvLine3, tvLine4, tvLine5, tvTitle);
        }
        // Example: if tvLine4 is absent, the lookups for btnCancel through tvLine3 succeed, the
        // break leaves id at R.id.tvLine4, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
