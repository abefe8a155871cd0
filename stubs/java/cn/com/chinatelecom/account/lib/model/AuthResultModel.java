// Stand-in for the China Telecom carrier sign-in result, written for this project.
package cn.com.chinatelecom.account.lib.model;

public class AuthResultModel {

    public final String accessToken;
    public final String refreshToken;

    public AuthResultModel(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    @Override
    public String toString() {
        return "AuthResultModel{accessToken=" + accessToken + ", refreshToken=" + refreshToken + "}";
    }
}
