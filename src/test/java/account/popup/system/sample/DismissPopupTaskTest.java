/*
 * Checks, under Robolectric, that two DismissPopupTask instances sharing one started flag close
 * the popup only once. The first run is expected to cancel its pending delayed post, hide the
 * dialog, add its id to PopupManager.closedPopupIds, broadcast one callback and bump the dismiss
 * counter. The second run, for "p2", is expected to change none of this.
 */
package account.popup.system.sample;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DismissPopupTaskTest {

    @Test
    public void firstRunClosesOnceAndReports() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Dialog dialog = new Dialog(activity);
        dialog.show();
        Handler handler = new Handler(activity.getMainLooper());
        AtomicBoolean started = new AtomicBoolean();
        AtomicInteger dismissed = new AtomicInteger();
        // The slot is filled after construction, so the task holds the array that ends up
        // containing itself, and the later check expects that delayed post to be removed.
        Runnable[] close = new Runnable[1];
        close[0] = new DismissPopupTask(started, "p1", handler, close, activity, dialog, "cb",
                dismissed::incrementAndGet);
        handler.postDelayed(close[0], 5000);

        close[0].run();
        // Shares the started flag that the first run has already used, so this run is expected to
        // do nothing.
        new DismissPopupTask(started, "p2", handler, close, activity, dialog, "cb", null).run();

        assertFalse(handler.hasCallbacks(close[0]));
        assertFalse(dialog.isShowing());
        assertTrue(PopupManager.closedPopupIds.contains("p1"));
        assertFalse(PopupManager.closedPopupIds.contains("p2"));
        var sent = shadowOf(activity).getBroadcastIntents();
        // Exactly one broadcast shows the second task sent none.
        assertEquals(1, sent.size());
        assertEquals("cb", sent.get(0).getAction());
        assertEquals("p1", sent.get(0).getStringExtra("popupId"));
        assertEquals(1, dismissed.get());
    }
}
