/*
 * Lets Glide load GlideUrl models as InputStreams through a Volley RequestQueue. Glide calls the
 * nested Factory, whose build passes its queue and ImageRequestFactory to a new loader. The
 * loader's buildLoadData then wraps each url in a VolleyStreamFetcher that is given that same
 * queue and factory, so every loader from one Factory shares one queue. Each non-trivial method
 * first asks PatchProxy for a replacement result and runs its own body only when that result
 * reports isSupported.
 */
package com.baidu.homework.common.net.img.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.baidu.homework.common.net.FileDownloader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.InputStream;

/**
 * A model loader around com.android.volley that allows Glide to load http urls.
 */
public class VolleyModelLoader implements ModelLoader {
  /**
   * Passed to every PatchProxy.proxy call in the outer class; when a call's result reports
   * isSupported, that result is returned in place of the method body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private final ImageRequestFactory requestFactory;
  private final RequestQueue requestQueue;

  public VolleyModelLoader(RequestQueue requestQueue, ImageRequestFactory requestFactory) {
    this.requestQueue = requestQueue;
    this.requestFactory = requestFactory;
  }

  // Untyped entry point; delegates to the typed overload below.
  @Override
  public boolean handles(Object model) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 2634, new Class[]{Object.class}, boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // The typed overload answers true for every GlideUrl, so no url is rejected here.
    return handles((GlideUrl) model);
  }

  public boolean handles(GlideUrl model) {
    return true;
  }

  // Untyped entry point; delegates to the typed overload below.
  @Override
  public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{model, new Integer(width), new Integer(height), options}, this, changeQuickRedirect, false, 2635, new Class[]{Object.class, Integer.TYPE, Integer.TYPE, Options.class}, ModelLoader.LoadData.class);
    if (result.isSupported) {
      return (ModelLoader.LoadData) result.result;
    }
    return buildLoadData((GlideUrl) model, width, height, options);
  }

  public ModelLoader.LoadData<InputStream> buildLoadData(final GlideUrl model, int width, int height, Options options) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{model, new Integer(width), new Integer(height), options}, this, changeQuickRedirect, false, 2633, new Class[]{GlideUrl.class, Integer.TYPE, Integer.TYPE, Options.class}, ModelLoader.LoadData.class);
    if (result.isSupported) {
      return (ModelLoader.LoadData) result.result;
    }
    // Glide uses the GlideUrl as the source key of the LoadData; width, height and options play no
    // part in the result.
    return new ModelLoader.LoadData<>(model, new VolleyStreamFetcher(requestQueue, model, requestFactory));
  }

  /**
   * The default factory for {@link VolleyModelLoader}.
   */
  public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every factory built from a Context; volatile so the double-checked lock below
     * publishes a fully built queue to other threads.
     */
    private static volatile RequestQueue sharedRequestQueue;
    private final ImageRequestFactory requestFactory;
    private final RequestQueue requestQueue;

    public Factory(Context context) {
      // Context-built factories reuse sharedRequestQueue instead of each getting its own queue.
      this(getOrCreateRequestQueue(context));
    }

    public Factory(RequestQueue queue) {
      this(queue, VolleyStreamFetcher.DEFAULT_REQUEST_FACTORY);
    }

    public Factory(RequestQueue queue, ImageRequestFactory requestFactory) {
      this.requestFactory = requestFactory;
      this.requestQueue = queue;
    }

    /**
     * Nothing is released, so the queue keeps running after Glide removes this factory.
     */
    @Override
    public void teardown() {
    }

    @Override
    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{multiFactory}, this, changeQuickRedirect, false, 2636, new Class[]{MultiModelLoaderFactory.class}, ModelLoader.class);
      if (result.isSupported) {
        return (ModelLoader) result.result;
      }
      // Each call yields a new loader, but all of them reuse this factory's queue and request
      // factory.
      return new VolleyModelLoader(requestQueue, requestFactory);
    }

    private static RequestQueue getOrCreateRequestQueue(Context context) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2637, new Class[]{Context.class}, RequestQueue.class);
      if (result.isSupported) {
        return (RequestQueue) result.result;
      }
      // The unsynchronized read skips the lock once the queue exists, and the second check inside
      // the lock stops two threads that both saw null from each fetching a queue.
      if (sharedRequestQueue == null) {
        synchronized (Factory.class) {
          if (sharedRequestQueue == null) {
            sharedRequestQueue = FileDownloader.getRequestQueue();
          }
        }
      }

      return sharedRequestQueue;
    }
  }
}
