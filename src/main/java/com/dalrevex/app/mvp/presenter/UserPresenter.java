/*
 * Fetches user info through Api.info and hands the outcome to the view: a parsed UserResponse goes
 * to setView, or the failure message goes to showError.
 */
package com.dalrevex.app.mvp.presenter;

import com.google.gson.Gson;
import com.mslibs.api.CallBack;
import com.dalrevex.app.api.Api;
import com.dalrevex.app.mvp.contract.UserContract;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.ui.MainApplication;

public class UserPresenter implements UserContract.Presenter {

    UserContract.View view;

    public UserPresenter(UserContract.View view){
        this.view = view;
    }

    @Override
    public void getInfo() {
        new Api(new CallBack() {
            @Override
            public void onSuccess(String result) {
                // A parse exception is only printed and a null result is skipped, so in those
                // cases the view receives neither setView nor showError.
                UserResponse res = null;
                Gson gson = new Gson();
                try {
                    res = gson.fromJson(result, UserResponse.class);
                    if(res != null){
                        view.setView(res);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                // The CallBack's own failure handling runs before the view is told.
                super.onFailure(msg);
                view.showError(msg);
            }
        },MainApplication.getInstance()).info();
    }
}
