/*
 * Supplies the home ViewPager with a fixed recommend page followed by one page per custom channel,
 * all shown by CustomChannelFragment. Each channel page gets its channel through a
 * "custom_channel" argument attached in instantiateItem. Every change to the list calls
 * notifyDataSetChanged, and getItemPosition then makes the pager rebuild the channel pages.
 */
package com.brinedor.zlive.screen.home

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import timber.log.Timber
import com.brinedor.zlive.R
import com.brinedor.zlive.data.db.CustomChannel
import com.brinedor.zlive.di.scope.FragmentScope
import com.brinedor.zlive.screen.customchannel.CustomChannelFragment
import com.brinedor.zlive.widget.ZFragmentPagerAdapter

@FragmentScope
class HomePagerAdapter(
    val context: Context,
    manager: FragmentManager
) : ZFragmentPagerAdapter(manager) {

    private val channels: MutableList<CustomChannel> = mutableListOf()

    fun get(position: Int): CustomChannel {
        return channels[position]
    }

    override fun getCount(): Int {
        // The extra page is the recommend tab at position 0, so page n shows channels[n - 1]; with
        // three channels the count is 4.
        return channels.size + 1
    }

    override fun getItem(position: Int): Fragment {
        return CustomChannelFragment()
    }

    override fun getItemPosition(`object`: Any): Int {
        val fragment = `object` as CustomChannelFragment
        // Channel pages report POSITION_NONE, so each notifyDataSetChanged re-creates them with
        // fresh arguments; the first page has no channel argument and stays in place.
        if (fragment.arguments?.containsKey("custom_channel") == true)
            return POSITION_NONE
        return POSITION_UNCHANGED
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        Timber.i("instantiateItem $position")
        val fragment = super.instantiateItem(container, position) as Fragment
        if (position > 0) {
            val channel = channels[position - 1]
            val bundle = Bundle().apply {
                putParcelable("custom_channel", channel)
            }
            // Setting arguments can throw once the fragment's state has been saved; the error is
            // only logged and the page keeps its earlier arguments.
            try {
                fragment.arguments = bundle
            } catch (e: Exception) {
                Timber.e(e, "set arguments exception")
            }
        }
        return fragment
    }

    fun moveToFirst(channel: CustomChannel) {
        val index = channels.indexOf(channel)
        // Only a channel found after the head is moved; an absent channel (-1) or one already
        // first (0) leaves the list and the pager untouched.
        if (index > 0) {
            channels.remove(channel)
            channels.add(0, channel)
            notifyDataSetChanged()
        }
    }

    fun remove(channel: CustomChannel) {
        channels.remove(channel)
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): String {
        if (position == 0) {
            return context.getString(R.string.live_tab_recommend)
        }
        return channels[position - 1].display()
    }

    fun updateChannels(data: List<CustomChannel>) {
        channels.clear()
        channels.addAll(data.sortedByDescending { it.sort })
        notifyDataSetChanged()
    }
}
