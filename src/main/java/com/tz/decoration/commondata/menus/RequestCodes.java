package com.tz.decoration.commondata.menus;

/**
 * 请求码枚举类
 */

public enum RequestCodes {

    /**
     * 评论
     */
    Comment,
    /**
     * 从登录页面跳转多个页面
     */
    FromLoginStartMain,

    /**
     * 快速注册到验证码页面
     */
    FromQuickRegStartRegCheckCode,

    /**
     * 找回密码到验证码页面
     */
    FromFindPasswordStartRegCheckCode,

    /**
     * 退出登录
     */
    LogoutCode,

    /**
     * 到首页分享
     */
    StartHomeCode

}
