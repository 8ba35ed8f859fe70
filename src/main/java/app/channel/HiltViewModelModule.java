/*
 * Builds the app's Hilt-managed view models for one ViewModel component. The constructor makes
 * nine SwitchingProvider instances with ids 0 to 8, each bound to this module and the singleton
 * AppComponent. getHiltViewModelMap exposes them keyed by each view model's fully qualified class
 * name, and HiltViewModelFactory looks up the requested class there. A provider builds nothing
 * until get() runs; it then creates a fresh view model from singleton providers, DAOs and new use
 * case objects. No assisted view models are registered.
 */
package app.channel;

import app.api.ApiService;
import app.channels.ChannelSearchViewModel;
import app.channels.GuideViewModel;
import app.channels.ChannelsViewModel;
import app.channels.HomeViewModel;
import app.channels.MainViewModel;
import app.channels.PinViewModel;
import app.channels.PlayerViewModel;
import app.channels.PlayerViewModel2;
import app.channels.AppUpdateViewModel;
import app.data.dao.ChannelDao;
import app.health.AnalyticsHelper;
import app.health.ThumbnailStore;
import app.stream.PlayerFactory;
import domain.usecase.ChannelStatusUpdateUseCase;
import app.channels.load.EpgSyncRepository;
import app.channels.load.IptvRepositoryImpl;
import app.channels.load.PlaylistRepository;
import app.channels.load.SearchRepository;
import app.channels.load.SettingsRepository;
import app.channels.load.StreamMetricsRepository;
import app.channels.mapper.ChannelUiMapper;
import app.channels.mapper.GuideUiMapper;
import app.domain.EpgRepository;
import app.health.ChannelHealthScanner;
import app.update.AppUpdater;
import app.usecase.SettingsUseCase;
import com.galvatix.iptv.data.source.local.UmaDatabase;

import domain.usecase.ChannelFlowUseCase;
import domain.usecase.FavoriteFlowUseCase;
import domain.usecase.RepositoryCallUseCase;
import domain.usecase.SearchHistoryUseCase;
import domain.usecase.SavePlaybackPositionUseCase;
import app.channels.load.PlaybackRepository;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class HiltViewModelModule extends ViewModelComponentEntry {
   /**
    * Singleton component that every provider here reads its shared dependencies from.
    */
   public final AppComponent appComponent;
   public final SwitchingProvider channelSearchViewModelProvider;
   public final SwitchingProvider channelsViewModelProvider;
   public final SwitchingProvider guideViewModelProvider;
   public final SwitchingProvider mainViewModelProvider;
   public final SwitchingProvider pinViewModelProvider;
   public final SwitchingProvider playerViewModelProvider;
   public final SwitchingProvider playerViewModel2Provider;
   public final SwitchingProvider homeViewModelProvider;
   public final SwitchingProvider appUpdateViewModelProvider;

   public HiltViewModelModule(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent) {
      this.appComponent = appComponent;
      // Each id must match the case with the same number in SwitchingProvider.get and the key this
      // field gets in getHiltViewModelMap. Reordering one without the others builds the wrong view
      // model for a class.
      this.channelSearchViewModelProvider = new SwitchingProvider(appComponent, this, 0);
      this.channelsViewModelProvider = new SwitchingProvider(appComponent, this, 1);
      this.guideViewModelProvider = new SwitchingProvider(appComponent, this, 2);
      this.mainViewModelProvider = new SwitchingProvider(appComponent, this, 3);
      this.pinViewModelProvider = new SwitchingProvider(appComponent, this, 4);
      this.playerViewModelProvider = new SwitchingProvider(appComponent, this, 5);
      this.playerViewModel2Provider = new SwitchingProvider(appComponent, this, 6);
      this.homeViewModelProvider = new SwitchingProvider(appComponent, this, 7);
      this.appUpdateViewModelProvider = new SwitchingProvider(appComponent, this, 8);
   }

   /**
    * Builds a new use case on each call from the ApiService provider, the channel DAO and a new
    * RepositoryCallUseCase. The player view models build the same use case with the int 0 or 1 in
    * place of 2, and nothing else differs.
    */
   public static ChannelFlowUseCase createChannelFlowUseCase(HiltViewModelModule module) {
      return new ChannelFlowUseCase((ApiService)module.appComponent.channelRepositoryProvider.get(), 2, module.appComponent.provideChannelDao(), createRepositoryCallUseCase(module));
   }

   /**
    * Returns a new RepositoryCallUseCase around the IptvRepositoryImpl from epgSyncProvider.
    * Nothing is cached here, so each call makes a separate use case object.
    */
   public static RepositoryCallUseCase createRepositoryCallUseCase(HiltViewModelModule module) {
      return new RepositoryCallUseCase((IptvRepositoryImpl)module.appComponent.epgSyncProvider.get());
   }

   @Override
   public final Map getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
   }

   @Override
   public final Map getHiltViewModelMap() {
      // Sized for the nine entries. Keys are class-name strings that LazyClassKeyMap matches
      // against requested classes by name, so a renamed or moved view model class needs its key
      // updated here.
      Map<String, Object> builder = new HashMap<>(9);
      builder.put("app.channels.ChannelSearchViewModel", this.channelSearchViewModelProvider);
      builder.put("app.channels.ChannelsViewModel", this.channelsViewModelProvider);
      builder.put("app.channels.GuideViewModel", this.guideViewModelProvider);
      builder.put("app.channels.MainViewModel", this.mainViewModelProvider);
      builder.put("app.channels.PinViewModel", this.pinViewModelProvider);
      builder.put("app.channels.PlayerViewModel", this.playerViewModelProvider);
      builder.put("app.channels.PlayerViewModel2", this.playerViewModel2Provider);
      builder.put("app.channels.HomeViewModel", this.homeViewModelProvider);
      builder.put("app.channels.AppUpdateViewModel", this.appUpdateViewModelProvider);
      return LazyClassKeyMap.of(builder);
   }

   /**
    * Creates the view model of one index. A view model that doesn't compile yet has no case, so
    * its index fails like an unknown one.
    */
   public static final class SwitchingProvider implements Provider<Object> {
      public final AppComponent appComponent;
      public final HiltViewModelModule viewModelComponent;
      /**
       * Selects the switch case in get() and is fixed at construction.
       */
      public final int id;

      public SwitchingProvider(AppComponent appComponent, HiltViewModelModule viewModelComponent, int id) {
         this.appComponent = appComponent;
         this.viewModelComponent = viewModelComponent;
         this.id = id;
      }

      @Override
      public Object get() {
         // Each call builds a new view model and new use case objects; anything taken from an
         // appComponent provider comes from that provider.
         switch (id) {
            case 0:
               // This one SearchHistoryUseCase fills two constructor parameters, so both share the
               // same object.
               SearchHistoryUseCase history = new SearchHistoryUseCase((SearchRepository)appComponent.playlistRepositoryProvider.get());
               return new ChannelSearchViewModel(createChannelFlowUseCase(viewModelComponent), history, new FavoriteFlowUseCase(appComponent.provideChannelDao()), history, createRepositoryCallUseCase(viewModelComponent), (ChannelUiMapper)appComponent.searchHistoryProvider.get(), ((UmaDatabase)appComponent.databaseProvider.get()).channelHealthDao());
            case 1:
               // One database instance supplies both the health DAO and the favorite-category DAO.
               UmaDatabase database = (UmaDatabase)appComponent.databaseProvider.get();
               return new ChannelsViewModel(new FavoriteFlowUseCase(appComponent.provideChannelDao()), createRepositoryCallUseCase(viewModelComponent), new SettingsUseCase((SettingsRepository)appComponent.updateWorkerProvider.get()), (ChannelUiMapper)appComponent.searchHistoryProvider.get(), database.channelHealthDao(), appComponent.provideChannelDao(), database.favoriteCategoryDao());
            case 2:
               return new GuideViewModel(appComponent.provideChannelDao(), createRepositoryCallUseCase(viewModelComponent), (EpgSyncRepository)appComponent.epgRepositoryProvider.get(), (GuideUiMapper)appComponent.settingsProvider.get());
            case 3:
               // MainViewModel receives the Application itself from the context module, while
               // PinViewModel and PlayerViewModel receive a Context.
               return new MainViewModel((SettingsRepository)appComponent.updateWorkerProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule), (ChannelHealthScanner)appComponent.homeRepositoryProvider.get(), createRepositoryCallUseCase(viewModelComponent), (EpgSyncRepository)appComponent.epgRepositoryProvider.get(), (AppUpdater)appComponent.storageProvider.get(), (PlaylistRepository)appComponent.channelRepositoryProvider.get());
            case 4:
               return new PinViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));
            case 5:
               // Case 5 shares single objects across several parameters: channelFlow is passed
               // twice and health twice, favorites is passed three times and also goes into both
               // ChannelFlowUseCase objects, and a second ChannelFlowUseCase built with the int 1
               // fills one slot.
               ChannelDao channels = appComponent.provideChannelDao();
               UmaDatabase playerDb = (UmaDatabase)appComponent.databaseProvider.get();
               ApiService api = (ApiService)appComponent.channelRepositoryProvider.get();
               RepositoryCallUseCase favorites = createRepositoryCallUseCase(viewModelComponent);
               ChannelFlowUseCase channelFlow = new ChannelFlowUseCase(api, 0, channels, favorites);
               ChannelStatusUpdateUseCase health = new ChannelStatusUpdateUseCase(playerDb.channelHealthDao(), (StreamMetricsRepository)appComponent.programRepositoryProvider.get());
               return new PlayerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule), channelFlow, channelFlow,
                  new ChannelFlowUseCase(api, 1, channels, favorites), favorites, new FavoriteFlowUseCase(channels), favorites, health, health,
                  (ChannelUiMapper)appComponent.searchHistoryProvider.get(), playerDb.channelHealthDao(), (ThumbnailStore)appComponent.rendererProvider.get(),
                  (EpgSyncRepository)appComponent.epgRepositoryProvider.get(), favorites, (AnalyticsHelper)appComponent.navigationProvider.get(),
                  (SettingsRepository)appComponent.updateWorkerProvider.get(), (PlayerFactory)appComponent.networkMonitorProvider.get(),
                  new SavePlaybackPositionUseCase((PlaybackRepository)appComponent.favoritesRepositoryProvider.get()));
            case 6:
               // Builds its ChannelFlowUseCase inline with the int 0, like the first one in case
               // 5.
               return new PlayerViewModel2(new ChannelFlowUseCase((ApiService)appComponent.channelRepositoryProvider.get(), 0, appComponent.provideChannelDao(),
                  createRepositoryCallUseCase(viewModelComponent)), (PlayerFactory)appComponent.networkMonitorProvider.get());
            case 7:
               // All three DAOs passed here come from the same UmaDatabase instance.
               UmaDatabase db = (UmaDatabase)appComponent.databaseProvider.get();
               return new HomeViewModel(appComponent.provideChannelDao(), db.channelHealthDao(), db.favoriteCategoryDao(), db.playbackPositionDao(), (ChannelUiMapper)appComponent.searchHistoryProvider.get(), createRepositoryCallUseCase(viewModelComponent), (EpgSyncRepository)appComponent.epgRepositoryProvider.get());
            case 8:
               return new AppUpdateViewModel((AppUpdater)appComponent.storageProvider.get());
            default:
               // The AssertionError carries the id as its message, so a bad id shows up when get()
               // is called.
               throw new AssertionError(id);
         }
      }
   }
}
