// Stand-in for the ImmersionBar library's components.SimpleImmersionFragment, written from the
// app's callers: a support Fragment that calls its initImmersionBar once its activity is created
// (when immersionBarEnabled()).
package com.gyf.immersionbar.components;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class SimpleImmersionFragment extends Fragment {

    public abstract void initImmersionBar();

    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (immersionBarEnabled()) {
            initImmersionBar();
        }
    }
}
