// Stand-in for the China Telecom carrier sign-in callback, written for this project.
package cn.com.chinatelecom.account.lib.auth;

import cn.com.chinatelecom.account.lib.model.AuthResultModel;

public interface AuthResultListener {
    void onSuccess(AuthResultModel entity);

    void onFail(AuthResultModel entity);

    void onCustomDeal();
}
