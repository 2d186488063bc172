/*
 * Checks sign-in against the test server. A code requested with getCode is read back from the
 * server and accepted by signIn, which returns a user with a non-empty token. Any other code fails
 * with the server's own message. Result keeps whichever callback fired, and call() blocks until
 * one has.
 */
package com.dalrevex.app.api;

import com.dalrevex.app.TestSupport;
import com.dalrevex.app.type.UserResponse;
import com.dalrevex.app.ui.MainApplication;
import com.google.gson.Gson;
import com.mslibs.api.CallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private MainApplication app;

    /**
     * A callback that keeps the success body or the failure message; the tests read both fields to
     * tell which path ran.
     */
    static class Result extends CallBack {
        String data;
        String error;

        @Override
        public void onSuccess(String result) {
            data = result;
        }

        @Override
        public void onFailure(String message) {
            error = message;
        }

        boolean done() {
            return data != null || error != null;
        }
    }

    @Before
    public void setUp() {
        // The shared test server is touched before any request is made.
        TestSupport.server();
        app = (MainApplication) RuntimeEnvironment.getApplication();
    }

    private Result call(String what, String tel, String code) {
        final Result result = new Result();
        Api api = new Api(result, app);
        // Any value of what other than "getCode" signs in; for getCode the code argument is
        // ignored.
        if (what.equals("getCode")) {
            api.getCode(tel, 1);
        } else {
            api.signIn(tel, code);
        }
        TestSupport.waitFor(result::done);
        return result;
    }

    @Test
    public void codeFromGetCodeSignsIn() {
        String tel = "13800000001";
        assertNull(call("getCode", tel, null).error);
        // The code is read back from the server rather than from a message, so the test does not
        // depend on how codes are delivered.
        Result signIn = call("signIn", tel, TestSupport.server().lastCode(tel));
        assertNull(signIn.error);
        UserResponse user = new Gson().fromJson(signIn.data, UserResponse.class);
        assertFalse(user.token == null || user.token.isEmpty());
    }

    @Test
    public void wrongCodeReachesOnFailureWithServerMessage() {
        // Each test uses its own mobile number, so a code issued in one test cannot satisfy the
        // other.
        String tel = "13800000002";
        call("getCode", tel, null);
        // Picks a code that surely differs from the issued one: "0000", unless that is the issued
        // code, in which case "1111".
        String wrong = "0000".equals(TestSupport.server().lastCode(tel)) ? "1111" : "0000";
        Result signIn = call("signIn", tel, wrong);
        assertNull(signIn.data);
        assertEquals("验证码错误", signIn.error);
    }
}
