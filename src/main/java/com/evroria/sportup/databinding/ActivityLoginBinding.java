/*
 * Binds the views of the activity_login layout, whose ConstraintLayout root holds three sign-in
 * buttons, two LinearLayouts, a Spinner and several TextViews. inflate creates the tree and passes
 * its root to bind, and bind fills a holder of final fields in a fixed order. Twelve of the fields
 * come from id lookups and one is the root itself. The first lookup that finds nothing stops the
 * work and turns into a NullPointerException carrying that view's resource name.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.evroria.sportup.R;

/**
 * Holds thirteen public view fields plus the root; relativeLayout is not a separate child but the
 * root cast to ConstraintLayout, so it and getRoot() return the same object.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSignInMail;

  /**
   * SignInButton is the Google Play services sign-in widget, so the view under this id must be
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SignInButton buttonSignInWithGoogle;

  @NonNull
  public final AppCompatButton buttonSignInWithVK;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout loginMethods;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final Spinner spinnerLanguage;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already passed
   * its lookup.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSignInMail, @NonNull SignInButton buttonSignInWithGoogle,
      @NonNull AppCompatButton buttonSignInWithVK, @NonNull LinearLayout llLanguage,
      @NonNull LinearLayout loginMethods, @NonNull TextView privacyPolicy,
      @NonNull ConstraintLayout relativeLayout, @NonNull Spinner spinnerLanguage,
      @NonNull TextView terms, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView tvLanguage, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.buttonSignInMail = buttonSignInMail;
    this.buttonSignInWithGoogle = buttonSignInWithGoogle;
    this.buttonSignInWithVK = buttonSignInWithVK;
    this.llLanguage = llLanguage;
    this.loginMethods = loginMethods;
    this.privacyPolicy = privacyPolicy;
    this.relativeLayout = relativeLayout;
    this.spinnerLanguage = spinnerLanguage;
    this.terms = terms;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvLanguage = tvLanguage;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root rather than parent, which bind needs
    // because it casts that root to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run in field order, so when several views are missing the exception names the
    // earliest; for example, with both terms and tvVersion absent, the message cites terms.
    missingId: {
      id = R.id.buttonSignInMail;
      AppCompatButton buttonSignInMail = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignInMail == null) {
        break missingId;
      }

      id = R.id.buttonSignInWithGoogle;
      SignInButton buttonSignInWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignInWithGoogle == null) {
        break missingId;
      }

      id = R.id.buttonSignInWithVK;
      AppCompatButton buttonSignInWithVK = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignInWithVK == null) {
        break missingId;
      }

      id = R.id.llLanguage;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.loginMethods;
      LinearLayout loginMethods = ViewBindings.findChildViewById(rootView, id);
      if (loginMethods == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      // No lookup and no null check: relativeLayout is the root itself, and this cast throws
      // ClassCastException for a non-ConstraintLayout root, but only once the six lookups above
      // have succeeded.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.spinnerLanguage;
      Spinner spinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and relativeLayout refer to the
      // same view.
      return new ActivityLoginBinding((ConstraintLayout) rootView, buttonSignInMail,
          buttonSignInWithGoogle, buttonSignInWithVK, llLanguage, loginMethods, privacyPolicy,
          relativeLayout, spinnerLanguage, terms, textView, textView2, tvLanguage, tvVersion);
    }
    // id holds the last id tried, which is exactly the one that came back null, since every
    // successful lookup moves on to assign the next id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
