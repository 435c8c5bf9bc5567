package com.baidu.homework.common.net.img.volley;

import android.content.Context;

import com.android.volley.n;
import com.baidu.homework.common.net.FileDownloader;
import com.bumptech.glide.load.a.h;
import com.bumptech.glide.load.a.o;
import com.bumptech.glide.load.a.p;
import com.bumptech.glide.load.a.s;
import com.bumptech.glide.load.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.InputStream;

/**
 * A model loader around com.android.volley that allows Glide to load http urls.
 */
public class VolleyModelLoader implements o {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final ImageRequestFactory requestFactory;
  private final n requestQueue;

  public VolleyModelLoader(n requestQueue, ImageRequestFactory requestFactory) {
    this.requestQueue = requestQueue;
    this.requestFactory = requestFactory;
  }

  // Untyped entry point; delegates to the typed overload below.
  @Override
  public boolean a(Object model) {
    // A patch may replace this method; when it reports support, its result is returned and the
    // normal body is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 2634, new Class[]{Object.class}, boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Casting here throws ClassCastException for any model that is not an h.
    return a((h) model);
  }

  /**
   * Accepts every h model, so this loader never declines a url of that type.
   */
  public boolean a(h model) {
    return true;
  }

  // Untyped entry point; delegates to the typed overload below.
  @Override
  public o.a a(Object model, int width, int height, e options) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{model, new Integer(width), new Integer(height), options}, this, changeQuickRedirect, false, 2635, new Class[]{Object.class, Integer.TYPE, Integer.TYPE, e.class}, o.a.class);
    if (result.isSupported) {
      return (o.a) result.result;
    }
    return a((h) model, width, height, options);
  }

  /**
   * Each call gets a new fetcher, but all fetchers share this loader's queue and request factory.
   */
  public o.a<InputStream> a(final h model, int width, int height, e options) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{model, new Integer(width), new Integer(height), options}, this, changeQuickRedirect, false, 2633, new Class[]{h.class, Integer.TYPE, Integer.TYPE, e.class}, o.a.class);
    if (result.isSupported) {
      return (o.a) result.result;
    }
    return new o.a<>(model, new VolleyStreamFetcher(requestQueue, model, requestFactory));
  }

  /**
   * The default factory for {@link VolleyModelLoader}.
   */
  public static class Factory implements p<h, InputStream> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked lazy init below publishes the queue safely to other threads.
     */
    private static volatile n sharedRequestQueue;
    private final ImageRequestFactory requestFactory;
    private final n requestQueue;

    public Factory(Context context) {
      // Every Factory built from a Context shares one queue, whatever Context is passed.
      this(getOrCreateRequestQueue(context));
    }

    public Factory(n queue) {
      this(queue, VolleyStreamFetcher.DEFAULT_REQUEST_FACTORY);
    }

    public Factory(n queue, ImageRequestFactory requestFactory) {
      this.requestFactory = requestFactory;
      this.requestQueue = queue;
    }

    /**
     * Nothing to release: the shared queue outlives any single factory.
     */
    @Override
    public void a() {
    }

    @Override
    public o<h, InputStream> a(s multiFactory) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{multiFactory}, this, changeQuickRedirect, false, 2636, new Class[]{s.class}, o.class);
      if (result.isSupported) {
        return (o) result.result;
      }
      // Each loader is handed the factory's queue and request factory rather than making its own.
      return new VolleyModelLoader(requestQueue, requestFactory);
    }

    private static n getOrCreateRequestQueue(Context context) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2637, new Class[]{Context.class}, n.class);
      if (result.isSupported) {
        return (n) result.result;
      }
      // Double-checked locking: the unlocked check avoids synchronizing after the first call, and
      // the second check stops two threads from both assigning the queue.
      if (sharedRequestQueue == null) {
        synchronized (Factory.class) {
          if (sharedRequestQueue == null) {
            // The queue comes from FileDownloader, so the context argument is not used here.
            sharedRequestQueue = FileDownloader.getRequestQueue();
          }
        }
      }

      return sharedRequestQueue;
    }
  }
}
