/*
 * Registry of server endpoints, each pairing an address value with a short key. Entries built
 * through fromUrl get the API domain prefixed once, when the enum class is initialised; the others
 * keep a relative path or a full address as written, and some contain %s format slots. Because
 * values are fixed at initialisation, changing the domain system property afterwards changes no
 * entry. Each fromUrl call also records the domain's host on the BaseApplication instance.
 */
package com.tz.hdbusiness.menus;

import android.net.Uri;

import com.tz.hdbusiness.BaseApplication;

public enum ApiURLs {
    /**
     * Relative path with no domain prefix, unlike the entries built with fromUrl.
     */
    BrandBenefitUrl("rebates/shoplist.html", "brandbenefiturl"),
    /**
     * The %s marks where a value is inserted when this template is formatted.
     */
    BrandBenefitDetailUrl("rebates/shopdetail/%s.html", "brandbenefitdetailurl"),
    LuckyUrl("sweepstake/%s", "luckyurl"),
    /**
     * Two %s slots, so formatting with String.format needs two arguments; passing only one throws
     * MissingFormatArgumentException.
     */
    DreamerDetailUrl("dream/detail/%s/%s", "dreamerdetailurl"),
    UserProtocolUrl("app/agreement.html", "userprotocolurl"),
    InvitationPoliteUrl("award/%s.html", "invitationpoliteurl"),
    CardListUrl("myredbag/%s.html", "myredbag"),

    //plugin update
    PluginUpdateUrl("http://cdn.decor.example/plugin-update.xml", "pluginupdateurl"),
    // the setting "pluginlisturl" (a system property), when given, replaces the list's address
    PluginListUrl(System.getProperty("pluginlisturl", "http://cdn.decor.example/plugin-list.xml"), "pluginlisturl"),

    /**
     * From here on most entries call fromUrl, so each becomes the API domain, a slash, then the
     * path; QiniuToken, for example, ends in /tps/qiniu/getToken.json.
     */
    QiniuToken(ApiURLs.fromUrl("tps/qiniu/getToken.json"), "qiniugetToken"),

    RegisterValidPhone(ApiURLs.fromUrl("register/getPhone.json"), "getPhone"),

    CheckValidCode(ApiURLs.fromUrl("register/getCode.json"), "getCode"),

    NickValid(ApiURLs.fromUrl("register/name/repeat.json"), "nickvalid"),

    EmailValid(ApiURLs.fromUrl("register/email/repeat.json"), "emailvalid"),

    NewUserRegister(ApiURLs.fromUrl("register/getNewUser.json"), "newuserregister"),

    /**
     * This path has no .json suffix; fromUrl appends whatever path it is given unchanged.
     */
    Login(ApiURLs.fromUrl("signin_check"), "signin_check"),

    LoginHistory(ApiURLs.fromUrl("user/loginHistory.json"), "loginhistory"),

    QuickNavigation(ApiURLs.fromUrl("home/quickNavigation.json"), "quickNavigation"),

    HomeProductList(ApiURLs.fromUrl("home/homeProductList.json"), "homeProductList"),

    HomeDetailList(ApiURLs.fromUrl("home/detailsList.json"), "homedetaillist"),

    UpdateUserInfo(ApiURLs.fromUrl("auth/userInfo/update.json"), "updateuserinfo"),

    GetUserInfo(ApiURLs.fromUrl("auth/user/myInfo.json"), "getuserinfo"),

    CaseInfo(ApiURLs.fromUrl("get/caseInfo.json"), "caseinfo"),

    PlatformAuth(ApiURLs.fromUrl("callback/third/account/auth.json"), "platformauth"),

    GetPhoneCode(ApiURLs.fromUrl("user/getPhone/code.json"), "getphonecode"),

    CheckPhoneCode(ApiURLs.fromUrl("check/getCode.json"), "checkcode"),

    GetParameter(ApiURLs.fromUrl("getApp/parameter.json"), "getparameter"),

    GetAuthParameter(ApiURLs.fromUrl("auth/getApp/parameter.json"), "getauthparameter"),

    OrderList(ApiURLs.fromUrl("auth/user/order.json"), "orderlist"),

    OrderDetail(ApiURLs.fromUrl("auth/order/detail.json"), "orderdetail"),

    CancelOrderUrl(ApiURLs.fromUrl("auth/cancel/order.json"), "cancelorderurl"),

    EnumList(ApiURLs.fromUrl("get/enumList.json"), "enumlist"),

    ALiPayBackUrl(ApiURLs.fromUrl("pay/alipay/notify"), "alipaybackurl"),

    WxPayBackUrl(ApiURLs.fromUrl("pay/tenpay/notify"), "wxpaybackurl"),

    LogoutUrl(ApiURLs.fromUrl("user/cleanDeviceToken.json"), "logout"),

    /**
     * fromUrl without the class prefix is the same static method as ApiURLs.fromUrl above.
     */
    BatchPayUrl(fromUrl("auth/order/batchPay.json"), "batchpayurl"),

    PushReportUrl(fromUrl("push/report.json"), "pushreporturl"),

    CheckUpdateUrl(fromUrl("update/check.json"), "checkupdateurl"),

    FeedbackUrl(fromUrl("user/feedback.json"), "feedbackurl"),

    /**
     * 首页,商城
     */
    RegionUrl(fromUrl("home/region.json"), "regionurl"),
    HomeDataUrl(fromUrl("home/data/new.json"), "homedataurl"),
    DreamerListUrl(ApiURLs.fromUrl("home/dream/house.json"), "dreamerlisturl"),
    /**
     * 促销,我的优惠卷
     */
    CouponsListUrl(ApiURLs.fromUrl("home/coupon/info.json"), "couponslisturl"),
    PromotionsListUrl(ApiURLs.fromUrl("home/promotion/info.json"), "promotionslisturl"),
    ReceiveCouponsUrl(ApiURLs.fromUrl("auth/coupon/receive.json"), "receivecouponurl"),
    CouponDetailUrl(ApiURLs.fromUrl("coupon/details.json"), "coupondetailurl"),
    AuthCouponDetailUrl(ApiURLs.fromUrl("auth/coupon/details.json"), "authcoupondetailurl"),
    AuthCouponListUrl(ApiURLs.fromUrl("auth/coupon/user.json"), "authcouponlisturl"),
    CouponUseUrl(ApiURLs.fromUrl("auth/coupon/use.json"), "couponuseurl"),
    /**
     * 我的页面
     */
    PaymentDetailsUrl(ApiURLs.fromUrl("auth/user/tipsList.json"), "paymentdetailurl"),
    MyWalletUrl(ApiURLs.fromUrl("auth/user/account.json"), "mywalleturl"),
    ApplyWithdrawUrl(ApiURLs.fromUrl("auth/user/withdraw.json"), "applywithdrawurl"),
    FindPassrodForGetPhoneValidCodeUrl(ApiURLs.fromUrl("findPassword/getPhone.json"), "findpassrodforgetphonevalidcodeurl"),
    FindPasswordForResetNewPasswordUrl(ApiURLs.fromUrl("findPassword/getNewPassword.json"), "findpasswordforresetnewpasswordurl"),
    AmountRolesUrl(ApiURLs.fromUrl("user/getAmountRoles.json"), "amountrolesurl"),
    RegisterInviteCode(ApiURLs.fromUrl("auth/user/getInvite.json"), "registerinvitecode"),

    /**
     * Relative template whose %s becomes the value of the cusparams query parameter.
     */
    QRCodeUrl("app/download.html?cusparams=%s", "qrcodeurl"),
    /**
     * 商城里面的页面
     */
    BrandList(ApiURLs.fromUrl("sale/productList.json"), "brandlist"),
    ProductDetail(ApiURLs.fromUrl("details/product.json"), "productdetail"),
    VendorStoresUrl(ApiURLs.fromUrl("auth/product/store.json"), "vendorstoresurl"),
    CheckProductStock(ApiURLs.fromUrl("auth/userCan/buy.json"), "checkproductstock"),
    ModifyTakeStoreUrl(ApiURLs.fromUrl("auth/change/takeStore.json"), "modifytakestoreurl"),
    OrderSubmitUrl(ApiURLs.fromUrl("auth/order/submit.json"), "ordersubmiturl"),

    /**
     * 后台管理系统
     */
    MerchantsOrderListUrl(ApiURLs.fromUrl("auth/vendor/orders.json"), "vendororderlisturl"),
    OrderVerificationUrl(ApiURLs.fromUrl("auth/order/verification.json"), "orderverificationurl"),
    StoresOrdersUrl(ApiURLs.fromUrl("auth/rebates/list.json"), "storesordersurl"),
    RebatesCheckUrl(ApiURLs.fromUrl("auth/rebates/check.json"), "rebatescheckurl"),
    RebatesRefuseUrl(ApiURLs.fromUrl("auth/rebates/refuse.json"), "rebatesrefuseurl"),
    AboutUrl("app/aboutExample.html", "abouturl"),

    HomeTagProduct(ApiURLs.fromUrl("tags/product.json"), "hometagproduct"),
    /**
     * 红包列表
     */
    RedPacketList(ApiURLs.fromUrl("auth/user/checkstand.json"), "redpacketlist"),
    ReleaseRedBag(ApiURLs.fromUrl("auth/pay/before.json"), "releaseredbag"),
    RefreshPickupCode(ApiURLs.fromUrl("auth/verification/result.json"), "refreshqrcode"),
    ScanQRCode(ApiURLs.fromUrl("auth/allCode/check.json"), "scanqrcode"),
    UntreadRecords(ApiURLs.fromUrl("auth/user/totalUntreatedRecords.json"), "untreadrecords"),
    UntreatedOrders(ApiURLs.fromUrl("auth/user/queryUntreatedOrders.json"), "untreatedorders"),
    UntreatedRedgift("sweepstake/untreatedRedPacket/%s.html", "untreatedredgift"),
    VerifyRecords("/take/record/%s.html","verifyrecords");

    /**
     * value holds the address or template; key is a short lookup name, which is not always the
     * lower-cased constant name (MerchantsOrderListUrl uses vendororderlisturl).
     */
    private String value = "";
    private String key = "";


    private ApiURLs(String value, String key) {
        this.value = value;
        this.key = key;
    }

    /**
     * Builds an absolute address: it reads the domain from the system property named by
     * ConfigParams.ApiDomain's key, falls back to that entry's own value, and joins the domain to
     * apiurl with a single slash. With no property set, fromUrl("home/region.json") returns the
     * ApiDomain value followed by /home/region.json. apiurl should not begin with a slash, or the
     * result contains two.
     */
    public static String fromUrl(String apiurl) {
        ConfigParams configParams = ConfigParams.ApiDomain;
        // The setting "apiserveraddress" (a system property), when given, replaces the API address.
        String apiDomain = System.getProperty(configParams.getKey(), configParams.getValue());
        // Side effect on every call: the host part of the chosen domain is stored on the
        // application, so initialising this enum depends on BaseApplication.getInstance() being
        // usable at that point.
        BaseApplication.getInstance().setCurrentDomain(Uri.parse(apiDomain).getHost());
        return String.format("%s/%s", apiDomain, apiurl);
    }

    /**
     * Returns the value as built at initialisation, including any unfilled %s slots.
     */
    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
