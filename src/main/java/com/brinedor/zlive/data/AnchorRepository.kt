/*
 * Keeps followed anchors in the FollowAnchor table through anko's helpers on ZDbOpenHelper. Each
 * method wraps its work in Observable.create, so nothing runs until it is subscribed, and the work
 * runs on the scheduler of that subscription. Rows are matched by uniqueUid in remove and exists.
 */
package com.brinedor.zlive.data

import io.reactivex.Observable
import com.brinedor.zlive.data.db.FollowAnchor
import com.brinedor.zlive.data.db.ZDbOpenHelper
import com.brinedor.zlive.data.model.Room
import org.jetbrains.anko.db.IntParser
import org.jetbrains.anko.db.delete
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.parseOpt
import org.jetbrains.anko.db.select

/**
 * The anchors followed on this device (used while the user is not active). Each operation runs its
 * database work only when its observable is subscribed.
 */
class AnchorRepository(private val db: ZDbOpenHelper) {

  /**
   * Emits exactly one list, which may be empty: on an empty table moveToFirst fails, isAfterLast
   * is true, and the loop never runs.
   */
  fun loadAll() = Observable.create<List<FollowAnchor>> {
    db.use {
      select(FollowAnchor.TABLE_NAME).exec {
        val list = mutableListOf<FollowAnchor>()
        moveToFirst()
        while (!isAfterLast) {
          val uniqueUid = getString(getColumnIndex(FollowAnchor.COLUMN_UNIQUE_UID))
          val uid = getString(getColumnIndex(FollowAnchor.COLUMN_UID))
          val site = getString(getColumnIndex(FollowAnchor.COLUMN_SITE))
          // The flag is read as an integer, and any nonzero value counts as live.
          val isLive = getInt(getColumnIndex(FollowAnchor.COLUMN_IS_LIVE)) != 0
          list.add(FollowAnchor(uniqueUid, uid, site, isLive))
          moveToNext()
        }
        list
      }.let { anchors ->
        it.onNext(anchors)
      }
    }
    // If the database work throws, Observable.create sends the exception to onError, and this line
    // is never reached.
    it.onComplete()
  }

  fun add(room: Room) = Observable.create<FollowAnchor> {
    // The anchor is built before the insert, so the value emitted is the one whose fields were
    // written.
    val anchor = FollowAnchor(room.uniqueUid, room.uid, room.site, room.isLive)
    db.use {
      insert(FollowAnchor.TABLE_NAME,
          FollowAnchor.COLUMN_UNIQUE_UID to anchor.uniqueUid,
          FollowAnchor.COLUMN_UID to anchor.uid,
          FollowAnchor.COLUMN_SITE to anchor.site,
          FollowAnchor.COLUMN_IS_LIVE to anchor.isLive)
    }
    it.onNext(anchor)
    it.onComplete()
  }

  /**
   * Emits true only when a stored anchor was deleted.
   */
  fun remove(room: Room) = Observable.create<Boolean> {
    db.use {
      // The {uniqueUid} placeholder is anko's named argument. The count is the number of rows
      // removed, so two rows with the same uniqueUid still emit true.
      delete(FollowAnchor.TABLE_NAME, "${FollowAnchor.COLUMN_UNIQUE_UID} = {uniqueUid}",
          "uniqueUid" to "${room.uniqueUid}").let { count ->
        it.onNext(count > 0)
      }
    }
    it.onComplete()
  }

  fun exists(room: Room) = Observable.create<Boolean> {
    db.use {
      select(FollowAnchor.TABLE_NAME).apply {
        whereSimple("${FollowAnchor.COLUMN_UNIQUE_UID} = ?", "${room.uniqueUid}")
        // count(*) gives a single row; parseOpt reads it, and the ?: 0 covers a null.
        column("count(*)")
      }.exec {
        parseOpt(IntParser) ?: 0
      }.let { count ->
        it.onNext(count > 0)
      }
    }
    it.onComplete()
  }
}
