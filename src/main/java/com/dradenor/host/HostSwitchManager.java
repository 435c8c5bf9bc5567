/*
 * Rewrites outgoing request URLs by swapping their host. Requests to the host-config endpoint
 * "/pluto/app/reqctrl" go to the config host, and other URLs are matched by path prefix against
 * config items. Those items are fetched by refreshHostConfig, cached in memory and in preferences,
 * loaded lazily from preferences on first read, then passed through registered processors before
 * each match. init sets up BDHttpDns once, which resolveIp uses to turn the config endpoint's host
 * into an IPv4 address unless an HTTP proxy is set.
 */
package com.dradenor.host;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.toolbox.HurlStack;
import com.baidu.bdhttpdns.BDHttpDns;
import com.baidu.bdhttpdns.BDHttpDnsResult;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.base.VoidCallback;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.AppReqCtrl;
import com.baidu.homework.common.net.response.json.GsonProvider;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Rewrites request URLs to the hosts of the server-side host configuration,
 * which is cached in the preferences.
 *
 */
public class HostSwitchManager {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Used to identify whether the SDK has been initialized.
	 */
	static volatile boolean inited;

	public static void init(Context context, final String accountId, final String accountSecret) {
		// When a patch redirect is installed and reports support, its result replaces the whole
		// method body.
		if (PatchProxy.proxy(new Object[]{context,accountId,accountSecret}, null, changeQuickRedirect, true, 16272, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Only the first call configures HttpDNS, with an empty pre-resolve list; later calls
		// return at once because inited stays true.
		if(!inited) {
			initBDHttpDns(context.getApplicationContext(), accountId, accountSecret,new ArrayList<String>());
			inited = true;
		}
	}

	public static void refreshHostConfig(Context context, int hostType) {
		if (PatchProxy.proxy(new Object[]{context,new Integer(hostType)}, null, changeQuickRedirect, true, 16273, new Class[]{Context.class, int.class}, Void.TYPE).isSupported) {
			return;
		}
		refreshHostConfig(context,hostType,null);
	}

	/**
	 * Processors run in registration order on every getHostConfigItems call; null is ignored and
	 * duplicates are kept, so the same processor added twice runs twice.
	 */
	public static void addHostConfigProcessor(IHostConfigProcessor hostConfigProcessor) {
		if (PatchProxy.proxy(new Object[]{hostConfigProcessor}, null, changeQuickRedirect, true, 16274, new Class[]{IHostConfigProcessor.class}, Void.TYPE).isSupported) {
			return;
		}
		synchronized (HOST_CONFIG_PROCESSOR_LOCK) {
			if (sHostConfigProcessors == null) {
				sHostConfigProcessors = new ArrayList<>();
			}
			if (hostConfigProcessor != null) {
				sHostConfigProcessors.add(hostConfigProcessor);
			}
		}
	}

	/**
	 * On success the downloaded cfg list replaces the cache and is persisted; on error the cache
	 * is left as is. The callback runs in both cases, so a caller waiting on it is released either
	 * way.
	 */
	public static void refreshHostConfig(Context context, int hostType, final VoidCallback completedCallback) {
		if (PatchProxy.proxy(new Object[]{context,new Integer(hostType),completedCallback}, null, changeQuickRedirect, true, 16275, new Class[]{Context.class, int.class, VoidCallback.class}, Void.TYPE).isSupported) {
			return;
		}
		FileDownloader.download(
				context.getApplicationContext(),AppReqCtrl.Input.buildInput(hostType),
				new FileDownloader.DownloadSuccessListener<AppReqCtrl>() {
					public static ChangeQuickRedirect changeQuickRedirect;
					public void onResponse(final AppReqCtrl response) {
						if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16286, new Class[]{AppReqCtrl.class}, Void.TYPE).isSupported) {
							return;
						}
						refreshHostConfig(response.cfg);
						if(completedCallback != null) {
							completedCallback.run();
						}
					}
				},
				new FileDownloader.ErrorListener() {
					public static ChangeQuickRedirect changeQuickRedirect;
					public void onErrorResponse(final NetError error) {
						if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 16288, new Class[]{NetError.class}, Void.TYPE).isSupported) {
							return;
						}
						if(completedCallback != null) {
							completedCallback.run();
						}
					}
				}
		);
	}

	public static String getConfigHost() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16276, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// A non-empty host from setConfigHost wins; otherwise the choice depends only on
		// HttpConfigProxy.isHostWhitelisted().
		if (!TextUtils.isEmpty(sConfigHost)) {
			return sConfigHost;
		}
		if (!HttpConfigProxy.isHostWhitelisted()) {
			return "test13.staging-host.example";
		}
		return "config.app-host.example";
	}

	/**
	 * Passing null or an empty string restores the default chosen in getConfigHost.
	 */
	public static void setConfigHost(String configHost) {
		sConfigHost = configHost;
	}

	/**
	 * Resolves the host of a host config request URL through HttpDNS.
	 * Returns null for other URLs, while an HTTP proxy is set, or when nothing was resolved.
	 */
	public static String resolveIp(String url) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 16277, new Class[]{String.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		if (url.contains("/pluto/app/reqctrl")) {
			// HttpDNS is skipped while an HTTP proxy is in use.
			if(!isUseHttpProxy()) {
				try {
					String ip = null;
					String host = Uri.parse(url).getHost();
					// The result is returned directly, so the calling thread waits for the
					// resolution.
					BDHttpDnsResult httpDnsResult =  BDHttpDns.getService(AppContext.getContext()).syncResolve(host,false);
					if (httpDnsResult != null) {
						List<String> Ips = httpDnsResult.getIpv4List();
						if(Ips != null && !Ips.isEmpty()) {
							// Only the first IPv4 address is used; an empty list leaves ip null.
							ip = Ips.get(0);
						}
						// Once a result object exists, this returns even a null ip; exceptions are
						// logged and also end in null.
						return ip;
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Whether the http.proxyHost and http.proxyPort system properties are both set.
	 */
	public static boolean isUseHttpProxy() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16278, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		String proxyHost = System.getProperty("http.proxyHost");
		String proxyPort = System.getProperty("http.proxyPort");
		// Both properties must be present, so a proxy host without a port counts as no proxy.
		if (proxyHost != null && proxyPort != null) {
			return true;
		}
		return false;
	}

	public static HurlStack.UrlRewriter getUrlRewriter() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16279, new Class[0], HurlStack.UrlRewriter.class);
		if (result.isSupported) {
			return (HurlStack.UrlRewriter) result.result;
		}
		// Each call builds a new rewriter that delegates to doRewriteUrl, so the rewriting rules
		// live in one place.
		return new HurlStack.UrlRewriter() {
			public static ChangeQuickRedirect changeQuickRedirect;
			@Override
			public String rewriteUrl(final String originalUrl) {
				PatchProxyResult result = PatchProxy.proxy(new Object[]{originalUrl}, this, changeQuickRedirect, false, 16289, new Class[]{String.class}, String.class);
				if (result.isSupported) {
					return (String) result.result;
				}
				return doRewriteUrl(originalUrl);
			}
		};
	}

	public static String doRewriteUrl(String originalUrl) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{originalUrl}, null, changeQuickRedirect, true, 16280, new Class[]{String.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		if (originalUrl.contains("/pluto/app/reqctrl")) {
			try {
				String domain = getConfigHost();
				return originalUrl.replace(
						Uri.parse(originalUrl).getHost(), domain);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Items are tried in list order, and the first item with a non-empty domain and a pattern
		// that prefixes the path wins. For example, path "/v1/user/info" hits pattern "/v1/".
		// Items with null patterns never match.
		List<AppReqCtrl.CfgItem> hostConfigItems = getHostConfigItems();
		if (hostConfigItems != null) {
			Uri uri = null;
			String path = "";
			try {
				uri = Uri.parse(originalUrl);
				path = uri.getPath();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// URLs with an empty path skip matching and are returned unchanged.
			if(uri != null && !TextUtils.isEmpty(path)) {
				for(AppReqCtrl.CfgItem item : hostConfigItems) {
					if (item == null || TextUtils.isEmpty(item.domain)) {
						continue;
					}
					boolean hit = false;
					if (item.patterns != null) {
						for (String pattern : item.patterns) {
							if (TextUtils.isEmpty(pattern)) {
								continue;
							}
							if (path.startsWith(pattern)) {
								hit = true;
								break;
							}
						}
					}
					if (!hit) {
						continue;
					}
					try {
						return originalUrl.replace(uri.getHost(), item.domain);
					}catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		}
		return originalUrl;
	}

	/**
	 * Each call returns a new list, so processors can add, remove or reorder entries without
	 * touching the cache. addAll copies references, though, so changes made to an item object are
	 * visible in the cache.
	 */
	public static List<AppReqCtrl.CfgItem> getHostConfigItems() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16281, new Class[0], List.class);
		if (result.isSupported) {
			return (List<AppReqCtrl.CfgItem>) result.result;
		}
		checkReadLocalMultiHost();
		List<AppReqCtrl.CfgItem> items = new ArrayList<>();
		if (sHostConfigItems != null) {
			items.addAll(sHostConfigItems);
		}
		// Processors run while holding the lock, so registration waits until a pass finishes.
		synchronized (HOST_CONFIG_PROCESSOR_LOCK) {
			if (sHostConfigProcessors != null) {
				for (IHostConfigProcessor processor : sHostConfigProcessors) {
					processor.processHostConfig(items);
				}
			}
		}
		return items;
	}

	private static void checkReadLocalMultiHost() {
		if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16282, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The preference is read only while nothing is cached. An empty preference or a null parse
		// leaves an empty list, so later calls do not reread it.
		if (sHostConfigItems == null) {
			String localHosts = PreferenceUtils.getString(HostSwitchPreference.KEY_MULTI_HOSTS);
			if (!TextUtils.isEmpty(localHosts)) {
				sHostConfigItems = GsonProvider.getGson().fromJson(localHosts,new TypeToken<List<AppReqCtrl.CfgItem>>(){}.getType());
			}
		}
		if (sHostConfigItems == null) {
			sHostConfigItems = new ArrayList<>();
		}
	}

	/**
	 * Replaces the whole list reference rather than mutating it, and persists it as JSON so a
	 * later process start can load it in checkReadLocalMultiHost.
	 */
	private static void refreshHostConfig(List<AppReqCtrl.CfgItem> items) {
		if (PatchProxy.proxy(new Object[]{items}, null, changeQuickRedirect, true, 16283, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		sHostConfigItems = items;
		PreferenceUtils.putString(HostSwitchPreference.KEY_MULTI_HOSTS, GsonProvider.getGson().toJson(items));
	}

	/**
	 * Initializes the BDHttpDns service with the account and the hosts to pre-resolve.
	 */
	private static void initBDHttpDns(final Context context, final String accountId, final String accountSecret, ArrayList<String> preResolveHosts) {
		if (PatchProxy.proxy(new Object[]{context,accountId,accountSecret,preResolveHosts}, null, changeQuickRedirect, true, 16284, new Class[]{Context.class, String.class, String.class, ArrayList.class}, Void.TYPE).isSupported) {
			return;
		}
		final BDHttpDns bdHttpDns = BDHttpDns.getService(context.getApplicationContext());
		bdHttpDns.setLogEnable(false);
		// An invalid account id or secret is only logged, and the remaining setup still runs.
		try {
			bdHttpDns.setAccountID(accountId);
			bdHttpDns.setSecret(accountSecret);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		bdHttpDns.setHttpsRequestEnable(true);
		bdHttpDns.setNetworkSwitchPolicy(true, true);

		bdHttpDns.setCachePolicy(BDHttpDns.CachePolicy.POLICY_TOLERANT);
		bdHttpDns.setPreResolveHosts(preResolveHosts);

	}
	/**
	 * Guards only sHostConfigProcessors; the other fields rely on volatile reads and
	 * whole-reference writes.
	 */
	private static final Object[] HOST_CONFIG_PROCESSOR_LOCK = new Object[0];

	private static volatile String sConfigHost;

	private static List<IHostConfigProcessor> sHostConfigProcessors;

	/**
	 * Null means not yet loaded; checkReadLocalMultiHost turns it into a non-null list on first
	 * use.
	 */
	private static volatile List<AppReqCtrl.CfgItem> sHostConfigItems;
}
