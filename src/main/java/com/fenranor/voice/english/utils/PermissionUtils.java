package com.fenranor.voice.english.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionUtils {
    public static final boolean hasPermissions(Context context, String... permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // A null context or an empty permission list counts as granted and returns true.
        if (context != null && permissions.length != 0) {
            for (String permission : permissions) {
                // Any result other than 0 fails the whole check at once.
                if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                    return false;
                }
            }
        }

        return true;
    }
}
