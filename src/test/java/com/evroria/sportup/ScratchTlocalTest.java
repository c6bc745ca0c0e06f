package com.evroria.sportup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.evroria.sportup.OffLineMode.Prefs;
import com.evroria.sportup.Utils.AuthUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.dranotra.italk.webrtc.objects.dto.UserDTO;

@RunWith(RobolectricTestRunner.class)
public class ScratchTlocalTest {
    @Test
    public void start() {
        long t = System.currentTimeMillis();
        Prefs.User.update(UserDTO.builder().uuid("me").name("Me").build());
        AuthUtils.saveEmailToken("tok");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f);
        System.out.println("TIME " + (System.currentTimeMillis() - t));
    }
}
