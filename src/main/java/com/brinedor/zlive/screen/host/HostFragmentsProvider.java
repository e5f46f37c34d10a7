/*
 * Lists nineteen fragment types tied to the host screen, each as a parameterless abstract method
 * with one scope annotation. Twelve use FragmentScope; the rest use RoomScope, ExploreScope,
 * ChannelScope, PreferScope or RoomsScope. The class holds no state and no method bodies, so its
 * only content is the return types and the annotations.
 */
package com.brinedor.zlive.screen.host;

import com.brinedor.zlive.di.scope.ChannelScope;
import com.brinedor.zlive.di.scope.ExploreScope;
import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.di.scope.RoomScope;
import com.brinedor.zlive.screen.blocked.channel.BlockedChannelFragment;
import com.brinedor.zlive.screen.blocked.room.BlockedRoomFragment;
import com.brinedor.zlive.screen.blocked.site.BlockedSiteFragment;
import com.brinedor.zlive.screen.cast.CastDialogFragment;
import com.brinedor.zlive.screen.customchannel.CustomChannelFragment;
import com.brinedor.zlive.screen.explore.ExploreFragment;
import com.brinedor.zlive.screen.explore.channels.ChannelsFragment;
import com.brinedor.zlive.screen.explore.sites.SitesFragment;
import com.brinedor.zlive.screen.follow.FollowFragment;
import com.brinedor.zlive.screen.follow.single.SingleFollowFragment;
import com.brinedor.zlive.screen.history.HistoryFragment;
import com.brinedor.zlive.screen.home.HomeFragment;
import com.brinedor.zlive.screen.home.custom.CustomFragment;
import com.brinedor.zlive.screen.prefer.PreferDialogFragment;
import com.brinedor.zlive.screen.prefer.PreferScope;
import com.brinedor.zlive.screen.room.RoomFragment;
import com.brinedor.zlive.screen.rooms.RoomsFragment;
import com.brinedor.zlive.screen.rooms.RoomsScope;
import com.brinedor.zlive.screen.search.SearchFragment;
import com.brinedor.zlive.screen.setting.SettingFragment;
import com.brinedor.zlive.screen.theme.ThemeFragment;

public abstract class HostFragmentsProvider {

   @FragmentScope
   public abstract BlockedChannelFragment contributeBlockedChannelFragment();

   @FragmentScope
   public abstract BlockedRoomFragment contributeBlockedRoomFragment();

   @FragmentScope
   public abstract BlockedSiteFragment contributeBlockedSiteFragment();

   /**
    * Carries RoomScope, as does contributeRoomFragment, the only other method with that
    * annotation.
    */
   @RoomScope
   public abstract CastDialogFragment contributeCastFragment();

   /**
    * The method is named for channels, but its return type is CustomChannelFragment.
    */
   @ChannelScope
   public abstract CustomChannelFragment contributeChannelFragment();

   /**
    * ChannelsFragment and SitesFragment are the only two ExploreScope entries, while
    * ExploreFragment itself uses FragmentScope.
    */
   @ExploreScope
   public abstract ChannelsFragment contributeChannelsFragment();

   @FragmentScope
   public abstract CustomFragment contributeCustomFragment();

   @FragmentScope
   public abstract ExploreFragment contributeExploreFragment();

   @FragmentScope
   public abstract FollowFragment contributeFollowFragment();

   @FragmentScope
   public abstract HistoryFragment contributeHistoryFragment();

   @PreferScope
   public abstract PreferDialogFragment contributePreferFragment();

   @RoomScope
   public abstract RoomFragment contributeRoomFragment();

   @FragmentScope
   public abstract SearchFragment contributeSearchFragment();

   @FragmentScope
   public abstract SettingFragment contributeSettingFragment();

   @FragmentScope
   public abstract SingleFollowFragment contributeSingleFollowFragment();

   /**
    * Returns RoomsFragment under RoomsScope, despite the SiteChannel name.
    */
   @RoomsScope
   public abstract RoomsFragment contributeSiteChannelFragment();

   @ExploreScope
   public abstract SitesFragment contributeSitesFragment();

   @FragmentScope
   public abstract ThemeFragment contributeThemeFragment();

   /**
    * Returns HomeFragment, although the name says Timeline.
    */
   @FragmentScope
   public abstract HomeFragment contributeTimelineFragment();
}
