/*
 * Builds the search-history panel as a vertical column, then refills its keyword chips from stored
 * history. createView makes a 48dp header with a title and a clear button, a wrapping flex
 * container for chips and a centered no-history message, and keeps the container, the message and
 * the owning screen in fields. addKeywords reads those fields, so it must run after createView or
 * the getters throw. Once called it shows either the message or the chips, and it routes a chip
 * tap to the screen's onClickHistory, while the clear button goes to onClearHistory.
 */
package com.brinedor.zlive.screen.search;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.AlignSelf;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.R;
import com.brinedor.zlive.colorful.Colorful;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.data.db.SearchHistory;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.widget._FlexboxLayout;

import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko._LinearLayout;

public final class SearchHistoryAnko implements AnkoComponent<SearchScreen> {
   /**
    * Owning screen, taken from the AnkoContext in createView; chip click handlers reach it through
    * getScreen, which throws while it is still null.
    */
   public SearchScreen screen;
   /**
    * Message shown instead of the chips when the history list is empty; assigned in createView and
    * toggled by addKeywords.
    */
   private TextView noHistory;
   /**
    * Container holding one TextView chip per history entry; addKeywords empties and refills it on
    * every call.
    */
   public FlexboxLayout keywords;

   @Override
   public View createView(final AnkoContext<? extends SearchScreen> ui) {
      // Stored first so that later click handlers and addKeywords can reach the screen.
      this.screen = ui.getOwner();
      // Every view below is added to this column, and the column itself is attached to ui only at
      // the end, once all children exist.
      View view = (View) Strings.invokeOnView(ui, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
      _LinearLayout root = (_LinearLayout) view;
      // The window background comes from the Colorful palette handed to the callback, as does
      // every color value set in this class.
      ColorfulKt.colorful(root, new Function2<_LinearLayout, Colorful, Unit>() {
         @Override
         public Unit invoke(_LinearLayout layout, Colorful colorful) {
            layout.setBackgroundColor(colorful.getWindow());
            return Unit.INSTANCE;
         }
      });

      // Header bar with the title and the clear button
      View toolbarView = (View) Strings.invokeOnView(root, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getLINEAR_LAYOUT());
      _LinearLayout toolbar = (_LinearLayout) toolbarView;
      ColorfulKt.colorful(toolbar, new Function2<_LinearLayout, Colorful, Unit>() {
         @Override
         public Unit invoke(_LinearLayout layout, Colorful colorful) {
            layout.setBackgroundColor(colorful.getPrimary());
            return Unit.INSTANCE;
         }
      });
      // A 1dp elevation separates the header bar from the content below it.
      ViewExtKt.setSupportElevation(toolbar, DimensionsKt.dip(toolbar.getContext(), 1));

      View titleView = (View) Strings.invokeOnView(toolbar, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
      TextView title = (TextView) titleView;
      title.setText(R.string.title_search_history);
      // The title lines up with the button inside the 48dp bar.
      title.setGravity(Gravity.CENTER_VERTICAL);
      CustomViewPropertiesKt.setTextAppearance(title, R.style.Text_Title);
      ColorfulKt.colorful(title, new Function2<TextView, Colorful, Unit>() {
         @Override
         public Unit invoke(TextView textView, Colorful colorful) {
            textView.setTextColor(colorful.getTextPrimaryTitle());
            return Unit.INSTANCE;
         }
      });
      // 8dp horizontal padding keeps the title off the edge while its existing top and bottom
      // padding stay as they were.
      int dp = DimensionsKt.dip(title.getContext(), 8);
      title.setPadding(dp, title.getPaddingTop(), dp, title.getPaddingBottom());
      toolbar.addView(titleView);
      // Zero width with weight 1 makes the title take all the space the button leaves, which
      // pushes the button to the right end of the bar.
      title.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));

      View clearView = (View) Strings.invokeOnView(toolbar, 0, $$Anko$Factories$Sdk25View.INSTANCE.getBUTTON());
      Button clear = (Button) clearView;
      clear.setText(R.string.btn_search_history_clear);
      CustomViewPropertiesKt.setTextAppearance(clear, R.style.Text_Primary);
      // The theme's selectableItemBackground gives the button plain touch feedback instead of the
      // default button frame.
      clear.setBackgroundResource(ContextExtKt.attrRes(clear.getContext(), R.attr.selectableItemBackground));
      ColorfulKt.colorful(clear, new Function2<Button, Colorful, Unit>() {
         @Override
         public Unit invoke(Button button, Colorful colorful) {
            button.setTextColor(colorful.getTextPrimaryTitle());
            return Unit.INSTANCE;
         }
      });
      clear.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            // Only forwards to the owner's onClearHistory; no view in this class changes on click.
            ui.getOwner().onClearHistory();
         }
      });
      toolbar.addView(clearView);

      if (root instanceof ViewGroup) {
         root.addView(toolbarView);
      } else {
         if (!(root instanceof AnkoContext)) {
            throw new AnkoException(Strings.stringPlus(root, " is the wrong parent"));
         }

         root.addView(toolbarView, null);
      }
      // The header spans the full width at a fixed 48dp height.
      toolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionsKt.dip(root.getContext(), 48)));

      // Wrapping container for the keyword chips
      Context context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(root), 0);
      _FlexboxLayout flexbox = new _FlexboxLayout(context);
      flexbox.setId(R.id.keywords);
      // Chips flow onto new rows instead of overflowing a single row.
      flexbox.setFlexWrap(FlexWrap.WRAP);
      flexbox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      root.addView(flexbox);
      // These LinearLayout params replace the plain ones set above, giving 16dp on left, top and
      // right and 48dp at the bottom, because the later bottomMargin write overrides the 16dp one.
      LinearLayout.LayoutParams keywordsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      dp = DimensionsKt.dip(root.getContext(), 16);
      keywordsParams.leftMargin = dp;
      keywordsParams.rightMargin = dp;
      keywordsParams.topMargin = dp;
      keywordsParams.bottomMargin = dp;
      keywordsParams.bottomMargin = DimensionsKt.dip(root.getContext(), 48);
      flexbox.setLayoutParams(keywordsParams);
      this.keywords = flexbox;

      // Both this message and the chip container start visible; addKeywords decides which one
      // stays.
      View noHistoryView = (View) Strings.invokeOnView(root, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
      TextView noHistory = (TextView) noHistoryView;
      noHistory.setText(R.string.msg_no_search_history);
      noHistory.setGravity(Gravity.CENTER);
      CustomViewPropertiesKt.setTextAppearance(noHistory, R.style.Text_Title);
      ColorfulKt.colorful(noHistory, new Function2<TextView, Colorful, Unit>() {
         @Override
         public Unit invoke(TextView textView, Colorful colorful) {
            textView.setTextColor(colorful.getTextBodySubtitle());
            return Unit.INSTANCE;
         }
      });
      root.addView(noHistoryView);
      // Same margins as the chip container, 16dp on three sides and 48dp below, so the message
      // takes the container's place when the two are swapped.
      LinearLayout.LayoutParams noHistoryParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      dp = DimensionsKt.dip(root.getContext(), 16);
      noHistoryParams.leftMargin = dp;
      noHistoryParams.rightMargin = dp;
      noHistoryParams.topMargin = dp;
      noHistoryParams.bottomMargin = dp;
      noHistoryParams.bottomMargin = DimensionsKt.dip(root.getContext(), 48);
      noHistory.setLayoutParams(noHistoryParams);
      this.noHistory = noHistory;

      // Attaching the finished column last means the whole tree is built before it joins ui.
      if (ui instanceof ViewGroup) {
         ((ViewGroup) ui).addView(view);
      } else {
         ui.addView(view, null);
      }

      return ui.getView();
   }

   /**
    * Rebuilds the chips from historys in list order. An empty list shows only the message; a null
    * list fails at isEmpty.
    */
   public final void addKeywords(List<SearchHistory> historys) {
      FlexboxLayout keywords = this.keywords;
      if (keywords == null) {
         Intrinsics.throwUninitializedPropertyAccessException("keywords");
         throw null;
      }

      // Clearing first keeps repeated loads from stacking old chips beside new ones: calling twice
      // with the same three entries leaves three chips, not six.
      keywords.removeAllViews();
      if (historys.isEmpty()) {
         TextView noHistory = this.noHistory;
         if (noHistory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noHistory");
            throw null;
         }

         // The hidden container takes no space, so the message sits right under the header.
         noHistory.setVisibility(View.VISIBLE);
         getKeywords().setVisibility(View.GONE);
      } else {
         TextView noHistory = this.noHistory;
         if (noHistory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noHistory");
            throw null;
         }

         noHistory.setVisibility(View.GONE);
         getKeywords().setVisibility(View.VISIBLE);

         // For a list of three entries this adds three chips in that order, moving a chip to a new
         // row when it no longer fits the width.
         for (final SearchHistory history : historys) {
            // Views created through this manager are added to the keywords container
            ViewManager manager = AnkoContext.Companion.createDelegate(getKeywords());
            View view = (View) Strings.invokeOnView(manager, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
            TextView keyword = (TextView) view;
            CustomViewPropertiesKt.setTextAppearance(keyword, R.style.Text_Secondary);
            keyword.setGravity(Gravity.CENTER);
            keyword.setText(history.getKeyword());
            ColorfulKt.colorful(keyword, new Function2<TextView, Colorful, Unit>() {
               @Override
               public Unit invoke(TextView textView, Colorful colorful) {
                  // The btn_hot_keyword drawable is tinted with the palette's body color, so each
                  // chip's background follows the theme.
                  textView.setBackgroundDrawable(ViewExtKt.tintDrawable(textView, R.drawable.btn_hot_keyword,
                        colorful.getBody()));
                  textView.setTextColor(colorful.getTextBodySubtitle());
                  return Unit.INSTANCE;
               }
            });
            keyword.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View v) {
                  // history is the loop's final variable, so each chip reports its own entry;
                  // getScreen throws if createView never set the screen.
                  SearchHistoryAnko.this.getScreen().onClickHistory(history);
               }
            });
            // Each chip is 28dp tall and as wide as its text, with 8dp to its left and below;
            // FLEX_START keeps it at the top of its row instead of stretching it to the row's
            // height.
            FlexboxLayoutManager.LayoutParams params = new FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                  DimensionsKt.dip(keyword.getContext(), 28));
            params.bottomMargin = DimensionsKt.dip(keyword.getContext(), 8);
            params.leftMargin = DimensionsKt.dip(keyword.getContext(), 8);
            params.setAlignSelf(AlignSelf.FLEX_START);
            keyword.setLayoutParams(params);
            if (manager instanceof ViewGroup) {
               ((ViewGroup) manager).addView(view);
            } else {
               manager.addView(view, null);
            }
         }
      }
   }

   /**
    * Returns the owning screen, throwing UninitializedPropertyAccessException while it is null.
    */
   public final SearchScreen getScreen() {
      SearchScreen screen = this.screen;
      if (screen == null) {
         Intrinsics.throwUninitializedPropertyAccessException("screen");
         throw null;
      }

      return screen;
   }

   public final void setScreen(SearchScreen screen) {
      this.screen = screen;
   }

   /**
    * Same null check as getScreen, so addKeywords fails at once if createView never ran.
    */
   public final FlexboxLayout getKeywords() {
      FlexboxLayout keywords = this.keywords;
      if (keywords == null) {
         Intrinsics.throwUninitializedPropertyAccessException("keywords");
         throw null;
      }

      return keywords;
   }

   public final void setKeywords(FlexboxLayout keywords) {
      this.keywords = keywords;
   }
}
