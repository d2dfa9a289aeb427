package com.fenranor.voice.english.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import g.t;
import g.z.c.l;
import g.z.d.i_2;
import g.z.d.j_2;

import java.util.Arrays;
import java.util.List;

public final class PermissionHelper {
    /**
     * Opens this app's details page in system settings. The activity sees request code 101 when it
     * returns.
     */
    public static final void openAppSettings(Activity $this$openSettings) {
        i_2.e($this$openSettings, "$this$openSettings");
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", $this$openSettings.getPackageName(), null));
        $this$openSettings.startActivityForResult(intent, 101);
    }

    public static final void requestPermissions(final Activity $this$requestAllPermissions, Context context, final l<? super String, t> onSuccess, final g.z.c.a<t> onDenied, String... allPerms) {
        i_2.e($this$requestAllPermissions, "$this$requestAllPermissions");
        i_2.e(context, "context");
        i_2.e(onSuccess, "onSuccess");
        i_2.e(onDenied, "onDenied");
        i_2.e(allPerms, "allPerms");
        // context is cast to androidx.fragment.app.d_2, so passing any other kind of context
        // throws ClassCastException.
        d.b.a.a_2 request = d.b.a.b((androidx.fragment.app.d_2) context);
        // The request gets a copy of allPerms, so later changes to the caller's array do not
        // affect it.
        request.h(Arrays.copyOf(allPerms, allPerms.length));

        // Reports every granted permission
        final class GrantedCallback extends j_2 implements l {
            GrantedCallback() {
                super(1);
            }

            @Override
            public Object Q(Object o) {
                this.onPermissions((List) o);
                return t.a;
            }

            public final void onPermissions(List<String> permissions) {
                i_2.e(permissions, "permissions");
                for (String permission : permissions) {
                    // onSuccess runs once per granted permission, with that permission's name.
                    onSuccess.Q(permission);
                }

            }
        }
        request.b(new GrantedCallback());

        // Reports denial once per denied permission and shows a toast
        final class DeniedCallback extends j_2 implements l {
            DeniedCallback() {
                super(1);
            }

            @Override
            public Object Q(Object o) {
                this.onPermissions((List) o);
                return t.a;
            }

            public final void onPermissions(List<String> permissions) {
                i_2.e(permissions, "permissions");
                for (String permission : permissions) {
                    // onDenied takes no argument. Two denied permissions mean two identical calls,
                    // and the caller cannot tell which one was refused.
                    onDenied.invoke();
                }

                // The toast shows once per callback, after all the onDenied calls.
                Toast.makeText($this$requestAllPermissions.getApplicationContext(), $this$requestAllPermissions.getString(R.string.permisson_denied), 1).show();
            }
        }
        request.d(new DeniedCallback());

        // Permanently denied: send the user to the app settings
        final class ForeverDeniedCallback extends j_2 implements l {
            ForeverDeniedCallback() {
                super(1);
            }

            @Override
            public Object Q(Object o) {
                this.onPermissions((List) o);
                return t.a;
            }

            public final void onPermissions(List<String> permissions) {
                i_2.e(permissions, "permissions");
                for (String permission : permissions) {
                }
                // Settings open once however many permissions are listed, and onDenied is not
                // called on this path.
                PermissionHelper.openAppSettings($this$requestAllPermissions);
            }
        }
        request.e(new ForeverDeniedCallback());
        // All three callbacks are registered before this final call on the request.
        request.a();
    }
}
