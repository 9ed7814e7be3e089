package com.example.changyuan.base;

import android.text.TextUtils;
import android.widget.EditText;

import com.example.changyuan.utils.BaseToast;

/**
 * Activity base: BaseFragmentActivity's setup order (onCreate sets the layout and binds the views,
 * then initBoot, initViews, initData with the intent's extras, initEvents) plus input and toast
 * helpers.
 */
public abstract class BaseActivity extends BaseFragmentActivity {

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
