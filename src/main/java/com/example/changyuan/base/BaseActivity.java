package com.example.changyuan.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.changyuan.utils.ActivityCollector;
import com.example.changyuan.utils.BaseToast;

/**
 * Activity base. Subclasses set their layout and bind their views in onCreate; the BaseInterface
 * steps run afterwards, in onPostCreate: initBoot, initViews, initData (with the intent's extras),
 * initEvents.
 */
public abstract class BaseActivity extends Activity implements BaseInterface {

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
        // null when the activity was started without extras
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

    /**
     * 消息提示
     */
    public void showToast(String message) {
        BaseToast.showToast(this, message);
    }

    // Blank input (spaces only) counts as empty, like the trimmed text getEditText returns.
    public boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(getEditText(editText));
    }

    public String getEditText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
