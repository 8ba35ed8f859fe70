package com.galvatix.iptv.data.source.remote;

import c4.c_2;

import javax.inject.Provider;

import kotlinx.coroutines.K;

/**
 * get() resolves the API service before the dispatcher and returns a new data source each time. No
 * instance is kept between calls.
 */
public final class ChannelRemoteDataSource_Factory implements c_2 {
  private final Provider<UmaApiService> apiServiceProvider;

  private final Provider<K> dispatcherProvider;

  public ChannelRemoteDataSource_Factory(Provider<UmaApiService> apiServiceProvider,
      Provider<K> dispatcherProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ChannelRemoteDataSource get() {
    return newInstance(apiServiceProvider.get(), dispatcherProvider.get());
  }

  /**
   * Stores the providers without calling them. Resolution waits for get().
   */
  public static ChannelRemoteDataSource_Factory create(
      Provider<UmaApiService> apiServiceProvider, Provider<K> dispatcherProvider) {
    return new ChannelRemoteDataSource_Factory(apiServiceProvider, dispatcherProvider);
  }

  public static ChannelRemoteDataSource newInstance(UmaApiService apiService, K dispatcher) {
    return new ChannelRemoteDataSource(apiService, dispatcher);
  }
}
