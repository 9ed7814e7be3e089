/*
 * Profile screen. Each time onVisible runs it fetches user info and fills in name, mobile, VIP
 * badge and expiry text. It also caches vip status, expiry, admin phone and fee for the click
 * handlers. The cached vipStatus decides what a tap on the membership row shows. Logging out goes
 * from the confirm dialog to loginModel.loginOut, and its callback then clears the stored login
 * and notifies the host. The remaining rows open password checking, the about page, or a web page
 * chosen by an "activity" extra.
 */
package com.example.changyuan.imgcomparefinal.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.changyuan.R;
import com.example.changyuan.base.BaseLazyFragment;
import com.example.changyuan.http.entity.UserInfoResp;
import com.example.changyuan.utils.SpUtils;
import com.example.changyuan.vm.AboutActivity;
import com.example.changyuan.vm.CheckMobileActivity;
import com.example.changyuan.vm.LoginModel;
import com.example.changyuan.vm.OpenMemberActivity;
import com.example.changyuan.vm.WebContentActivity;
import com.example.changyuan.vm.model.UserModel;
import com.example.changyuan.widget.LoginOutDialog;
import com.example.changyuan.widget.MemberTimeDialog;
import com.example.changyuan.widget.NotOpenMemberDialog;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 我的
 */
public class MyFragment extends BaseLazyFragment {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.iv_vip_logo)
    ImageView ivVipLogo;
    @BindView(R.id.tv_hy_time)
    TextView tvHyTime;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.rl_wdhy)
    RelativeLayout rlWdhy;
    @BindView(R.id.rl_xgmm)
    RelativeLayout rlXgmm;
    @BindView(R.id.rl_gywm)
    RelativeLayout rlGywm;
    @BindView(R.id.rl_tcdl)
    RelativeLayout rlTcdl;
    @BindView(R.id.tv_yhxy)
    TextView tvYhxy;
    @BindView(R.id.tv_yszc)
    TextView tvYszc;
    Unbinder unbinder;
    private LoginOutDialog loginOutDialog;
    private UserModel userModel;
    private LoginModel loginModel;
    private NotOpenMemberDialog notOpenMemberDialog;
    /**
     * vipStatus starts as "1", so until the first user-info result arrives a tap on the membership
     * row shows the not-open dialog.
     */
    private String vipStatus="1",memberTime="",adminPhone="",memberMoney="";
    private MemberTimeDialog memberTimeDialog;
    public interface FragmentLoginOutInterface {
        void result();
    }
    /**
     * Called only after the logout request succeeds and the stored login has been cleared.
     */
    private FragmentLoginOutInterface fragmentLoginOutInterface;
    public void setFragmentLoginOutInterface(FragmentLoginOutInterface fragmentLoginOutInterface) {
        this.fragmentLoginOutInterface = fragmentLoginOutInterface;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, null, false);
        unbinder = ButterKnife.bind(this, view);
        initBoot();
        initView();
        initData();
        initEvent();
        return view;
    }

    private void initBoot() {
        loginOutDialog=new LoginOutDialog(getContext());
        notOpenMemberDialog=new NotOpenMemberDialog(getContext());
        userModel=new UserModel(getContext());
        loginModel=new LoginModel(getContext());
        userModel.setUserInfoInterface(new UserModel.UserInfoInterface() {
            @Override
            public void result(UserInfoResp userInfoResp) {
                tvNickName.setText(userInfoResp.getContent().getName());
                tvMobile.setText(userInfoResp.getContent().getMobile());
                vipStatus=userInfoResp.getContent().getVip_status();
                adminPhone=userInfoResp.getContent().getAdmin_tel();
                memberMoney=userInfoResp.getContent().getVip_fee();
                // "1" hides both the badge and the expiry text, while "2" and "3" show both. Any
                // other value hides only the badge and leaves tvHyTime as it was.
                if(userInfoResp.getContent().getVip_status().equals("1")){
                    ivVipLogo.setVisibility(View.GONE);
                    tvHyTime.setVisibility(View.GONE);
                }else if(userInfoResp.getContent().getVip_status().equals("2")){
                    ivVipLogo.setVisibility(View.VISIBLE);
                    tvHyTime.setVisibility(View.VISIBLE);
                    tvHyTime.setText("会员期限"+userInfoResp.getContent().getExpire_at());
                    // Saved for MemberTimeDialog, which the membership row opens.
                    memberTime=userInfoResp.getContent().getExpire_at();
                }else if(userInfoResp.getContent().getVip_status().equals("3")){
                    ivVipLogo.setVisibility(View.VISIBLE);
                    tvHyTime.setVisibility(View.VISIBLE);
                    tvHyTime.setText("会员期限"+userInfoResp.getContent().getExpire_at());
                    memberTime=userInfoResp.getContent().getExpire_at();
                }else {
                    ivVipLogo.setVisibility(View.GONE);
                }
            }
        });
        loginModel.setLoginOutInterface(new LoginModel.LoginOutInterface() {
            @Override
            public void result() {
                // Clears the stored login before the host is told, so the host sees a logged-out
                // state.
                SpUtils.clearLogin();
                fragmentLoginOutInterface.result();
            }
        });
        notOpenMemberDialog.setOpenMemberInterface(new NotOpenMemberDialog.OpenMemberInterface() {
            @Override
            public void result() {
                // Uses the same "admin_phone" and "money" keys as the home screen's open-member
                // dialog.
                Bundle bundle=new Bundle();
                bundle.putString("admin_phone",adminPhone);
                bundle.putString("money",memberMoney);
                startActivity(OpenMemberActivity.class,bundle);
                notOpenMemberDialog.dismiss();
            }
        });

    }

    private void initData() {

    }

    private void initEvent() {
        // Confirming dismisses the dialog first, then sends the logout request. Its result arrives
        // in the loginModel callback from initBoot.
        loginOutDialog.setSureInterface(new LoginOutDialog.SureInterface() {
            @Override
            public void result() {
                loginOutDialog.dismiss();
                loginModel.loginOut();
            }
        });
        tvYhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // The "activity" extra picks which page WebContentActivity shows: "yhxy" here and
                // "yszc" below.
                bundle.putString("activity","yhxy");
                startActivity(WebContentActivity.class,bundle);
            }
        });
        tvYszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("activity","yszc");
                startActivity(WebContentActivity.class,bundle);
            }
        });
    }

    private void initView() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Fetches user info again each time this runs, so the header and cached status follow the
        // latest server data.
        userModel.getUserInfo();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rl_wdhy, R.id.rl_xgmm, R.id.rl_gywm, R.id.rl_tcdl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wdhy:
                // Any status other than "1", "2" or "3" makes this row do nothing.
                if(vipStatus.equals("1")){
                    notOpenMemberDialog.show();
                }else if(vipStatus.equals("2")){
                    // A new dialog is built on each tap so it shows the current memberTime.
                    memberTimeDialog=new MemberTimeDialog(getContext(),memberTime);
                    memberTimeDialog.show();
                }else if(vipStatus.equals("3")){
                    memberTimeDialog=new MemberTimeDialog(getContext(),memberTime);
                    memberTimeDialog.show();
                }
                break;
            case R.id.rl_xgmm:
                startActivity(CheckMobileActivity.class);
                break;
            case R.id.rl_gywm:
                startActivity(AboutActivity.class);
                break;
            case R.id.rl_tcdl:
                // The actual logout happens only after confirmation, in the handler set in
                // initEvent.
                loginOutDialog.show();
                break;
            default:
                break;
        }
    }
}
