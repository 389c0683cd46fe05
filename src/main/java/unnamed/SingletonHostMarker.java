package unnamed;

import com.zaltalix.app.apps.SmilepayApplication;

/** What the application's singleton component does for the application: inject it. */
public interface SingletonHostMarker {
    void injectSmilepayApplication(SmilepayApplication smilepayApplication);
}
