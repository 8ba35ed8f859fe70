/*
 * Dagger factory for XmltvEpgDataSource, which pairs an OkHttp client with an XMLTV parser. get
 * resolves both providers each time and passes them to newInstance, producing a new data source
 * per call. create only wraps the providers, and newInstance lets callers build a data source from
 * ready objects.
 */
package com.galvatix.iptv.data.source.remote.epg;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class XmltvEpgDataSource_Factory implements Factory<XmltvEpgDataSource> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<XmltvParser> parserProvider;

  public XmltvEpgDataSource_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<XmltvParser> parserProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public XmltvEpgDataSource get() {
    // The arguments follow constructor order: client first, then parser.
    return newInstance(okHttpClientProvider.get(), parserProvider.get());
  }

  public static XmltvEpgDataSource_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<XmltvParser> parserProvider) {
    return new XmltvEpgDataSource_Factory(okHttpClientProvider, parserProvider);
  }

  public static XmltvEpgDataSource newInstance(OkHttpClient okHttpClient, XmltvParser parser) {
    return new XmltvEpgDataSource(okHttpClient, parser);
  }
}
