/*
 * Runs the sign-in screen, which offers Google, VK and email login, a language picker and terms
 * and privacy dialogs. Each successful login sets RESULT_OK and finishes. For Google,
 * signInWithGoogle starts the picker with RC_SIGN_IN, and onActivityResult takes the ID token.
 * firebaseAuthWithGoogle then trades that token with AuthUtils.mAuth and finishes once
 * AuthUtils.initLoggedUser calls back. For VK, the launcher built in onCreate stores the token and
 * finishes whatever the outcome, while email login finishes from the DialogLogWithMail callback.
 * onResume can restart the Google flow through AuthUtils.updateFirebaseUserIfNeeded.
 */
package com.evroria.sportup;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.Dialogs.DialogLogWithMail;
import com.evroria.sportup.Settings.Locales;
import com.evroria.sportup.Settings.Localization;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.GooglePlayServicesAvailable;
import com.evroria.sportup.Utils.Log;
import com.evroria.sportup.databinding.ActivityLoginBinding;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.auth.VKAuthenticationResult;
import com.vk.api.sdk.auth.VKScope;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.stream.Collectors;

import ru.dranotra.italk.webrtc.objects.enums.EAuthProviders;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognise the result of the Google picker
     * intent started in signInWithGoogle.
     */
    private final static int RC_SIGN_IN = 9001;

    /**
     * Assigned unconditionally near the end of onCreate, so it is set before onResume or a click
     * can call signInWithGoogle.
     */
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * One dialog instance is reused for every email attempt; signInWithEmail resets it before each
     * show.
     */
    private final DialogLogWithMail dialogLogWithMail = new DialogLogWithMail();

    /**
     * Created by VK.login in onCreate; onClick launches it with the requested scopes, and its
     * callback handles the outcome.
     */
    private ActivityResultLauncher<Collection<VKScope>> login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoginBinding binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // The email success path mirrors the other providers: it closes the dialog, reports
        // RESULT_OK and closes the screen.
        dialogLogWithMail.setCallback(()->{
            dialogLogWithMail.dismiss();
            setResult(Activity.RESULT_OK);
            Log.I("EMAIL_STATE_SIGNIN_SUCCESS");
            finish();
        });
        // Back presses and outside touches cannot dismiss it, so it closes only through its own
        // controls or the callback above.
        dialogLogWithMail.setCancelable(false);

        binding.tvVersion.setText("3.0.106");

        binding.terms.setOnClickListener(this);
        binding.privacyPolicy.setOnClickListener(this);
        binding.buttonSignInWithVK.setOnClickListener(this);
        binding.buttonSignInMail.setOnClickListener(this);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(SportUpApplication.getAppContext());
        // Clears every value in the default shared preferences each time the login screen is
        // created.
        sharedPref.edit().clear().apply();

        // Without usable Play services the Google button only sends an analytics event and shows a
        // toast, and never starts sign-in.
        if (GooglePlayServicesAvailable.checkPlayServices(this)) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build();

            // Build a GoogleSignInClient with the options specified by gso.
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

            binding.buttonSignInWithGoogle.setOnClickListener(this);
        } else binding.buttonSignInWithGoogle.setOnClickListener(view -> {
            Analytics.send("outdated_gp_services");
            Toast.makeText(this, "Please update Google Services to the latest version", Toast.LENGTH_LONG).show();
        });

        // Each locale's name is shown in its own language with its first letter upper-cased, e.g.
        // "français" becomes "Français". The list keeps the order of Locales.getLocales(), so a
        // spinner position indexes straight back into that array.
        List<String> locales = Arrays.stream(Locales.getLocales())
                .map(locale -> {
                    String localeDisplayName = locale.getDisplayName(locale);
                    return localeDisplayName.substring(0, 1).toUpperCase() + localeDisplayName.substring(1);
                }).collect(Collectors.toList());

        ArrayAdapter<? extends String> adapter = new ArrayAdapter<>(this,
                R.layout.spinner_item, R.id.item, locales);
        binding.spinnerLanguage.setAdapter(adapter);
        binding.spinnerLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Locale selectedLocale = Locales.getLocales()[position];

                Locale oldLocale = InMemoryDataHolder.settings.getLocale();

                // Only the language is compared, so picking a locale with the same language does
                // nothing. This also stops the setSelection call below from firing a second
                // recreate after the activity rebuilds.
                if(!oldLocale.getLanguage().equals(selectedLocale.getLanguage())) {
                    InMemoryDataHolder.settings.setLocale(selectedLocale);
                    InMemoryDataHolder.startupLocale = selectedLocale;
                    Localization.setLocale(selectedLocale);

                    recreate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // getIndex can return null; the spinner selection is then left unchanged.
        Integer currentLocale = Locales.getIndex(InMemoryDataHolder.settings.getLocale());
        InMemoryDataHolder.startupLocale = InMemoryDataHolder.settings.getLocale();
        if(currentLocale != null) {
            binding.spinnerLanguage.setSelection(currentLocale);
        }

        // Build a GoogleSignInClient with the options specified by gso.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // A Success result puts the VK access token into AuthUtils.authorizedUser and persists it.
        // Any other result is treated as Failed and logged. The screen finishes in both cases, but
        // only success sets RESULT_OK, so a failure reaches the caller as the default
        // RESULT_CANCELED.
        login = VK.login(this, result -> {
            if (result instanceof VKAuthenticationResult.Success) {
                VKAuthenticationResult.Success success = (VKAuthenticationResult.Success) result;
                AuthUtils.authorizedUser.setCredentials(success.getToken().getAccessToken(), EAuthProviders.VK);
                AuthUtils.saveVKToken(success.getToken().getAccessToken());
                setResult(Activity.RESULT_OK);
                Log.I("VK_STATE_SIGNIN_SUCCESS");
            } else {
                Log.I(((VKAuthenticationResult.Failed) result).getException().toString());
                Analytics.send("vk_sign_failed");
                Log.I("VK_STATE_SIGNIN_FAILED");
            }
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AuthUtils decides whether to call signInWithGoogle, so returning to this screen can
        // start the Google flow again.
        AuthUtils.updateFirebaseUserIfNeeded(this::signInWithGoogle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // getResult throws ApiException when sign-in failed or was cancelled; that path only
            // logs, and the screen stays open.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.I("firebaseAuthWithGoogle:" + account.getId());
                firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                Analytics.send("google_sign_failed");
                Log.I("Google sign in failed "+ e);
            }
        }
    }

    private void firebaseAuthWithGoogle(String idToken) {
        // Only the Google ID token is used, so the access-token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        AuthUtils.mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        // Sign in success, continue with the signed-in user
                        Log.I("signInWithCredential:success");
                        FirebaseUser user = AuthUtils.mAuth.getCurrentUser();
                        if(user!=null) {
                            Log.I(user.getProviderId() + " " + user.getUid());

                            // The activity finishes only after initLoggedUser calls back. A
                            // missing user or a failed task leaves the screen open for another
                            // attempt.
                            AuthUtils.saveFirebaseToken(true);

                            AuthUtils.initLoggedUser(()-> {
                                setResult(Activity.RESULT_OK);
                                Log.I("GOOGLE_STATE_SIGNIN_SUCCESS");
                                finish();
                            });
                        } else {
                            Analytics.send("google_user_not_found");
                            Log.I("FirebaseUser not found!");
                        }
                    } else {
                        Log.I("signInWithCredential:failure " + task.getException());
                        Analytics.send("google_authentication_failed");
                        Toast.makeText(getApplicationContext(), "Authentication Failed.",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Empty on purpose: back presses are swallowed, so the screen can only be left through one of
     * the sign-in paths.
     */
    @Override
    public void onBackPressed() {
    }

    private void signInWithGoogle() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void signInWithEmail() {
        if(dialogLogWithMail != null) {
            // The isAdded guard keeps a double tap from showing the same fragment twice, and each
            // show uses a fresh random tag.
            if (!dialogLogWithMail.isAdded()) {
                dialogLogWithMail.reset();
                dialogLogWithMail.show(getSupportFragmentManager(), UUID.randomUUID().toString());
            }
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Policy and terms both load a bundled HTML asset into a WebView inside a dialog; the
        // accept button only closes it.
        if (i == R.id.privacyPolicy) {
            Analytics.send("opened_privacy_policy");
            View view = getLayoutInflater().inflate(R.layout.dialog_html, null);
            WebView webView = view.findViewById(R.id.htmlText);
            webView.loadUrl("file:///android_asset/PrivacyPolicy.html");

            new AppDialogBuilder(this)
                    .setTitle(SportUpApplication.getAppContext().getString(R.string.privacy_policy))
                    .setView(view)
                    .setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_accept), (d, s) -> { })
                    .show();
        } else if (i == R.id.terms) {
            Analytics.send("opened_terms_and_conditions");
            View view = getLayoutInflater().inflate(R.layout.dialog_html, null);
            WebView webView = view.findViewById(R.id.htmlText);
            webView.loadUrl("file:///android_asset/TermsAndConditions.html");

            new AppDialogBuilder(this)
                    .setTitle(SportUpApplication.getAppContext().getString(R.string.terms_and_conditions))
                    .setView(view)
                    .setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_accept), (d, s) -> { })
                    .show();
        } else if (i == R.id.buttonSignInWithGoogle) {
            signInWithGoogle();
        } else if (i == R.id.buttonSignInWithVK) {
            // Only the OFFLINE scope is requested.
            login.launch(List.of(VKScope.OFFLINE));
        } else if (i == R.id.buttonSignInMail) {
            signInWithEmail();
        }

    }
}
