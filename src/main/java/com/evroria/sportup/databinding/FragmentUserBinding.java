/*
 * Gives typed access to the views of the fragment_user layout, including a nested
 * SubscriptionInfoBinding for the view under R.id.subscription. Either inflate overload inflates
 * the layout and optionally attaches it. bind then resolves each view by id in field order, builds
 * the nested binding as soon as its view is found, and finally calls the private constructor. A
 * missing id ends bind with a NullPointerException naming that id, so a returned binding never
 * holds a null view field.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.evroria.sportup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btDonate;

  @NonNull
  public final CircleImageView civPhoto;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llSaveAndDonate;

  @NonNull
  public final LinearLayout rlContact;

  /**
   * A binding, not a View: holds what SubscriptionInfoBinding.bind returned for the view found
   * under R.id.subscription.
   */
  @NonNull
  public final SubscriptionInfoBinding subscription;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextInputEditText userName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after every lookup succeeded. Several parameters share the LinearLayout
   * type, so swapping linearLayout, llSaveAndDonate and rlContact in the call would compile but
   * attach fields to the wrong views.
   */
  private FragmentUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btDonate, @NonNull CircleImageView civPhoto,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llSaveAndDonate,
      @NonNull LinearLayout rlContact, @NonNull SubscriptionInfoBinding subscription,
      @NonNull TabLayout tabLayout, @NonNull TextView tvVersion,
      @NonNull TextInputEditText userName, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btDonate = btDonate;
    this.civPhoto = civPhoto;
    this.linearLayout = linearLayout;
    this.llSaveAndDonate = llSaveAndDonate;
    this.rlContact = rlContact;
    this.subscription = subscription;
    this.tabLayout = tabLayout;
    this.tvVersion = tvVersion;
    this.userName = userName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's ConstraintLayout root, not parent.
    // Attaching happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btDonate;
      AppCompatButton btDonate = ViewBindings.findChildViewById(rootView, id);
      if (btDonate == null) {
        break missingId;
      }

      id = R.id.civPhoto;
      CircleImageView civPhoto = ViewBindings.findChildViewById(rootView, id);
      if (civPhoto == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llSaveAndDonate;
      LinearLayout llSaveAndDonate = ViewBindings.findChildViewById(rootView, id);
      if (llSaveAndDonate == null) {
        break missingId;
      }

      id = R.id.rlContact;
      LinearLayout rlContact = ViewBindings.findChildViewById(rootView, id);
      if (rlContact == null) {
        break missingId;
      }

      id = R.id.subscription;
      // Fetched as a plain View because only its binding is kept. The null check runs first, so a
      // missing view is reported under R.id.subscription.
      View subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }
      // Built before tabLayout, tvVersion, userName and viewPager are looked up. Anything
      // SubscriptionInfoBinding.bind throws therefore leaves this method before those views are
      // checked, and a missing view among them goes unreported.
      SubscriptionInfoBinding binding_subscription = SubscriptionInfoBinding.bind(subscription);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.userName;
      TextInputEditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another root class throws ClassCastException
      // here, after all lookups have succeeded.
      return new FragmentUserBinding((ConstraintLayout) rootView, btDonate, civPhoto, linearLayout,
          llSaveAndDonate, rlContact, binding_subscription, tabLayout, tvVersion, userName,
          viewPager);
    }
    // Only reached through a break; getResourceName gives the package:type/entry name of the
    // failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
