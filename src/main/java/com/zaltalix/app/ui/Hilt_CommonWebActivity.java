/*
 * Hilt-style injection base for CommonWebActivity, built on BaseAppCompatActivity. It follows the
 * same pattern as the start-activity base. A context-available listener calls inject once, and
 * componentManager lazily creates a single ActivityComponentManager under double-checked locking.
 * generatedComponent and the view-model factory are reached through ComponentDispatcher. The
 * component here is cast to WebActivityListener and told of the injected CommonWebActivity through
 * onWebActivityCreated.
 */
package com.zaltalix.app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import unnamed.StringCipher;
import unnamed.WebActivityListener;
import unnamed.ComponentDispatcher;

public abstract class Hilt_CommonWebActivity extends BaseAppCompatActivity implements GeneratedComponentManagerHolder
{
    /**
     * volatile so the unlocked read in componentManager never sees a partly constructed manager.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject against running twice. It is assigned from a decoded comparison before the
     * component is fetched.
     */
    public boolean injected = false;

    public Hilt_CommonWebActivity() {
        this._initHiltInternal();
    }

    /**
     * Injection is tied to context availability, before subclass onCreate code runs.
     */
    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(final Context context) {
                Hilt_CommonWebActivity.this.inject();
            }
        });
    }

    /**
     * The double-checked locking makes concurrent first calls share one manager instead of each
     * creating its own.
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

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        try {
            // Dispatches generatedComponentCode on the lazily created manager.
            final Object component = ComponentDispatcher.invoke(this.componentManager(), ComponentDispatcher.generatedComponentCode,
                    new Object[Integer.parseInt(StringCipher.decodeValueJ(12999588, -420365433, -448526769, new byte[]{19},
                    170613470, false)) <= 1 ? 0 : 1]);
            return component;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        try {
            final ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
            final int viewModelFactoryCode = ComponentDispatcher.viewModelFactoryCode;
            // The array length (2 or 3) and both slot indices come from decoded comparisons. The
            // dispatch receives this activity and the superclass factory and returns the factory
            // used.
            final Object[] array = new Object[Integer.parseInt(StringCipher.decodeValueF(388656144, 1751299315, new byte[]{-24}, 70271058,
                    false)) <= 3 ? 2 : 3];
            array[Integer.parseInt(StringCipher.decodeValueJ(12999588, -420365433, -448526769, new byte[]{19}, 170613470, false)) > 1
                    ? 1 : 0] = this;
            array[Integer.parseInt(StringCipher.decodeValueA(new byte[]{26}, 1066383466, 80960069, false)) <= 0 ? 0 : 1] = factory;
            return (ViewModelProvider.Factory) ComponentDispatcher.invoke(null, viewModelFactoryCode, array);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void inject() {
        try {
            if (!this.injected) {
                this.injected = Integer.parseInt(StringCipher.decodeValueA(new byte[]{26}, 1066383466, 80960069, false)) > 0;
                // The component must implement WebActivityListener, or this cast throws
                // ClassCastException.
                final WebActivityListener webActivityListener = (WebActivityListener) this.generatedComponent();
                final int injectCode = ComponentDispatcher.injectCode;
                final Object[] array = new Object[Integer.parseInt(StringCipher.decodeValueA(new byte[]{26}, 1066383466, 80960069, false))
                        > 0 ? 1 : 0];
                array[Integer.parseInt(StringCipher.decodeValueJ(12999588, -420365433, -448526769, new byte[]{19}, 170613470, false))
                        <= 1 ? 0 : 1] = this;
                final Object target = ComponentDispatcher.invoke(null, injectCode, array);
                // The object returned by the static inject dispatch is cast to CommonWebActivity
                // before the listener is notified.
                webActivityListener.onWebActivityCreated((CommonWebActivity) target);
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
