/*
 * A fragment base over SimpleImmersionFragment that adds Class-based startActivity overloads. The
 * onCreateView and onDestroy overrides only defer to super.
 */
package com.example.changyuan.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.components.SimpleImmersionFragment;

public abstract class BaseFragment extends SimpleImmersionFragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void startActivity(Class<?> clazz) {
        // Shorter overloads forward a null bundle and/or request code 0.
        startActivity(clazz, null, 0);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        startActivity(clazz, bundle, 0);
    }

    public void startActivity(Class<?> clazz, int requestCode) {
        startActivity(clazz, null, requestCode);
    }

    // requestCode 0 starts the activity without waiting for a result
    public void startActivity(Class<?> clazz, Bundle bundle, int requestCode) {
        // The fragment must be attached, because getActivity() supplies the package context for
        // the Intent.
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (requestCode == 0) {
            startActivity(intent);
        } else {
            // Calling the fragment's own startActivityForResult routes the result to this
            // fragment's onActivityResult.
            startActivityForResult(intent, requestCode);
        }
    }
}
