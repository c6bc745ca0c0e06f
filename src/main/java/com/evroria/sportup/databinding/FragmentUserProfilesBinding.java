/*
 * Binds the fragment_user_profiles layout: a NestedScrollView holding a birthday button, a remove
 * button, two fragment containers, five spinners, three text views and two Material text inputs.
 * The inflate overloads build the view tree and pass its root to bind. Bind looks up the fourteen
 * children in a fixed order and creates the binding only when all of them are present. The first
 * absent view stops the lookups and is reported by resource name in a NullPointerException, so a
 * partly filled binding is never returned.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.evroria.sportup.R;

@SuppressWarnings("all")
public final class FragmentUserProfilesBinding implements ViewBinding {
  /**
   * The scroll container is the root; getRoot returns it typed as NestedScrollView rather than as
   * a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button birthdayPicker;

  @NonNull
  public final ImageButton btRemove;

  /**
   * This field and fragmentHeartRateZones are both FragmentContainerView hosts; the binding only
   * holds the containers and adds no fragment to them.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final FragmentContainerView fragmentHeartRateZones;

  @NonNull
  public final Spinner spinnerCountry;

  @NonNull
  public final Spinner spinnerLanguage;

  @NonNull
  public final Spinner spinnerSpeed;

  @NonNull
  public final Spinner spinnerUnits;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvMapSettings;

  @NonNull
  public final Spinner userGender;

  /**
   * The height and weight fields are typed as the Material TextInputEditText. A view of another
   * type under these ids would fail the implicit cast of the findChildViewById result in bind with
   * a ClassCastException.
   */
  @NonNull
  public final TextInputEditText userHeight;

  @NonNull
  public final TextInputEditText userWeight;

  private FragmentUserProfilesBinding(@NonNull NestedScrollView rootView,
      @NonNull Button birthdayPicker, @NonNull ImageButton btRemove,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull FragmentContainerView fragmentHeartRateZones, @NonNull Spinner spinnerCountry,
      @NonNull Spinner spinnerLanguage, @NonNull Spinner spinnerSpeed, @NonNull Spinner spinnerUnits,
      @NonNull TextView tvCountry, @NonNull TextView tvLanguage, @NonNull TextView tvMapSettings,
      @NonNull Spinner userGender, @NonNull TextInputEditText userHeight,
      @NonNull TextInputEditText userWeight) {
    this.rootView = rootView;
    this.birthdayPicker = birthdayPicker;
    this.btRemove = btRemove;
    this.fragmentContainerView = fragmentContainerView;
    this.fragmentHeartRateZones = fragmentHeartRateZones;
    this.spinnerCountry = spinnerCountry;
    this.spinnerLanguage = spinnerLanguage;
    this.spinnerSpeed = spinnerSpeed;
    this.spinnerUnits = spinnerUnits;
    this.tvCountry = tvCountry;
    this.tvLanguage = tvLanguage;
    this.tvMapSettings = tvMapSettings;
    this.userGender = userGender;
    this.userHeight = userHeight;
    this.userWeight = userWeight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is left to addView so the returned
    // view is the NestedScrollView root and not the parent. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_user_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfilesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing the one reported is the
      // earliest here. For example, with both btRemove and userWeight absent the message names
      // btRemove.
      id = R.id.birthdayPicker;
      Button birthdayPicker = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPicker == null) {
        break missingId;
      }

      id = R.id.btRemove;
      ImageButton btRemove = ViewBindings.findChildViewById(rootView, id);
      if (btRemove == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.fragmentHeartRateZones;
      FragmentContainerView fragmentHeartRateZones = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHeartRateZones == null) {
        break missingId;
      }

      id = R.id.spinnerCountry;
      Spinner spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.spinnerLanguage;
      Spinner spinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      id = R.id.spinnerSpeed;
      Spinner spinnerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpeed == null) {
        break missingId;
      }

      id = R.id.spinnerUnits;
      Spinner spinnerUnits = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUnits == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvMapSettings;
      TextView tvMapSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvMapSettings == null) {
        break missingId;
      }

      id = R.id.userGender;
      Spinner userGender = ViewBindings.findChildViewById(rootView, id);
      if (userGender == null) {
        break missingId;
      }

      id = R.id.userHeight;
      TextInputEditText userHeight = ViewBindings.findChildViewById(rootView, id);
      if (userHeight == null) {
        break missingId;
      }

      id = R.id.userWeight;
      TextInputEditText userWeight = ViewBindings.findChildViewById(rootView, id);
      if (userWeight == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found their views; the cast requires the root to
      // be a NestedScrollView, or a ClassCastException follows.
      return new FragmentUserProfilesBinding((NestedScrollView) rootView, birthdayPicker, btRemove,
          fragmentContainerView, fragmentHeartRateZones, spinnerCountry, spinnerLanguage,
          spinnerSpeed, spinnerUnits, tvCountry, tvLanguage, tvMapSettings, userGender, userHeight,
          userWeight);
    }
    // getResourceName gives the package:type/entry form, e.g.
    // "com.evroria.sportup:id/userWeight" when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
