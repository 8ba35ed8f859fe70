/*
 * Collects image request settings and turns them into a ChannelCombineFlow request. The
 * one-argument constructor starts from the defaults in z2.c_2.a with every optional value null.
 * The two-argument constructor copies an existing request and keeps its lifecycle and resolved
 * size only when the context is the same. build() fills each unset value from the defaults or a
 * fallback, finds a lifecycle through the context chain, and records the explicitly set options in
 * DefinedOptions. setSize pins a fixed size and drops the context-bound values.
 */
package app.request;

import B4.r_2;

import L1.s_2;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.ui.layout.ContextSizeResolver;
import app.ui.layout.DimensionPx;
import app.ui.layout.FixedSizeResolver;
import app.ui.layout.Precision;
import app.ui.layout.Scale;
import app.ui.layout.Size;
import app.ui.layout.SizeResolver;
import app.ui.layout.ViewSizeResolver;

import e4.B_2;
import e4.v_2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.K;

public final class ImageRequestBuilder {
   public Object data;
   public final Context context;
   /**
    * Source of the fallback values in build(), which reads it on every call, so it must not be
    * null.
    */
   public ImageDefaults defaults;
   public Scale scale;
   public final r_2 imageSource;
   /**
    * Scale resolved by an earlier request; build() uses it only when scale is unset.
    */
   public Scale scaleOverride;
   public SizeResolver sizeResolver;
   public Precision precision;
   public n2.n_2 target;
   public final boolean allowConversion;
   /**
    * When null, build() looks a lifecycle up from the context instead.
    */
   public Lifecycle lifecycle;
   /**
    * Size resolver carried over from an earlier request; build() uses it only when sizeResolver is
    * unset.
    */
   public SizeResolver resolverOverride;
   public final boolean allowHardware;
   public final v_2 tags;
   public final LinkedHashMap headerMap;
   public final s_2 parametersBuilder;
   public Bitmap.Config bitmapConfig;

   public ImageRequestBuilder(Context context) {
      this.context = context;
      this.defaults = z2.c_2.a;
      this.data = null;
      this.target = null;
      this.bitmapConfig = null;
      this.precision = null;
      this.tags = v_2.a;
      this.imageSource = null;
      this.headerMap = null;
      this.allowConversion = true;
      this.allowHardware = true;
      this.parametersBuilder = null;
      this.sizeResolver = null;
      this.scale = null;
      this.lifecycle = null;
      this.resolverOverride = null;
      this.scaleOverride = null;
   }

   public ImageRequestBuilder(ChannelCombineFlow request, Context context) {
      this.context = context;
      this.defaults = request.defaults;
      this.data = request.data;
      this.target = request.target;
      DefinedOptions defined = request.defined;
      this.bitmapConfig = defined.bitmapConfig;
      this.precision = defined.precision;
      this.tags = request.tags;
      this.imageSource = request.imageSource.h();
      this.headerMap = B_2.k0(request.headers.values);
      this.allowConversion = request.allowConversion;
      this.allowHardware = request.allowHardware;
      Parameters parameters = request.parameters;
      this.parametersBuilder = new s_2(parameters);
      this.sizeResolver = defined.sizeResolver;
      this.scale = defined.scale;
      // lifecycle and resolved size values are only reused for the same context
      if (request.context == context) {
         this.lifecycle = request.lifecycle;
         this.resolverOverride = request.sizeResolver;
         this.scaleOverride = request.scale;
      } else {
         this.lifecycle = null;
         this.resolverOverride = null;
         this.scaleOverride = null;
      }

   }

   public final ChannelCombineFlow build() {
      Object currentData = this.data;
      // Null data is replaced by the NullRequestData marker, so the built request never carries
      // null.
      Object resolvedData = currentData == null ? NullRequestData.INSTANCE : currentData;

      n2.n_2 currentTarget = this.target;
      Bitmap.Config currentConfig = this.bitmapConfig;
      // An explicit value always wins over the default: with bitmapConfig left null, the request
      // gets defaults.bitmapConfig.
      Bitmap.Config config = currentConfig == null ? this.defaults.bitmapConfig : currentConfig;

      Precision currentPrecision = this.precision;
      Precision resolvedPrecision = currentPrecision == null ? this.defaults.precision : currentPrecision;

      y2.a_2 transitionFactory = this.defaults.transitionFactory;
      r_2 sourceBuilder = this.imageSource;
      B4.s_2 source;
      if (sourceBuilder != null) {
         source = sourceBuilder.d();
      } else {
         source = null;
      }

      // Without a source builder, or when it yields null, z2.d_2.b is used as the source.
      if (source == null) {
         source = z2.d_2.b;
      } else {
         // static read with no further use
         Bitmap.Config unusedConfig = z2.d_2.a;
      }

      LinkedHashMap headerValues = this.headerMap;
      Headers headers;
      if (headerValues != null) {
         Map map = b3.j_2.z(headerValues);
         headers = new Headers(map);
      } else {
         headers = null;
      }

      // Without header values the request gets Headers.EMPTY rather than null.
      Headers resolvedHeaders = headers == null ? Headers.EMPTY : headers;

      ImageDefaults defaults = this.defaults;
      // These flags, cache policies and dispatchers come from defaults unchanged;
      // this.allowHardware is passed as a separate argument next to them.
      boolean defaultHardware = defaults.allowHardware;
      boolean defaultRgb565 = defaults.allowRgb565;
      CachePolicy memoryCachePolicy = defaults.memoryCachePolicy;
      CachePolicy diskCachePolicy = defaults.diskCachePolicy;
      CachePolicy networkCachePolicy = defaults.networkCachePolicy;
      K interceptorDispatcher = defaults.interceptorDispatcher;
      K fetcherDispatcher = defaults.fetcherDispatcher;
      K decoderDispatcher = defaults.decoderDispatcher;
      K transformationDispatcher = defaults.transformationDispatcher;

      Lifecycle resolvedLifecycle = this.lifecycle;
      Context baseContext = this.context;
      if (resolvedLifecycle == null) {
         // walk the context wrappers until a lifecycle owner is found
         Context current = baseContext;
         while (true) {
            if (current instanceof LifecycleOwner) {
               resolvedLifecycle = ((LifecycleOwner) current).getLifecycle();
            } else {
               if (current instanceof ContextWrapper) {
                  current = ((ContextWrapper) current).getBaseContext();
                  continue;
               }

               resolvedLifecycle = null;
            }

            // A wrapper chain that ends in a context which is not a lifecycle owner, or an owner
            // with a null lifecycle, falls back to GlobalLifecycle. For example, a
            // ContextThemeWrapper around an activity that is a LifecycleOwner unwraps once and
            // yields the activity's lifecycle.
            if (resolvedLifecycle == null) {
               resolvedLifecycle = GlobalLifecycle.INSTANCE;
            }
            break;
         }
      }

      SizeResolver currentResolver = this.sizeResolver;
      SizeResolver resolvedResolver;
      // An explicit sizeResolver wins, then one carried over from a copied request, and otherwise
      // a ContextSizeResolver built from this builder's context.
      if (currentResolver == null) {
         SizeResolver override = this.resolverOverride;
         resolvedResolver = override == null ? new ContextSizeResolver(baseContext) : override;
      } else {
         resolvedResolver = currentResolver;
      }

      Scale resolvedScale = this.scale;
      // Whatever type the resolver has, an unset scale with no override ends as Scale.FIT.
      if (resolvedScale == null) {
         resolvedScale = this.scaleOverride;
         if (resolvedScale == null) {
            if (currentResolver instanceof ViewSizeResolver) {
               resolvedScale = Scale.FIT;
            }

            resolvedScale = Scale.FIT;
         }
      }

      Parameters parameters = null;
      s_2 builder = this.parametersBuilder;
      if (builder != null) {
         Map map = b3.j_2.z(builder.a);
         parameters = new Parameters(map);
      }

      // Without a parameters builder the request gets Parameters.EMPTY.
      Parameters resolvedParameters = parameters == null ? Parameters.EMPTY : parameters;

      // Stores the raw builder values, nulls included. The copy constructor reads these back, so a
      // copied builder keeps unset values unset instead of fixing the values resolved here.
      DefinedOptions defined = new DefinedOptions(this.sizeResolver, this.scale, this.precision, this.bitmapConfig);
      return new ChannelCombineFlow(this.context, resolvedData, currentTarget, config, resolvedPrecision, this.tags, transitionFactory, source, resolvedHeaders, this.allowConversion, defaultHardware, defaultRgb565, this.allowHardware, memoryCachePolicy, diskCachePolicy, networkCachePolicy, interceptorDispatcher, fetcherDispatcher, decoderDispatcher, transformationDispatcher, resolvedLifecycle, resolvedResolver, resolvedScale, resolvedParameters, defined, this.defaults);
   }

   /**
    * DimensionPx rejects zero or negative sizes with IllegalArgumentException; for example,
    * setSize(200, 100) fixes a 200 by 100 pixel size. Clearing the lifecycle and both overrides
    * makes build() resolve them again.
    */
   public final void setSize(int width, int height) {
      Size size = new Size(new DimensionPx(width), new DimensionPx(height));
      this.sizeResolver = new FixedSizeResolver(size);
      this.lifecycle = null;
      this.resolverOverride = null;
      this.scaleOverride = null;
   }
}
