/*
 * Robolectric tests of the shared helpers: NativeEventLog's two log sinks and name mapping,
 * H5GameLog's debug levels and toasts, CreateDialog's single progress dialog, EzwanSignInMgr's
 * stored allAllowed flag, and calls into Utf8Old$$ExternalSyntheticApiModelOutline0. Results are
 * checked through Robolectric's captured logs, toasts and dialogs.
 */
package com.lorvedor.bangbangboss;

import static com.lorvedor.bangbangboss.MainActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Region;
import android.os.Looper;
import android.util.FloatProperty;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.emoji2.text.flatbuffer.Utf8Old$$ExternalSyntheticApiModelOutline0;

import com.lorvedor.bangbangboss.signin.EzwanSDK;
import com.lorvedor.bangbangboss.signin.EzwanSignInMgr;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void eventLogReachesBothSinksAndDropsWithoutContextOrActivity() {
        Context app = RuntimeEnvironment.getApplication();
        NativeEventLog.log(app, "rate", null);
        assertTrue(logged("FA", "Logging event: rate"));
        // With an application context, which is not an Activity, the event reaches only the FA
        // tag.
        assertFalse("no activity yet, no Facebook logger", logged("AppEvents", "rate"));

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The activity is built but never set up, and that is enough for the AppEvents tag to
        // appear, here under fb_mobile_rate.
        NativeEventLog.log(activity, "evaluate", null);
        assertTrue(logged("AppEvents", "Logging event: fb_mobile_rate"));
        // A name with no mapping passes through unchanged.
        assertEquals("custom", NativeEventLog.mapToFacebookEvent("custom"));

        // A null context drops the event before either sink logs it.
        NativeEventLog.log(null, "dropped", null);
        assertFalse(logged("FA", "dropped"));
    }

    @Test
    public void debugLevelsChooseLogAndToast() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // At this level Toast only logs, as Toast:text under H5GAME-GDSDK. showLogE logs under
        // that tag plus an underscore and its first argument, so "pay" gives the tag
        // H5GAME-GDSDK_pay and the message "pay : failed".
        H5GameLog.setDebug(H5GameLog.SHOW_LEVEL_ONLY_LOG);
        H5GameLog.Toast(app, "hidden");
        H5GameLog.showLogE("pay", "failed");
        assertNull(ShadowToast.getLatestToast());
        assertTrue(logged("H5GAME-GDSDK", "Toast:hidden"));
        assertTrue(logged("H5GAME-GDSDK_pay", "pay : failed"));

        H5GameLog.setDebug(true);
        H5GameLog.Toast(app, "shown");
        assertEquals("shown", ShadowToast.getTextOfLatestToast());
        // A toast from a non-main thread must not block its caller. Its text appears only after
        // the main looper runs, so Toast hands the work to the main thread.
        Thread worker = new Thread(() -> H5GameLog.Toast(app, "from worker"));
        // As a daemon, a hung worker cannot keep the test JVM alive, and join waits at most 5000
        // ms.
        worker.setDaemon(true);
        worker.start();
        worker.join(5000);
        assertFalse("the worker returns", worker.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("from worker", ShadowToast.getTextOfLatestToast());

        // Level -1 silences even warnings.
        H5GameLog.setDebug(-1);
        H5GameLog.showLogW("quiet");
        assertFalse(logged("H5GAME-GDSDK", "quiet"));
    }

    @Test
    public void progressReplacesTheOneShowingAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CreateDialog.showProgress(activity, "one", false);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog first = ShadowDialog.getLatestDialog();
        // A second show replaces the first dialog rather than stacking on it.
        CreateDialog.showProgress(activity, "two", false);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        CreateDialog.hiddenProgress();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        CreateDialog.showProgress(activity, "three", false);
        // Both calls run before the looper idles, so a hide issued right after a show must still
        // leave nothing showing.
        CreateDialog.hiddenProgress();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a hide right after a show leaves nothing up", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void allAllowedFlagIsStored() {
        EzwanSDK.getInstance().init(Robolectric.buildActivity(Activity.class).get());
        // The flag reads false until editAllAllowed stores it; init runs before the flag is read
        // or written.
        assertFalse(EzwanSignInMgr.getIsAllAllowed());
        EzwanSignInMgr.editAllAllowed();
        assertTrue(EzwanSignInMgr.getIsAllAllowed());
    }

    @Test
    public void platformWrappersReachTheirTypes() {
        assertTrue(Utf8Old$$ExternalSyntheticApiModelOutline0.m() != null);
        assertTrue(Utf8Old$$ExternalSyntheticApiModelOutline0.m_2() != null);
        assertTrue(Utf8Old$$ExternalSyntheticApiModelOutline0.m_3() != null);
        assertEquals("pkg", Utf8Old$$ExternalSyntheticApiModelOutline0.m("pkg", 1, 2).getPackageName());
        assertEquals(1, Utf8Old$$ExternalSyntheticApiModelOutline0.m(
                Collections.singletonMap(new Region(0, 0, 1, 1), new View(RuntimeEnvironment.getApplication()))).getRegionCount());

        // The one-slot array is the object that the anonymous FloatProperty reads and writes, so
        // reading back 2f shows that the set went through setValue.
        float[] box = {0f};
        FloatProperty<float[]> property = new FloatProperty<float[]>("x") {
            @Override
            public void setValue(float[] object, float value) {
                object[0] = value;
            }

            @Override
            public Float get(float[] object) {
                return object[0];
            }
        };
        Utf8Old$$ExternalSyntheticApiModelOutline0.m(property, box, 2f);
        assertEquals(2f, (Float) Utf8Old$$ExternalSyntheticApiModelOutline0.m(property, box), 0f);
        assertEquals("x", Utf8Old$$ExternalSyntheticApiModelOutline0.m(property));

        EditorInfo info = new EditorInfo();
        String[] types = {"image/png"};
        Utf8Old$$ExternalSyntheticApiModelOutline0.m(info, types);
        // assertSame requires the very array passed in, not a copy.
        assertSame(types, info.contentMimeTypes);
    }
}
