/*
 * Asks for runtime permissions through runtime.permission.PermissionRequest and maps its three
 * outcomes to the caller's callbacks. Granted permissions go one by one to onSuccess. Each denied
 * permission triggers onDenied, followed by a single toast. Permanent denial opens this app's
 * system settings page. All handlers are registered on the request before ask() starts it.
 */
package com.fenranor.voice.english.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;
import java.util.List;

public final class PermissionHelper {
    public static final void openAppSettings(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Request code 101 is what the activity's onActivityResult receives when the settings
        // screen returns.
        activity.startActivityForResult(intent, 101);
    }

    /**
     * activity is used for the toast and the settings screen, while context is used only to build
     * the request.
     */
    public static final void requestPermissions(final Activity activity, Context context, final Function1<? super String, Unit> onSuccess, final kotlin.jvm.functions.Function0<Unit> onDenied, String... allPerms) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onDenied, "onDenied");
        Intrinsics.checkNotNullParameter(allPerms, "allPerms");
        // context is cast to androidx.fragment.app.FragmentActivity, so passing any other kind of context
        // throws ClassCastException.
        runtime.permission.PermissionRequest request = runtime.permission.PermissionRequest.of((androidx.fragment.app.FragmentActivity) context);
        // Passes a copy of allPerms to the request.
        request.request(Arrays.copyOf(allPerms, allPerms.length));

        // Reports every granted permission
        final class GrantedCallback extends Lambda implements Function1 {
            GrantedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                this.onPermissions((List) o);
                return Unit.INSTANCE;
            }

            public final void onPermissions(List<String> permissions) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                for (String permission : permissions) {
                    onSuccess.invoke(permission);
                }

            }
        }
        request.onAccepted(new GrantedCallback());

        // Reports denial once per denied permission and shows a toast
        final class DeniedCallback extends Lambda implements Function1 {
            DeniedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                this.onPermissions((List) o);
                return Unit.INSTANCE;
            }

            public final void onPermissions(List<String> permissions) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                for (String permission : permissions) {
                    // onDenied takes no argument, so it runs once per denied permission without
                    // saying which one; a list of three denied permissions runs it three times.
                    onDenied.invoke();
                }

                // Shown once per denial callback, after the loop, even when the list is empty and
                // onDenied never ran.
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.permisson_denied), Toast.LENGTH_LONG).show();
            }
        }
        request.onDenied(new DeniedCallback());

        // Permanently denied: send the user to the app settings
        final class ForeverDeniedCallback extends Lambda implements Function1 {
            ForeverDeniedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                this.onPermissions((List) o);
                return Unit.INSTANCE;
            }

            public final void onPermissions(List<String> permissions) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                for (String permission : permissions) {
                }
                // Opens settings once, however many permissions the list holds.
                PermissionHelper.openAppSettings(activity);
            }
        }
        request.onForeverDenied(new ForeverDeniedCallback());
        // Runs last, after every outcome handler is registered on the request.
        request.ask();
    }
}
