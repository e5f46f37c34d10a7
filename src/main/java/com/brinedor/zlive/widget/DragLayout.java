/*
 * Hosts one child view that is shown either expanded, where it can be slid down, or minimized,
 * floating inside shrinkRect. The rect's size comes from the minimized-size preference and the
 * aspect ratio, and its place is kept per orientation in the "pip" preferences. Expanded drags go
 * through ViewDragHelper, whose callback stores offsetX/offsetY, and onLayout applies them to the
 * child. Minimized drags are tracked by hand in onTouchEvent: they move shrinkRect and fade the
 * view past the side edges. Both paths report to the Callback, which places the view by shrinkRect
 * and handles dismiss and slide events.
 */
package com.brinedor.zlive.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewOutlineProvider;

import com.brinedor.zlive.ext.ContextExtKt;
import timber.log.Timber;
import androidx.customview.widget.ViewDragHelper;
import com.brinedor.zlive.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.brinedor.zlive.Strings;
import io.reactivex.disposables.Disposable;
import androidx.core.view.ViewCompat;
import kotlin.jvm.functions.Function0;
import com.brinedor.zlive.data.Prefs;
import com.brinedor.zlive.ext.RxExtKt;
import dagger.android.O000000o;

import kotlin.Unit;

import org.jetbrains.anko._LinearLayout;

public final class DragLayout extends _LinearLayout {
  /**
   * Offsets set by the drag helper callback and applied in onLayout; resetContent clears them.
   */
  private int offsetX;
  private int offsetY;

  /**
   * Raw screen coordinates of the gesture's ACTION_DOWN, used for the slop test and the edge test.
   */
  private float downX;
  private float downY;
  /**
   * Raw position of the previous event, so each ACTION_MOVE shifts shrinkRect by the step only.
   */
  private float lastX;
  private float lastY;
  private final int touchSlop;

  private boolean minimized;

  private Callback callback;
  private Disposable subscription;
  private boolean isDragging;
  /**
   * Minimized bounds measured from parentRect's origin; kept inside parentRect by clampShrinkRect.
   */
  private final Rect shrinkRect = new Rect();
  private final Rect parentRect = new Rect();
  /**
   * Width over height; values above 1 are wide, and size then caps the width, otherwise the
   * height.
   */
  private float aspectRatio = 16f / 9f;
  private View contentView;
  private final ViewDragHelper dragHelper = ViewDragHelper.create(this, 1.0f, new DragHelperCallback());
  private final SharedPreferences pref;

  // Touches starting closer than this to the top or bottom edge are not passed to the drag helper.
  private int edgeSize = O000000o.dip(getContext(), 16);


  public DragLayout(Context context) {
    super(context);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    setId(R.id.es);

    dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_TOP);
    pref = context.getSharedPreferences("pip", Context.MODE_PRIVATE);
    resetContent();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }
  }

  /**
   * Parent bounds come from the window's content view when found, else from the full display.
   * Either way the origin is (0,0), and shrinkRect is clamped again to the new size.
   */
  private void updateParentRect() {
    Rect contentRect = new Rect();

    View view = getRootView().findViewById(android.R.id.content);
    if (view != null) {
      int x = view.getWidth();
      int y = view.getHeight();
      contentRect.set(0, 0, x, y);
      contentRect.offset(0, 0);
    } else {
      DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
      contentRect.set(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    parentRect.set(contentRect);
    clampShrinkRect();
    Timber.d(Strings.newBuilder("parentRect: ").append(parentRect).toString());
  }

  /**
   * Shifts shrinkRect back inside parentRect without resizing it, fixing left/top first and then
   * right/bottom. With a parent 1080 wide, left 1000 and right 1400 are moved by -320 to
   * 680..1080. A rect wider than the parent ends up with its right edge on the parent's edge.
   */
  private void clampShrinkRect() {
    int dist;
    if (shrinkRect.left < 0) {
      dist = -shrinkRect.left;
      shrinkRect.offset(dist, 0);
    }
    if (shrinkRect.top < 0) {
      dist = -shrinkRect.top;
      shrinkRect.offset(0, dist);
    }
    if (shrinkRect.right > parentRect.width()) {
      dist = parentRect.width() - shrinkRect.right;
      shrinkRect.offset(dist, 0);
    }
    if (shrinkRect.bottom > parentRect.height()) {
      dist = parentRect.height() - shrinkRect.bottom;
      shrinkRect.offset(0, dist);
    }
  }

  /**
   * Calls onRectChanged again while minimized, after the call inside resetContent.
   */
  public final void updateRatio(float value) {
    aspectRatio = value;
    resetContent();
    if (minimized) {
      Callback pipCallback = callback;
      if (pipCallback != null) {
        pipCallback.onRectChanged(shrinkRect);
      }
    }

  }

  public final void setMinimized(boolean value) {
    minimized = value;
  }

  public final boolean getMinimized() {
    return minimized;
  }

  public final Rect getShrinkRect() {
    return shrinkRect;
  }

  /**
   * Clears drag offsets and fade, recomputes the size from the minimized size setting, then
   * restores the saved position or falls back to the default corner.
   */
  public final void resetContent() {
    Timber.d("resetContent");

    int size;
    int width;
    int height;
    offsetY = 0;
    offsetX = 0;
    setAlpha(1.0f);
    updateParentRect();
    // Unknown size values fall through to the "small" dimension.
    String sizeType = Prefs.INSTANCE.getMinimizedSize().get();
    switch (sizeType) {
      case "small":
      default:
        size = O000000o.dimen(getContext(), R.dimen.j9);
        break;
      case "large":
        size = O000000o.dimen(getContext(), R.dimen.j8);
        break;
      case "super":
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        size = Math.min(metrics.widthPixels, metrics.heightPixels);
        break;
    }
    // With size 400 and ratio 16/9, the rect is 400x225; with ratio 0.5 it is 200x400.
    if (aspectRatio > 1) {
      width = size;
      height = (int) (size / aspectRatio);
    } else {
      width = (int) (size * aspectRatio);
      height = size;
    }
    Function0<Unit> setDefaultRect = new ShrinkRectUpdater(this, width, height);
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    String key = ContextExtKt.isLand(getContext()) ? "l" : "p";
    // A saved position counts only if it was stored at the same screen pixel count, such as
    // 1080*1920 = 2073600. A different screen, or no saved value (read as 0), falls back to the
    // default corner.
    if (pref.getInt(key + "_pixels", 0) != (displayMetrics.widthPixels * displayMetrics.heightPixels)) {
      setDefaultRect.invoke();
    } else {
      int x = pref.getInt(key + "_x", -1);
      int y = pref.getInt(key + "_y", -1);
      // A missing coordinate reads as -1 and also selects the default corner.
      if (x >= 0 && y >= 0) {
        shrinkRect.set(x, y, x + width, y + height);
      } else {
        setDefaultRect.invoke();
      }
    }
    clampShrinkRect();
    requestLayout();
    Callback pipCallback = callback;
    if (pipCallback != null) {
      pipCallback.onRectChanged(shrinkRect);
    }
    Timber.d(Strings.newBuilder("shrinkRect: ").append(shrinkRect).append(", width=")
            .append(shrinkRect.width()).append(", height=").append(shrinkRect.height())
            .append(" left=").append(offsetY).append(", top=").append(offsetY).toString());
  }

  @Override
  public void computeScroll() {
    // Keeps the settle animation started by settleCapturedViewAt running frame by frame; without
    // it, the view would stop where the finger let go.
    if (dragHelper.continueSettling(true)) {
      ViewCompat.postInvalidateOnAnimation(this);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Minimized size changes are delivered on the main thread. The subscription lives until
    // onDetachedFromWindow.
    subscription = Prefs.INSTANCE.getMinimizedSize().listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(size -> resetContent());
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    updateParentRect();
    if (minimized) {
      Callback pipCallback = callback;
      if (pipCallback != null) {
        pipCallback.onRectChanged(shrinkRect);
      }
    }

  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Releases the subscription made in onAttachedToWindow.
    RxExtKt.safeDispose(subscription);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // An expanded view in landscape gets plain LinearLayout interception and no drag tracking.
    if (ContextExtKt.isLand(getContext()) && !minimized) {
      return super.onInterceptTouchEvent(ev);
    }
    if (super.onInterceptTouchEvent(ev)) {
      return true;
    }
    int action = ev.getActionMasked();
    if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
      dragHelper.cancel();
    } else {
      // The drag helper sees the event so it can track the gesture, but false is returned, so
      // children still get the touches.
      dragHelper.shouldInterceptTouchEvent(ev);
      return false;
    }
    return false;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // Offsets are applied after super.onLayout has placed the child, so each layout pass puts the
    // drag position back.
    contentView.offsetTopAndBottom(offsetY);
    contentView.offsetLeftAndRight(offsetX);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouchEvent(MotionEvent event) {
    // An expanded view in landscape takes the whole touch stream and does nothing with it.
    if (ContextExtKt.isLand(getContext()) && !minimized) {
      return true;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getRawX();
        downY = event.getRawY();
        lastX = event.getRawX();
        lastY = event.getRawY();
        isDragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        if (minimized && !isDragging) {
          // Dragging starts only after the finger has moved touchSlop pixels from the down point.
          float distance = (float) Math.hypot(event.getRawX() - downX, event.getRawY() - downY);
          if (distance >= touchSlop) {
            isDragging = true;
          }
        }
        if (isDragging) {
          float dx = event.getRawX() - lastX;
          float dy = event.getRawY() - lastY;
          shrinkRect.offset((int) dx, (int) dy);
          Callback pipCallback = callback;
          if (pipCallback != null) {
            pipCallback.onRectChanged(shrinkRect);
          }
          // A rect past a side edge fades by the share of its width outside. With width 400 and
          // left at -100, alpha is 0.75.
          if (shrinkRect.right > parentRect.width() || shrinkRect.left < 0) {
            int exceeded;
            if (shrinkRect.left < 0) {
              exceeded = -shrinkRect.left;
            } else {
              exceeded = shrinkRect.right - parentRect.width();
            }
            setAlpha(1 - ((float) exceeded) / shrinkRect.width());
          } else if (getAlpha() != 1.0f) {
            setAlpha(1.0f);
          }
          lastX = event.getRawX();
          lastY = event.getRawY();
          break;
        }
      // An ACTION_MOVE that is not dragging falls through to here and does nothing, since
      // isDragging is false.
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        if (minimized && isDragging) {
          clampShrinkRect();
          // On release, more than 40% of the width outside dismisses the view; at left -200 of
          // 400, alpha is 0.5. The position is then saved under that orientation's keys in either
          // case.
          if (getAlpha() < 0.6f) {
            //close pip
            Callback pipCallback = callback;
            if (pipCallback != null) {
              pipCallback.onViewDismissed();
            }
          } else {
            Callback pipCallback = callback;
            if (pipCallback != null) {
              pipCallback.onRectChanged(shrinkRect);
            }
            setAlpha(1.0f);
          }

          // save info to prefs
          DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
          int pixels = displayMetrics.widthPixels * displayMetrics.heightPixels;
          String key = ContextExtKt.isLand(getContext()) ? "l" : "p";
          pref.edit().putInt(key + "_pixels", pixels)
                  .putInt(Strings.concat(key, "_x"), shrinkRect.left)
                  .putInt(Strings.concat(key, "_y"), shrinkRect.top).apply();
          Timber.v("saveShrinkRect: " + shrinkRect);

          isDragging = false;
        }
      }
    }
    // The drag helper runs only when expanded, and only for gestures whose down point is more than
    // edgeSize from the top and bottom.
    if (!minimized && downY > edgeSize && downY < getHeight() - edgeSize) {
      try {
        dragHelper.processTouchEvent(event);
      } catch (IllegalArgumentException e) {
        Timber.e(e, "error occurred in processTouchEvent");
      }
    }
    // Always true, so this view keeps getting every event of the gesture.
    return true;
  }

  @Override
  public void onViewAdded(View child) {
    super.onViewAdded(child);
    // onLayout and contentHeight depend on contentView being this single child.
    if (getChildCount() > 1) {
      throw new IllegalStateException("only one child allowed");
    }
    contentView = child;
  }


  /**
   * Turns drag-helper moves into offsets and callback events: when minimized, horizontal only, out
   * to the full width; when expanded, vertical only, from 0 down to the content height.
   */
  private final class DragHelperCallback extends ViewDragHelper.Callback {
    @Override
    public void onViewReleased(View changedView, float xvel, float yvel) {
      Timber.v("onViewReleased, xvel=" + xvel + ", yvel=" + yvel);
      if (getMinimized()) {
        // A fling right past 30% of the width, e.g. offsetX 300 of 1000, settles at the full
        // width, which dismisses the view in onViewDragStateChanged; a left fling does the same to
        // the left.
        if (xvel > 0 && isPastRightThreshold(DragLayout.this)) {
          getDragHelper(DragLayout.this).settleCapturedViewAt(getMeasuredWidth(), 0);
        } else if (!(xvel >= 0) && isPastLeftThreshold(DragLayout.this)) {
          getDragHelper(DragLayout.this).settleCapturedViewAt(-getMeasuredWidth(), 0);
        } else {
          getDragHelper(DragLayout.this).settleCapturedViewAt(0, 0);
        }
      } else {
        // Expanded release within 20% of the content height snaps back to the top. Further down,
        // the callback gets onViewSlidedDown and the view stays where it was left.
        if (isPastTopThreshold(DragLayout.this)) {
          getDragHelper(DragLayout.this).settleCapturedViewAt(changedView.getLeft(), 0);
        } else {
          Callback expand = getCallback();
          if (expand != null) {
            expand.onViewSlidedDown();
          }
        }
      }
      DragLayout.this.invalidate();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
      setOffsetY(DragLayout.this, top);
      setOffsetX(DragLayout.this, left);
      if (!getMinimized()) {
        Callback pipCallback = DragLayout.this.getCallback();
        if (pipCallback != null) {
          // Progress is offset over content height: 500 of 1000 gives 0.5.
          pipCallback.onViewSlide(((float) getOffsetY(DragLayout.this)) / getContentHeight(DragLayout.this));
        }
      }
      DragLayout.this.requestLayout();
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
      return getMinimized() ? 0 : Math.min(Math.max(0, top), getContentHeight(DragLayout.this));
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
      Timber.v(Strings.withPrefix("tryCaptureView: ", child));
      return child == getContentView(DragLayout.this);
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
      return getMinimized() ? getMeasuredWidth() : 0;
    }

    @Override
    public int getViewVerticalDragRange(View child) {
      return getMinimized() ? 0 : getContentHeight(DragLayout.this);
    }

    @Override
    public void onViewDragStateChanged(int state) {
      if (state == ViewDragHelper.STATE_IDLE) {
        // When motion stops, an offset of a full width or more means the view was swiped off, and
        // an expanded view back at the top reports onViewSlidedUp.
        if (getOffsetX(DragLayout.this) >= getMeasuredWidth() || getOffsetX(DragLayout.this) <= -getMeasuredWidth()) {
          Callback close = getCallback();
          if (close != null) {
            close.onViewDismissed();
          }
        } else if (getOffsetY(DragLayout.this) == 0 && !getMinimized()) {
          Callback restore = getCallback();
          if (restore != null) {
            restore.onViewSlidedUp();
          }
        }
      } else if (state == ViewDragHelper.STATE_DRAGGING) {
        Callback pipCallback = getCallback();
        if (pipCallback != null) {
          pipCallback.onViewDragging();
        }
      }
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
      return getMinimized() ? left : 0;
    }
  }

  private static int getOffsetX(DragLayout pipLayout) {
    return pipLayout.offsetX;
  }

  private static void setOffsetX(DragLayout pipLayout, int value) {
    pipLayout.offsetX = value;
  }

  private static int getOffsetY(DragLayout pipLayout) {
    return pipLayout.offsetY;
  }

  private static void setOffsetY(DragLayout pipLayout, int value) {
    pipLayout.offsetY = value;
  }

  private static ViewDragHelper getDragHelper(DragLayout pipLayout) {
    return pipLayout.dragHelper;
  }

  private static View getContentView(DragLayout pipLayout) {
    return pipLayout.contentView;
  }

  private static int getContentHeight(DragLayout pipLayout) {
    return pipLayout.contentHeight();
  }

  static Rect getParentRect(DragLayout pipLayout) {
    return pipLayout.parentRect;
  }

  private static boolean isPastLeftThreshold(DragLayout pipLayout) {
    return pipLayout.offsetX <= -pipLayout.getMeasuredWidth() * 0.3f;
  }

  private static boolean isPastRightThreshold(DragLayout pipLayout) {
    return pipLayout.offsetX >= pipLayout.getMeasuredWidth() * 0.3f;
  }

  private static boolean isPastTopThreshold(DragLayout pipLayout) {
    return pipLayout.offsetY <= pipLayout.contentHeight() * 0.2f;
  }

  private int contentHeight() {
    return contentView.getHeight();
  }

  public final Callback getCallback() {
    return callback;
  }

  public final void setCallback(Callback callback) {
    this.callback = callback;
  }

  public interface Callback {
    void onRectChanged(Rect rect);

    void onViewSlide(float progress);

    void onViewDragging();

    void onViewSlidedDown();

    void onViewSlidedUp();

    void onViewDismissed();
  }
}
