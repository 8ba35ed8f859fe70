/*
 * Static helpers around Notification.MediaStyle. createMediaStyle makes an empty style, and
 * applyCompat optionally adds compact actions and a media session token. setBuilderStyle then
 * installs the result on a Notification.Builder.
 */
package app.media.compat;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

/** Helpers that build a platform {@link Notification.MediaStyle} and attach it to a builder. */
public abstract class MediaStyleCompat {

    public static Notification.MediaStyle createMediaStyle() {
        return new Notification.MediaStyle();
    }

    public static Notification.MediaStyle applyCompat(
            Notification.MediaStyle style, int[] actionIndices, MediaSessionCompat.Token token) {
        // Each step is skipped when its input is null, so applyCompat(style, null, null) returns
        // the style untouched.
        if (actionIndices != null) setCompactActions(style, actionIndices);
        // The compat token wraps the platform token, and getToken returns it as Object, hence the
        // cast.
        if (token != null) setMediaSession(style, (MediaSession.Token) token.getToken());
        return style;
    }

    public static void setMediaSession(Notification.MediaStyle style, MediaSession.Token token) {
        style.setMediaSession(token);
    }

    public static void setBuilderStyle(Notification.Builder notificationBuilder, Notification.MediaStyle style) {
        notificationBuilder.setStyle(style);
    }

    public static void setCompactActions(Notification.MediaStyle style, int... actionIndices) {
        style.setShowActionsInCompactView(actionIndices);
    }
}
