/*
 * Collects what a site source learns about a stream: its rates and cdns, the chosen rate and cdn,
 * the anchor, flags and extras. The lists and the extras map start empty and are filled through
 * their getters, as LongzhuSource does with getRates. selectDefaultRate picks a rate by rank,
 * preferring the best one at or below a wanted level.
 */
package com.brinedor.zlive.data.source.model;

import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class VideoInfo {
  public static final Companion Companion = new Companion(null);
  @SerializedName("anchor")
  private Anchor anchor;
  @SerializedName("cdn")
  private Cdn cdn;
  @SerializedName("cdns")
  private final ArrayList<Cdn> cdns = new ArrayList<>();
  @SerializedName("extras")
  private final HashMap<String, String> extras = new HashMap<>();
  @SerializedName("has_audio")
  private Boolean hasAudio;
  @SerializedName("has_video")
  private Boolean hasVideo;
  /**
   * A new VideoInfo counts as live until setLive(false) is called.
   */
  @SerializedName("is_live")
  private boolean isLive = true;
  @SerializedName("rate")
  private Rate rate;
  @SerializedName("rates")
  private final ArrayList<Rate> rates = new ArrayList<>();
  /**
   * Public and unset until setSiteId or a direct assignment; getSiteId refuses to return null.
   */
  @SerializedName("site_id")
  public String siteId;

  public final Anchor getAnchor() {
    return this.anchor;
  }

  public final Cdn getCdn() {
    return this.cdn;
  }

  public final ArrayList<Cdn> getCdns() {
    return this.cdns;
  }

  public final HashMap<String, String> getExtras() {
    return this.extras;
  }

  public final Boolean getHasAudio() {
    return this.hasAudio;
  }

  public final Boolean getHasVideo() {
    return this.hasVideo;
  }

  public final Rate getRate() {
    return this.rate;
  }

  public final ArrayList<Rate> getRates() {
    return this.rates;
  }

  public final String getSiteId() {
    String siteId = this.siteId;
    if(siteId == null) {
      // Throws UninitializedPropertyAccessException while siteId is null, so read it only after it
      // has been set.
      Intrinsics.throwUninitializedPropertyAccessException("siteId");
    }

    return siteId;
  }

  public final boolean isLive() {
    return this.isLive;
  }

  // Kotlin callers write videoInfo.live.
  public final boolean getLive() {
    return this.isLive;
  }

  // Kotlin callers write VideoInfo.selectDefaultRate(rates, level), as on a companion.
  public static Rate selectDefaultRate(List<? extends Rate> rates, RateLevel defaultLevel) {
    return Companion.selectDefaultRate(rates, defaultLevel);
  }

  public final Rate selectDefaultRate(RateLevel level) {
    // A rate already set with setRate wins; otherwise the rates list is searched.
    return this.rate != null?this.rate:Companion.selectDefaultRate(this.rates, level);
  }

  public final void setAnchor(Anchor anchor) {
    this.anchor = anchor;
  }

  public final void setCdn(Cdn cdn) {
    this.cdn = cdn;
  }

  public final void setHasAudio(Boolean hasAudio) {
    this.hasAudio = hasAudio;
  }

  public final void setHasVideo(Boolean hasVideo) {
    this.hasVideo = hasVideo;
  }

  public final void setLive(boolean isLive) {
    this.isLive = isLive;
  }

  public final void setRate(Rate rate) {
    this.rate = rate;
  }

  public final void setSiteId(String siteId) {
    this.siteId = siteId;
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Returns the highest-ranked rate not above defaultLevel. For example, rates LOW 0, HIGH 1 and
     * BLUE 3 with SUPER 2 wanted give HIGH. Because the comparison is strict, ties keep the
     * earlier rate.
     */
    public final Rate selectDefaultRate(List<? extends Rate> rates, RateLevel defaultLevel) {
      Object matchedRate = null;
      Iterator<? extends Rate> iterator = rates.iterator();

      Rate rate;
      while(iterator.hasNext()) {
        rate = iterator.next();
        if(rate.getLevel().getRank() <= defaultLevel.getRank() && (matchedRate == null || rate.getLevel().getRank() > ((Rate)matchedRate).getLevel().getRank())) {
          matchedRate = rate;
        }
      }

      // no rate at or below the default level: take the lowest one
      if(matchedRate == null) {
        // For example, with LOW wanted and rates HIGH and BLUE, the first pass finds nothing and
        // this pass returns HIGH.
        iterator = rates.iterator();

        while(iterator.hasNext()) {
          rate = iterator.next();
          if(matchedRate == null || rate.getLevel().getRank() < ((Rate)matchedRate).getLevel().getRank()) {
            matchedRate = rate;
          }
        }
      }

      Rate result = (Rate) matchedRate;
      // Only an empty list leaves matchedRate null here, and first then throws
      // NoSuchElementException.
      return result != null?result:(Rate)CollectionsKt.first(rates);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
