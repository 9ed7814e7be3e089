/*
 * Lets the user pick two pictures, a "print" picture and an "original" picture, show them, swap
 * them, and ask the host activity to compare them. It also loads a banner list and shows it as a
 * carousel that turns on its own. Each pick goes through PictureSelector and returns in
 * onActivityResult, where the type field decides which slot the image fills. The compare button
 * works only once both slot paths are non-empty. A tap on it then either opens login or fetches
 * user info. The user-info callback set up in initBoot checks membership and either calls
 * HomeFragmentInterface.compare or shows the open-member dialog.
 */
package com.example.changyuan.imgcomparefinal.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.anpei.bannerlibrary.ConvenientBanner;
import com.anpei.bannerlibrary.holder.CBViewHolderCreator;
import com.anpei.bannerlibrary.holder.Holder;
import com.anpei.bannerlibrary.listener.OnItemClickListener;
import com.example.changyuan.R;
import com.example.changyuan.base.BaseLazyFragment;
import com.example.changyuan.http.entity.HomeBannerResp;
import com.example.changyuan.http.entity.UserInfoResp;
import com.example.changyuan.utils.AppUtils;
import com.example.changyuan.utils.SpUtils;
import com.example.changyuan.utils.glide.GlideUtils;
import com.example.changyuan.vm.OpenMemberActivity;
import com.example.changyuan.vm.UserLoginActivity;
import com.example.changyuan.vm.model.MainModel;
import com.example.changyuan.vm.model.UserModel;
import com.example.changyuan.widget.NeedOpenMemberDialog;
import com.example.changyuan.widget.ProgressDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.util.List;

public class HomeFragment extends BaseLazyFragment {

    @BindView(R.id.home_banner)
    ConvenientBanner homeBanner;
    @BindView(R.id.iv_pic_original)
    ImageView ivPicOriginal;
    @BindView(R.id.tv_add_original_msg)
    TextView tvAddOriginalMsg;
    @BindView(R.id.ly_add_original_pic)
    LinearLayout lyAddOriginalPic;
    @BindView(R.id.iv_pic_print)
    ImageView ivPicPrint;
    @BindView(R.id.tv_add_print_msg)
    TextView tvAddPrintMsg;
    @BindView(R.id.ly_add_print_pic)
    LinearLayout lyAddPrintPic;
    @BindView(R.id.tv_compare)
    TextView tvCompare;
    @BindView(R.id.rl_change)
    RelativeLayout rlChange;
    Unbinder unbinder;
    /**
     * Says which slot the next picked image fills: 1 fills the print slot (errorPath, ivPicPrint)
     * and 2 fills the original slot (tempPath, ivPicOriginal). onViewClicked sets it before the
     * picker opens, and onActivityResult reads it.
     */
    private int type = 1;
    private File pictureError, pictureTemp;
    private Uri picPathError, picPathTemp;
    private Bitmap imageError, imageTemp;
    /**
     * An empty string means that slot has no picture yet. The compare button is enabled only when
     * both paths are non-empty.
     */
    private String errorPath = "", tempPath = "";
    private int progress = 1;
    private HomeFragmentInterface homeFragmentInterface;
    private ProgressDialog progressDialog;
    private UserModel userModel;
    /**
     * Cached from the latest user-info result, then passed to the compare callback and to
     * OpenMemberActivity.
     */
    private String adminPhone = "", memberMoney = "";
    private NeedOpenMemberDialog needOpenMemberDialog;
    /**
     * These center* fields are only scratch holders that changePic uses to swap the two slots.
     */
    private File centerFile;
    private Uri centerUri;
    private Bitmap centerBitmap;
    private String centerPath;
    private MainModel mainModel;

    /**
     * The host must set this before a comparison can run, because the user-info callback calls it
     * directly.
     */
    public void setHomeFragmentInterface(HomeFragmentInterface homeFragmentInterface) {
        this.homeFragmentInterface = homeFragmentInterface;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 加载布局
        View view = inflater.inflate(R.layout.fragment_home, null, false);
        // Binding must come before initBoot, which already touches tvCompare.
        unbinder = ButterKnife.bind(this, view);
        // 初始化
        initBoot();
        initView();
        initData();
        initEvent();
        return view;
    }

    private void initBoot() {
        // Compare starts disabled. onActivityResult turns it on once both pictures are chosen.
        tvCompare.setClickable(false);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        needOpenMemberDialog = new NeedOpenMemberDialog(getContext());
        userModel = new UserModel(getContext());
        // This result comes from the userModel.getUserInfo() call made when compare is tapped.
        userModel.setUserInfoInterface(new UserModel.UserInfoInterface() {
            @Override
            public void result(UserInfoResp userInfoResp) {
                adminPhone = userInfoResp.getContent().getAdmin_tel();
                memberMoney = userInfoResp.getContent().getVip_fee();
                // Status "2" or "3" counts as a member, and the comparison starts with isMember = true.
                if (userInfoResp.getContent().getVip_status().equals("2") || userInfoResp.getContent().getVip_status().equals("3")) {
                    //是会员直接开始
                    homeFragmentInterface.compare(errorPath, tempPath, true,adminPhone,memberMoney);
                } else {
                    // For non-members, num "0" opens the open-member dialog. Any other value,
                    // including null, compares with isMember = false.
                    if ("0".equals(userInfoResp.getContent().getNum())) {
                        // The dialog's confirm handler, set below, opens OpenMemberActivity.
                        needOpenMemberDialog.show();
                    } else {
                        homeFragmentInterface.compare(errorPath, tempPath, false,adminPhone,memberMoney);
                    }
                }
            }
        });
        needOpenMemberDialog.setOpenMemberInterface(new NeedOpenMemberDialog.OpenMemberInterface() {
            @Override
            public void result() {
                // Passes the cached admin phone and fee under the keys "admin_phone" and "money".
                Bundle bundle=new Bundle();
                bundle.putString("admin_phone",adminPhone);
                bundle.putString("money",memberMoney);
                startActivity(OpenMemberActivity.class,bundle);
                needOpenMemberDialog.dismiss();
            }
        });
        mainModel=new MainModel(getContext());
        // The banner callback is registered here, before initData sends the request, so the
        // response always has a handler.
        mainModel.setBannerInterface(new MainModel.BannerInterface() {
            @Override
            public void result(HomeBannerResp homeBannerResp) {
                intoConventBanner(homeBannerResp.getContent());
            }
        });
    }

    private void initData() {
        // Requests the banner list once each time the view is created. The result fills the
        // carousel through intoConventBanner.
        mainModel.homeBannerList();
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and removes the click listeners set by binding.
        unbinder.unbind();
    }

    @OnClick({R.id.ly_add_original_pic, R.id.ly_add_print_pic, R.id.rl_change, R.id.tv_compare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_add_original_pic:
                //原始图
                type = 2;
                // Request code 21 here must match the check in onActivityResult.
                PictureSelector.create(this, 21)
                        .selectPicture(false, 200, 200, 1, 1);
                break;
            case R.id.ly_add_print_pic:
                //复印图
                type = 1;
                PictureSelector.create(this, 21)
                        .selectPicture(false, 200, 200, 1, 1);
                break;
            case R.id.rl_change:
                changePic();
                break;
            case R.id.tv_compare:
                // An empty stored token means no login, so the login screen opens instead of
                // fetching user info.
                if (SpUtils.getToken().equals("")) {
                    startActivity(UserLoginActivity.class);
                    return;
                } else {
                     // The membership decision happens in the user-info callback from initBoot,
                     // not here.
                     userModel.getUserInfo();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick that returns null data, for example a cancelled one, leaves both slots unchanged.
        if (requestCode == 21 && data != null) {
            if (type == 1) {
                //带有图片路径的File
                pictureError = new File(data.getStringExtra("image_Path"));
                //图片路径的Uri
                picPathError = Uri.fromFile(pictureError);
                imageError = BitmapFactory.decodeFile(picPathError.getPath());
                // Only the compressed bitmap is displayed. errorPath keeps the picker's file path,
                // so compare receives the file path and not this bitmap.
                imageError = AppUtils.compressImage(imageError);
                errorPath = data.getStringExtra("image_Path");
                ivPicPrint.setImageBitmap(imageError);
                tvAddPrintMsg.setVisibility(View.VISIBLE);
                lyAddPrintPic.setBackgroundResource(R.drawable.bg_cammer_shape);
                // Example: picking the print image first leaves tempPath as "", so the button
                // stays disabled until the original image is also picked.
                if (!errorPath.equals("") && !tempPath.equals("")) {
                    tvCompare.setBackgroundResource(R.drawable.bg_compare_shape_s);
                    tvCompare.setClickable(true);
                }
            } else if (type == 2) {
                pictureTemp = new File(data.getStringExtra("image_Path"));
                picPathTemp = Uri.fromFile(pictureTemp);
                imageTemp = BitmapFactory.decodeFile(picPathTemp.getPath());
                imageTemp = AppUtils.compressImage(imageTemp);
                tempPath = data.getStringExtra("image_Path");
                ivPicOriginal.setImageBitmap(imageTemp);
                tvAddOriginalMsg.setVisibility(View.VISIBLE);
                lyAddOriginalPic.setBackgroundResource(R.drawable.bg_cammer_shape);
                if (!errorPath.equals("") && !tempPath.equals("")) {
                    tvCompare.setBackgroundResource(R.drawable.bg_compare_shape_s);
                    tvCompare.setClickable(true);
                }
            }

        }

    }


    /**
     * Swaps all four parallel fields of the two slots (file, Uri, bitmap, path) through the
     * center* temporaries, then redraws both image views. After a swap, errorPath holds the former
     * original path, so compare receives the two paths reversed. If only one slot was filled, its
     * path moves to the other slot and the filled slot becomes "".
     */
    public void changePic() {
        centerFile = pictureError;
        pictureError = pictureTemp;
        pictureTemp = centerFile;

        centerUri = picPathError;
        picPathError = picPathTemp;
        picPathTemp = centerUri;

        centerBitmap = imageError;
        imageError = imageTemp;
        imageTemp = centerBitmap;

        centerPath = errorPath;
        errorPath = tempPath;
        tempPath = centerPath;

        ivPicPrint.setImageBitmap(imageError);
        ivPicOriginal.setImageBitmap(imageTemp);
    }

    /**
     * Implemented by the host. It receives both paths plus membership and contact data from the
     * same user-info result.
     */
    public interface HomeFragmentInterface {
        /**
         * isMember is true for members. adminTel and memberMoney come from the same user info.
         */
        void compare(String errorPath, String tempPath, boolean isMember, String adminTel, String memberMoney);
    }

    private void initEvent() {

    }

    private void initView() {


    }

    /**
     * 初始化Banner
     *
     * @param contentBeans
     */
    private void intoConventBanner(final List<HomeBannerResp.ContentBean> contentBeans) {
        // Each page is a LocalImageHolderView, filled from the matching item of contentBeans.
        homeBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, contentBeans)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .startTurning(2000);
        // Taps on banner items are accepted but do nothing.
        homeBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    /**
     * createView builds one full-stretch ImageView per page. UpdateUI then loads that page's
     * banner path, prefixed with a fixed base address, as a rounded image through GlideUtils.
     */
    public class LocalImageHolderView implements Holder<HomeBannerResp.ContentBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // Kept in a field because UpdateUI draws into it, so createView must run first for
            // each holder.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeBannerResp.ContentBean data) {
            GlideUtils.loadRoundImage(context, imageView, "http://imgcompare.example" + data.getBanner());
        }
    }
}
