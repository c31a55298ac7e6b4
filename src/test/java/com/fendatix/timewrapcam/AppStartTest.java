/*
 * The intent the splash screen started is reused to build the home activity, so the home screen
 * sees the same intent Android would deliver. print walks the view tree depth-first and prints the
 * text of every visible TextView that has text, indented by two spaces.
 */
package com.fendatix.timewrapcam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as Android does (MyApplication, then the launcher SplashActivity), lets the
 * splash delay pass and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensTheHomeScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs every main-looper message due within 6000 ms, so the splash screen's delayed start
        // must fall inside that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));

        // If nothing was started, getNextStartedActivity returns null and getComponent throws
        // before the assertion runs.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        print(home.getWindow().getDecorView());
    }

    static void print(View view) {
        // Returning here skips the whole subtree, so children of a hidden group are never printed
        // even if they are visible themselves.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
