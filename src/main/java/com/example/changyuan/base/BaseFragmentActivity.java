package com.example.changyuan.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.example.changyuan.utils.ActivityCollector;

/**
 * Screen base on the support library's FragmentActivity. Subclasses set their layout and bind their
 * views in onCreate; onPostCreate then runs initBoot, initViews, initData (with the intent's
 * extras, null without any), initEvents. Live screens are kept in ActivityCollector.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements BaseInterface {

    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initBoot();
        initViews();
        initData(getIntent().getExtras());
        initEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
