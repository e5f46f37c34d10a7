package com.brinedor.zlive.screen.explore.sites;

import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.screen.list.ListScreen;

/**
 * View side of SitesPresenter: the list of sites shown on the sites tab.
 */
public interface SitesScreen extends ListScreen<Site> {
}
