package com.valvotia.android.internal.common.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.support.annotation.DrawableRes;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.valvotia.android.internal.common.AndroidUtils;
import com.valvotia.android.internal.common.graphics.drawable.RecyclingBitmapDrawable;
import com.valvotia.android.internal.common.os.AsyncTaskUtils;
import com.valvotia.internal.common.util.Preconditions;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Decodes bitmaps off the main thread into ImageViews. The view's current drawable carries a weak
 * link to its pending task, so a reused view can cancel or keep that work.
 */
public abstract class BitmapWorker {
  private static final ThreadFactory threadFactory = new ThreadFactory() {
    private final AtomicInteger threadCounter = new AtomicInteger(1);
    @Override
    public Thread newThread(@NonNull Runnable r) {
      return new Thread(r, "AsyncTask #" + this.threadCounter.getAndIncrement());
    }
  };
  private static final Executor executor = Executors.newFixedThreadPool(2, threadFactory);

  /**
   * Placeholder shown while loading. The weak reference lets a finished task be collected while
   * the view still displays this drawable.
   */
  private static class TaskDrawable extends BitmapDrawable {
    private final WeakReference<BitmapWorkerTask> taskReference;
    public TaskDrawable(@NonNull Resources resources, @Nullable Bitmap image, @NonNull BitmapWorkerTask embeddableTask) {
      super(resources, image);
      this.taskReference = new WeakReference<>(embeddableTask);
    }
    @Nullable
    public BitmapWorkerTask getBitmapWorkerTask() {
      return this.taskReference.get();
    }
  }

  // Asynchronous bitmap loading to UI
  private class BitmapWorkerTask extends AsyncTask<Void, Void, BitmapDrawable> {
    private final Object data;
    /**
     * Weak, so a pending task does not keep the view and its context alive.
     */
    private final WeakReference<ImageView> imageViewReference;

    public BitmapWorkerTask(@NonNull Object data, @NonNull ImageView imageView) {
      this.data = data;
      this.imageViewReference = new WeakReference<>(imageView);
    }

    // Decode image in background.
    @Override
    protected BitmapDrawable doInBackground(Void... params) {
      // Wait here if work is paused and the task is not cancelled
      synchronized (pauseLock) {
        // Loops because wait can return while work is still paused. cancel(true) interrupts the
        // thread, and the interrupt only sends control back to this check, which then sees
        // isCancelled().
        while (mPauseWork && !isCancelled()) {
          try {
            pauseLock.wait();
          } catch (InterruptedException e) {}
        }
      }

      // Decoding is skipped when the task is cancelled, when the view now belongs to another task,
      // or when tasks are exiting early.
      final Bitmap bitmap = !isCancelled() && null != getAttachedImageView() && !exitTasksEarly ? processBitmap(data) : null;
      BitmapDrawable ret = null;
      if (null != bitmap) {
        // Only a RecyclingBitmapDrawable receives the cached flag from BitmapCache.
        ret = AndroidUtils.hasHoneycomb() ? new BitmapDrawable(resources, bitmap) : new RecyclingBitmapDrawable(resources, bitmap);

        if (null != cache) {
          // The key must be built the same way as the lookup in loadBitmap, i.e.
          // String.valueOf(data).
          cache.put(String.valueOf(data), ret);
        }
      }
      return ret;
    }

    // Once complete, see if ImageView is still around and set bitmap.
    @Override
    @MainThread
    protected void onPostExecute(@Nullable BitmapDrawable value) {
      // Results of cancelled tasks, or results arriving after setExitTasksEarly(true), are
      // dropped, though they may already be cached.
      if (isCancelled() || exitTasksEarly) {
        value = null;
      }

      final ImageView imageView = getAttachedImageView();
      if (null != imageView && null != value) {
        setImageDrawable(imageView, value, false);
      }
    }

    @Override
    protected void onCancelled() {
      // Notify the task that the pause has completed
      synchronized (pauseLock) {
        pauseLock.notifyAll();
      }
    }

    @Nullable
    private ImageView getAttachedImageView() {
      final ImageView imageView = this.imageViewReference.get();

      final BitmapWorkerTask bitmapLoadAndDisplayTask = getTaskForView(imageView);

      // Returns the view only while its drawable still points at this task, so a view reused for
      // other data yields null.
      return (this == bitmapLoadAndDisplayTask) ? imageView : null;
    }

  }

  @NonNull
  private final Resources resources;
  @Nullable
  private BitmapCache cache;
  @Nullable
  private Bitmap placeholder;
  private boolean fadeInEnabled = true;
  private int fadeInDuration = 200;
  private boolean exitTasksEarly = false;
  protected boolean mPauseWork = false;
  private final Object pauseLock = new Object();

  protected BitmapWorker(@NonNull Context context) {
    this.resources = Preconditions.requireNonNull(context).getResources();
  }

  @NonNull
  protected Resources getResources() {
    return this.resources;
  }

  public void setCache(@Nullable BitmapCache cache) {
    this.cache = cache;
  }

  @Nullable
  public BitmapCache getCache() {
    return this.cache;
  }

  public void setFadeInEnabled(boolean fadeInEnabled) {
    this.fadeInEnabled = fadeInEnabled;
  }

  public void setFadeInDuration(int fadeInDuration) {
    this.fadeInDuration = fadeInDuration;
  }

  /**
   * Set placeholder bitmap that shows when the background thread is running.
   */
  public void setPlaceholder(@Nullable Bitmap placeholder) {
    this.placeholder = placeholder;
  }

  /**
   * Set placeholder bitmap that shows when the background thread is running.
   */
  public void setPlaceholder(@DrawableRes int drawableResId) {
    // Resource ids of zero or below are rejected.
    Preconditions.requireState(0 < drawableResId, "invalid drawable resource id: " + drawableResId);
    this.placeholder = BitmapFactory.decodeResource(this.resources, drawableResId);
  }

  @MainThread
  public void loadBitmap(@Nullable Object key, @Nullable ImageView imageView) {
    loadBitmap(key, imageView, this.placeholder);
  }

  @MainThread
  public void loadBitmap(@Nullable Object data, @Nullable ImageView imageView, @Nullable Bitmap placeholder) {
    if (null != data && null != imageView) {
      final BitmapDrawable value = null != this.cache ? this.cache.get(String.valueOf(data)) : null;

      if (null != value) {
        // A cache hit is shown at once and without a fade.
        setImageDrawable(imageView, value, true);
      } else if (cancelPotentialWork(data, imageView)) {
        final BitmapWorkerTask task = new BitmapWorkerTask(data, imageView);
        // The placeholder holds the task, which is how getTaskForView finds it on later calls.
        final TaskDrawable drawable = new TaskDrawable(this.resources, placeholder, task);
        imageView.setImageDrawable(drawable);
        AsyncTaskUtils.executeOnQuadThreadExecutor(task);
      }
    }
  }

  @Nullable
  /* Subclasses should override this to define any processing work that must happen to the data.
    Only output from this method is cached into memory as a BitmapDrawable.
   */
  protected abstract Bitmap processBitmap(@NonNull Object data);

  public void setExitTasksEarly(boolean exitTasksEarly) {
    this.exitTasksEarly = exitTasksEarly;
    // Exiting early also wakes paused tasks, so they can finish without decoding.
    setPauseWork(false);
  }

  /**
   * Cancels any pending work attached to the provided ImageView.
   */
  public static void cancelWork(ImageView imageView) {
    final BitmapWorkerTask bitmapLoadAndDisplayTask = getTaskForView(imageView);
    if (bitmapLoadAndDisplayTask != null) {
      bitmapLoadAndDisplayTask.cancel(true);
    }
  }

  public static boolean cancelPotentialWork(@Nullable Object data, @Nullable ImageView imageView) {
    // Returns true if the current download has been canceled or if there was no download in
    // progress on this image view.
    // Returns false if the download in progress deals with the same data. The download is not
    // stopped in that case.
    boolean ret = true;
    final BitmapWorkerTask bitmapWorkerTask = getTaskForView(imageView);
    if (null != bitmapWorkerTask) {
      // A live task's data is never null, because loadBitmap checks it. A null argument therefore
      // never matches and cancels the task.
      if (!bitmapWorkerTask.data.equals(data)) {
        bitmapWorkerTask.cancel(true);
      } else {
        // The same work is already in progress.
        ret = false;
      }
    }
    return ret;
  }

  /**
   * @param imageView Any imageView
   * @return Retrieve the currently active work task (if any) associated with this imageView.
   * null if there is no such task.
   */
  @Nullable
  private static BitmapWorkerTask getTaskForView(@Nullable ImageView imageView) {
    if (null != imageView) {
      final Drawable drawable = imageView.getDrawable();
      if (drawable instanceof TaskDrawable) {
        final TaskDrawable embeddableTaskDrawable = (TaskDrawable)drawable;
        return embeddableTaskDrawable.getBitmapWorkerTask();
      }
    }

    return null;
  }

  public static Bitmap getPossibleLoadingBitmap(ImageView widget) {
      Drawable loadingDrawable = widget.getDrawable();
      if (loadingDrawable instanceof BitmapDrawable) {
          return ((BitmapDrawable) loadingDrawable).getBitmap();
      }
      if (loadingDrawable instanceof TransitionDrawable) {
          return ((BitmapDrawable) ((TransitionDrawable) loadingDrawable).getDrawable(1)).getBitmap();
      }
      return null;
  }

  @MainThread
  protected void setImageDrawable(@NonNull ImageView imageView, @NonNull Drawable drawable, boolean fromMemCache) {
    // If the a fade-in is required, we must use the TransitionDrawable
    if (this.fadeInEnabled && !fromMemCache) {
      // This is normally the TaskDrawable placeholder. A non-bitmap drawable gives a null bitmap
      // as the fade's starting layer.
      final Drawable placeholderDrawable = imageView.getDrawable();
      final Bitmap placeholderImage = placeholderDrawable instanceof BitmapDrawable ? ((BitmapDrawable) placeholderDrawable).getBitmap() : null;

      final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{new BitmapDrawable(this.resources, placeholderImage), drawable});
      imageView.setImageDrawable(transitionDrawable);
      transitionDrawable.startTransition(this.fadeInDuration);
    } else {
      imageView.setImageDrawable(drawable);
    }
  }

  public void setPauseWork(boolean pauseWork) {
    synchronized (this.pauseLock) {
      // The flag is written under the lock, so a task cannot miss the wake-up between its check
      // and its wait.
      mPauseWork = pauseWork;
      if (!mPauseWork) {
        this.pauseLock.notifyAll();
      }
    }
  }
}
