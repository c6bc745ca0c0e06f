/*
 * Inflates every generated view binding class found next to ActivityMainBinding on the test
 * classpath, under the app theme. It fails with one message that lists each binding that threw and
 * why. The GIF library's package is instrumented and its native handle replaced by a shadow, so
 * layouts holding GIF views can inflate in the JVM.
 */
package com.evroria.sportup.databinding;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.evroria.sportup.Fragments.Room.ShadowGifInfoHandle;
import com.evroria.sportup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = ShadowGifInfoHandle.class)
public class LayoutsInflateTest {

    @Test
    public void everyBindingInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Layouts resolve theme attributes, so inflation goes through a context carrying the app
        // theme rather than through the bare activity.
        ContextThemeWrapper themed = new ContextThemeWrapper(activity, R.style.AppTheme);
        LayoutInflater inflater = activity.getLayoutInflater().cloneInContext(themed);
        // Reads the directory holding the compiled ActivityMainBinding and keeps the names ending
        // in Binding.class.
        String[] names = new File(ActivityMainBinding.class.getResource("ActivityMainBinding.class").toURI())
                .getParentFile().list((dir, name) -> name.endsWith("Binding.class"));
        assertTrue("no binding classes found", names.length > 0);
        // Sorted so the list of failures comes out in the same order on every run.
        Arrays.sort(names);
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            String cls = name.substring(0, name.length() - ".class".length());
            try {
                Class<?> c = Class.forName(getClass().getPackage().getName() + "." + cls);
                ViewGroup parent = new FrameLayout(themed);
                try {
                    // Bindings for ordinary layouts offer inflate with an attach flag. Bindings
                    // for merge layouts only offer the two-argument form, which needs a parent, so
                    // that form is the fallback.
                    c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merge) {
                    c.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                }
            } catch (Throwable t) {
                // Reflection wraps what inflation throws in InvocationTargetException, so the
                // cause is what gets recorded. Errors are caught as well, so one bad layout does
                // not stop the others from being tried.
                failures.add(cls + ": " + (t instanceof InvocationTargetException ? t.getCause() : t));
            }
        }
        assertTrue(failures.size() + " of " + names.length + " bindings failed to inflate:\n"
                + String.join("\n", failures), failures.isEmpty());
    }
}
