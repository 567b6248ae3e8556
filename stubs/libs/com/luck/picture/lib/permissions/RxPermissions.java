/**
 * Stand-in for RxPermissions (bundled with PictureSelector 2.x): requestEach emits one Permission
 * per name, at once for those already granted, the others after Android's permission dialog,
 * which a headless support fragment asks for and receives the answers of; request sums them up.
 */
package com.luck.picture.lib.permissions;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One answer for all the names: true when every one of them is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> ask = new ArrayList<>();
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                    emitter.onNext(new Permission(name, true, false));
                } else {
                    ask.add(name);
                }
            }
            if (ask.isEmpty()) {
                emitter.onComplete();
            } else {
                requestFragment().request(ask.toArray(new String[0]), emitter);
            }
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Asks Android for permissions and hands each answer to the waiting emitter. */
    public static class RequestFragment extends Fragment {

        private final SparseArray<ObservableEmitter<Permission>> pending = new SparseArray<>();
        private int nextCode = 1;

        void request(String[] names, ObservableEmitter<Permission> emitter) {
            int code = nextCode++ & 0xffff;
            pending.put(code, emitter);
            requestPermissions(names, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            ObservableEmitter<Permission> emitter = pending.get(requestCode);
            if (emitter == null) {
                return;
            }
            pending.remove(requestCode);
            for (int i = 0; i < names.length; i++) {
                emitter.onNext(new Permission(names[i], results[i] == PackageManager.PERMISSION_GRANTED,
                        shouldShowRequestPermissionRationale(names[i])));
            }
            emitter.onComplete();
        }
    }
}
