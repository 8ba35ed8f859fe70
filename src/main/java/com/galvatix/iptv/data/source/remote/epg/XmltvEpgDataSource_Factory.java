package com.galvatix.iptv.data.source.remote.epg;

import B4.B_2;

import c4.c_2;

import javax.inject.Provider;

/**
 * Each get() asks both providers again and returns a new data source, so whether the HTTP client
 * is shared depends on its provider.
 */
public final class XmltvEpgDataSource_Factory implements c_2 {
  private final Provider<B_2> okHttpClientProvider;

  private final Provider<XmltvParser> parserProvider;

  public XmltvEpgDataSource_Factory(Provider<B_2> okHttpClientProvider,
      Provider<XmltvParser> parserProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public XmltvEpgDataSource get() {
    return newInstance(okHttpClientProvider.get(), parserProvider.get());
  }

  public static XmltvEpgDataSource_Factory create(Provider<B_2> okHttpClientProvider,
      Provider<XmltvParser> parserProvider) {
    return new XmltvEpgDataSource_Factory(okHttpClientProvider, parserProvider);
  }

  public static XmltvEpgDataSource newInstance(B_2 okHttpClient, XmltvParser parser) {
    return new XmltvEpgDataSource(okHttpClient, parser);
  }
}
