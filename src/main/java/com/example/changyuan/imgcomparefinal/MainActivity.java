/*
 * Hosts a two-tab screen and runs an image comparison in native code. The home fragment's compare
 * callback stores the admin phone and price strings, shows a progress dialog and starts a worker
 * thread. That thread decodes both image files, scales them to 960x540, turns them into BGR Mats
 * and hands their native addresses to one of two native routines. The marked-up bitmap is placed
 * on the application object, and a message goes back to the main-thread handler. For non-members
 * the handler asks MainModel to deduct a use, and its callback opens the result screen or the
 * membership dialog; for members the handler opens the result screen directly.
 */
package com.example.changyuan.imgcomparefinal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.changyuan.AppApplication;
import com.example.changyuan.R;
import com.example.changyuan.base.BaseFragmentActivity;
import com.example.changyuan.http.entity.UserInfoResp;
import com.example.changyuan.imgcomparefinal.fragment.HomeFragment;
import com.example.changyuan.imgcomparefinal.fragment.MyFragment;
import com.example.changyuan.utils.AppUtils;
import com.example.changyuan.utils.BaseToast;
import com.example.changyuan.utils.SpUtils;
import com.example.changyuan.vm.CompareResultActivity;
import com.example.changyuan.vm.LoginModel;
import com.example.changyuan.vm.OpenMemberActivity;
import com.example.changyuan.vm.UserLoginActivity;
import com.example.changyuan.vm.model.MainModel;
import com.example.changyuan.widget.NeedOpenMemberDialog;
import com.example.changyuan.widget.ProgressDialog;
import com.example.changyuan.widget.UpLoadDialog;

import java.io.File;

import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * @Description 主页
 */
public class MainActivity extends BaseFragmentActivity {
    /**
     * Tab indexes shared by initFragment and setBottomColor; any other value leaves both tabs
     * hidden and grey.
     */
    private static final int HOME_INDEX = 0;
    private static final int MY_INDEX = 1;
    @BindView(R.id.fg_content)
    FrameLayout fgContent;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.ly_home)
    LinearLayout lyHome;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.ly_my)
    LinearLayout lyMy;
    private HomeFragment homeFragment;
    private MyFragment myFragment;
    private NeedOpenMemberDialog needOpenMemberDialog;
    private MainModel mainModel;
    private ProgressDialog progressDialog;
    private UpLoadDialog upLoadDialog;
    /**
     * Built with no Looper argument, so it uses the Looper of the thread that creates the
     * activity. Work posted by compareImage2's worker thread therefore reaches dialogs and
     * startActivity on that thread. what 1 (non-member) hands off to deductNumber, whose outcome
     * comes back through DeductInterface; what 2 (member) opens the results but does not finish
     * this activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://普通用户
                    mainModel.deductNumber();
                    break;
                case 2://会员
                    progressDialog.dismiss();
                    Intent intent = new Intent(MainActivity.this, CompareResultActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };
    private LoginModel loginModel;
    /**
     * Copied from the latest compare callback and passed on when the membership dialog's button is
     * pressed; both are empty until the first compare.
     */
    private String adminPhone = "";
    private String memberMoney = "";//会员价格
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Storage permissions are requested at runtime only on API 23 and up; request code 178 is
        // matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 178);
        }
        // The two native libraries supply compareImgs2 and compareElecImgs2; they are loaded here
        // after OpenCV, before any comparison can be started.
        staticLoadCVLibraries();
        System.loadLibrary("compareElecImgs2");
        System.loadLibrary("compareImgs2");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initBoot() {
        progressDialog = new ProgressDialog(activity);
        upLoadDialog = new UpLoadDialog(activity);
        // Outside touches don't close these dialogs, so the progress dialog stays until a handler
        // or model callback dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        upLoadDialog.setCanceledOnTouchOutside(false);
        mainModel = new MainModel(this);
        mainModel.setDeductInterface(new MainModel.DeductInterface() {
            @Override
            public void result() {
                progressDialog.dismiss();
                Intent intent = new Intent(MainActivity.this, CompareResultActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void noTimes() {
                progressDialog.dismiss();
                needOpenMemberDialog.show();
            }
        });
        mainModel.setUpLoadAppInterface(new MainModel.UpLoadAppInterface() {
            @Override
            public void result(UserInfoResp resp) {
                // The server edition must equal "v" plus the local version name (local "1.2" must
                // match "v1.2"); any difference, newer or older, shows the update dialog.
                if (!resp.getContent().getEdition().equals("v" + AppUtils.getVersionName(MainActivity.this))) {
                    upLoadDialog.show();
                }
            }
        });

        needOpenMemberDialog = new NeedOpenMemberDialog(activity);
        needOpenMemberDialog.setOpenMemberInterface(new NeedOpenMemberDialog.OpenMemberInterface() {
            @Override
            public void result() {
                Bundle bundle = new Bundle();
                bundle.putString("admin_phone", adminPhone);
                bundle.putString("money", memberMoney);
                startActivity(OpenMemberActivity.class, bundle);
                needOpenMemberDialog.dismiss();
            }
        });
        loginModel = new LoginModel(this);
        loginModel.setLoginInterface(new LoginModel.LoginInterface() {
            @Override
            public void result(String token, String cookie) {
                SpUtils.saveToken(token);
                SpUtils.saveCookie(cookie);
            }
        });
        // Re-login happens only when a token is stored; the callback above then overwrites the
        // stored token and cookie.
        if (!SpUtils.getToken().equals("")) {
            loginModel.loginWithToken(SpUtils.getToken());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The home fragment must exist before initEvents attaches its listener; the version check
        // is requested afterwards.
        initFragment(HOME_INDEX);
        mainModel.upLoadApp();
    }

    @Override
    public void initEvents() {
        // Dereferences homeFragment, so initData must have created it first.
        homeFragment.setHomeFragmentInterface(new HomeFragment.HomeFragmentInterface() {
            @Override
            public void compare(final String errorImage, final String tempImage, final boolean isMember,
                                String adminPhone, String memberMoney) {

                MainActivity.this.adminPhone = adminPhone;
                MainActivity.this.memberMoney = memberMoney;
                progressDialog.show();
                // Decoding and native comparison run off the main thread; the progress dialog is
                // already showing and is dismissed on a later path.
                new Thread() {
                    @Override
                    public void run() {
                        compareImage2(tempImage, errorImage, isMember);
                    }
                }.start();
            }
        });
    }

    private void staticLoadCVLibraries() {
        // A false result only skips the log line.
        boolean load = OpenCVLoader.initDebug();
        if (load) {
            Log.i("CV", "Opencv libs loaded...");
        }
    }

    private void compareImage2(String tempPath, String errorPath, boolean isMember) {
        Mat srcImg1 = new Mat();
        Mat srcImg2 = new Mat();
        Mat destImage = new Mat();
        // The error image is scaled into temp1, which is kept because the comparison output is
        // later written back into this same bitmap.
        Bitmap temp1 = AppUtils.scaleMatrx(BitmapFactory.decodeFile(Uri.fromFile(new File(errorPath)).getPath()), 960, 540);
        Utils.bitmapToMat(temp1, srcImg1);
        // bitmapToMat yields 4-channel RGBA; converting to BGR gives the channel order OpenCV code
        // works in.
        if (srcImg1.channels() == 4) {
            Imgproc.cvtColor(srcImg1, srcImg1, Imgproc.COLOR_RGBA2BGR);
        }
        Utils.bitmapToMat(AppUtils.scaleMatrx(BitmapFactory.decodeFile(Uri.fromFile(new File(tempPath)).getPath()), 960, 540), srcImg2);
        if (srcImg2.channels() == 4) {
            Imgproc.cvtColor(srcImg2, srcImg2, Imgproc.COLOR_RGBA2BGR);
        }
        // Native code receives raw Mat addresses and works on the same Java-side Mats.
        long sImg1 = srcImg1.getNativeObjAddr();
        long sImg2 = srcImg2.getNativeObjAddr();
        // checkPic on the template image picks the routine: 1 calls compareImgs2, 0 calls
        // compareElecImgs2 and then converts srcImg1 back to RGBA; any other value calls neither
        // and srcImg1 keeps its BGR data.
        if (AppUtils.checkPic(srcImg2) == 1) {
            compareImgs2(sImg1, sImg2);
        } else if (AppUtils.checkPic(srcImg2) == 0) {
            compareElecImgs2(sImg1, sImg2);
            Imgproc.cvtColor(srcImg1, srcImg1, Imgproc.COLOR_BGR2RGBA);
        }
        // The result is written back into the scaled source bitmap
        Utils.matToBitmap(srcImg1, temp1);
        // Set before the handler message is sent, so it is in place before either handler path
        // starts CompareResultActivity.
        AppApplication.getInstances().setImageError(temp1);
        srcImg1.release();
        srcImg2.release();
        // Returns control to the main-thread handler; the member flag chooses the path.
        if (isMember) handler.sendEmptyMessage(2);
        else handler.sendEmptyMessage(1);
    }

    /**
     * Both take native Mat addresses from compareImage2, first the error image and then the
     * template.
     */
    public native void compareImgs2(long srcImg1, long srcImg2);

    public native void compareElecImgs2(long srcImg1, long srcImg2);


    //给tab赋值
    public void initFragment(int i) {
        // Every existing tab fragment is hidden first, then the chosen one is shown, or created
        // and added on first use. Fragments are reused, not recreated.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideFragment(ft);
        setBottomColor(i);
        switch (i) {
            case HOME_INDEX:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.fg_content, homeFragment);
                } else {
                    ft.show(homeFragment);
                }
                break;
            case MY_INDEX:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    // When MyFragment reports a logout, the screen switches back to the home tab.
                    myFragment.setFragmentLoginOutInterface(new MyFragment.FragmentLoginOutInterface() {
                        @Override
                        public void result() {
                            initFragment(HOME_INDEX);
                        }
                    });
                    ft.add(R.id.fg_content, myFragment);
                } else {
                    ft.show(myFragment);
                }
                break;
        }
        ft.commit();
    }

    private void hideFragment(FragmentTransaction ft) {
        // Null checks are needed because fragments are created only when first selected.
        if (homeFragment != null) ft.hide(homeFragment);
        if (myFragment != null) ft.hide(myFragment);
    }

    //获取权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 178:
                // Only the first result, WRITE_EXTERNAL_STORAGE, is checked; a denial or empty
                // result shows a toast asking the user to grant it in settings.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    BaseToast.showToast(activity, "请至权限中心打开本应用的读写权限");
                }
                break;
            default:
                break;
        }
    }

    // 不保存实例状态
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Both save-state overloads are empty and skip super, so the fragment manager stores no
     * fragment state. After recreation, initFragment adds fresh fragments instead of restored ones
     * appearing beside them.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    //设置底部导航条颜色
    private void setBottomColor(int index) {
        // Both tabs reset to grey and unselected icons, then the chosen one is highlighted blue.
        tvHome.setTextColor(Color.parseColor("#aeb2bc"));
        tvMy.setTextColor(Color.parseColor("#aeb2bc"));
        ivHome.setImageResource(R.mipmap.icon_home_n);
        ivMy.setImageResource(R.mipmap.icon_my_n);

        switch (index) {
            case HOME_INDEX:
                tvHome.setTextColor(Color.parseColor("#317eff"));
                ivHome.setImageResource(R.mipmap.icon_home_s);
                break;
            case MY_INDEX:
                tvMy.setTextColor(Color.parseColor("#317eff"));
                ivMy.setImageResource(R.mipmap.icon_my_s);
                break;
        }
    }

    @OnClick({R.id.ly_home, R.id.ly_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_home:
                initFragment(HOME_INDEX);
                break;
            case R.id.ly_my:
                // The My tab needs a stored token; without one the login screen opens and the
                // current tab stays.
                if (SpUtils.getToken().equals("")) {
                    startActivity(UserLoginActivity.class);
                } else {
                    initFragment(MY_INDEX);
                }
                break;
        }
    }
}
