// Replacement for the runtime-permission request library (not served here): asks Android for
// the listed permissions for a FragmentActivity and reports the granted, the denied, and the
// denied-for-good (no rationale to show any more) permissions to three callbacks.
package runtime.permission;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionRequest {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final FragmentActivity activity;
    private List<String> permissions = new ArrayList<>();
    private Function1<? super List<String>, Unit> onAccepted;
    private Function1<? super List<String>, Unit> onDenied;
    private Function1<? super List<String>, Unit> onForeverDenied;
    private ActivityResultLauncher<String[]> launcher;

    private PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionRequest of(FragmentActivity activity) {
        return new PermissionRequest(activity);
    }

    public PermissionRequest request(String... permissions) {
        this.permissions = new ArrayList<>(Arrays.asList(permissions));
        return this;
    }

    public PermissionRequest onAccepted(Function1<? super List<String>, Unit> callback) {
        onAccepted = callback;
        return this;
    }

    public PermissionRequest onDenied(Function1<? super List<String>, Unit> callback) {
        onDenied = callback;
        return this;
    }

    public PermissionRequest onForeverDenied(Function1<? super List<String>, Unit> callback) {
        onForeverDenied = callback;
        return this;
    }

    /**
     * Reports at once when every permission is already granted; otherwise asks Android and reports
     * when the answer comes back through the activity's result registry.
     */
    public void ask() {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            report(permissions, onAccepted);
            return;
        }
        launcher = activity.getActivityResultRegistry().register(
                "runtime.permission.PermissionRequest#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher.unregister();
                    onResult(result);
                });
        launcher.launch(permissions.toArray(new String[0]));
    }

    private void onResult(Map<String, Boolean> result) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> foreverDenied = new ArrayList<>();
        for (String permission : permissions) {
            if (Boolean.TRUE.equals(result.get(permission))) {
                granted.add(permission);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                denied.add(permission);
            } else {
                foreverDenied.add(permission);
            }
        }
        report(granted, onAccepted);
        report(denied, onDenied);
        report(foreverDenied, onForeverDenied);
    }

    private static void report(List<String> permissions, Function1<? super List<String>, Unit> callback) {
        if (!permissions.isEmpty() && callback != null) {
            callback.invoke(permissions);
        }
    }
}
