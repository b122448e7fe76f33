// Stand-in for the SDK's login fragment: it keeps the result it gets.
package com.facebook.login;

public class LoginFragment {
    public LoginClient.Result result;

    public static void j(LoginFragment fragment, LoginClient.Result result) {
        fragment.result = result;
    }
}
