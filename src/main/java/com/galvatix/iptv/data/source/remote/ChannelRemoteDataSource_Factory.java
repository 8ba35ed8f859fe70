/*
 * Dagger factory that builds a ChannelRemoteDataSource from an API service and a coroutine
 * dispatcher. get resolves both stored providers on each call and passes the results to
 * newInstance, so every call yields a new data source. create only wraps the providers, and
 * newInstance lets callers construct one from ready objects without going through providers.
 */
package com.galvatix.iptv.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChannelRemoteDataSource_Factory implements Factory<ChannelRemoteDataSource> {
  private final Provider<UmaApiService> apiServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ChannelRemoteDataSource_Factory(Provider<UmaApiService> apiServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ChannelRemoteDataSource get() {
    // The arguments follow constructor order: service first, then dispatcher.
    return newInstance(apiServiceProvider.get(), dispatcherProvider.get());
  }

  public static ChannelRemoteDataSource_Factory create(
      Provider<UmaApiService> apiServiceProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ChannelRemoteDataSource_Factory(apiServiceProvider, dispatcherProvider);
  }

  public static ChannelRemoteDataSource newInstance(UmaApiService apiService, CoroutineDispatcher dispatcher) {
    return new ChannelRemoteDataSource(apiService, dispatcher);
  }
}
