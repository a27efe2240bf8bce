package ru.melsano.cableselection;

import android.app.Application;

import core.AppInstance;

/**
 * Creates what AppInstance holds before any screen starts.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppInstance.instance = new AppInstance(this);
    }
}
