/*
 * Holds the state for one ad: a fixed context, unit id, settings and size-derived switcher view,
 * plus listeners, loader, request, overlay and flags. Other classes read and set these fields
 * directly. The constructor resets the flags, builds the optional switcher and starts a
 * SignalsLoader wrapped in a SignalsWrapper, passing itself so the loader can read settings and
 * context.
 */
package net.calmeno.cipher;

import android.content.Context;
import android.view.View;

import java.util.HashSet;
import java.util.List;

@AdsInternal
class AdHolder {
   public final TouchSwitcher switcher;
   public AdConfig adConfig;
   public ResponseCache responseCache;
   public CookieHolder cookieManager;
   public final SignalsWrapper signalsLoader;
   public final com.google.android.gms.internal.gs settings;
   public MetadataCache metadataCache;
   public MediationManager mediationManager;
   public final Context context;
   public final String adUnitId;

   public com.google.android.gms.internal.ay adSize;
   public AppEventHandler appEventListener;
   public List adUnits;
   public OverlayState overlay;
   public View contentView;
   public AdListenerProxy clickListener;
   public RendererHandler rendererListener;
   public int retryCount;
   public boolean loading;
   public AdListenerProxy loadListener;
   public InterstitialHandler interstitialListener;
   private HashSet clicked;
   public boolean ready;
   public LoaderState adLoader;
   public AdRequestInfo adRequest;
   public NativeAdInfo nativeAd;

   public AdHolder(final Context context,
                   final com.google.android.gms.internal.ay adSize,
                   final String adUnitId,
                   final com.google.android.gms.internal.gs settings) {
      super();
      overlay = null;
      contentView = null;
      clicked = null;
      retryCount = 0;
      loading = false;
      ready = false;
      // When adSize.e is true, switcher stays null, so any user of switcher has to allow for null.
      // Otherwise the switcher is an invisible TouchSwitcher at least adSize.g wide and adSize.d
      // tall.
      if (adSize.e) {
         switcher = null;
      } else {
         switcher = new TouchSwitcher(context);
         switcher.setMinimumWidth(adSize.g);
         switcher.setMinimumHeight(adSize.d);
         switcher.setVisibility(View.INVISIBLE);
      }

      this.adSize = adSize;
      this.adUnitId = adUnitId;
      this.context = context;
      this.settings = settings;
      // This must stay after settings and context are assigned. Off the main thread, SignalsLoader
      // runs inside its constructor and reads owner.settings.b and owner.context at once.
      signalsLoader = new SignalsWrapper(new SignalsLoader(this));
   }

   /**
    * clicked starts null and changes only through setClicked, so this can return null.
    */
   public HashSet getClicked() {
      return clicked;
   }

   public void setClicked(final HashSet hashSet) {
      clicked = hashSet;
   }
}
