/*
 * Lets the user choose one of two membership cards and then either pay for the first or phone an
 * administrator about the second. For the first card, the open button shows a popup where the user
 * picks Alipay (payType 1) or WeChat (payType 2). The pay button passes that choice to
 * OpenMemberModel, which calls back zfbResult or wxResult with order data. The Alipay path runs
 * PayTask on a worker thread and posts the result map to mHandler on the main thread. The WeChat
 * path sends a PayReq through IWXAPI, and its outcome returns later as a PayEventMsg over
 * EventBus. The click paths use the popup, API object, request and model that initBoot builds, so
 * initBoot must have run first.
 */
package com.example.changyuan.vm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.changyuan.R;
import com.example.changyuan.base.BaseActivity;
import com.example.changyuan.entity.PayEventMsg;
import com.example.changyuan.utils.AppUtils;
import com.example.changyuan.utils.PopShowUtils;
import com.example.changyuan.utils.pay.AuthResult;
import com.example.changyuan.utils.pay.PayResult;
import com.example.changyuan.vm.model.OpenMemberModel;
import com.example.changyuan.widget.CallPhoneDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通会员
 */
public class OpenMemberActivity extends BaseActivity {
    @BindView(R.id.v_bar)
    View vBar;
    @BindView(R.id.ly_title_back)
    LinearLayout lyTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_member_one_title)
    TextView tvMemberOneTitle;
    @BindView(R.id.tv_member_one_money)
    TextView tvMemberOneMoney;
    @BindView(R.id.iv_member_one)
    ImageView ivMemberOne;
    @BindView(R.id.rl_member_one)
    RelativeLayout rlMemberOne;
    @BindView(R.id.tv_member_two_title)
    TextView tvMemberTwoTitle;
    @BindView(R.id.tv_member_two_money)
    TextView tvMemberTwoMoney;
    @BindView(R.id.iv_member_two)
    ImageView ivMemberTwo;
    @BindView(R.id.rl_member_two)
    RelativeLayout rlMemberTwo;
    @BindView(R.id.tv_open)
    TextView tvOpen;

    /**
     * Selected card: 1 for the first card, 2 for the second. It starts at 1, so tapping open
     * before choosing a card goes straight to the payment popup.
     */
    private int type = 1;
    private CallPhoneDialog phoneDialog;
    private OpenMemberModel openMemberModel;
    private PopupWindow popupWindow;
    private View popView;

    private LinearLayout lyPopCancel;
    private ImageView ivWx, ivZfb;
    private LinearLayout lyChooseWx, lyChooseZfb;
    private TextView tvPay;
    /**
     * Chosen payment method, matching setPayNomal's icons: 1 is Alipay and 2 is WeChat. It is sent
     * to the model as a string, so 2 becomes "2".
     */
    private int payType = 1;
    private String adminPhone;
    /**
     * Copy of adminPhone that the call dialog's callback dials; it is overwritten in initData.
     */
    private String phoneNumber = "";

    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    private IWXAPI api;
    private PayReq req;
    /**
     * Price string from the extras, shown on the first card behind a yen sign.
     */
    private String memberMoney;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there too.
     * This lets the Alipay result from the worker thread update the UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // msg.obj is dereferenced before the switch, so every message sent to this handler
            // must carry a non-null obj.
            Log.e("支付信息------>", msg.obj.toString());
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                        finish();
                    } else {
                        // Every status other than the success code reaches this branch and shows
                        // the same toast.
                        showToast("取消支付");

                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showToast("授权成功");
                    } else {
                        // 其他状态值则为授权失败
                        showToast("授权失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the window's decor view.
        setContentView(R.layout.activity_open_member);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initBoot() {
        // Offsets vBar by the status bar height so the title row sits below it, and switches the
        // status bar to dark icons.
        ImmersionBar.with(this)
                .titleBarMarginTop(vBar)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // Asks for phone-state and storage access; onRequestPermissionsResult ties a refusal to
        // the Alipay SDK.
        requestPermission();
        initPopWindow();

        // The same app id string must be used both when creating the API object and when
        // registering it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");

        // A single request object is reused: each wxpay call overwrites all seven of its fields
        // before sending.
        req = new PayReq();

        // Lets onEventWXPayResule receive PayEventMsg; this is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);

        openMemberModel = new OpenMemberModel(this);
        // Routes the model's order string to the matching SDK: zfbResult goes to payV2 and
        // wxResult goes to wxpay.
        openMemberModel.setPayInterface(new OpenMemberModel.PayInterface() {
            @Override
            public void zfbResult(String payInfo) {
                payV2(payInfo);
            }

            @Override
            public void wxResult(String payInfo) {
                wxpay(payInfo);
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        tvTitle.setText("开通会员");
        adminPhone = bundle.getString("admin_phone");
        phoneNumber = adminPhone;

        memberMoney = bundle.getString("money");
        tvMemberOneMoney.setText("\u00a5" + memberMoney);
    }

    @Override
    public void initEvents() {
        lyTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * First resets both cards to the unselected colours, background and hidden tick, then
     * highlights the card for type. For example, type 2 turns the second card blue and shows its
     * tick, while any value other than 1 or 2 leaves both cards unselected.
     */
    public void setNomal(int type) {
        tvMemberOneTitle.setTextColor(Color.parseColor("#222222"));
        tvMemberOneMoney.setTextColor(Color.parseColor("#999999"));
        ivMemberOne.setVisibility(View.GONE);
        rlMemberOne.setBackgroundResource(R.drawable.bg_all_member_shape);

        tvMemberTwoTitle.setTextColor(Color.parseColor("#222222"));
        tvMemberTwoMoney.setTextColor(Color.parseColor("#999999"));
        ivMemberTwo.setVisibility(View.GONE);
        rlMemberTwo.setBackgroundResource(R.drawable.bg_all_member_shape);

        switch (type) {
            case 1:
                tvMemberOneTitle.setTextColor(Color.parseColor("#317eff"));
                tvMemberOneMoney.setTextColor(Color.parseColor("#317eff"));
                ivMemberOne.setVisibility(View.VISIBLE);
                rlMemberOne.setBackgroundResource(R.drawable.bg_year_member_shape);
                break;
            case 2:
                tvMemberTwoTitle.setTextColor(Color.parseColor("#317eff"));
                tvMemberTwoMoney.setTextColor(Color.parseColor("#317eff"));
                ivMemberTwo.setVisibility(View.VISIBLE);
                rlMemberTwo.setBackgroundResource(R.drawable.bg_year_member_shape);
                break;
        }
    }

    /**
     * Card taps only record type and repaint the cards; the open button acts on whichever type was
     * last recorded.
     */
    @OnClick({R.id.rl_member_one, R.id.rl_member_two, R.id.tv_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_member_one:
                this.type = 1;
                setNomal(this.type);
                break;
            case R.id.rl_member_two:
                this.type = 2;
                setNomal(this.type);
                break;
            case R.id.tv_open:
                if (type == 1) {
                    // Stores the window that PopShowUtils returns. The popup's cancel and pay
                    // listeners dismiss this field, so they rely on the popup having been shown
                    // here first.
                    popupWindow = PopShowUtils.showPopwindow(popView, activity.getWindow());
                } else if (type == 2) {
                    // The dialog is built on the first tap and reused afterwards. Its callback
                    // dials phoneNumber and then dismisses the dialog.
                    if (phoneDialog == null) {
                        phoneDialog = new CallPhoneDialog(this, adminPhone);
                        phoneDialog.setCallInterface(new CallPhoneDialog.CallInterface() {
                            @Override
                            public void reuslt() {
                                AppUtils.callPhone(OpenMemberActivity.this, phoneNumber);
                                phoneDialog.dismiss();
                            }
                        });
                        phoneDialog.show();

                    } else {
                        phoneDialog.show();
                    }
                }
                break;
        }
    }

    /**
     * Inflates the payment popup once with no parent. Its rows change payType and the tick icons,
     * and its pay button starts the order.
     */
    private void initPopWindow() {
        popView = LayoutInflater.from(activity).inflate(R.layout.pop_pay_type, null);
        lyPopCancel = popView.findViewById(R.id.ly_pop_cancel);
        ivWx = popView.findViewById(R.id.iv_wx);
        ivZfb = popView.findViewById(R.id.iv_zfb);
        lyChooseWx = popView.findViewById(R.id.ly_choose_wx);
        lyChooseZfb = popView.findViewById(R.id.ly_choose_zfb);
        tvPay = popView.findViewById(R.id.tv_pay);
        lyChooseZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                setPayNomal(payType);
            }
        });
        lyChooseWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                setPayNomal(payType);
            }
        });
        lyPopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the request, so it is closed whatever the model
                // later reports.
                popupWindow.dismiss();

                // Only the middle argument varies: choosing WeChat sends "2". The first and third
                // arguments are fixed to "1".
                openMemberModel.pay("1", payType + "", "1");
            }
        });
    }

    /**
     * Clears both tick icons, then marks the one for type: 1 marks Alipay and 2 marks WeChat.
     */
    public void setPayNomal(int type) {
        ivWx.setImageResource(R.mipmap.icon_choose_pay_n);
        ivZfb.setImageResource(R.mipmap.icon_choose_pay_n);

        switch (type) {
            case 1:
                ivZfb.setImageResource(R.mipmap.icon_choose_pay_s);
                break;
            case 2:
                ivWx.setImageResource(R.mipmap.icon_choose_pay_s);
                break;
        }
    }

    /**
     * Expects {"code", "message", "content": {appid, noncestr, package, partnerid, prepayid,
     * timestamp, sign}}. An answer that is no JSON or has no content object is dropped.
     */
    public void wxpay(String payJson) {
        Log.e("payJson--", payJson);
        try {
            JSONObject object = new JSONObject(payJson);
            // getJSONObject throws when content is missing, which the catch below swallows.
            // optString turns each missing field into "", so the request is still sent with those
            // fields empty.
            JSONObject json = object.getJSONObject("content");
            String appid = json.optString("appid");
            String noncestr = json.optString("noncestr");
            String aPackage = json.optString("package");
            String partnerid = json.optString("partnerid");
            String prepayid = json.optString("prepayid");
            String timestamp = json.optString("timestamp");
            String sign = json.optString("sign");

            req.appId = appid;
            req.nonceStr = noncestr;
            req.partnerId = partnerid;
            req.prepayId = prepayid;
            req.packageValue = aPackage;
            req.sign = sign;
            req.timeStamp = timestamp;
            // Hands the request to WeChat; the outcome does not return here but arrives later as a
            // PayEventMsg.
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventWXPayResule(PayEventMsg payEventMsg) {
        if (payEventMsg.getErrCode() == 0) {//成功
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering payment events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 动态申请所需权限
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE: {
                //如果用户取消，grantResults为空
                if (grantResults.length == 0) {
                    showToast("无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                    return;
                }
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) { //权限被拒绝
                        showToast("无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                        return;
                    }
                }
            }
        }
    }

    public void payV2(final String orderInfo) {
        // Both a null and an empty order string stop here with an alert instead of starting
        // payment.
        if (TextUtils.isEmpty(orderInfo)) {
            showAlert(this, "请确认订单");
            return;
        }

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OpenMemberActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // Packs the result map under SDK_PAY_FLAG, which handleMessage casts back to build
                // a PayResult.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调起支付，结果经 mHandler 回到主线程
        new Thread(payRunnable).start();
    }

    /**
     * Convenience overload with no dismiss listener.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    @SuppressLint("NewApi")
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton("确定", null)
                .setOnDismissListener(onDismiss)
                .show();
    }


}
