/*
 * Performs the same Hilt-style setup for a plain androidx Fragment: a lazily created
 * FragmentComponentManager, a wrapped context, a wrapped inflater and view-model factory, and an
 * injection step on attach. Framework and component calls go through Invoker.invoke with ids read
 * from Invoker and argument arrays sized and indexed by comparing parsed ParamDecoder results to
 * thresholds. Unlike an inject call, the injection step hands the fragment to
 * PaymentResultListener.onPaymentResultShown. The attach overloads create the wrapped context
 * before that step, and errors pass through rethrow unchanged.
 */
package com.zaltalix.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import unnamed.Invoker;
import unnamed.ParamDecoder;
import unnamed.PaymentResultListener;

/**
 * Extends Fragment directly, so both superclass constructors are exposed below.
 */
public abstract class Hilt_PaymentResultFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by initializeComponentContext. getContext returns it, and onAttach compares it
     * with the attaching activity.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so readers outside the lock in componentManager() never see a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds the Boolean from the flag call on the base context. getContext consults it when the
     * framework context is null.
     */
    public boolean hasComponentContext;
    /**
     * Checked at the start of inject(). A true value turns later calls into no-ops.
     */
    public boolean injected;
    public final Object componentManagerLock = new Object();

    /**
     * The no-argument constructor keeps Fragment's default behaviour.
     */
    public Hilt_PaymentResultFragment() {
        injected = false;
    }

    /**
     * The int is handed to Fragment(int), the layout resource constructor.
     */
    public Hilt_PaymentResultFragment(int i) {
        super(i);
        injected = false;
    }

    private void initializeComponentContext() {
        try {
            // The wrapper is built only once, so the flag below is also computed just once.
            if (componentContext == null) {
                Context context = super.getContext();
                int wrapperId = Invoker.createContextWrapperId;
                // Argument array sizes and slots are computed from decoded constants
                Object[] wrapperArgs = new Object[Integer.parseInt(ParamDecoder.decodeFirstB(339838154, new byte[]{35},
                        1838998418, -1753016697, false)) <= 3 ? 2 : 3];
                wrapperArgs[Integer.parseInt(ParamDecoder.decodeString(782303277, -84282112, new byte[]{-1},
                        -1713476627, false)) > 1 ? 1 : 0] = context;
                wrapperArgs[Integer.parseInt(ParamDecoder.decodeThirdB(1949459771, -897655636, new byte[]{-102},
                        false)) > 0 ? 1 : 0] = this;
                componentContext = (ContextWrapper) Invoker.invoke(null, wrapperId, wrapperArgs);
                // A fresh read of the framework context is the sole argument of the flag call.
                Context baseContext = super.getContext();
                int flagId = Invoker.contextFlagId;
                Object[] flagArgs = new Object[Integer.parseInt(ParamDecoder.decodeThirdB(1949459771, -897655636,
                        new byte[]{-102}, false)) > 0 ? 1 : 0];
                flagArgs[Integer.parseInt(ParamDecoder.decodeString(782303277, -84282112, new byte[]{-1},
                        -1713476627, false)) <= 1 ? 0 : 1] = baseContext;
                // A null result would fail on unboxing and propagate through rethrow.
                hasComponentContext = ((Boolean) Invoker.invoke(null, flagId, flagArgs)).booleanValue();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // Double-checked locking keeps manager creation to one instance even if threads race here.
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
     * Reached only from componentManager() under the lock, so it runs at most once per fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        try {
            // Fetches the component from the manager. inject() casts it to PaymentResultListener.
            return Invoker.invoke(componentManager(), Invoker.generatedComponentId, new Object[Integer.parseInt(ParamDecoder.decodeString(782303277, -84282112, new byte[]{-1}, -1713476627, false)) <= 1 ? 0 : 1]);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null is returned only while there is neither a framework context nor a true flag. Any
        // other case yields the wrapper, creating it if needed.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        try {
            // The superclass factory is combined with this fragment by the wrap call, and the
            // returned factory replaces it.
            ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
            int factoryId = Invoker.viewModelFactoryId;
            Object[] factoryArgs = new Object[Integer.parseInt(ParamDecoder.decodeFirstB(339838154, new byte[]{35},
                    1838998418, -1753016697, false)) > 1 ? 2 : 1];
            factoryArgs[Integer.parseInt(ParamDecoder.decodeString(782303277, -84282112, new byte[]{-1}, -1713476627,
                    false)) > 1 ? 1 : 0] = this;
            factoryArgs[Integer.parseInt(ParamDecoder.decodeThirdB(1949459771, -897655636, new byte[]{-102},
                    false)) <= 0 ? 0 : 1] = defaultFactory;
            return (ViewModelProvider.Factory) Invoker.invoke(null, factoryId, factoryArgs);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public void inject() {
        try {
            if (!injected) {
                // The guard takes a decoded comparison result before the listener is called, so a
                // failure further down still leaves it as assigned here.
                injected = Integer.parseInt(ParamDecoder.decodeThirdB(1949459771, -897655636, new byte[]{-102}, false)) > 0;
                // A component not implementing PaymentResultListener causes ClassCastException
                // here.
                PaymentResultListener injector =
                        (PaymentResultListener) generatedComponent();
                int injectId = Invoker.injectId;
                Object[] injectArgs = new Object[Integer.parseInt(ParamDecoder.decodeThirdB(1949459771, -897655636,
                        new byte[]{-102}, false)) > 0 ? 1 : 0];
                injectArgs[Integer.parseInt(ParamDecoder.decodeString(782303277, -84282112, new byte[]{-1},
                        -1713476627, false)) <= 1 ? 0 : 1] = this;
                // The listener gets the object returned for this fragment, cast to
                // PaymentResultFragment.
                injector.onPaymentResultShown((PaymentResultFragment) Invoker.invoke(null, injectId, injectArgs));
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        try {
            // The framework attach runs before any wrapper check or injection.
            super.onAttach(activity);
            ContextWrapper wrapper = componentContext;
            // With no wrapper yet, as on a first attach, this stays false.
            boolean mismatch = false;
            if (wrapper != null) {
                int baseContextId = Invoker.contextEqualsId;
                Object[] baseArgs = new Object[Integer.parseInt(ParamDecoder.decodeThirdB(1949459771, -897655636,
                        new byte[]{-102}, false)) > 0 ? 1 : 0];
                baseArgs[Integer.parseInt(ParamDecoder.decodeString(782303277, -84282112, new byte[]{-1},
                        -1713476627, false)) > 1 ? 1 : 0] = wrapper;
                // Compares by reference whether the wrapper's context is the same object as the
                // activity being attached.
                mismatch = (Context) Invoker.invoke(null, baseContextId, baseArgs) != activity;
            }
            boolean z;
            // The mismatch outcome picks which decoded comparison becomes z for the check call
            // below.
            if (mismatch) {
                z = Integer.parseInt(ParamDecoder.decodeString(782303277, -84282112, new byte[]{-1}, -1713476627,
                        false)) > 1;
            } else {
                z = Integer.parseInt(ParamDecoder.decodeThirdB(1949459771, -897655636, new byte[]{-102}, false)) > 0;
            }
            String decodeStringB = ParamDecoder.decodeStringB(-88549938, new byte[]{}, -1186466483, false);
            Object[] objArr = new Object[Integer.parseInt(ParamDecoder.decodeString(782303277, -84282112, new byte[]{-1}, -1713476627, false)) > 1 ? 1 : 0];
            // The check call receives z, a decoded string and an argument array, each placed by
            // decoded slot indexes.
            int checkId = Invoker.logAttachId;
            Object[] checkArgs = new Object[Integer.parseInt(ParamDecoder.decodeFourthB(-884750688, -1411437275,
                    861680368, new byte[]{-124}, false)) > 2 ? 3 : 2];
            checkArgs[Integer.parseInt(ParamDecoder.decodeString(782303277, -84282112, new byte[]{-1}, -1713476627,
                    false)) > 1 ? 1 : 0] = z;
            checkArgs[Integer.parseInt(ParamDecoder.decodeThirdB(1949459771, -897655636, new byte[]{-102},
                    false)) > 0 ? 1 : 0] = decodeStringB;
            checkArgs[Integer.parseInt(ParamDecoder.decodeFirstB(339838154, new byte[]{35}, 1838998418, -1753016697,
                    false)) > 1 ? 2 : 1] = objArr;
            Invoker.invoke(null, checkId, checkArgs);
            // Wrapper creation and injection follow the check.
            initializeComponentContext();
            inject();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // This overload skips the activity comparison. Repeated passes are absorbed by the null
        // check and the injected guard.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        try {
            // The inflater from Fragment is wrapped with this fragment. The inflater call on the
            // original then uses that ContextWrapper, and its result becomes the fragment's
            // inflater.
            LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
            int wrapId = Invoker.inflaterWrapId;
            Object[] wrapArgs = new Object[Integer.parseInt(ParamDecoder.decodeFirstB(339838154, new byte[]{35},
                    1838998418, -1753016697, false)) > 1 ? 2 : 1];
            wrapArgs[Integer.parseInt(ParamDecoder.decodeString(782303277, -84282112, new byte[]{-1}, -1713476627,
                    false)) > 1 ? 1 : 0] = onGetLayoutInflater;
            wrapArgs[Integer.parseInt(ParamDecoder.decodeThirdB(1949459771, -897655636, new byte[]{-102},
                    false)) > 0 ? 1 : 0] = this;
            ContextWrapper contextWrapper = (ContextWrapper) Invoker.invoke(null, wrapId, wrapArgs);
            int inflaterId = Invoker.inflaterId;
            Object[] inflaterArgs = new Object[Integer.parseInt(ParamDecoder.decodeThirdB(1949459771, -897655636,
                    new byte[]{-102}, false)) > 0 ? 1 : 0];
            inflaterArgs[Integer.parseInt(ParamDecoder.decodeString(782303277, -84282112, new byte[]{-1},
                    -1713476627, false)) <= 1 ? 0 : 1] = contextWrapper;
            return (LayoutInflater) Invoker.invoke(onGetLayoutInflater, inflaterId, inflaterArgs);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // Erasure makes the cast unchecked, letting checked throwables leave undeclared. Callers
        // use throw rethrow(th) to satisfy the compiler.
        throw (T) th;
    }
}
