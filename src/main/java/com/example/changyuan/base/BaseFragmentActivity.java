package com.example.changyuan.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.example.changyuan.utils.ActivityCollector;

/**
 * FragmentActivity base for screens that host support fragments. Same order as BaseActivity:
 * onCreate sets the layout, then onPostCreate runs initBoot, initViews, initData (with the
 * intent's extras), initEvents.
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
        startActivity(clazz, (Bundle) null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
