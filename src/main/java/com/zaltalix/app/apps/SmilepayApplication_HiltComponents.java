/*
 * Declares the Dagger/Hilt component graph for the application, from the singleton root down to
 * per-activity, per-fragment, per-view, per-ViewModel and per-service components. Each nested
 * abstract class is a component. Its annotation lists the modules installed in it, and its
 * implemented interfaces expose the injectors and entry points that Hilt's managers reach through.
 * Each builder module at the end declares one child subcomponent and binds that child's Builder to
 * Hilt's matching builder interface, and installing such a module in a parent is what makes the
 * child creatable from that parent. The resulting tree runs from singleton to activity-retained
 * and service, from activity-retained to activity and ViewModel, from activity to fragment and
 * view, and from fragment to view-with-fragment.
 */
package com.zaltalix.app.apps;

import com.zaltalix.app.viewmodel.BarcodeTimerViewModel_HiltModules;
import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel_HiltModules;
import com.zaltalix.app.viewmodel.OnePassViewModel_HiltModules;
import com.zaltalix.app.viewmodel.SettingChargeWayViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import unnamed.ApiModule;
import unnamed.ChargeWayServiceModule;
import unnamed.FcmServiceInjector;
import unnamed.FragmentInjector;
import unnamed.HttpOptionsModule;
import unnamed.OfflineActivityCallback;
import unnamed.OfflineBarcodeFragmentInjector;
import unnamed.OnePassModule;
import unnamed.PaymentResultListener;
import unnamed.SmilePayBarcodeBiggerInjector;
import unnamed.SmilepayApplication_GeneratedInjector;
import unnamed.StartActivityListener;
import unnamed.WebActivityListener;

/**
 * A collection of {@link dagger.hilt.internal.GeneratedComponent} classes and builder modules from which Dagger generates the components.
 */
public final class SmilepayApplication_HiltComponents {
  /**
   * The constructor is private because the outer class only serves as a namespace for the nested
   * components and modules and is never instantiated.
   */
  private SmilepayApplication_HiltComponents() {}

  /**
   * An abstract class representing the SingletonComponent component.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HttpOptionsModule.class,
          OnePassModule.class,
          ApiModule.class,
          SmilepayApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          SmilepayApplication_HiltComponents.ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements SmilepayApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * An abstract class representing the ActivityRetainedComponent component.
   */
  @Subcomponent(
      modules = {
          BarcodeTimerViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          OfflineBarcodeViewModel_HiltModules.KeyModule.class,
          OnePassViewModel_HiltModules.KeyModule.class,
          SettingChargeWayViewModel_HiltModules.KeyModule.class,
          SmilepayApplication_HiltComponents.ActivityCBuilderModule.class,
          SmilepayApplication_HiltComponents.ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * A builder for the ActivityRetainedComponent component.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * An abstract class representing the ViewModelComponent component.
   */
  @Subcomponent(
      modules = {
          BarcodeTimerViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          OfflineBarcodeViewModel_HiltModules.BindsModule.class,
          OnePassViewModel_HiltModules.BindsModule.class,
          ChargeWayServiceModule.class,
          SettingChargeWayViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * A builder for the ViewModelComponent component.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * An abstract class representing the ActivityComponent component.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          SmilepayApplication_HiltComponents.FragmentCBuilderModule.class,
          SmilepayApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements StartActivityListener, WebActivityListener, OfflineActivityCallback, SmilePayBarcodeBiggerInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * A builder for the ActivityComponent component.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * An abstract class representing the FragmentComponent component.
   */
  @Subcomponent(
      modules = SmilepayApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentInjector, PaymentResultListener, OfflineBarcodeFragmentInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * A builder for the FragmentComponent component.
     */
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * An abstract class representing the ViewWithFragmentComponent component.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * A builder for the ViewWithFragmentComponent component.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * An abstract class representing the ViewComponent component.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * A builder for the ViewComponent component.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * An abstract class representing the ServiceComponent component.
   */
  @Subcomponent
  public abstract static class ServiceC implements FcmServiceInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * A builder for the ServiceComponent component.
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * This module is installed in FragmentC, so a view-with-fragment component can only be built as
   * a child of a fragment component, and it sees that fragment's bindings along with everything
   * above it.
   */
  @dagger.Module(
      subcomponents = SmilepayApplication_HiltComponents.ViewWithFragmentC.class
  )
  public interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * This module is installed in ActivityC, and declaring FragmentC here makes every fragment
   * component a child of the activity component it is created from, so fragments can reach
   * activity-level bindings.
   */
  @dagger.Module(
      subcomponents = SmilepayApplication_HiltComponents.FragmentC.class
  )
  public interface FragmentCBuilderModule {
    /**
     * Maps FragmentComponentBuilder onto the generated FragmentC.Builder; FragmentComponentManager
     * obtains it through the FragmentComponentBuilderEntryPoint that ActivityC implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * This module is also installed in ActivityC, so plain view components hang directly off the
   * activity, unlike ViewWithFragmentC, which sits under a fragment.
   */
  @dagger.Module(
      subcomponents = SmilepayApplication_HiltComponents.ViewC.class
  )
  public interface ViewCBuilderModule {
    /**
     * Binds ViewComponentBuilder to ViewC.Builder, which ViewComponentManager reaches through the
     * ViewComponentBuilderEntryPoint that ActivityC implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * This module is installed in ActivityRetainedC, so each ViewModel component is a child of the
   * activity-retained component and can use bindings scoped there, while its own modules add the
   * ViewModel bindings and ChargeWayServiceModule.
   */
  @dagger.Module(
      subcomponents = SmilepayApplication_HiltComponents.ViewModelC.class
  )
  public interface ViewModelCBuilderModule {
    /**
     * Binds ViewModelComponentBuilder to ViewModelC.Builder, so Hilt's ViewModel factory machinery
     * can obtain a builder for ViewModelC without knowing the generated type.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @dagger.Module(
      subcomponents = SmilepayApplication_HiltComponents.ActivityC.class
  )
  public interface ActivityCBuilderModule {
    /**
     * Binds ActivityComponentBuilder to ActivityC.Builder, which ActivityComponentManager obtains
     * through the ActivityComponentBuilderEntryPoint that ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * This module is installed in SingletonC, which makes ActivityRetainedC the first level under
   * the root; its builder is reached through the ActivityRetainedComponentBuilderEntryPoint that
   * SingletonC implements.
   */
  @dagger.Module(
      subcomponents = SmilepayApplication_HiltComponents.ActivityRetainedC.class
  )
  public interface ActivityRetainedCBuilderModule {
    /**
     * Binds ActivityRetainedComponentBuilder to ActivityRetainedC.Builder, so the
     * retained-component manager can build one through the generic interface.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * This module is also installed in SingletonC, so service components skip the activity levels
   * and see only singleton bindings plus their own.
   */
  @dagger.Module(
      subcomponents = SmilepayApplication_HiltComponents.ServiceC.class
  )
  public interface ServiceCBuilderModule {
    /**
     * Binds ServiceComponentBuilder to ServiceC.Builder, which ServiceComponentManager obtains
     * through the ServiceComponentBuilderEntryPoint that SingletonC implements.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
