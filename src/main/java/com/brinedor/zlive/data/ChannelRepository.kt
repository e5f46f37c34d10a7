/*
 * Keeps the user's custom channel list in the custom_channels SQLite table through Anko's database
 * helpers. Each public method returns an RxJava Observable that runs its query when subscribed,
 * emits one result and then completes. A row is identified by name and site id together, with null
 * compared as an empty string, and ordered by an integer sort column that loadAll reads highest
 * first. Adding or moving a channel gives it one more than the current maximum sort, so it comes
 * first; saveAll and updateAll replace the whole table in a transaction.
 */
package com.brinedor.zlive.data

import kotlin.collections.toList
import timber.log.Timber
import io.reactivex.Observable
import com.brinedor.zlive.R
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.data.db.CustomChannel
import com.brinedor.zlive.data.db.ZDbOpenHelper
import com.brinedor.zlive.data.model.Channel
import com.brinedor.zlive.data.model.Status
import org.jetbrains.anko.db.IntParser
import org.jetbrains.anko.db.LongParser
import org.jetbrains.anko.db.SqlOrderDirection
import org.jetbrains.anko.db.delete
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.parseOpt
import org.jetbrains.anko.db.select
import org.jetbrains.anko.db.transaction
import org.jetbrains.anko.db.update

class ChannelRepository(private val db: ZDbOpenHelper) {
  companion object {
    private const val TABLE_CUSTOM_CHANNELS = "custom_channels"
    // A channel's row, with a missing name or site matching a null column.
    private const val WHERE_CHANNEL = "ifnull(name, '') = ? and ifnull(site_id, '') = ?"
  }

  /**
   * Nulls become empty strings to pair with WHERE_CHANNEL's ifnull, so a site-only channel with
   * site "x" gives the arguments "" and "x".
   */
  private fun whereArgs(channel: CustomChannel) = arrayOf(channel.name ?: "", channel.siteId ?: "")

  /**
   * When a name is given only the name is compared and siteId is ignored; with no name, only
   * site-only rows of that site count.
   */
  private fun exists(name: String?, siteId: String? = null): Boolean {
    var count = 0
    db.use {
      select(TABLE_CUSTOM_CHANNELS).apply {
        // As the table's rule: a name is unique, and a site-only entry is the one of its site.
        if (name != null) whereSimple("name = ?", name) else whereSimple("name is null and site_id = ?", "$siteId")
        column("count(*)")
      }.exec {
        // count(*) always yields one row, and a null parse is read as 0.
        parseOpt(IntParser) ?: 0
      }.let {
        count = it
      }
    }
    return count > 0
  }

  fun add(channelName: String?, siteId: String?) = Observable.create<CustomChannel> { emitter ->
    if (exists(channelName, siteId)) {
      emitter.onError(DisplayableException(ZApp.get().getString(R.string.error_channel_exists)))
      return@create
    }
    db.use {
      select(TABLE_CUSTOM_CHANNELS).apply {
        column("max(sort) as max_sort")
      }.exec {
        // On an empty table max(sort) is null, so the result falls back to 0 and the first channel
        // gets sort 1.
        if (isAfterLast) {
          return@exec 0L
        } else {
          parseOpt(LongParser) ?: 0L
        }
      }.let {
        // the new channel goes after the current highest sort value
        val sort = (it ?: 0L) + 1
        val ret = insert(TABLE_CUSTOM_CHANNELS, "sort" to sort, "name" to channelName, "site_id" to siteId)
        Timber.i("insert ret = $ret")
        // The emitted channel carries the computed sort; the insert's row id is only logged.
        emitter.onNext(CustomChannel(sort.toInt(), channelName, siteId))
      }
    }
    emitter.onComplete()
  }

  fun loadAll() = Observable.create<List<CustomChannel>> {
    db.use {
      select(TABLE_CUSTOM_CHANNELS)
      .orderBy("sort", SqlOrderDirection.DESC)
      .exec {
        var list = mutableListOf<CustomChannel>()
        // The cursor is walked row by row and columns are looked up by name, so column order in
        // the table does not matter.
        moveToFirst()
        while (!isAfterLast) {
          val sort = getInt(getColumnIndex("sort"))
          val name = getString(getColumnIndex("name"))
          val site = getString(getColumnIndex("site_id"))
          list.add(CustomChannel(sort, name, site))
          moveToNext()
        }
        list
      }.let { channels ->
        it.onNext(channels)
      }
      it.onComplete()
    }
  }


  fun moveToFirst(channel: CustomChannel) = Observable.create<Int> {
    db.use {
      select(TABLE_CUSTOM_CHANNELS).apply {
        column("max(sort) as max_sort")
      }.exec {
        parseOpt(IntParser)
      }.let { maxSort ->
        val sort = (maxSort ?: 0) + 1
        channel.sort = sort
        update(TABLE_CUSTOM_CHANNELS, "sort" to sort)
        .whereSimple(WHERE_CHANNEL, *whereArgs(channel))
        .exec()
       it.onNext(sort)
       it.onComplete()
      }
    }
  }

  fun remove(channel: CustomChannel) = Observable.create<Boolean> { emitter ->
    db.use {
      delete(TABLE_CUSTOM_CHANNELS, WHERE_CHANNEL, whereArgs(channel)).let {
        // Emits true only when at least one matching row was deleted.
        emitter.onNext(it > 0)
      }
      emitter.onComplete()
    }
  }

  fun saveAll(channels: List<Channel>) = Observable.create<Boolean> {
    db.use {
      transaction {
        // Because this runs inside the transaction, an exception during the inserts rolls back the
        // delete as well.
        delete(TABLE_CUSTOM_CHANNELS)
        // Sort counts down from the list's size, so loadAll's descending order keeps its order.
        channels.toList().forEachIndexed { i, channel ->
          insert(TABLE_CUSTOM_CHANNELS, "sort" to channels.size - i,
              "name" to channel.name, "site_id" to channel.siteId)
        }
      }
      it.onNext(true)
      it.onComplete()
    }
  }

  fun updateAll(channels: List<CustomChannel>) = Observable.create<Status> {
    db.use {
      transaction {
        // Each channel keeps its own sort value, so the caller decides the order loadAll will
        // return.
        delete(TABLE_CUSTOM_CHANNELS)
        channels.toList().forEach { channel ->
          insert(TABLE_CUSTOM_CHANNELS, "sort" to channel.sort,
              "name" to channel.name, "site_id" to channel.siteId)
        }
      }
      it.onNext(Status(1))
      it.onComplete()
    }
  }

  fun add(channel: CustomChannel) = Observable.create<CustomChannel> {
    if (exists(channel.name, channel.siteId)) {
      // This overload reports a duplicate as a plain Throwable rather than a DisplayableException.
      it.onError(Throwable(ZApp.get().getString(R.string.error_channel_exists)))
      return@create
    }
    db.use {
      insert(TABLE_CUSTOM_CHANNELS,
          "sort" to channel.sort, "name" to channel.name, "site_id" to channel.siteId)
      it.onNext(channel)
    }
    it.onComplete()
  }

  fun exists(channel: Channel) = Observable.create<Boolean> {
    // The lookup runs only when the Observable is subscribed.
    it.onNext(exists(channel.name, channel.siteId))
    it.onComplete()
  }
}
