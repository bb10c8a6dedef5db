/*
 * Binds the item_guide_step layout, a LinearLayout root holding a divider view and two TextViews.
 * inflate builds the tree and passes the root to bind. bind resolves divider, tvBody and tvTag in
 * that order and constructs the binding only when all three are found, otherwise throwing with the
 * first missing id.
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

public final class ItemGuideStepBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as a plain View, so the lookup accepts whatever view class carries the divider id.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvTag;

    /**
     * Private, so every instance has passed the three lookups in bind.
     */
    private ItemGuideStepBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull TextView tvBody, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.divider = divider;
        this.tvBody = tvBody;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGuideStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGuideStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the item root; attaching is done separately
        // next and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_guide_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGuideStepBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks out with id still set to the missing id; the return inside is
        // reached only when all three views resolve.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tvBody;
            TextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }

            id = R.id.tvTag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, so a root of another type throws
            // ClassCastException after the lookups have succeeded.
            return new ItemGuideStepBinding((LinearLayout) rootView, divider, tvBody, tvTag);
        }
        // For example, if divider resolves but tvBody does not, id holds R.id.tvBody, tvTag is
        // never looked up, and the message names tvBody.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
