/*
 * Pairs a site with a mutable flag saying whether it is blocked.
 */
package com.brinedor.zlive.screen.blocked.site

import com.brinedor.zlive.data.model.Site

data class BlockedSite constructor(var blocked: Boolean, val site: Site) {

}
