/*
 * Shows the comparison result bitmap held by AppApplication and lets the user save it as a PNG or
 * go back to MainActivity to compare again. initData reads the bitmap once into the bitmap field.
 * The ImageView and saveImage both use that same reference, so the saved image is the one on
 * screen. The two buttons get plain listeners in initEvents rather than ButterKnife click
 * bindings.
 */
package com.example.changyuan.vm;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.changyuan.AppApplication;
import com.example.changyuan.R;
import com.example.changyuan.base.BaseActivity;
import com.example.changyuan.imgcomparefinal.MainActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 比对结果：显示 MainActivity 存入 AppApplication 的结果图，可保存或重新比对
 */
public class CompareResultActivity extends BaseActivity {
    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_compare)
    TextView tvCompare;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Set in initData and read by saveImage; nothing else assigns it.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_result);
        // setContentView must come first, because binding looks up the annotated views in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initBoot() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle bundle) {
        bitmap = AppApplication.getInstances().getImageError();
        ivResult.setImageBitmap(bitmap);
    }

    @Override
    public void initEvents() {
        // The binding has no click handlers, so the listeners are set here.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
        tvCompare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is singleTask; the non-member path has finished it, so this may
                // create it again.
                startActivity(MainActivity.class);
                finish();
            }
        });
    }

    private void saveImage() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name carries the current time in milliseconds, so each save gets its own file unless
        // two saves fall in the same millisecond.
        File file = new File(dir, "compare_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality argument of 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            showToast("图片已保存至" + file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            showToast("保存失败");
        }
    }
}
