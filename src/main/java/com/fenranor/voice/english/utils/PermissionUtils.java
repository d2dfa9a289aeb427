/*
 * Reports whether every named permission is granted and stops at the first one that is not. A null
 * context or an empty permission list skips the check and returns true, so a null context reports
 * true for any permission.
 */
package com.fenranor.voice.english.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionUtils {
    public static final boolean hasPermissions(Context context, String... permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        if (context != null && permissions.length != 0) {
            for (String permission : permissions) {
                // Any permission not granted fails the whole check at once.
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }
}
