// Stand-in for the China Telecom carrier sign-in state codes, written for this project.
package cn.com.chinatelecom.account.lib.utils;

public class StateCodeDescription {

    public static String getCodeDescription(int code) {
        return code == -7002 ? "用户取消登录" : "未知错误" + code;
    }
}
