package app.channel;

import app.api.ApiService;
import app.channels.load.IptvRepository;

import domain.usecase.ChannelFlowUseCase;
import domain.usecase.RepositoryCallUseCase;

import java.util.Map;

/**
 * ViewModel-scope component holding nine providers, one for each ViewModel key.
 */
public final class HiltViewModelModule extends ViewModelComponentEntry {
   public final AppComponent appComponent;
   public final SwitchingProvider providerD;
   public final SwitchingProvider providerW;
   public final SwitchingProvider providerC;
   public final SwitchingProvider providerK;
   public final SwitchingProvider providerM;
   public final SwitchingProvider providerU;
   public final SwitchingProvider providerD0;
   public final SwitchingProvider providerL0;
   public final SwitchingProvider providerK1;

   public HiltViewModelModule(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent) {
      this.appComponent = appComponent;
      // The index chooses the binding. Index i pairs with the i-th key registered in
      // getHiltViewModelMap.
      this.providerD = new SwitchingProvider(appComponent, this, 0);
      this.providerW = new SwitchingProvider(appComponent, this, 1);
      this.providerC = new SwitchingProvider(appComponent, this, 2);
      this.providerK = new SwitchingProvider(appComponent, this, 3);
      this.providerM = new SwitchingProvider(appComponent, this, 4);
      this.providerU = new SwitchingProvider(appComponent, this, 5);
      this.providerD0 = new SwitchingProvider(appComponent, this, 6);
      this.providerL0 = new SwitchingProvider(appComponent, this, 7);
      this.providerK1 = new SwitchingProvider(appComponent, this, 8);
   }

   /**
    * Creates a new use case on each call, backed by the app-wide repository provider.
    */
   public static ChannelFlowUseCase createImageLoader(HiltViewModelModule module) {
      return new ChannelFlowUseCase((ApiService)module.appComponent.channelRepositoryProvider.get(), 2);
   }

   public static RepositoryCallUseCase createBitmapPool(HiltViewModelModule module) {
      return new RepositoryCallUseCase((IptvRepository)module.appComponent.epgSyncProvider.get());
   }

   @Override
   public final Map getHiltViewModelAssistedMap() {
      return c3.A0_2.i;
   }

   /**
    * Builds a fresh map on every call. The size hint 9 matches the nine entries below.
    */
   @Override
   public final Map getHiltViewModelMap() {
      c3.v_2.d(9, "expectedSize");
      c3.U_2 builder = new c3.U_2(9);
      builder.b("Y3.d", this.providerD);
      builder.b("Y3.w", this.providerW);
      builder.b("Y3.C", this.providerC);
      builder.b("Y3.K", this.providerK);
      builder.b("Y3.M", this.providerM);
      builder.b("Y3.U", this.providerU);
      builder.b("Y3.D0", this.providerD0);
      builder.b("Y3.L0", this.providerL0);
      builder.b("Y3.k1", this.providerK1);
      c3.A0_2 map = builder.a();
      return new c4.b_2(map);
   }
}
