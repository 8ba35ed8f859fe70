/*
 * Empty final class with no fields or methods; it carries no state.
 */
package com.amazon.appstore.ipc;

public final class ClientMarker {
}
