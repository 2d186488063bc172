/*
 * Pairs a view that shows a UserResponse or an error with a presenter that starts the fetch.
 */
package com.dalrevex.app.mvp.contract;

import com.dalrevex.app.type.UserResponse;

public interface UserContract  {

    public interface View {
        void setView(UserResponse userResponse);
        void showError(String msg);
    }

    public interface Presenter {
        void getInfo();
    }
}
