/*
 * Adapts NotificationCompat's style hook to the platform Notification.MediaStyle. apply builds a
 * media style, sets the compact-view action indices and installs the style on the builder's
 * underlying Notification.Builder. No media session token is attached, and no custom RemoteViews
 * are supplied.
 */
package app.media.compat;

import android.app.Notification;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

public final class MediaStyleBuilder extends NotificationCompat.Style {

    /**
     * Indices of the actions shown in the compact notification; when null, applyCompat leaves the
     * compact view unset.
     */
    public int[] compactActions;

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        Notification.MediaStyle style;
        // On API 34 and above the style first goes through setRemotePlayback, but with a false
        // flag that call returns the style unchanged, so both branches produce the same style.
        if (Build.VERSION.SDK_INT >= 34) {
            NotificationBuilderWithBuilderAccessor builderImpl =
                builder;
            style = RemotePlaybackHelper.setRemotePlayback(
                MediaStyleCompat.createMediaStyle(),
                /* displayName= */ null,
                /* icon= */ 0,
                /* pi= */ null,
                /* volOrNull= */ false
            );
            style = MediaStyleCompat.applyCompat(style, compactActions, /* token= */ null);
            MediaStyleCompat.setBuilderStyle(builderImpl.getBuilder(), style);
        } else {
            NotificationBuilderWithBuilderAccessor builderImpl =
                builder;
            style = MediaStyleCompat.createMediaStyle();
            style = MediaStyleCompat.applyCompat(style, this.compactActions, /* token= */ null);
            MediaStyleCompat.setBuilderStyle(builderImpl.getBuilder(), style);
        }
    }

    @Override
    public RemoteViews makeBigContentView(NotificationBuilderWithBuilderAccessor builder) {
        return null;
    }

    @Override
    public RemoteViews makeContentView(NotificationBuilderWithBuilderAccessor builder) {
        return null;
    }
}
