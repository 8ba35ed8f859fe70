/*
 * Empty Hilt entry-point marker installed in the activity component and tied to
 * ComposeMainActivity through OriginatingElement; it declares no accessors.
 */
package app.channel;

import com.galvatix.iptv.ComposeMainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ComposeMainActivity.class)
@GeneratedEntryPoint
public interface MainActivityEntryPoint {}
