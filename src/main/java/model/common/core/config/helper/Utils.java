package model.common.core.config.helper;

import android.app.Activity;
import android.content.Intent;

public final class Utils {

    private Utils() {}

    /** Broadcasts callbackId as the action, popupId as the "popupId" extra. */
    public static void sendCallback(Activity activity, String callbackId, String popupId) {
        activity.sendBroadcast(new Intent(callbackId).putExtra("popupId", popupId));
    }
}
