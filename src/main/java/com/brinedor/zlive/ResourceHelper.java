/*
 * Resolves colour state lists and drawables from styled attributes. Each method first loads the
 * referenced resource through ResourceLoader. It falls back to the array's own getter when the
 * attribute is absent, its resource id is 0, or the loader returns null.
 */
package com.brinedor.zlive;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.appcompat.widget.TintTypedArray;

public class ResourceHelper {
    public static ColorStateList getTintColorStateList(Context context, TintTypedArray tr, int i) {
        // getResourceId yields the default 0 when the value is not a resource reference, such as
        // an inline colour literal, and that skips the loader.
        if (tr.hasValue(i)) {
            int resourceId = tr.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ResourceLoader.loadColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        if (Build.VERSION.SDK_INT >= 21) {
            return tr.getColorStateList(i);
        }
        return tr.getColorStateList(i);
    }

    /**
     * Same steps as getTintColorStateList, for a plain TypedArray.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ResourceLoader.loadColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        if (Build.VERSION.SDK_INT >= 21) {
            return typedArray.getColorStateList(i);
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * Drawable form of the same lookup, falling back to TypedArray.getDrawable.
     */
    public static Drawable getDrawable(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Drawable drawable = ResourceLoader.loadDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(i);
    }
}
