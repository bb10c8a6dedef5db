/*
 * Binds the views of the activity_mine_info layout to typed final fields, so callers reach each
 * view without their own id lookups. A caller gets an instance from inflate, which inflates the
 * layout and passes its root to bind, or calls bind directly on a root that is already inflated.
 * bind resolves every required id in a fixed order and either builds the object or throws, so a
 * returned binding has every field set. The fields keep the references found at bind time, and
 * getRoot returns the top LinearLayout.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixletro.pingpang.R;

public final class ActivityMineInfoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUnlock;

  @NonNull
  public final MaterialCardView cardMail;

  @NonNull
  public final EditText etUnlock;

  @NonNull
  public final LinearLayout groupAbout;

  @NonNull
  public final LinearLayout groupGuide;

  @NonNull
  public final LinearLayout groupUnlock;

  @NonNull
  public final LinearLayout stepsMine;

  @NonNull
  public final LinearLayout stepsWorkbench;

  /**
   * Holds the nested binding built from the view with id toolbar, not that view itself.
   */
  @NonNull
  public final IncludeToolbarSubBinding toolbar;

  @NonNull
  public final TextView tvLicenseHint;

  @NonNull
  public final TextView tvLicenseStatus;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvShopId;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWarnBody;

  /**
   * Private, so instances come only from bind, which has already checked that each view argument
   * was found.
   */
  private ActivityMineInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnUnlock,
      @NonNull MaterialCardView cardMail, @NonNull EditText etUnlock,
      @NonNull LinearLayout groupAbout, @NonNull LinearLayout groupGuide,
      @NonNull LinearLayout groupUnlock, @NonNull LinearLayout stepsMine,
      @NonNull LinearLayout stepsWorkbench, @NonNull IncludeToolbarSubBinding toolbar,
      @NonNull TextView tvLicenseHint, @NonNull TextView tvLicenseStatus, @NonNull TextView tvMail,
      @NonNull TextView tvShopId, @NonNull TextView tvVersion, @NonNull TextView tvWarnBody) {
    this.rootView = rootView;
    this.btnUnlock = btnUnlock;
    this.cardMail = cardMail;
    this.etUnlock = etUnlock;
    this.groupAbout = groupAbout;
    this.groupGuide = groupGuide;
    this.groupUnlock = groupUnlock;
    this.stepsMine = stepsMine;
    this.stepsWorkbench = stepsWorkbench;
    this.toolbar = toolbar;
    this.tvLicenseHint = tvLicenseHint;
    this.tvLicenseStatus = tvLicenseStatus;
    this.tvMail = tvMail;
    this.tvShopId = tvShopId;
    this.tvVersion = tvVersion;
    this.tvWarnBody = tvWarnBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container until
    // something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // rather than the inflated root, and bind needs the root. Passing parent still lets the
    // inflater build layout params that suit that parent.
    View root = inflater.inflate(R.layout.activity_mine_info, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the id that was not found.
    missingId: {
      // Lookups stop at the first missing view, so only that one is reported even when several are
      // absent.
      id = R.id.btnUnlock;
      TextView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.cardMail;
      MaterialCardView cardMail = ViewBindings.findChildViewById(rootView, id);
      if (cardMail == null) {
        break missingId;
      }

      id = R.id.etUnlock;
      EditText etUnlock = ViewBindings.findChildViewById(rootView, id);
      if (etUnlock == null) {
        break missingId;
      }

      id = R.id.groupAbout;
      LinearLayout groupAbout = ViewBindings.findChildViewById(rootView, id);
      if (groupAbout == null) {
        break missingId;
      }

      id = R.id.groupGuide;
      LinearLayout groupGuide = ViewBindings.findChildViewById(rootView, id);
      if (groupGuide == null) {
        break missingId;
      }

      id = R.id.groupUnlock;
      LinearLayout groupUnlock = ViewBindings.findChildViewById(rootView, id);
      if (groupUnlock == null) {
        break missingId;
      }

      id = R.id.stepsMine;
      LinearLayout stepsMine = ViewBindings.findChildViewById(rootView, id);
      if (stepsMine == null) {
        break missingId;
      }

      id = R.id.stepsWorkbench;
      LinearLayout stepsWorkbench = ViewBindings.findChildViewById(rootView, id);
      if (stepsWorkbench == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View and only then handed to
      // IncludeToolbarSubBinding.bind, so a missing toolbar is reported here under its own id.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarSubBinding binding_toolbar = IncludeToolbarSubBinding.bind(toolbar);

      id = R.id.tvLicenseHint;
      TextView tvLicenseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseHint == null) {
        break missingId;
      }

      id = R.id.tvLicenseStatus;
      TextView tvLicenseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseStatus == null) {
        break missingId;
      }

      id = R.id.tvMail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tvShopId;
      TextView tvShopId = ViewBindings.findChildViewById(rootView, id);
      if (tvShopId == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvWarnBody;
      TextView tvWarnBody = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnBody == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityMineInfoBinding((LinearLayout) rootView, btnUnlock, cardMail, etUnlock,
          groupAbout, groupGuide, groupUnlock, stepsMine, stepsWorkbench, binding_toolbar,
          tvLicenseHint, tvLicenseStatus, tvMail, tvShopId, tvVersion, tvWarnBody);
    }
    // Reached only through a break, so id names the missing view. For example, if btnUnlock is
    // found but cardMail is not, id is R.id.cardMail and the message ends with that id's full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
