/*
 * Shows the "my" tab layout and asks a UserPresenter for the user's info as soon as the view is
 * created, with the loading overlay shown meanwhile. The presenter reports back through the
 * UserContract.View methods. setView logs the account and hides the overlay; showError shows the
 * message and hides the overlay.
 */
package com.dalrevex.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dalrevex.app.R;
import com.dalrevex.app.mvp.contract.UserContract;
import com.dalrevex.app.mvp.presenter.UserPresenter;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.utils.LogUtils;

public class My2Fragment extends BaseFragment implements UserContract.View {
    UserPresenter userPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_tab_my, null);
        ButterKnife.bind(this, rootView);
        userPresenter = new UserPresenter(this);
        showLoadingLayout();
        userPresenter.getInfo();
        return rootView;
    }

    @Override
    public void setView(UserResponse userResponse) {
        LogUtils.e("Xxxxxxxxxxx" + userResponse.account);
        dismissLoadingLayout();
    }

    @Override
    public void showError(String errorMsg) {
        showMessage(errorMsg);
        dismissLoadingLayout();
    }
}
