/*
 * Empty Hilt entry point installed in the singleton component.
 */
package app.channel;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn({SingletonComponent.class})
public interface SingletonEntryPoint {
}
