/*
 * Builds the cast picker's view tree in code: a full-screen mask CoordinatorLayout holding a
 * vertical sheet driven by a BottomSheetBehavior, which stacks a title bar, a subtitle, the device
 * RecyclerView, a loading spinner and a stop button. createView stores the list, spinner and
 * button in fields so the owning CastScreen can reach them through getters, which throw until
 * createView has run. Clicks on the mask and on the stop button are forwarded to the owner's hide
 * and onClickStop. Theme colors are applied through Colorful callbacks, apart from the list
 * divider.
 */
package com.brinedor.zlive.screen.cast;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.design._CoordinatorLayout;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.R;
import com.brinedor.zlive.colorful.Colorful;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.widget.SimpleDividerDecoration;
import com.brinedor.zlive.widget.ZRecyclerView;

import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;

import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko._LinearLayout;

public final class CastAnko implements AnkoComponent<CastScreen> {
    /**
     * These three views are assigned only inside createView; until then they hold null and their
     * getters throw.
     */
    public RecyclerView devices;
    public SpinKitView loading;
    public Button stopBtn;
    /**
     * Created along with the component, so getBehavior works before and after createView; the same
     * instance goes into the sheet's layout params, so state changes made through it move the
     * sheet.
     */
    private final BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();

    @Override
    public View createView(final AnkoContext<? extends CastScreen> manager) {
        _CoordinatorLayout rootView = (_CoordinatorLayout) Strings.newView(manager, 0, $$Anko$Factories$DesignViewGroup.INSTANCE.getCOORDINATOR_LAYOUT());
        _CoordinatorLayout rootFrame = rootView;
        rootFrame.setId(R.id.cast_content);
        CustomViewPropertiesKt.setBackgroundColorResource(rootFrame, R.color.bg_dialog_mask);
        // Any click that reaches the mask itself asks the owner to hide the dialog.
        rootFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                manager.getOwner().hide();
            }
        });
        // The mask fills its parent in both directions.
        rootFrame.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // Vertical container that forms the sheet; its children stack in the order they are added:
        // title bar, subtitle, device list, spinner, stop button.
        _LinearLayout sheetView = (_LinearLayout) Strings.newView(rootFrame, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        _LinearLayout ankoLinearLayout = sheetView;
        ColorfulKt.colorful(ankoLinearLayout, new Function2<_LinearLayout, Colorful, Unit>() {
            @Override
            public Unit invoke(_LinearLayout ankoLinearLayout, Colorful colorful) {
                ankoLinearLayout.setBackgroundColor(colorful.getWindow());
                return Unit.INSTANCE;
            }
        });
        // BottomSheetBehavior does not apply STATE_HIDDEN to a sheet that is not hideable, so
        // hideable must be set first; the sheet then starts hidden until its state is changed.
        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // 60dp of padding under the stop button; dip converts to pixels, e.g. 120 px at a density
        // of 2.0.
        CustomViewPropertiesKt.setBottomPadding(ankoLinearLayout, DimensionsKt.dip(ankoLinearLayout.getContext(), 60));
        // Full width, height wrapping the content; the behavior goes on CoordinatorLayout params
        // because the coordinator parent is what drives it.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        params.setBehavior(behavior);
        ankoLinearLayout.setLayoutParams(params);
        _LinearLayout titleBarView = (_LinearLayout) Strings.newView(ankoLinearLayout, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getLINEAR_LAYOUT());
        _LinearLayout titleBar = titleBarView;
        ViewExtKt.setSupportElevation(titleBar, DimensionsKt.dip(titleBar.getContext(), 1));
        ColorfulKt.colorful(titleBar, new Function2<_LinearLayout, Colorful, Unit>() {
            @Override
            public Unit invoke(_LinearLayout ankoLinearLayout, Colorful colorful) {
                ankoLinearLayout.setBackgroundColor(colorful.getPrimary());
                return Unit.INSTANCE;
            }
        });

        TextView titleView = (TextView) Strings.newView(titleBar, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
        TextView title = titleView;
        title.setText(R.string.title_tv_cast);
        title.setGravity(Gravity.CENTER_VERTICAL);
        CustomViewPropertiesKt.setTextAppearance(title, R.style.Text_Title);
        // Adds 16dp on the left and right only; the current top and bottom padding are passed back
        // unchanged.
        int padding = DimensionsKt.dip(title.getContext(), 16);
        title.setPadding(padding, title.getPaddingTop(), padding, title.getPaddingBottom());
        ColorfulKt.colorful(title, new Function2<TextView, Colorful, Unit>() {
            @Override
            public Unit invoke(TextView textView, Colorful colorful) {
                textView.setTextColor(colorful.getTextPrimaryTitle());
                return Unit.INSTANCE;
            }
        });

        titleBar.addView(titleView);
        // Zero width with weight 1 makes the title take all the width left in the bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, MATCH_PARENT, 1.0f);
        title.setLayoutParams(layoutParams);

        ankoLinearLayout.addView(titleBarView);
        Strings.setLayoutSize(MATCH_PARENT, DimensionsKt.dimen(ankoLinearLayout.getContext(), R.dimen.dialog_title_height), titleBar);
        TextView subtitleView = (TextView) Strings.newView(ankoLinearLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
        TextView subtitle = subtitleView;
        subtitle.setText(R.string.subtitle_cast);
        CustomViewPropertiesKt.setTextAppearance(subtitle, R.style.Text_Secondary);
        ColorfulKt.colorful(subtitle, new Function2<TextView, Colorful, Unit>() {
            @Override
            public Unit invoke(TextView textView, Colorful colorful) {
                textView.setTextColor(colorful.getTextBodySubtitle());
                return Unit.INSTANCE;
            }
        });
        ankoLinearLayout.addView(subtitleView);
        // The subtitle wraps its text and is centered horizontally, with 4dp above and below.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams2.topMargin = DimensionsKt.dip(ankoLinearLayout.getContext(), 4);
        layoutParams2.bottomMargin = DimensionsKt.dip(ankoLinearLayout.getContext(), 4);
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        subtitle.setLayoutParams(layoutParams2);

        // The list is built directly with a context taken from the sheet; theme 0 leaves that
        // context unwrapped.
        Context context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ankoLinearLayout), 0);
        ZRecyclerView recyclerView = new ZRecyclerView(context);
        ZRecyclerView deviceList = recyclerView;
        // Children and padding are not clipped, so item drawing can extend past the list's padding
        // edges.
        deviceList.setClipChildren(false);
        deviceList.setClipToPadding(false);
        deviceList.setLayoutManager(new LinearLayoutManager(manager.getCtx()));
        // Fixed size tells RecyclerView that item changes do not alter the list's own size, so it
        // can skip relayout of its parent on those changes.
        deviceList.setHasFixedSize(true);
        deviceList.setItemAnimator(new DefaultItemAnimator());
        // The divider color is read once from the current Colorful while the view is built, unlike
        // the other colors here that come through colorful callbacks.
        deviceList.addItemDecoration(new SimpleDividerDecoration(ColorfulKt.getColorful().getDivider()));
        ankoLinearLayout.addView(recyclerView);
        Strings.setLayoutSize(MATCH_PARENT, WRAP_CONTENT, deviceList);

        // Each field is assigned as its view is created, so all three getters work once createView
        // returns.
        devices = deviceList;
        loading = createSpinKitView(ankoLinearLayout);
        Button stopView = (Button) Strings.newView(ankoLinearLayout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getBUTTON());
        Button stopButton = stopView;
        stopButton.setText(R.string.btn_cast_stop);
        stopButton.setGravity(Gravity.CENTER);
        CustomViewPropertiesKt.setTextAppearance(stopButton, R.style.Text_Btn_Large);
        ViewExtKt.setTintResource(stopButton, R.color.btn_selector_danger);
        // Starts as GONE so it takes no space until its visibility is changed through getStopBtn.
        stopButton.setVisibility(View.GONE);
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                manager.getOwner().onClickStop();
            }
        });

        ankoLinearLayout.addView(stopView);
        // Height comes from btn_large_size, with 8dp above and a 32dp inset on each side.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(MATCH_PARENT, DimensionsKt.dimen(ankoLinearLayout.getContext(), R.dimen.btn_large_size));
        layoutParams3.topMargin = DimensionsKt.dip(ankoLinearLayout.getContext(), 8);
        layoutParams3.leftMargin = DimensionsKt.dip(ankoLinearLayout.getContext(), 32);
        layoutParams3.rightMargin = DimensionsKt.dip(ankoLinearLayout.getContext(), 32);
        stopButton.setLayoutParams(layoutParams3);
        stopBtn = stopButton;

        // The sheet joins the mask only after all its children exist.
        rootFrame.addView(sheetView);
        // attach the root view to the Anko context
        if (manager instanceof ViewGroup) {
            ((ViewGroup) manager).addView(rootView);
        } else {
            // Otherwise AnkoContext.addView registers the root with null params; the mask has
            // already set its own match-parent params.
            manager.addView(rootView, null);
        }
        // Returns the view the context now holds, which is the mask root added above.
        return manager.getView();
    }

    private final SpinKitView createSpinKitView(_LinearLayout manager) {
        // The spinner's context is wrapped with SpinKitView_Small_FadingCircle as its theme, and
        // the view is built with no attribute set.
        Context context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(manager), R.style.SpinKitView_Small_FadingCircle);
        SpinKitView spinKitView = new SpinKitView(context, null);
        SpinKitView spinner = spinKitView;
        ColorfulKt.colorful(spinner, new Function2<SpinKitView, Colorful, Unit>() {
            @Override
            public Unit invoke(SpinKitView spinKitView, Colorful colorful) {
                spinKitView.setColor(colorful.getAccent());
                return Unit.INSTANCE;
            }
        });
        // Added before its params are set; the setLayoutParams call below replaces whatever
        // addView assigned.
        manager.addView(spinKitView);

        // Centered, with 16dp margins above and below.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams2.topMargin = DimensionsKt.dip(manager.getContext(), 16);
        layoutParams2.bottomMargin = DimensionsKt.dip(manager.getContext(), 16);
        layoutParams2.gravity = Gravity.CENTER;
        spinner.setLayoutParams(layoutParams2);
        return spinKitView;
    }

    public final BottomSheetBehavior<View> getBehavior() {
        return behavior;
    }

    public final RecyclerView getDevices() {
        RecyclerView recyclerView = devices;
        if (recyclerView != null) {
            return recyclerView;
        }
        // Kotlin's throwUninitializedPropertyAccessException always throws, so the throw null
        // after it is never reached; it only ends the method for Java's return rules.
        Intrinsics.throwUninitializedPropertyAccessException("devices");
        throw null;
    }

    public final SpinKitView getLoading() {
        SpinKitView spinKitView = loading;
        if (spinKitView != null) {
            return spinKitView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loading");
        throw null;
    }

    public final Button getStopBtn() {
        Button button = stopBtn;
        if (button != null) {
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("stopBtn");
        throw null;
    }

    /**
     * Setters replace the fields directly; passing null makes the matching getter throw again.
     */
    public final void setDevices(RecyclerView recyclerView) {
        devices = recyclerView;
    }

    public final void setLoading(SpinKitView spinKitView) {
        loading = spinKitView;
    }

    public final void setStopBtn(Button button) {
        stopBtn = button;
    }
}
