/*
 * Enables multidex loading of the app's code as the base context is attached, then has the
 * messaging service set itself up once the process is created.
 */
package com.fenranor.voice.english;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.notifications.firebase.services.MessagingService;

public final class Applications extends MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MessagingService.Companion.initialize(this);
    }
}
