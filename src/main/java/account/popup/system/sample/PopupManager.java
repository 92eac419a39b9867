package account.popup.system.sample;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Ids of closed popups; safe to add to from any thread. */
public final class PopupManager {

    public static final Set<String> closedPopupIds = ConcurrentHashMap.newKeySet();

    private PopupManager() {}
}
