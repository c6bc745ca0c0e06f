/*
 * Shows FragmentSetUserName full-screen with the action bar hidden, placing it into R.id.frame
 * through FragmentUtils.replace.
 */
package com.evroria.sportup;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evroria.sportup.Fragments.User.FragmentSetUserName;
import com.evroria.sportup.Utils.FragmentUtils;

public class SetUserNameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_user_name);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Runs on first create only; a recreated activity keeps its restored fragment.
        if (savedInstanceState == null) {
            FragmentUtils.replace(this, R.id.frame, new FragmentSetUserName(), null);
        }
    }
}
