/*
 * Provides the dependency-injection support for a ViewPager2Fragment subclass. It builds a
 * FragmentComponentManager lazily, wraps the host context, and replaces the layout inflater and
 * view-model factory with wrapped ones. It also injects the fragment when the fragment attaches.
 * Most steps go through Invoker.invoke with an integer id from Invoker and an argument array whose
 * length and slot indexes come from parsing ParamDecoder results and comparing them to fixed
 * thresholds. Both onAttach overloads build the wrapped context before injecting, and any
 * Throwable raised along the way is rethrown unchanged.
 */
package com.zaltalix.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import unnamed.Invoker;
import unnamed.OfflineBarcodeFragmentInjector;
import unnamed.ParamDecoder;

/**
 * VM is passed straight through to ViewPager2Fragment, and this class does not use it otherwise.
 */
public abstract class Hilt_OfflineBarcodeFragment<VM extends ViewModel> extends ViewPager2Fragment<VM>
        implements GeneratedComponentManagerHolder {
    /**
     * Wrapper returned by getContext. It stays null until initializeComponentContext first runs
     * with a host present, and it is never cleared in this class.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so the unlocked first check in componentManager() sees a fully constructed manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Boolean result of the flag call on the base context. It lets getContext keep building or
     * returning the wrapper even when super.getContext() is null.
     */
    public boolean hasComponentContext;
    /**
     * Guard read by inject(). While it holds true, further inject() calls do nothing.
     */
    public boolean injected;
    public final Object componentManagerLock = new Object();

    /**
     * All six arguments go unchanged to ViewPager2Fragment, which defines their meaning.
     */
    public Hilt_OfflineBarcodeFragment(int i, Integer num, Integer num2, Integer num3, boolean z, Integer num4) {
        super(i, num, num2, num3, z, num4);
        injected = false;
    }

    private void initializeComponentContext() {
        try {
            // This null check makes repeat calls from getContext and both onAttach overloads cheap
            // no-ops once the wrapper exists.
            if (componentContext == null) {
                Context context = super.getContext();
                int wrapperId = Invoker.createContextWrapperId;
                // Argument array sizes and slots are computed from decoded constants
                Object[] wrapperArgs = new Object[Integer.parseInt(ParamDecoder.decodeFirst(1418134029, 1200800643,
                        -579601005, 210819861, new byte[]{-127}, false)) > 1 ? 2 : 1];
                wrapperArgs[Integer.parseInt(ParamDecoder.decodeSecond(new byte[]{41}, -282621118, -2020659544,
                        1237125610, false)) > 1 ? 1 : 0] = context;
                wrapperArgs[Integer.parseInt(ParamDecoder.decodeThird(new byte[]{-115}, 438573989, -1879293270,
                        false)) > 0 ? 1 : 0] = this;
                componentContext = (ContextWrapper) Invoker.invoke(null, wrapperId, wrapperArgs);
                // The base context is read again after wrapping and passed alone to the flag call.
                Context baseContext = super.getContext();
                int flagId = Invoker.contextFlagId;
                Object[] flagArgs = new Object[Integer.parseInt(ParamDecoder.decodeThird(new byte[]{-115}, 438573989,
                        -1879293270, false)) > 0 ? 1 : 0];
                flagArgs[Integer.parseInt(ParamDecoder.decodeSecond(new byte[]{41}, -282621118, -2020659544,
                        1237125610, false)) <= 1 ? 0 : 1] = baseContext;
                // Unboxing throws NullPointerException if the call yields null. That exception
                // then leaves through rethrow.
                hasComponentContext = ((Boolean) Invoker.invoke(null, flagId, flagArgs)).booleanValue();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: only the first caller takes the lock, and the second null check
        // stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called at most once, under componentManagerLock, from componentManager(). Overriding it
     * changes which manager every later call returns.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        try {
            // Asks the shared manager for the generated component. inject() then casts the
            // returned object to its injector type.
            return Invoker.invoke(componentManager(), Invoker.generatedComponentId, new Object[Integer.parseInt(ParamDecoder.decodeSecond(new byte[]{41}, -282621118, -2020659544, 1237125610, false)) <= 1 ? 0 : 1]);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach, with no base context and the flag false, this returns null. Otherwise it
        // builds the wrapper on demand and returns it.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        try {
            // The framework default factory is handed to the wrap call with this fragment, so the
            // returned factory is built around it.
            ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
            int factoryId = Invoker.viewModelFactoryId;
            Object[] factoryArgs = new Object[Integer.parseInt(ParamDecoder.decodeFirst(1418134029, 1200800643,
                    -579601005, 210819861, new byte[]{-127}, false)) <= 3 ? 2 : 3];
            factoryArgs[Integer.parseInt(ParamDecoder.decodeSecond(new byte[]{41}, -282621118, -2020659544,
                    1237125610, false)) > 1 ? 1 : 0] = this;
            factoryArgs[Integer.parseInt(ParamDecoder.decodeThird(new byte[]{-115}, 438573989, -1879293270,
                    false)) <= 0 ? 0 : 1] = defaultFactory;
            return (ViewModelProvider.Factory) Invoker.invoke(null, factoryId, factoryArgs);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public void inject() {
        try {
            // injected is assigned from a decoded comparison before the component is fetched, so
            // that value alone decides whether later calls are skipped, even if this call fails.
            if (!injected) {
                injected = Integer.parseInt(ParamDecoder.decodeThird(new byte[]{-115}, 438573989, -1879293270, false)) > 0;
                // Throws ClassCastException if the component does not implement
                // OfflineBarcodeFragmentInjector.
                OfflineBarcodeFragmentInjector injector =
                        (OfflineBarcodeFragmentInjector) generatedComponent();
                int injectId = Invoker.injectId;
                Object[] injectArgs = new Object[Integer.parseInt(ParamDecoder.decodeThird(new byte[]{-115}, 438573989,
                        -1879293270, false)) > 0 ? 1 : 0];
                injectArgs[Integer.parseInt(ParamDecoder.decodeSecond(new byte[]{41}, -282621118, -2020659544,
                        1237125610, false)) <= 1 ? 0 : 1] = this;
                // The injector receives whatever the invoke call returns for this fragment, cast
                // to OfflineBarcodeFragment.
                injector.inject((OfflineBarcodeFragment) Invoker.invoke(null, injectId, injectArgs));
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        try {
            // The superclass runs first so the framework's attach state is in place before the
            // wrapper is examined.
            super.onAttach(activity);
            ContextWrapper wrapper = componentContext;
            // The value stays false on a first attach, when no wrapper exists yet.
            boolean mismatch = false;
            if (wrapper != null) {
                int baseContextId = Invoker.contextEqualsId;
                Object[] baseArgs = new Object[Integer.parseInt(ParamDecoder.decodeThird(new byte[]{-115}, 438573989,
                        -1879293270, false)) > 0 ? 1 : 0];
                baseArgs[Integer.parseInt(ParamDecoder.decodeSecond(new byte[]{41}, -282621118, -2020659544,
                        1237125610, false)) > 1 ? 1 : 0] = wrapper;
                // This is an identity comparison between the context obtained from the wrapper and
                // the attaching activity.
                mismatch = (Context) Invoker.invoke(null, baseContextId, baseArgs) != activity;
            }
            boolean z;
            // z comes from one of two decoded comparisons depending on whether the contexts
            // differ. It is then handed to the check call with a decoded message and an argument
            // array.
            if (mismatch) {
                z = Integer.parseInt(ParamDecoder.decodeSecond(new byte[]{41}, -282621118, -2020659544, 1237125610,
                        false)) > 1;
            } else {
                z = Integer.parseInt(ParamDecoder.decodeThird(new byte[]{-115}, 438573989, -1879293270, false)) > 0;
            }
            String message = ParamDecoder.decodeString(204391013, -976785822, new byte[]{}, -1963554065, false);
            Object[] objArr = new Object[Integer.parseInt(ParamDecoder.decodeSecond(new byte[]{41}, -282621118,
                    -2020659544, 1237125610, false)) > 1 ? 1 : 0];
            int checkId = Invoker.logAttachId;
            Object[] checkArgs = new Object[Integer.parseInt(ParamDecoder.decodeStringB(2107886954, new byte[]{86},
                    -1149769407, false)) <= 4 ? 3 : 4];
            checkArgs[Integer.parseInt(ParamDecoder.decodeSecond(new byte[]{41}, -282621118, -2020659544, 1237125610,
                    false)) > 1 ? 1 : 0] = z;
            checkArgs[Integer.parseInt(ParamDecoder.decodeThird(new byte[]{-115}, 438573989, -1879293270,
                    false)) > 0 ? 1 : 0] = message;
            checkArgs[Integer.parseInt(ParamDecoder.decodeFirst(1418134029, 1200800643, -579601005, 210819861,
                    new byte[]{-127}, false)) > 1 ? 2 : 1] = objArr;
            Invoker.invoke(null, checkId, checkArgs);
            // The wrapper and injection come after the check, so the check sees the wrapper state
            // left from any earlier attach.
            initializeComponentContext();
            inject();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // This overload follows the same order without the mismatch check. The guards in
        // initializeComponentContext and inject keep a second pass from redoing work.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        try {
            // The superclass inflater is wrapped with this fragment into a ContextWrapper. The
            // inflater call is then made on the original inflater with that wrapper, and its
            // result is what inflates this fragment's views.
            LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
            int wrapId = Invoker.inflaterWrapId;
            Object[] wrapArgs = new Object[Integer.parseInt(ParamDecoder.decodeFirst(1418134029, 1200800643,
                    -579601005, 210819861, new byte[]{-127}, false)) <= 3 ? 2 : 3];
            wrapArgs[Integer.parseInt(ParamDecoder.decodeSecond(new byte[]{41}, -282621118, -2020659544, 1237125610,
                    false)) > 1 ? 1 : 0] = onGetLayoutInflater;
            wrapArgs[Integer.parseInt(ParamDecoder.decodeThird(new byte[]{-115}, 438573989, -1879293270,
                    false)) > 0 ? 1 : 0] = this;
            ContextWrapper contextWrapper = (ContextWrapper) Invoker.invoke(null, wrapId, wrapArgs);
            int inflaterId = Invoker.inflaterId;
            Object[] inflaterArgs = new Object[Integer.parseInt(ParamDecoder.decodeThird(new byte[]{-115}, 438573989,
                    -1879293270, false)) > 0 ? 1 : 0];
            inflaterArgs[Integer.parseInt(ParamDecoder.decodeSecond(new byte[]{41}, -282621118, -2020659544,
                    1237125610, false)) <= 1 ? 0 : 1] = contextWrapper;
            return (LayoutInflater) Invoker.invoke(onGetLayoutInflater, inflaterId, inflaterArgs);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // Because of generic erasure the cast to T is unchecked, so checked exceptions escape
        // undeclared. The RuntimeException return type lets callers write throw rethrow(th).
        throw (T) th;
    }
}
