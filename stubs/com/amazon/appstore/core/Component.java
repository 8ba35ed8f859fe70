/*
 * Stand-in for a piece of the Amazon Appstore SDK, which no registry serves: a component that
 * can be released.
 */
package com.amazon.appstore.core;

public interface Component {
    void release();
}
