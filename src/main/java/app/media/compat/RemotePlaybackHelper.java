/*
 * Sets remote playback info (name, icon and intent) on a media style only when the flag is true,
 * and returns the same style either way.
 */
package app.media.compat;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;

/** Sets remote playback info on a media style when requested. */
public abstract class RemotePlaybackHelper {

    @SuppressLint("MissingPermission")
    public static Notification.MediaStyle setRemotePlayback(
            Notification.MediaStyle style, CharSequence displayName, int icon,
            PendingIntent pi, Boolean volOrNull) {
        // The flag is unboxed here, so it must not be null.
        if (volOrNull) {
            style.setRemotePlaybackInfo(displayName, icon, pi);
        }
        return style;
    }
}
