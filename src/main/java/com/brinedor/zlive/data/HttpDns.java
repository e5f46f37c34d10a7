/*
 * OkHttp Dns that resolves hosts through a qiniu DnsManager with two resolvers. It falls back to
 * the system resolver when the manager was never built, when a query returns no addresses, or when
 * it throws an IOException.
 */
package com.brinedor.zlive.data;

import okhttp3.Dns;
import timber.log.Timber;
import com.brinedor.zlive.Strings;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.http.DnspodFree;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class HttpDns implements Dns {
  private DnsManager dnsManager;

  public HttpDns() {
    try {
      // When needHttpDns() holds, DnspodFree is listed ahead of the device resolver; otherwise the
      // device resolver comes first, followed by a resolver at a fixed address.
      if (DnsManager.needHttpDns()) {
        IResolver[] resolvers = new IResolver[2];
        resolvers[0] = new DnspodFree();
        resolvers[1] = AndroidDnsServer.defaultResolver();
        dnsManager = new DnsManager(NetworkInfo.normal, resolvers, null);
      } else {
        IResolver[] resolvers = new IResolver[2];
        resolvers[0] = AndroidDnsServer.defaultResolver();
        resolvers[1] = new Resolver(InetAddress.getByName("8.8.8.8"));
        dnsManager = new DnsManager(NetworkInfo.normal, resolvers, null);
      }
    } catch (UnknownHostException e) {
      Timber.e(e, "init dns failed");
    }

  }

  @Override
  public List<InetAddress> lookup(String host) throws UnknownHostException {
    Timber.i(Strings.concatTwo("lookup ", host));
    if (dnsManager == null) {
      return SYSTEM.lookup(host);
    }
    try {
      String[] ipAddrs = dnsManager != null ? dnsManager.query(host) : null;
      boolean isEmpty = ipAddrs == null || ipAddrs.length == 0;
      if (!isEmpty) {
        List<InetAddress> addresses = new ArrayList<>();
        for (String ip : ipAddrs) {
          InetAddress[] all = InetAddress.getAllByName(ip);
          addresses.addAll(Arrays.asList(all));
        }
        Timber.i(host + ": " + Arrays.toString(ipAddrs));
        return addresses;
      } else {
        return SYSTEM.lookup(host);
      }
    } catch (IOException e) {
      Timber.w(e, Strings.concatTwo("failed to lookup ", host));
      return SYSTEM.lookup(host);
    }
  }
}
