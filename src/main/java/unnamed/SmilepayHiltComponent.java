package unnamed;

import com.zaltalix.app.apps.DaggerSmilepayApplication_HiltComponents_SingletonC;

/** The application's singleton component, which Dagger generates from SmilepayApplication_HiltComponents. */
public final class SmilepayHiltComponent {
    private SmilepayHiltComponent() {
    }

    public static DaggerSmilepayApplication_HiltComponents_SingletonC.Builder builder() {
        return DaggerSmilepayApplication_HiltComponents_SingletonC.builder();
    }
}
