/*
 * Robolectric tests that call small compatibility helpers, a few ad-SDK objects and UI click
 * targets directly, then assert on the fields and platform objects those calls change. Most tests
 * build their own objects and use Robolectric shadows to seed platform state, such as exit records
 * or queued main-looper messages, before calling the code under test. The flag map reached through
 * u1.r_2.d.c is static. The one test that fills it clears it again in a finally block, so later
 * tests start with it empty.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import com.google.android.gms.internal.ads.G7;
import com.google.android.gms.internal.ads.I1;
import com.google.android.gms.internal.ads.Il;
import com.google.android.gms.internal.ads.Ml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.calc.ClickHandler;
import endicon.DropdownDelegate;
import endicon.DropdownHolder;
import ru.melsano.cableselection.R;

@RunWith(RobolectricTestRunner.class)
public class CompatAndAdsTest {

    @Test
    public void initTimeoutIsReportedOnlyWhileUnfinished() {
        Ml owner = new Ml();
        // d is stamped with the current elapsed-realtime reading before either run, and c decides
        // which of the two outcomes the same run call produces.
        owner.d = SystemClock.elapsedRealtime();
        owner.c = true;
        // While c is true, the run is expected to record no status at all.
        new Il(owner, 0).run();
        assertTrue(owner.statuses.isEmpty());
        owner.c = false;
        new Il(owner, 0).run();
        // One unfinished run leaves exactly one entry in each place the test counts: the status
        // list, the status map under the MobileAds key, l.b and e.errors.
        assertEquals("com.google.android.gms.ads.MobileAds 0 Timeout. false", owner.statuses.get(0));
        assertEquals("timeout", owner.o.statuses.get("com.google.android.gms.ads.MobileAds"));
        assertEquals(1, owner.l.b.size());
        assertEquals(1, owner.e.errors.size());
        // These last two checks only read the separator characters held by two static matchers on
        // I1.
        assertEquals(':', I1.d.matcher.c);
        assertEquals('*', I1.e.matcher.c);
    }

    @Test
    public void initFinishedFlushesTheEventLogOnceWhenFlagged() {
        Ml owner = new Ml();
        // With the flag map empty, the run sends nothing through l.f but still sets b.
        new Il(owner, 1).run();
        assertTrue(owner.l.f.sent.isEmpty());
        assertTrue(owner.b);
        // This flag map is reached through a static chain, so the O1 entry put here would leak
        // into later tests unless the finally block clears it.
        G7 flags = u1.r_2.d.c;
        flags.values.put(G7.O1, true);
        try {
            owner = new Ml();
            // One event is queued before the runs. After two runs with O1 set there are two
            // completions but only two sent entries, with init_finished at index 1, which is the
            // single flush the test name refers to.
            owner.l.a("adapter", "ready");
            new Il(owner, 1).run();
            new Il(owner, 1).run();
            assertEquals(2, owner.l.f.sent.size());
            assertEquals("init_finished", owner.l.f.sent.get(1).get("action"));
            assertEquals(2, owner.o.completions);
        } finally {
            flags.values.clear();
        }
    }

    @Test
    public void backCompatReadsTheMessengerAndRegistersAtOverlayPriority() {
        // The Messenger wraps a main-looper handler only so that a real instance can travel
        // through the Intent extra and come back as the same object.
        Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()));
        assertSame(messenger, BackCompatHelper.getClientCallbackMessenger(
                new Intent().putExtra("ClientCallbackMessenger", messenger)));
        // An Intent without the extra gives null rather than throwing.
        assertNull(BackCompatHelper.getClientCallbackMessenger(new Intent()));
        List<Object> registered = new ArrayList<>();
        OnBackInvokedCallback callback = () -> { };
        // The hand-written dispatcher records the priority and then the callback, so index 0 holds
        // the priority and index 1 the callback.
        BackCompatHelper.registerBackCallback(new OnBackInvokedDispatcher() {
            @Override
            public void registerOnBackInvokedCallback(int priority, OnBackInvokedCallback c) {
                registered.add(priority);
                registered.add(c);
            }

            @Override
            public void unregisterOnBackInvokedCallback(OnBackInvokedCallback c) {
            }
        }, callback);
        assertEquals(OnBackInvokedDispatcher.PRIORITY_OVERLAY, registered.get(0));
        assertSame(callback, registered.get(1));
    }

    @Test
    public void sdkExtensionsAndExitReasons() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow seeds one exit record with pid 42, so the helper has a known entry to return
        // from the manager.
        shadowOf(manager).addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder()
                .setPid(42).setReason(ApplicationExitInfo.REASON_CRASH).build());
        List reasons = SdkExtensionsHelper.getHistoricalExitReasons(manager);
        assertEquals(42, ((ApplicationExitInfo) reasons.get(0)).getPid());
        // The extension-version calls are only checked to be non-negative, not for any particular
        // value.
        assertTrue(SdkExtensionsHelper.getExtensionVersion30() >= 0);
        assertTrue(SdkExtensionsHelper.getExtensionVersion31() >= 0);
        assertTrue(SdkExtensionsHelper.getBackInvokeExtensionVersion() >= 0);
    }

    @Test
    public void nodeInfoHelperWrapsAndReadsTheNewerCalls() {
        AccessibilityNodeInfo sealed = AccessibilityNodeInfo.obtain();
        sealed.setSealed(true);
        // Both lookups on a fresh sealed node that has no children and no parent are expected to
        // return null.
        assertNull(NodeInfoHelper.getChildAt(sealed, 0, 0));
        assertNull(NodeInfoHelper.getParentAt(sealed, 0));
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        // Giving the item two different titles lets each getter be checked against its own value.
        AccessibilityNodeInfo.CollectionItemInfo item =
                new AccessibilityNodeInfo.CollectionItemInfo.Builder()
                        .setRowTitle("row").setColumnTitle("column").build();
        assertEquals("row", NodeInfoHelper.getRowTitle2(item));
        assertEquals("column", NodeInfoHelper.getColumnTitle2(item));
        NodeInfoHelper.setUniqueId(node, "id-1");
        assertEquals("id-1", NodeInfoHelper.getUniqueId(node));
        NodeInfoHelper.setTextSelectable(node, true);
        assertTrue(NodeInfoHelper.isTextSelectable(node));
        // The arguments are positional, and the assertions pin only two of them: "Cu" comes back
        // as the row title and 3 as the row index of the wrapped info.
        CollectionItemWrapper built =
                NodeInfoHelper.buildCollectionItemInfo(true, 2, 3, 1, 1, true, "Cu", "2.5 mm²");
        assertEquals("Cu", NodeInfoHelper.getRowTitle2(built.info));
        assertEquals(3, built.info.getRowIndex());
    }

    @Test
    public void nodeProvidersDelegateAndPassNullsThrough() {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        // The provider answers only id 1, focus 1 and ACTION_CLICK, so every other input takes the
        // null or false path through the adapter.
        AccessibilityNodeProviderCompat provider = new AccessibilityNodeProviderCompat() {
            @Override
            public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int id) {
                return id == 1 ? AccessibilityNodeInfoCompat.wrap(node) : null;
            }

            @Override
            public AccessibilityNodeInfoCompat findFocus(int focus) {
                return focus == 1 ? AccessibilityNodeInfoCompat.wrap(node) : null;
            }

            @Override
            public boolean performAction(int id, int action, Bundle arguments) {
                return action == AccessibilityNodeInfo.ACTION_CLICK;
            }
        };
        NodeProviderAdapter adapter = new NodeProviderWrapper(provider);
        // assertSame shows that the adapter hands back the very platform node the compat object
        // wraps, not a copy.
        assertSame(node, adapter.createAccessibilityNodeInfo(1));
        assertNull(adapter.createAccessibilityNodeInfo(2));
        assertSame(node, adapter.findFocus(1));
        assertNull(adapter.findFocus(2));
        // The provider keeps the compat default for text search, and the adapter is expected to
        // pass that null result through unchanged.
        assertNull(adapter.findAccessibilityNodeInfosByText("x", 1));
        assertTrue(adapter.performAction(1, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertFalse(adapter.performAction(1, AccessibilityNodeInfo.ACTION_FOCUS, null));
    }

    @Test
    public void touchExplorationHidesTheContainerWhileExploring() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View container = new View(activity);
        DropdownDelegate delegate = new DropdownDelegate(
                new DropdownHolder(new AutoCompleteTextView(activity), container));
        TouchExplorationListener listener = new TouchExplorationListener(delegate);
        // Turning exploration on sets the container to NO. Turning it off sets YES, not the
        // container's earlier AUTO.
        listener.onTouchExplorationStateChanged(true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, container.getImportantForAccessibility());
        listener.onTouchExplorationStateChanged(false);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, container.getImportantForAccessibility());
        // Listeners over the same delegate instance compare equal and have equal hash codes, while
        // a listener over a different delegate does not.
        assertEquals(listener, new TouchExplorationListener(delegate));
        assertEquals(listener.hashCode(), new TouchExplorationListener(delegate).hashCode());
        assertNotEquals(listener, new TouchExplorationListener(new DropdownDelegate(null)));
        View untouched = new View(activity);
        // A holder whose text view is null leaves its container at AUTO, so the listener changes
        // nothing in that case.
        new TouchExplorationListener(new DropdownDelegate(new DropdownHolder(null, untouched)))
                .onTouchExplorationStateChanged(true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, untouched.getImportantForAccessibility());
    }

    @Test
    public void clickHandlerTargets() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // The app theme is applied before the Material and Toolbar views below are built from this
        // activity.
        activity.setTheme(R.style.AppTheme);
        View clicked = new View(activity);

        com.google.android.material.datepicker.j_2 picker =
                new com.google.android.material.datepicker.j_2();
        // Starting from j0 = 2, the first click sets 1 and the second sets 2 again, so each click
        // toggles the picker between the two values.
        picker.j0 = 2;
        new ClickHandler(picker, 2).onClick(clicked);
        assertEquals(1, picker.j0);
        new ClickHandler(picker, 2).onClick(clicked);
        assertEquals(2, picker.j0);

        List<Integer> handled = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                handled.add(message.what);
            }
        };
        // Across the two clicks, one on h and one on another view, the handler must receive the
        // what values -1, 1, 1 in that order. Messages go through handler D, so nothing is seen
        // until the main looper is idled.
        f.e_2 alert = new f.e_2();
        alert.h = clicked;
        alert.j = handler.obtainMessage(-1);
        alert.D = handler;
        new ClickHandler(alert, 3).onClick(clicked);
        new ClickHandler(alert, 3).onClick(new View(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(-1, 1, 1), handled);

        List<ActionMode> destroyed = new ArrayList<>();
        // Because the callback records onDestroyActionMode, the click through ClickHandler is
        // expected to end this action mode exactly once.
        ActionMode actionMode = activity.startSupportActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                destroyed.add(mode);
            }
        });
        new ClickHandler(actionMode, 4).onClick(clicked);
        assertEquals(List.of(actionMode), destroyed);

        Toolbar toolbar = new Toolbar(activity);
        // The item gets an action view and the collapse flag so that it can really expand; the
        // click through ClickHandler must then collapse it.
        MenuItem item = toolbar.getMenu().add("search").setActionView(new View(activity));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        item.expandActionView();
        assertTrue(toolbar.hasExpandedActionView());
        new ClickHandler(toolbar, 5).onClick(clicked);
        assertFalse(toolbar.hasExpandedActionView());

        w1.b_2 overlay = new w1.b_2();
        overlay.n = activity;
        new ClickHandler(overlay, 6).onClick(clicked);
        assertEquals(2, overlay.I);
        assertTrue(activity.isFinishing());
    }
}
