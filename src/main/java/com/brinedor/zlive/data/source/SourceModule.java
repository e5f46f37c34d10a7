package com.brinedor.zlive.data.source;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import com.brinedor.zlive.data.source.bili.BiliSource;
import com.brinedor.zlive.data.source.cc.CCSource;
import com.brinedor.zlive.data.source.chushou.ChushouSource;
import com.brinedor.zlive.data.source.douyu.DouyuSource;
import com.brinedor.zlive.data.source.egame.EGameSource;
import com.brinedor.zlive.data.source.huomao.HuomaoSource;
import com.brinedor.zlive.data.source.huya.HuyaSource;
import com.brinedor.zlive.data.source.kuai.KuaishouSource;
import com.brinedor.zlive.data.source.longzhu.LongzhuSource;
import com.brinedor.zlive.data.source.yy.YYSource;
import com.brinedor.zlive.data.source.zhanqi.ZhanqiSource;

/**
 * The HTTP client the site sources share, and each site's source bound as a SiteSource; the
 * component puts these into the map that AppComponent.sources() returns, keyed by site id.
 */
public final class SourceModule {

  /**
   * Apart from the backend's client: no auth or app headers, only the shared Dns and logging.
   */
  @SourceClient
  public final OkHttpClient provideClient(HttpLoggingInterceptor logging, Dns dns) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.addInterceptor(logging);
    builder.dns(dns);
    return builder.build();
  }

  public final SiteSource provideHuya(HuyaSource source) {
    return source;
  }

  public final SiteSource provideDouyu(DouyuSource source) {
    return source;
  }

  public final SiteSource provideEGame(EGameSource source) {
    return source;
  }

  public final SiteSource provideLongzhu(LongzhuSource source) {
    return source;
  }

  public final SiteSource provideBili(BiliSource source) {
    return source;
  }

  public final SiteSource provideHuomao(HuomaoSource source) {
    return source;
  }

  public final SiteSource provideZhanqi(ZhanqiSource source) {
    return source;
  }

  public final SiteSource provideChushou(ChushouSource source) {
    return source;
  }

  public final SiteSource provideCC(CCSource source) {
    return source;
  }

  public final SiteSource provideYY(YYSource source) {
    return source;
  }

  public final SiteSource provideKuai(KuaishouSource source) {
    return source;
  }
}
