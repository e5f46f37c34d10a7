package com.brinedor.zlive.data

import io.reactivex.Observable
import com.brinedor.zlive.data.db.SearchHistory
import com.brinedor.zlive.data.db.ZDbOpenHelper
import org.jetbrains.anko.db.SqlOrderDirection
import org.jetbrains.anko.db.delete
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.select
import org.jetbrains.anko.db.update

/**
 * Search keywords, newest first. Each operation runs its database work only when its observable is
 * subscribed.
 */
class SearchRepository(private val db: ZDbOpenHelper) {

  fun loadAll() = Observable.create<List<SearchHistory>> {
    db.use {
      select(SearchHistory.TABLE_NAME)
      .orderBy(SearchHistory.COLUMN_SORT, SqlOrderDirection.DESC)
      .exec {
        val list = mutableListOf<SearchHistory>()
        moveToFirst()
        while (!isAfterLast) {
          val sort = getInt(getColumnIndex(SearchHistory.COLUMN_SORT))
          val keyword = getString(getColumnIndex(SearchHistory.COLUMN_KEYWORD))
          list.add(SearchHistory(sort, keyword))
          moveToNext()
        }
        list
      }.let { histories ->
        it.onNext(histories)
      }
    }
    it.onComplete()
  }

  /**
   * Puts the keyword first: a new keyword is added with a sort one above the current highest, a
   * known one is given that sort.
   */
  fun save(keyword: String) = Observable.create<SearchHistory> {
    db.use {
      val sort = select(SearchHistory.TABLE_NAME).apply {
        column("max(${SearchHistory.COLUMN_SORT})")
      }.exec {
        if (moveToFirst() && !isNull(0)) getInt(0) else 0
      } + 1
      val updated = update(SearchHistory.TABLE_NAME, SearchHistory.COLUMN_SORT to sort)
          .whereSimple("${SearchHistory.COLUMN_KEYWORD} = ?", keyword)
          .exec()
      if (updated == 0) {
        insert(SearchHistory.TABLE_NAME,
            SearchHistory.COLUMN_SORT to sort, SearchHistory.COLUMN_KEYWORD to keyword)
      }
      it.onNext(SearchHistory(sort, keyword))
    }
    it.onComplete()
  }

  fun clear() = Observable.create<Boolean> {
    db.use {
      delete(SearchHistory.TABLE_NAME)
    }
    it.onNext(true)
    it.onComplete()
  }
}
