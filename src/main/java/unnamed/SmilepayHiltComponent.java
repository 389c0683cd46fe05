package unnamed;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * The application's singleton component. Dagger generates DaggerSmilepayApplication_HiltComponents_SingletonC from
 * SmilepayApplication_HiltComponents after the rest of the app is compiled, so it is reached by name.
 */
public final class SmilepayHiltComponent {
    static final String GENERATED = "com.zaltalix.app.apps.DaggerSmilepayApplication_HiltComponents_SingletonC";

    private Object module;

    private SmilepayHiltComponent() {
    }

    public static SmilepayHiltComponent builder() {
        return new SmilepayHiltComponent();
    }

    public SmilepayHiltComponent applicationContextModule(ApplicationContextModule module) {
        this.module = module;
        return this;
    }

    public Object build() {
        try {
            Object builder = Class.forName(GENERATED).getMethod("builder").invoke(null);
            builder.getClass().getMethod("applicationContextModule", ApplicationContextModule.class).invoke(builder, module);
            return builder.getClass().getMethod("build").invoke(builder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
