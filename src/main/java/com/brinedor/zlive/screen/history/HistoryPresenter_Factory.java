/*
 * Builds HistoryPresenter from providers for the video info loader, the screen and the history use
 * case.
 */
package com.brinedor.zlive.screen.history;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.usecase.ListHistoryRoom;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  private final Provider<VideoInfoLoader> loaderProvider;

  private final Provider<HistoryScreen> screenProvider;

  private final Provider<ListHistoryRoom> usecaseProvider;

  public HistoryPresenter_Factory(
      Provider<VideoInfoLoader> loaderProvider,
      Provider<HistoryScreen> screenProvider,
      Provider<ListHistoryRoom> usecaseProvider) {
    this.loaderProvider = loaderProvider;
    this.screenProvider = screenProvider;
    this.usecaseProvider = usecaseProvider;
  }

  @Override
  public HistoryPresenter get() {
    // Every get resolves all three providers again and constructs a new presenter; this class
    // keeps no instance between calls.
    return newInstance(loaderProvider.get(), screenProvider.get(), usecaseProvider.get());
  }

  public static HistoryPresenter_Factory create(
      Provider<VideoInfoLoader> loaderProvider,
      Provider<HistoryScreen> screenProvider,
      Provider<ListHistoryRoom> usecaseProvider) {
    return new HistoryPresenter_Factory(loaderProvider, screenProvider, usecaseProvider);
  }

  /**
   * Lets callers build a presenter directly from ready values, skipping the providers.
   */
  public static HistoryPresenter newInstance(
      VideoInfoLoader loader, HistoryScreen screen, ListHistoryRoom usecase) {
    return new HistoryPresenter(loader, screen, usecase);
  }
}
