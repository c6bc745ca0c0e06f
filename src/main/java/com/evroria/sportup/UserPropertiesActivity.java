/*
 * Hosts FragmentUser in R.id.frame, adding it in a transaction on first creation only.
 */
package com.evroria.sportup;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evroria.sportup.Fragments.User.FragmentUser;

public class UserPropertiesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_properties);

        // On recreation the fragment manager restores FragmentUser itself, and adding another here
        // would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frame, new FragmentUser());

        // Runs the transaction at once and does not throw if state was already saved.
        transaction.commitNowAllowingStateLoss();
    }
}
