/*
 * Binds the views of a member recharge dialog: two editable amount fields, a gift hint, the member
 * name and the cancel and confirm buttons, under a FrameLayout root. inflate inflates the layout
 * and passes the root to bind. bind looks up each of the six child views by id and returns an
 * instance only when all are present. Otherwise it throws with the missing id's name.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixletro.pingpang.R;

/**
 * 会员充值弹窗 View Binding（对应 dialog_recharge_amount.xml）。
 */
public final class DialogRechargeAmountBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnConfirm;

    /**
     * etActual and etAmount are EditText fields; reading and parsing their text is left to the
     * code that uses this binding.
     */
    @NonNull
    public final EditText etActual;

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final TextView tvGiftHint;

    @NonNull
    public final TextView tvMemberName;

    /**
     * Private; bind calls it only once each argument has been found.
     */
    private DialogRechargeAmountBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnCancel,
            @NonNull MaterialButton btnConfirm, @NonNull EditText etActual, @NonNull EditText etAmount,
            @NonNull TextView tvGiftHint, @NonNull TextView tvMemberName) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.etActual = etActual;
        this.etAmount = etAmount;
        this.tvGiftHint = tvGiftHint;
        this.tvMemberName = tvMemberName;
    }

    /**
     * Covariant override giving the FrameLayout root directly.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent; the caller attaches the result.
     */
    @NonNull
    public static DialogRechargeAmountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRechargeAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is always false here so the returned view is the inflated root; attaching happens
        // in the next step.
        View root = inflater.inflate(R.layout.dialog_recharge_amount, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRechargeAmountBinding bind(@NonNull View rootView) {
        // Always holds the id most recently looked up, which after a break is the missing one.
        int id;
        // Breaking out of this block skips construction and goes straight to the exception.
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
            id = R.id.etActual;
            EditText etActual = ViewBindings.findChildViewById(rootView, id);
            if (etActual == null) {
                break missingId;
            }
            id = R.id.etAmount;
            EditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }
            id = R.id.tvGiftHint;
            TextView tvGiftHint = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftHint == null) {
                break missingId;
            }
            id = R.id.tvMemberName;
            TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberName == null) {
                break missingId;
            }
            // Only reached with all six views present; the root must be a FrameLayout for the
            // cast.
            return new DialogRechargeAmountBinding((FrameLayout) rootView, btnCancel, btnConfirm, etActual, etAmount,
                    tvGiftHint, tvMemberName);
        }
        // Example: with tvGiftHint absent, the first four lookups succeed, id stays at
        // R.id.tvGiftHint, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
