/*
 * Endpoint URLs are built by appending paths to ROOT_PATH; for example, LOGIN becomes ROOT_PATH
 * followed by "/fresh/personLogin". ROOT_IMAGE is a separate base without the index.php script,
 * used for image paths.
 */
package com.example.changyuan.http;

/**
 * All fields are compile-time constant strings, so their values are inlined into callers, and
 * changing a base means recompiling every class that uses them.
 */
public class HttpConstant {

    //根目录http
    public static final String ROOT_PATH="https://api.example/index.php";

    //根目录image
    public static final String ROOT_IMAGE="https://api.example";

    //登陆
    public static final String LOGIN=ROOT_PATH+"/fresh/personLogin";

    //注册用户或者注册商家
    public static final String REGISTER=ROOT_PATH+"/fresh/personReg";

    //发送验证码
    public static final String SEND_CODE=ROOT_PATH+"/fresh/getVerifyingCode";

    //重置密码
    public static final String RE_SET_PSD=ROOT_PATH+"/fresh/personRetrieve";

    //修改密码
    public static final String CHANGE_PSD=ROOT_PATH+"/fresh/editPassword";

    //退出登录
    public static final String LOGIN_OUT=ROOT_PATH+"/fresh/personLogout";

    //轮播列表
    public static final String BANNER_LIST=ROOT_PATH+"/fresh/bannerList";

    //关于我们
    public static final String ABOUT_US=ROOT_PATH+"/fresh/getAboutUs";

    //积分抵扣
    public static final String DEDUCT_NUMBER=ROOT_PATH+"/fresh/deductNumber";
    //发起支付
    public static final String INITIATE_OF_PAYMENT=ROOT_PATH+"/pay/initiateOfPayment";

    //我的信息
    public static final String GET_USER_INFO=ROOT_PATH+"/fresh/getUserInfo";

    public static final String GET_REG_AGREEMENT=ROOT_PATH+"/fresh/getRegAgreement";


}
