/*
 * Abstract base for a bottom-sheet fragment that builds its own component context and injects
 * itself when it is attached. Both onAttach overloads call initializeComponentContext and then
 * inject. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory pass their work
 * through Dispatcher.invoke, using call ids read from static fields on Dispatcher.
 * componentManager builds one FragmentComponentManager under a lock, generatedComponent asks
 * Dispatcher for the component through that manager, and inject casts the result to
 * FragmentInjector. The instance fields carry this state between calls, and checked throwables
 * from any step leave unchanged through rethrow.
 */
package com.zaltalix.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ebay.kr.mage.arch.MageBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import unnamed.BaseListViewModel;
import unnamed.Dispatcher;
import unnamed.FragmentInjector;
import unnamed.StringDecoder;

public abstract class Hilt_SettingChargeWayFragment<VM extends BaseListViewModel<?, ?>> extends MageBottomSheetDialogFragment<VM> implements GeneratedComponentManagerHolder {
    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Set only while it is still null, by initializeComponentContext from a Dispatcher result, so
     * repeated attaches reuse the same wrapper; getContext returns this rather than the base
     * context.
     */
    public ContextWrapper componentContext;
    /**
     * Recorded together with componentContext from a Dispatcher call on the base context;
     * getContext returns null only when this is false and the superclass context is also null.
     */
    public boolean contextReady;
    /**
     * volatile so that the unlocked first null check in componentManager sees a fully constructed
     * manager that another thread published.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    /**
     * Monitor used only by componentManager, so at most one thread runs createComponentManager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Checked by inject so a second attach does not run injection again.
     */
    public boolean injected = false;

    /**
     * Passes the layout id, the sizing limits, the theme and the swipe flag to the superclass
     * unchanged.
     */
    public Hilt_SettingChargeWayFragment(int contentLayoutId, Integer fixedHeight, Integer fixedWidth, Integer minHeight, int theme, boolean disableSwipeDrag) {
        super(contentLayoutId, fixedHeight, fixedWidth, minHeight, theme, disableSwipeDrag);
    }

    @Override
    public void onAttach(Activity activity) {
        try {
            super.onAttach(activity);
            ContextWrapper wrapper = componentContext;
            boolean matches;
            // Array sizes and indices are derived from decoded constants.
            if (wrapper != null) {
                int baseContextId = Dispatcher.wrapperBaseContextId;
                Object[] baseArgs = new Object[Integer.parseInt(StringDecoder.decodeTwoKeysBytes(709087750, -1540568432, new byte[]{-118}, false)) > 0 ? 1 : 0];
                baseArgs[Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(-1478276904, -1432490449, 1402427464, new byte[]{-65}, -1528782364, false)) > 1 ? 1 : 0] = wrapper;
                // The comparison uses != on references, so an equal but different Context object
                // still takes the first branch.
                if ((Context) Dispatcher.invoke(null, baseContextId, baseArgs) != activity) {
                    matches = Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(-1478276904, -1432490449, 1402427464, new byte[]{-65}, -1528782364, false)) > 1;
                } else {
                    matches = Integer.parseInt(StringDecoder.decodeTwoKeysBytes(709087750, -1540568432, new byte[]{-118}, false)) > 0;
                }
            } else {
                matches = Integer.parseInt(StringDecoder.decodeTwoKeysBytes(709087750, -1540568432, new byte[]{-118}, false)) > 0;
            }
            String message = StringDecoder.decodeBytesTwoKeys(new byte[]{}, -371637410, 755321422, false);
            Object[] messageArgs = new Object[Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(-1478276904, -1432490449, 1402427464, new byte[]{-65}, -1528782364, false)) > 1 ? 1 : 0];
            int checkId = Dispatcher.logAttachId;
            Object[] checkArgs = new Object[Integer.parseInt(StringDecoder.decodeTwoKeysBytesTwoKeys(1569541667, 309102744, new byte[]{33}, 1870355897, 2033592480, false)) > 2 ? 3 : 2];
            checkArgs[Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(-1478276904, -1432490449, 1402427464, new byte[]{-65}, -1528782364, false)) > 1 ? 1 : 0] = matches;
            checkArgs[Integer.parseInt(StringDecoder.decodeTwoKeysBytes(709087750, -1540568432, new byte[]{-118}, false)) > 0 ? 1 : 0] = message;
            checkArgs[Integer.parseInt(StringDecoder.decodeFourKeysBytes(-1310915233, 1809000780, -1827834177, -448315099, new byte[]{63}, false)) > 1 ? 2 : 1] = messageArgs;
            Dispatcher.invoke(null, checkId, checkArgs);
            // Runs after super.onAttach, so the super.getContext() read inside it returns the
            // newly attached context.
            initializeComponentContext();
            inject();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        try {
            if (componentContext == null) {
                // Reads super.getContext() and not this.getContext(), because the override calls
                // back into this method and would recurse.
                Context context = super.getContext();
                int createId = Dispatcher.createComponentContextId;
                Object[] createArgs = new Object[Integer.parseInt(StringDecoder.decodeFourKeysBytes(-1310915233, 1809000780, -1827834177, -448315099, new byte[]{63}, false)) > 1 ? 2 : 1];
                createArgs[Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(-1478276904, -1432490449, 1402427464, new byte[]{-65}, -1528782364, false)) > 1 ? 1 : 0] = context;
                createArgs[Integer.parseInt(StringDecoder.decodeTwoKeysBytes(709087750, -1540568432, new byte[]{-118}, false)) > 0 ? 1 : 0] = this;
                // The fragment itself is passed next to the base context, and the Dispatcher
                // result is cast to ContextWrapper; any other type throws ClassCastException,
                // which the catch passes on.
                componentContext = (ContextWrapper) Dispatcher.invoke(null, createId, createArgs);
                Context baseContext = super.getContext();
                int readyId = Dispatcher.contextReadyCheckId;
                Object[] readyArgs = new Object[Integer.parseInt(StringDecoder.decodeTwoKeysBytes(709087750, -1540568432, new byte[]{-118}, false)) > 0 ? 1 : 0];
                readyArgs[Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(-1478276904, -1432490449, 1402427464, new byte[]{-65}, -1528782364, false)) <= 1 ? 0 : 1] = baseContext;
                contextReady = (Boolean) Dispatcher.invoke(null, readyId, readyArgs);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }

        return cachedComponentManager;
    }

    /**
     * Overridable creation hook; componentManager calls it at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        try {
            return Dispatcher.invoke(componentManager(), Dispatcher.componentGetterId, new Object[Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(-1478276904, -1432490449, 1402427464, new byte[]{-65}, -1528782364, false)) <= 1 ? 0 : 1]);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        try {
            LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
            int wrapId = Dispatcher.layoutInflaterWrapId;
            Object[] wrapArgs = new Object[Integer.parseInt(StringDecoder.decodeFourKeysBytes(-1310915233, 1809000780, -1827834177, -448315099, new byte[]{63}, false)) <= 3 ? 2 : 3];
            wrapArgs[Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(-1478276904, -1432490449, 1402427464, new byte[]{-65}, -1528782364, false)) > 1 ? 1 : 0] = result;
            wrapArgs[Integer.parseInt(StringDecoder.decodeTwoKeysBytes(709087750, -1540568432, new byte[]{-118}, false)) > 0 ? 1 : 0] = this;
            ContextWrapper wrapper = (ContextWrapper) Dispatcher.invoke(null, wrapId, wrapArgs);
            int cloneId = Dispatcher.inflaterContextId;
            Object[] cloneArgs = new Object[Integer.parseInt(StringDecoder.decodeTwoKeysBytes(709087750, -1540568432, new byte[]{-118}, false)) > 0 ? 1 : 0];
            cloneArgs[Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(-1478276904, -1432490449, 1402427464, new byte[]{-65}, -1528782364, false)) <= 1 ? 0 : 1] = wrapper;
            return (LayoutInflater) Dispatcher.invoke(result, cloneId, cloneArgs);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        try {
            ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
            int factoryId = Dispatcher.viewModelFactoryId;
            Object[] factoryArgs = new Object[Integer.parseInt(StringDecoder.decodeFourKeysBytes(-1310915233, 1809000780, -1827834177, -448315099, new byte[]{63}, false)) > 1 ? 2 : 1];
            factoryArgs[Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(-1478276904, -1432490449, 1402427464, new byte[]{-65}, -1528782364, false)) > 1 ? 1 : 0] = this;
            factoryArgs[Integer.parseInt(StringDecoder.decodeTwoKeysBytes(709087750, -1540568432, new byte[]{-118}, false)) <= 0 ? 0 : 1] = factory;
            return (ViewModelProvider.Factory) Dispatcher.invoke(null, factoryId, factoryArgs);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Injects at most once per instance. The flag is assigned before the component is fetched. The
     * injection target comes from a Dispatcher call on this fragment and is cast to
     * SettingChargeWayFragment, so it throws ClassCastException if that call returns any other
     * type.
     */
    public void inject() {
        try {
            if (!injected) {
                injected = Integer.parseInt(StringDecoder.decodeTwoKeysBytes(709087750, -1540568432, new byte[]{-118}, false)) > 0;
                FragmentInjector injector = (FragmentInjector) generatedComponent();
                int targetId = Dispatcher.injectTargetId;
                Object[] targetArgs = new Object[Integer.parseInt(StringDecoder.decodeTwoKeysBytes(709087750, -1540568432, new byte[]{-118}, false)) > 0 ? 1 : 0];
                targetArgs[Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(-1478276904, -1432490449, 1402427464, new byte[]{-65}, -1528782364, false)) <= 1 ? 0 : 1] = this;
                SettingChargeWayFragment target = (SettingChargeWayFragment) Dispatcher.invoke(null, targetId, targetArgs);
                injector.inject(target);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
}
