/*
 * Base activity that performs Hilt-style injection for CommonStartActivity. Each constructor
 * registers a context-available listener that calls inject. inject runs once per instance, guarded
 * by the injected flag. componentManager lazily creates one ActivityComponentManager under
 * double-checked locking, and generatedComponent reads the component from it through
 * ComponentDispatcher. That component is cast to StartActivityListener, which receives the object
 * returned by the inject dispatch. getDefaultViewModelProviderFactory passes the superclass
 * factory and this activity through ComponentDispatcher.
 */
package com.zaltalix.app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import unnamed.StringCipher;
import unnamed.StartActivityListener;
import unnamed.ComponentDispatcher;

public abstract class Hilt_CommonStartActivity extends AppCompatActivity implements GeneratedComponentManagerHolder
{
    /**
     * volatile so that a thread taking the unlocked fast path in componentManager sees a fully
     * constructed manager.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Stops a second call to inject from repeating the injection. It is set from a decoded
     * comparison before the component is requested.
     */
    public boolean injected = false;

    public Hilt_CommonStartActivity() {
        this._initHiltInternal();
    }

    /**
     * layoutResID goes to the AppCompatActivity constructor, and injection is wired up the same
     * way as in the no-argument constructor.
     */
    public Hilt_CommonStartActivity(final int layoutResID) {
        super(layoutResID);
        this._initHiltInternal();
    }

    /**
     * The listener fires when the activity's context becomes available, so injection happens
     * before subclass onCreate bodies run.
     */
    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(final Context context) {
                Hilt_CommonStartActivity.this.inject();
            }
        });
    }

    /**
     * The first null check avoids locking once the manager exists. The second, inside the lock,
     * stops two threads that both saw null from each creating a manager.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = this.createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    /**
     * Called at most once per instance, through componentManager. Subclasses may override it to
     * supply a different manager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        try {
            // Dispatches generatedComponentCode on the cached manager, with an argument array of
            // length 0 or 1 sized by a decoded comparison.
            final Object component = ComponentDispatcher.invoke(this.componentManager(), ComponentDispatcher.generatedComponentCode,
                    new Object[Integer.parseInt(StringCipher.decodeValueH(2104866427, new byte[]{-19}, -757395592, -1893504399,
                    352281878, false)) <= 1 ? 0 : 1]);
            return component;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        try {
            // The superclass factory and this activity go into slots chosen by decoded
            // comparisons. A static dispatch with viewModelFactoryCode then returns the factory
            // actually used.
            final ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
            final int viewModelFactoryCode = ComponentDispatcher.viewModelFactoryCode;
            final Object[] array = new Object[Integer.parseInt(StringCipher.decodeValueI(110151235, 413425578, new byte[]{85}, 494221762,
                    -1547126774, false)) > 1 ? 2 : 1];
            array[Integer.parseInt(StringCipher.decodeValueH(2104866427, new byte[]{-19}, -757395592, -1893504399, 352281878, false))
                    > 1 ? 1 : 0] = this;
            array[Integer.parseInt(StringCipher.decodeValueB(-940072427, -992063160, new byte[]{68}, false)) <= 0 ? 0 : 1] = factory;
            return (ViewModelProvider.Factory) ComponentDispatcher.invoke(null, viewModelFactoryCode, array);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void inject() {
        try {
            if (!this.injected) {
                this.injected = Integer.parseInt(StringCipher.decodeValueB(-940072427, -992063160, new byte[]{68}, false)) > 0;
                // The component must implement StartActivityListener, or this cast throws
                // ClassCastException.
                final StartActivityListener startActivityListener = (StartActivityListener) this.generatedComponent();
                final int injectCode = ComponentDispatcher.injectCode;
                final Object[] array = new Object[Integer.parseInt(StringCipher.decodeValueB(-940072427, -992063160, new byte[]{68}, false))
                        > 0 ? 1 : 0];
                array[Integer.parseInt(StringCipher.decodeValueH(2104866427, new byte[]{-19}, -757395592, -1893504399, 352281878,
                        false)) <= 1 ? 0 : 1] = this;
                final Object target = ComponentDispatcher.invoke(null, injectCode, array);
                // The result of the static inject dispatch on this activity must be a
                // CommonStartActivity. The listener is notified only after that dispatch returns.
                startActivityListener.onStartActivityCreated((CommonStartActivity) target);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
