package application;

import android.app.Application;

/** The Application base class that BaseApplication builds on: after onCreate it runs the late initialisation hook. */
public abstract class ApplicationBase extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        lateInit1();
    }

    /** Late initialisation, run once the application is created; subclasses fill it in. */
    public void lateInit1() {
    }
}
