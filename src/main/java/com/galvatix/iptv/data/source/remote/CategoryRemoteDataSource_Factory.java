package com.galvatix.iptv.data.source.remote;

import c4.c_2;

import javax.inject.Provider;

import kotlinx.coroutines.K;

/**
 * Each get() takes the API service, then the dispatcher, from their providers and builds a new
 * data source. Nothing is cached here.
 */
public final class CategoryRemoteDataSource_Factory implements c_2 {
  private final Provider<UmaApiService> apiServiceProvider;

  private final Provider<K> dispatcherProvider;

  public CategoryRemoteDataSource_Factory(Provider<UmaApiService> apiServiceProvider,
      Provider<K> dispatcherProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CategoryRemoteDataSource get() {
    return newInstance(apiServiceProvider.get(), dispatcherProvider.get());
  }

  /**
   * Only stores the providers. Neither is called until get().
   */
  public static CategoryRemoteDataSource_Factory create(
      Provider<UmaApiService> apiServiceProvider, Provider<K> dispatcherProvider) {
    return new CategoryRemoteDataSource_Factory(apiServiceProvider, dispatcherProvider);
  }

  public static CategoryRemoteDataSource newInstance(UmaApiService apiService, K dispatcher) {
    return new CategoryRemoteDataSource(apiService, dispatcher);
  }
}
