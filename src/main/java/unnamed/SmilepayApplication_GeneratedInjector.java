package unnamed;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

import com.zaltalix.app.apps.SmilepayApplication;

/** The injector entry point of SmilepayApplication, as Hilt names it; its method is SingletonHostMarker's. */
@OriginatingElement(topLevelClass = SmilepayApplication.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface SmilepayApplication_GeneratedInjector extends SingletonHostMarker {
}
