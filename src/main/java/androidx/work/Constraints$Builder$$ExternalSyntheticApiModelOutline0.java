/*
 * Static helpers, each wrapping one platform constructor or call; the overloads of m are told
 * apart only by their parameter lists.
 */
package androidx.work;

import android.app.Notification;
import android.app.job.JobInfo;
import android.graphics.RenderNode;
import android.net.Uri;
import android.webkit.TracingConfig;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Holder of calls to platform APIs that are newer than the minimum supported SDK.
 */
public final class Constraints$Builder$$ExternalSyntheticApiModelOutline0 {

    /**
     * Builds a job trigger for content changes at the URI, with the flag bits passed through
     * unchanged.
     */
    public static JobInfo.TriggerContentUri m(
            Uri uri,
            int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static RenderNode m(String name) {
        return new RenderNode(name);
    }

    /**
     * Returns a fresh, unconfigured tracing-config builder.
     */
    public static TracingConfig.Builder m() {
        return new TracingConfig.Builder();
    }

    // Intentionally empty.
    public static void m_2() {
    }

    /**
     * Uses the four-argument startForeground overload, so the foreground-service type bits reach
     * the platform.
     */
    public static void m(SystemForegroundService service,
                         int id, Notification notification, int foregroundServiceType) {
        service.startForeground(id, notification, foregroundServiceType);
    }
}
