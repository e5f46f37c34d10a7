package com.brinedor.zlive.screen.explore.sites;

import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.data.usecase.FetchSites;
import com.brinedor.zlive.screen.list.ListPresenter;

/**
 * Loads the shown sites through FetchSites, which returns them all as one page.
 */
public final class SitesPresenter extends ListPresenter<SitesScreen, Site> {

  private final String scene;

  public SitesPresenter(SitesScreen view, FetchSites usecase) {
    super(view, usecase);
    // The scene is always "sites" for this list.
    this.scene = "sites";
  }

  @Override
  public String getScene() {
    return this.scene;
  }

}
