/*
 * Wraps single Android platform constructors, FloatProperty accessors and one EditorInfo field
 * write in static methods, so call sites reach these platform types through one plain method call.
 * No state is shared and the methods may be called in any order; each returns its one wrapped
 * call's result unchanged.
 */
package androidx.emoji2.text.flatbuffer;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.AdSelectionFromOutcomesConfig;
import android.app.Notification;
import android.media.session.MediaSessionManager;
import android.util.FloatProperty;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import java.util.Map;

public final class Utf8Old$$ExternalSyntheticApiModelOutline0 {

    public static AdSelectionConfig.Builder m() {
        return new AdSelectionConfig.Builder();
    }

    public static AdSelectionFromOutcomesConfig.Builder m_2() {
        return new AdSelectionFromOutcomesConfig.Builder();
    }

    public static Notification.DecoratedMediaCustomViewStyle m_3() {
        return new Notification.DecoratedMediaCustomViewStyle();
    }

    public static MediaSessionManager.RemoteUserInfo m(String packageName, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo m(Map targetMap) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(targetMap);
    }

    /**
     * The value comes back as a boxed Object rather than a primitive float.
     */
    public static Object m(FloatProperty fp, Object object) {
        return fp.get(object);
    }

    public static String m(FloatProperty fp) {
        return fp.getName();
    }

    /**
     * FloatProperty.setValue takes a primitive float, so no boxing is needed here.
     */
    public static void m(FloatProperty fp, Object object, float value) {
        fp.setValue(object, value);
    }

    /**
     * The array reference itself is stored, not copied, so later changes to the caller's array
     * show through in the editor info.
     */
    public static void m(EditorInfo editorInfo, String[] types) {
        editorInfo.contentMimeTypes = types;
    }
}
