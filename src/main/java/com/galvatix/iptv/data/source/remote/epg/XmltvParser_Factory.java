/*
 * Dagger factory for XmltvParser, which takes no dependencies. create hands out one shared factory
 * held by InstanceHolder, while get and newInstance construct a new parser on every call.
 */
package com.galvatix.iptv.data.source.remote.epg;

import dagger.internal.Factory;

public final class XmltvParser_Factory implements Factory<XmltvParser> {
  @Override
  public XmltvParser get() {
    return newInstance();
  }

  public static XmltvParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static XmltvParser newInstance() {
    return new XmltvParser();
  }

  public static final class InstanceHolder {
    private static final XmltvParser_Factory INSTANCE = new XmltvParser_Factory();

    private InstanceHolder() {}
  }
}
