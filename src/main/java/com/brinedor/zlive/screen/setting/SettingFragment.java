/*
 * Builds the settings screen as a vertical layout with a toolbar on top and a frame below it, and
 * hosts MainSettingFragment in that frame as a child fragment. The child is placed on first
 * creation and replaced with a fresh instance whenever a ColorfulEvent arrives on RxBus. The
 * needRestart flag, set from outside through setNeedRestart, decides whether back navigation
 * leaves directly or first offers an app restart. The About screen opens either through navToAbout
 * or through the toolbar menu.
 */
package com.brinedor.zlive.screen.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;
import com.brinedor.zlive.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.event.ColorfulEvent;
import com.brinedor.zlive.event.RxBus;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.screen.HasToolbar;
import com.brinedor.zlive.screen.MvpFragment;
import com.brinedor.zlive.screen.PresenterKt;
import com.brinedor.zlive.screen.setting.about.AboutActivity;
import com.brinedor.zlive.widget.ComponentsKt;

import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AndroidAlertBuilder;
import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.AnkoContext;

import kotlin.Unit;

public final class SettingFragment extends MvpFragment<SettingScreen, SettingPresenter> implements SettingScreen,
    HasToolbar {

  /**
   * When true, onBackPressed shows the restart dialog instead of leaving. It stays false until
   * setNeedRestart is called.
   */
  private boolean needRestart;
  private Toolbar supportToolbar;

  @Override
  public View createView(Context context) {
    ViewManager manager = ViewExtKt.ankoCtx(this);
    // The vertical root is created against the fragment's Anko context but is attached to that
    // context only at the end of this method, after its children are added.
    View rootView = (View) Strings.invokeOnView(manager, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
    _LinearLayout root = (_LinearLayout) rootView;
    // The toolbar is added before the frame, so it sits above the container in the vertical order;
    // the callback only gives it the shared toolbar elevation.
    ComponentsKt.primaryToolbar(root, SettingFragment.this, new Function1() {
      @Override
      public Object invoke(Object toolbar) {
        invoke((Toolbar) toolbar);
        return Unit.INSTANCE;
      }

      public final void invoke(Toolbar toolbar) {
        ViewExtKt.setSupportElevation(toolbar, ViewExtKt.getTOOLBAR_ELEVATION());
      }
    });
    // The frame gets R.id.container, the id that every child transaction in onCreate replaces
    // into; changing it here breaks placing MainSettingFragment.
    View frame = (View) Strings.invokeOnView(root, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getFRAME_LAYOUT());
    ((_FrameLayout) frame).setId(R.id.container);
    // add the container to the vertical root the way Anko attaches child views
    if (root instanceof ViewGroup) {
      root.addView(frame);
    } else {
      // A parent that is neither a ViewGroup nor AnkoContext throws AnkoException instead of dropping
      // the frame.
      if (!(root instanceof AnkoContext)) {
        throw new AnkoException(Strings.concat(root, " is the wrong parent"));
      }
      root.addView(frame, null);
    }
    // The finished root is attached last: a ViewGroup manager uses the one-argument addView, any
    // other manager gets addView with null layout params.
    if (manager instanceof ViewGroup) {
      ((ViewGroup) manager).addView(rootView);
    } else {
      manager.addView(rootView, null);
    }
    return (LinearLayout) rootView;
  }

  public final boolean getNeedRestart() {
    return this.needRestart;
  }

  public final void setNeedRestart(boolean needRestart) {
    this.needRestart = needRestart;
  }

  @Override
  public Toolbar getSupportToolbar() {
    return this.supportToolbar;
  }

  @Override
  public void setSupportToolbar(Toolbar supportToolbar) {
    this.supportToolbar = supportToolbar;
  }

  @Override
  public boolean canShowToolbar() {
    return true;
  }

  @Override
  public void onRefreshing(boolean loading) {
  }

  @Override
  public void navToAbout() {
    Intent intent = new Intent(this.getAct(), AboutActivity.class);
    this.startActivity(intent);
  }

  @Override
  public void onBackPressed() {
    // Example: with needRestart true, pressing back shows a dialog with a restart button and a
    // cancel button, and nothing leaves the screen until one is chosen.
    if (this.needRestart) {
      Object dialog = AndroidDialogsKt.alert(this.requireActivity(), R.string.msg_need_restart,
          Integer.valueOf(R.string.title_need_restart), new Function1() {
        @Override
        public Object invoke(Object builder) {
          this.invoke((AlertBuilder) builder);
          return Unit.INSTANCE;
        }

        public final void invoke(AlertBuilder<? extends DialogInterface> builder) {
          AndroidAlertBuilder alert = (AndroidAlertBuilder) builder;
          alert.positiveButton(R.string.btn_restart, new Function1() {
            @Override
            public Object invoke(Object dialogInterface) {
              this.invoke((DialogInterface) dialogInterface);
              return Unit.INSTANCE;
            }

            public final void invoke(DialogInterface it) {
              // The dialog is dismissed before the app restart is requested, then a short toast
              // reports the restart.
              it.dismiss();
              ZApp.Companion.get().restart();
              Strings.showToast(SettingFragment.this, R.string.msg_restarting, 0);
            }
          });
          alert.negativeButton(R.string.btn_cancel, new Function1() {
            @Override
            public Object invoke(Object dialogInterface) {
              this.invoke((DialogInterface) dialogInterface);
              return Unit.INSTANCE;
            }

            public final void invoke(DialogInterface it) {
              // Cancel still performs the normal back navigation, so the user leaves without
              // restarting, and only then closes the dialog.
              SettingFragment.super.onBackPressed();
              it.cancel();
            }
          });
        }
      });
      ((AndroidAlertBuilder) dialog).show();
    } else {
      super.onBackPressed();
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The subscription is passed to PresenterKt.attach together with this fragment's presenter;
    // events are delivered on the main thread because they commit fragment transactions.
    PresenterKt.attach(RxBus.INSTANCE.register(ColorfulEvent.class).observeOn(AndroidSchedulers.mainThread()).filter(new Predicate<ColorfulEvent>() {
      @Override
      public final boolean test(ColorfulEvent it) {
        // Events that arrive after the child fragment manager has saved its state are dropped,
        // since commit() at that point throws IllegalStateException.
        return !SettingFragment.this.getChildFragmentManager().isStateSaved();
      }
    }).subscribe(new Consumer<ColorfulEvent>() {
      @Override
      public final void accept(ColorfulEvent it) {
        // A new MainSettingFragment replaces the current one under the same "main-setting" tag, so
        // the settings list is rebuilt from scratch.
        SettingFragment.this.getChildFragmentManager().beginTransaction().replace(R.id.container, new MainSettingFragment(), "main-setting").commit();
      }
    }), this.getPresenter());
    // On recreation the child fragment manager restores MainSettingFragment by itself, so it is
    // added here only when there is no saved state.
    if (savedInstanceState == null) {
      this.getChildFragmentManager().beginTransaction().replace(R.id.container, new MainSettingFragment(), "main-setting").commit();
    }

  }

  @Override
  public void onCreateToolbar(Toolbar toolbar) {
    toolbar.setTitle(R.string.title_screen_setting);
    toolbar.inflateMenu(R.menu.settings);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The nav_about menu item opens the same AboutActivity as navToAbout; other items fall through
    // to the superclass.
    if (item.getItemId() == R.id.nav_about) {
      Intent intent = new Intent(this.getAct(), AboutActivity.class);
      this.startActivity(intent);
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public boolean showAsUp() {
    return true;
  }

}
