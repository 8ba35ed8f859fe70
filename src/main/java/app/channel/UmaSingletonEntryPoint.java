/*
 * Empty generated Hilt entry point installed in the singleton component and tied to UmaApplication
 * through OriginatingElement.
 */
package app.channel;

import com.galvatix.iptv.UmaApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = UmaApplication.class
)
@InstallIn({SingletonComponent.class})
@GeneratedEntryPoint
public interface UmaSingletonEntryPoint {
}
