/*
 * Builds the about page: a header with icon, name and version, then a list of community, report,
 * link, optional developer and license entries. It also fetches recommended apps in the background
 * and inserts them after the links category. onItemsCreated lays out the list and puts
 * linkCategory in it. The fetch in onCreate then looks up that same object in items to find where
 * to insert. Each fetched entry is turned into a Recommendation item through the top-level
 * recommendation helper.
 */
package com.brinedor.zlive.screen.setting.about

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.brinedor.zlive.Config
import com.brinedor.zlive.Config.INSTANCE as Config
import com.brinedor.zlive.GlideApp
import timber.log.Timber
import com.brinedor.zlive.R
import com.brinedor.zlive.data.usecase.FetchFriendApps
import com.brinedor.zlive.ext.ioAsync
import com.brinedor.zlive.util.event

import me.drakeet.support.about.AbsAboutActivity
import me.drakeet.support.about.Card
import me.drakeet.support.about.Category
import me.drakeet.support.about.Contributor
import me.drakeet.support.about.ImageLoader
import me.drakeet.support.about.License
import me.drakeet.support.about.Recommendation

class AboutActivity : AbsAboutActivity() {

  private lateinit var linkCategory: Category

  @SuppressLint("CheckResult")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Icons given by URL are loaded with Glide directly into the target ImageView.
    setImageLoader(
        ImageLoader { imageView, url -> GlideApp.with(imageView).load(url).into(imageView) })
    linkCategory = Category(getString(R.string.title_android_links))
    FetchFriendApps().execute()
        .ioAsync()
        .subscribe({
          // If linkCategory is not in items, the fetched apps are dropped rather than placed
          // elsewhere.
          val index = items.indexOf(linkCategory)
          if (index < 0) {
            return@subscribe
          }
          val list = it.data.map { recommendation(
              it.id,
              it.appName,
              it.iconUrl,
              it.packageName,
              it.description,
              it.downloadUrl,
              it.createdTime,
              it.updatedTime,
              it.downloadSize,
              it.openWithGooglePlay
          )
          }
          // The apps go right after the category and the adapter is told of exactly that range;
          // e.g. with the category at index 4 and 3 apps, they land at 5 to 7 and the call is
          // notifyItemRangeInserted(5, 3).
          items.addAll(index + 1, list)
          adapter.notifyItemRangeInserted(index + 1, list.size)
        }, {
          // A failed fetch is only logged, and the page still shows without recommendations.
          Timber.e(it, "failed to fetch friend apps")
        })
    "ViewAbout".event()
  }

  @SuppressLint("SetTextI18n")
  override fun onCreateHeader(
    iconView: ImageView,
    titleView: TextView,
    subtitleView: TextView
  ) {
    iconView.setImageResource(R.mipmap.ic_launcher_round)
    titleView.setText(R.string.app_name)
    // The version is a fixed literal rather than one read from package info, which is why the
    // hardcoded-text lint check is suppressed.
    subtitleView.text = "v4.13.2"
  }

  override fun onItemsCreated(items: MutableList<Any>) {
    // Items appear in the order they are added here, so the order of these calls is the page's
    // layout.
    items.add(Category(getString(R.string.about_category_beta_tg)))
    // The text comes from a string resource, with a value from Config formatted into it.
    items.add(
        Card(
            getString(
                R.string.beta_tg_des,
                Config.string("telegram")
            )
        )
    )
    items.add(Category(getString(R.string.title_report_tort)))
    items.add(
        Card(
            getString(
                R.string.report_tort,
                Config.string("developer_email")
            )
        )
    )
    // Only the category is added here; the fetched apps are later inserted directly after it,
    // ahead of any developer section.
    items.add(linkCategory)
    // The developer section is shown only when the config flag show_developer is true.
    if (Config.bool("show_developer")) {
      items.add(Category("Developers"))
      items.add(
          Contributor(
              R.drawable.avatar, "dev_example", "Developer & designer",
              "https://developer.example"
          )
      )
    }

    // Each License gives a library's name, author, license and source link, listed in display
    // order.
    items.add(Category("Open Source Licenses"))
    items.add(
        me.drakeet.support.about.License(
            "Kotlin", "JetBrains",
            "Apache Software License 2.0",
            "https://github.com/JetBrains/kotlin"
        )
    )

    items.add(
        me.drakeet.support.about.License(
            "anko", "JetBrains",
            "Apache Software License 2.0",
            "https://github.com/Kotlin/anko"
        )
    )

    items.add(
        me.drakeet.support.about.License(
            "RxAndroid", "ReactiveX",
            "Apache Software License 2.0",
            "https://github.com/ReactiveX/RxAndroid"
        )
    )
    items.add(
        me.drakeet.support.about.License(
            "RxJava", "ReactiveX",
            "Apache Software License 2.0",
            "https://github.com/ReactiveX/RxJava"
        )
    )

    items.add(
        me.drakeet.support.about.License(
            "ExoPlayer", "Google.Inc.",
            "Apache Software License 2.0",
            "https://github.com/google/ExoPlayer"
        )
    )
    items.add(
        me.drakeet.support.about.License(
            "Dagger 2.0", "Google.Inc.",
            "Apache Software License 2.0",
            "https://github.com/google/dagger"
        )
    )
    items.add(
        me.drakeet.support.about.License(
            "Timber", "Jake Wharton",
            "Apache Software License 2.0",
            "https://github.com/JakeWharton/timber"
        )
    )
    items.add(
        me.drakeet.support.about.License(
            "Glide", "bumptech",
            "BSD, part MIT and Apache 2.0",
            "https://github.com/bumptech/glide"
        )
    )
    items.add(
        me.drakeet.support.about.License(
            "MultiType", "drakeet",
            "Apache Software License 2.0",
            "https://github.com/drakeet/MultiType"
        )
    )
    items.add(
        me.drakeet.support.about.License(
            "about-page", "drakeet",
            "Apache Software License 2.0",
            "https://github.com/drakeet/about-page"
        )
    )
    items.add(
        me.drakeet.support.about.License(
            "Android-SpinKit", "ybq",
            "MIT License",
            "https://github.com/ybq/Android-SpinKit"
        )
    )
    items.add(
        me.drakeet.support.about.License(
            "DanmakuFlameMaster", "Bilibili",
            "Apache Software License 2.0",
            "https://github.com/Bilibili/DanmakuFlameMaster"
        )
    )
  }

}

/**
 * Builds the library's item field by field: its constructor takes no null text, while a fetched app
 * may leave any text field null.
 */
private fun recommendation(
  id: Int,
  appName: String?,
  iconUrl: String?,
  packageName: String?,
  description: String?,
  downloadUrl: String?,
  createdTime: String?,
  updatedTime: String?,
  downloadSize: Double,
  openWithGooglePlay: Boolean
) = Recommendation().also {
  // Each field is copied as is, so a null text field stays null on the item.
  it.id = id
  it.appName = appName
  it.iconUrl = iconUrl
  it.packageName = packageName
  it.description = description
  it.downloadUrl = downloadUrl
  it.createdTime = createdTime
  it.updatedTime = updatedTime
  it.downloadSize = downloadSize
  it.openWithGooglePlay = openWithGooglePlay
}
