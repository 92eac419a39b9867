/*
 * Closes a popup at most once: it cancels a pending handler callback, records the popup id as
 * closed, dismisses the dialog if still visible, sends a callback with the id and runs an optional
 * follow-up.
 */
package account.popup.system.sample;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

import model.common.core.config.helper.Utils;

public final class DismissPopupTask implements Runnable {

    public final String popupId;

    public final Handler handler;

    public final Dialog dialog;

    public final Activity activity;

    public final Runnable[] runnables;

    /**
     * Supplied by the caller, so tasks sharing one instance close the popup only once.
     */
    public final AtomicBoolean started;

    public final String callbackId;

    public final Runnable onDismissed;

    public DismissPopupTask(
            AtomicBoolean started,
            String popupId,
            Handler handler,
            Runnable[] runnables,
            Activity activity,
            Dialog dialog,
            String callbackId,
            Runnable onDismissed) {

        this.started = started;
        this.popupId = popupId;
        this.handler = handler;
        this.runnables = runnables;
        this.activity = activity;
        this.dialog = dialog;
        this.callbackId = callbackId;
        this.onDismissed = onDismissed;
    }

    @Override
    public void run() {
        // Only the first call closes the popup
        if (!this.started.compareAndSet(false, true)) {
            return;
        }
        // Stops the slot-0 runnable firing after close; an empty array throws here.
        this.handler.removeCallbacks(this.runnables[0]);
        PopupManager.closedPopupIds.add(this.popupId);
        // Skipped when the activity is finishing or the dialog is hidden; the callback below still
        // fires.
        if (!this.activity.isFinishing() && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        Utils.sendCallback(this.activity, this.callbackId, this.popupId);
        if (this.onDismissed != null) {
            this.onDismissed.run();
        }
    }
}
