/*
 * Keeps a static reference to the running Application, set in onCreate, so getInstance returns
 * null until the framework has created it.
 */
package net.dormevik.haihinhmotchu;

import android.app.Application;

public class HHAplication extends Application {
    private static HHAplication _mInstance;

    public static HHAplication getInstance() {
        return _mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        _mInstance = this;
    }
}
