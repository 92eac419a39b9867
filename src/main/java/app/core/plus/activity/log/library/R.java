package app.core.plus.activity.log.library;

public final class R {
    private R() {}
}
