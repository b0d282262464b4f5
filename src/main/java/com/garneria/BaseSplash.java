/*
 * Fixes the splash start order: the platform's onCreate runs first, then the subclass sets up its
 * state in initOnCreate, and only after that does startInit begin the init work.
 */
package com.garneria;

import android.app.Activity;
import android.os.Bundle;

/**
 * The splash screen's base: onCreate hands over to the subclass, then starts the init.
 */
public abstract class BaseSplash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initOnCreate(savedInstanceState);
        startInit();
    }

    protected abstract void initOnCreate(Bundle savedInstanceState);

    protected abstract void startInit();
}
