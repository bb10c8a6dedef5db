/*
 * Binds the item_mine_menu_row layout, a LinearLayout root with an ImageView and two TextViews.
 * FragmentMineBinding uses it for its rowAbout and rowGuide includes. inflate builds the tree and
 * calls bind, which resolves ivIcon, tvSubtitle and tvTitle in that order and builds the binding
 * only when all three exist. Otherwise it throws with the first missing id.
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

public final class ItemMineMenuRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each child field is final and non-null because bind constructs nothing while a lookup
     * returns null.
     */
    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only place an instance is created.
     */
    private ItemMineMenuRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMineMenuRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMineMenuRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the row root instead of parent; attaching, if requested, is
        // done next and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_mine_menu_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMineMenuRowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks out with id still naming the missing view; the return is reached
        // only when all three resolve.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast to LinearLayout comes last, so when FragmentMineBinding passes an
            // include root here, that root must be a LinearLayout or this throws
            // ClassCastException.
            return new ItemMineMenuRowBinding((LinearLayout) rootView, ivIcon, tvSubtitle, tvTitle);
        }
        // For example, if ivIcon resolves but tvSubtitle does not, id holds R.id.tvSubtitle,
        // tvTitle is never looked up, and the message names tvSubtitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
