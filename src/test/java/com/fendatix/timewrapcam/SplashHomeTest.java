/*
 * Tests the splash and home activities under Robolectric by driving clicks, permission results and
 * back presses, then reading the outcome from shadows: the next started intent, the latest toast
 * and dialog, the recorded permission request and the process state. home() must set the
 * permission state on the application before it builds the activity. Each next() call uses up one
 * intent from the shadow's queue, so a second call sees only later starts. back() installs a
 * security manager for one call, so an exit can be observed instead of ending the run.
 */
package com.fendatix.timewrapcam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;

/** Splash and home screen: what each tap, the permission answers and back presses lead to. */
@RunWith(RobolectricTestRunner.class)
public class SplashHomeTest {

    // What the filter and gallery screens need on SDK 35 (robolectric.properties)
    static final String ASK = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * Order and count matter here: the request check compares lists in order, and each faked
     * result array carries one entry per element, five in all.
     */
    static final String[] PERMS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_AUDIO"};

    /**
     * Advances the main looper's fake clock by ms and runs every task that falls due in that span.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the class name for an explicit intent, the action for an intent with no component
     * (such as the permission request, ASK), and null when nothing was started.
     */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    /**
     * The grant state is set first, so the activity sees it from creation on.
     */
    static StartActivity home(boolean granted) {
        if (granted)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        else
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMS);
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void splashWithoutNetworkToastsAndStays() {
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) s.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is set after setup, so the test expects the connection to be checked in delayed
        // work; the 6 s of fake time below lets that work run.
        shadowOf(cm).setActiveNetworkInfo(null);
        idle(6000);
        assertEquals("Please check your internet connections", ShadowToast.getTextOfLatestToast());
        assertNull(next(s));
        assertFalse(s.isFinishing());
    }

    @Test
    public void cardsOpenTheirScreensWhenGranted() {
        StartActivity a = home(true);
        a.findViewById(R.id.lay_start).performClick();
        assertEquals(FilterActivity.class.getName(), next(a));
        a.findViewById(R.id.lay_saved).performClick();
        assertEquals(GalleryActivity.class.getName(), next(a));
        assertNull(shadowOf(a).getLastRequestedPermission());
    }

    @Test
    public void startCardRefusedAsksThenOpensFiltersOnGrant() {
        cardAsksThenOpensOnGrant(R.id.lay_start, FilterActivity.class);
    }

    @Test
    public void savedCardRefusedAsksThenOpensGalleryOnGrant() {
        cardAsksThenOpensOnGrant(R.id.lay_saved, GalleryActivity.class);
    }

    void cardAsksThenOpensOnGrant(int card, Class<?> target) {
        StartActivity a = home(false);
        a.findViewById(card).performClick();
        // A permission request appears as a started intent with the ASK action, and the following
        // call proves it was the only start.
        assertEquals(ASK, next(a));
        assertNull(next(a));
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        // The result call below must pass back this same code, 100.
        assertEquals(100, r.requestCode);
        assertEquals(Arrays.asList(PERMS), Arrays.asList(r.requestedPermissions));
        // The permissions are granted in the shadow as well, so a recheck after the result also
        // passes; the five zeros are PERMISSION_GRANTED, one per entry of PERMS.
        shadowOf(a.getApplication()).grantPermissions(PERMS);
        a.onRequestPermissionsResult(100, PERMS, new int[]{0, 0, 0, 0, 0});
        assertEquals(target.getName(), next(a));
    }

    @Test
    public void settingsCardOpensSettingsWithoutPermissions() {
        StartActivity a = home(false);
        a.findViewById(R.id.lay_setting).performClick();
        assertEquals(SettingActivity.class.getName(), next(a));
        assertNull(shadowOf(a).getLastRequestedPermission());
    }

    @Test
    public void privacyPolicyOpensAndBackImageCloses() {
        StartActivity a = home(false);
        a.findViewById(R.id.privacypolicy).performClick();
        // Robolectric does not launch the started intent, so the privacy screen is built on its
        // own.
        assertEquals(PrivacyPolicyActivity.class.getName(), next(a));
        Activity p = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        p.findViewById(R.id.img_back).performClick();
        assertTrue(p.isFinishing());
    }

    static Dialog refuseForGood(StartActivity a) {
        a.findViewById(R.id.lay_start).performClick();
        assertEquals(ASK, next(a));
        // The five -1s are PERMISSION_DENIED; with no rationale set, a dialog is expected instead
        // of a new request or screen.
        a.onRequestPermissionsResult(100, PERMS, new int[]{-1, -1, -1, -1, -1});
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNull(next(a));
        return d;
    }

    @Test
    public void refusalDialogYesOpensAppDetails() {
        StartActivity a = home(false);
        Dialog d = refuseForGood(a);
        d.findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertFalse(d.isShowing());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        assertEquals("package:" + a.getPackageName(), i.getDataString());
    }

    @Test
    public void refusalDialogNoJustCloses() {
        StartActivity a = home(false);
        Dialog d = refuseForGood(a);
        d.findViewById(R.id.dialog_conform_btn_no).performClick();
        assertFalse(d.isShowing());
        assertNull(next(a));
    }

    @Test
    public void noDialogWhileARationaleCanBeShown() {
        StartActivity a = home(false);
        // A rationale is allowed for the first permission only, and that alone is expected to keep
        // the dialog away; no click comes first.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(PERMS[0], true);
        a.onRequestPermissionsResult(100, PERMS, new int[]{-1, -1, -1, -1, -1});
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * One back press with System.exit turned into a SecurityException, only around this call,
     * so an exit can't end the test JVM. Gives the exit status, or -1 when exit wasn't reached.
     */
    static int back(Activity a) {
        int[] status = {-1};
        // On Java 18 and later, installing a manager at run time needs the JVM started with
        // java.security.manager=allow.
        System.setSecurityManager(new SecurityManager() {
            // Every permission check is allowed, including the one for setSecurityManager(null)
            // below, so only exits are trapped.
            @Override public void checkPermission(Permission p) {}
            @Override public void checkPermission(Permission p, Object c) {}
            @Override public void checkExit(int s) {
                status[0] = s;
                throw new SecurityException("exit " + s);
            }
        });
        try {
            a.onBackPressed();
        } catch (SecurityException e) {
            if (status[0] == -1) throw e;
        } finally {
            // The manager is removed in every case, so later tests run without it.
            System.setSecurityManager(null);
        }
        return status[0];
    }

    @Test
    public void firstBackToastsAndResetsAfter2s() {
        StartActivity a = home(true);
        assertEquals(-1, back(a));
        assertEquals("double tap to exit!", ShadowToast.getTextOfLatestToast());
        // 2000 ms of fake time resets the first press, so the next press warns again instead of
        // exiting: two toasts, and the task stays put.
        idle(2000);
        assertEquals(-1, back(a)); // armed anew, not an exit
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(shadowOf(a).isTaskMovedToBack());
    }

    @Test
    public void secondBackWithin2sLeavesTheApp() {
        StartActivity a = home(true);
        assertEquals(-1, back(a));
        // 1900 ms is still inside the 2 s window, so this press exits with status 1, moves the
        // task back and kills the process without a second toast.
        idle(1900);
        assertEquals(1, back(a));
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
