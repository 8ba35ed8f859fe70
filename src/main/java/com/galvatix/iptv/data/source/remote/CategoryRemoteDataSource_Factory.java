/*
 * Dagger factory that builds a CategoryRemoteDataSource from an API service and a coroutine
 * dispatcher. The two providers are stored at construction and resolved on every get, which passes
 * the results to newInstance, so each get returns a new data source. create wraps the providers in
 * a new factory, and newInstance builds a data source directly from ready objects.
 */
package com.galvatix.iptv.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CategoryRemoteDataSource_Factory implements Factory<CategoryRemoteDataSource> {
  private final Provider<UmaApiService> apiServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CategoryRemoteDataSource_Factory(Provider<UmaApiService> apiServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CategoryRemoteDataSource get() {
    // Both providers are queried on each call, so their own bindings decide whether the service
    // and dispatcher are shared between data sources.
    return newInstance(apiServiceProvider.get(), dispatcherProvider.get());
  }

  public static CategoryRemoteDataSource_Factory create(
      Provider<UmaApiService> apiServiceProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CategoryRemoteDataSource_Factory(apiServiceProvider, dispatcherProvider);
  }

  public static CategoryRemoteDataSource newInstance(UmaApiService apiService, CoroutineDispatcher dispatcher) {
    return new CategoryRemoteDataSource(apiService, dispatcher);
  }
}
