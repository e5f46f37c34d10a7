/*
 * Shows discovered Cling RemoteDevice objects as list rows and passes row taps to a Callback.
 * onCreateAnko returns a CastDeviceAnko, whose createView builds a horizontal LinearLayout row.
 * The row holds the device name and a tinted selection icon, and both views are kept in fields.
 * onBindAnko then sets the name from the device's friendly name, sets the click handler, and shows
 * the icon only when the callback reports the device as connected. The callback is asked again on
 * every bind, so rebinding a row refreshes its icon.
 */
package com.brinedor.zlive.widget.item;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.fourthline.cling.model.meta.RemoteDevice;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.R;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.widget.AnkoViewBinder;

import dagger.android.O000000o;

import kotlin.Unit;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko._LinearLayout;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public final class CastDeviceItemBinder extends AnkoViewBinder<RemoteDevice, CastDeviceItemBinder.CastDeviceAnko> {
    /**
     * The list's owner supplies this: onSelect receives taps on a row, and isConnected decides
     * whether that row shows the indicator.
     */
    public interface Callback {
        void onSelect(RemoteDevice device);

        boolean isConnected(RemoteDevice device);
    }

    private final Callback callback;

    public CastDeviceItemBinder(Callback callback) {
        super();
        this.callback = callback;
    }

    /**
     * ui must already have gone through createView, because its getters throw while the fields are
     * unset.
     */
    @Override
    public void onBindAnko(AnkoViewHolder<CastDeviceAnko> holder,
                           CastDeviceAnko ui,
                           RemoteDevice data) {
        ui.getName().setText(data.getDetails().getFriendlyName());
        // The listener is replaced on each bind, so a recycled row reports the device it shows
        // now, not one it showed before.
        holder.itemView.setOnClickListener(view -> {
            callback.onSelect(data);
        });
        // Both branches set visibility so a recycled row never keeps an earlier device's state.
        // GONE also removes the icon and its left margin from the layout, while INVISIBLE would
        // keep that space.
        if (callback.isConnected(data)) {
            ImageView indicator = ui.getIndicator();
            if (indicator != null) {
                indicator.setVisibility(View.VISIBLE);
            }
        } else {
            ImageView indicator = ui.getIndicator();
            if (indicator != null) {
                indicator.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public CastDeviceAnko onCreateAnko() {
        return new CastDeviceAnko();
    }

    /**
     * Holds the views made in createView so onBindAnko can reach them directly through the
     * getters.
     */
    public static final class CastDeviceAnko implements AnkoComponent<ViewGroup> {
        public ImageView getIndicator() {
            ImageView imageView = indicator;
            if (imageView != null) {
                return imageView;
            }

            // An unset field raises Kotlin's UninitializedPropertyAccessException naming the
            // property. The throw null is never reached, because that call always throws.
            Intrinsics.throwUninitializedPropertyAccessException("indicator");
            throw null;
        }

        public void setIndicator(ImageView indicator) {
            this.indicator = indicator;
        }

        public TextView getName() {
            TextView textView = name;
            if (textView != null) {
                return textView;
            }

            Intrinsics.throwUninitializedPropertyAccessException("name");
            throw null;
        }

        public void setName(TextView name) {
            this.name = name;
        }

        public ImageView indicator;
        public TextView name;

        @Override
        public View createView(AnkoContext<? extends ViewGroup> ui) {
            // The root is a LinearLayout, whose default orientation puts the name and the icon
            // side by side. Its background is the resource ContextExtKt.attrRes resolves for
            // selectableItemBackground, which gives visible feedback for the row click set in
            // onBindAnko.
            _LinearLayout layout = (_LinearLayout) Strings.createView(ui, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getLINEAR_LAYOUT());
            layout.setBackgroundResource(ContextExtKt.attrRes(layout, R.attr.selectableItemBackground));
            layout.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

            TextView textView = (TextView) Strings.createView(layout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
            // The O000000o.dip value for 16 is used as both left and right padding, while top and
            // bottom keep their current values.
            int padding = O000000o.dip(textView.getContext(), 16);
            textView.setPadding(padding, textView.getPaddingTop(), padding, textView.getPaddingBottom());
            O000000o.setTextAppearance(textView, R.style.Text_Primary);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // The text colour comes from the palette's body title colour through
            // ColorfulKt.colorful, not from a fixed colour.
            ColorfulKt.colorful(textView, (colorful, palette) -> {
                colorful.setTextColor(palette.getTextBodyTitle());
                return Unit.INSTANCE;
            });
            layout.addView(textView);
            // Params are applied after the add: WRAP_CONTENT width and a height of the
            // O000000o.dip value for 48. The CENTER_VERTICAL gravity set above centres the name
            // within that height.
            Strings.applyLayoutParams(WRAP_CONTENT, O000000o.dip(layout.getContext(), 48), textView);
            setName(textView);

            ImageView imageView = (ImageView) Strings.createView(layout, 0, $$Anko$Factories$Sdk25View.INSTANCE.getIMAGE_VIEW());
            // The ic_selected drawable is tinted with colorAccent, and it stays hidden or shown
            // according to the result of isConnected at bind time.
            ViewExtKt.setTintDrawable(imageView,
                    R.drawable.ic_selected,
                    R.color.colorAccent);
            layout.addView(imageView);
            // The icon is centred vertically in the row and kept apart from the name by a left
            // margin of the O000000o.dip value for 8.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = O000000o.dip(layout.getContext(), 8);
            imageView.setLayoutParams(params);
            setIndicator(imageView);

            // attach the root layout to its parent
            if (ui instanceof ViewGroup) {
                ((ViewGroup) ui).addView(layout);
            } else {
                if (!(ui instanceof AnkoContext)) {
                    throw new AnkoException(Strings.concat(ui, " is the wrong parent"));
                }
                ui.addView(layout, null);
            }
            return ui.getView();
        }

    }
}
